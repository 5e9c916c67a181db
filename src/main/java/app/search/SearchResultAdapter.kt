/*
 * Reads and writes JSON through Gson, building a MessageItem by hand when a reflectField is set.
 * Writing, and reading without a reflectField, go to a delegate adapter that is fetched from Gson
 * the first time it is needed and then kept in a volatile field. The hand-built path first parses
 * the whole value into a JsonElement tree and maps an empty document to null when nullSafe is
 * true. It then either converts the object in one step or reads each field from a short key with
 * its own default.
 */
package app.search

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import app.upload.ApiClients
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import app.assistant.AssistantAnswerResponse
import app.assistant.ChatMode
import app.assistant.FlowUpResponse
import app.assistant.MessageItem
import app.assistant.MessageType
import app.assistant.PromptConfig
import app.ui3.ConfigLookup
import java.io.EOFException
import java.io.IOException

class SearchResultAdapter(
    @JvmField val reflectField: JsonDeserializer<*>?,
    @JvmField val gson: Gson,
    @JvmField val typeToken: TypeToken<*>,
    @JvmField val factory: TypeAdapterFactory,
    @JvmField val nullSafe: Boolean
) : DelegatingTypeAdapter<Any?>() {

    /**
     * Fetched on first use and kept for later calls; volatile so a value stored by one thread is
     * seen by others, and if two threads race, each fetches an adapter and the later assignment
     * wins.
     */
    @Volatile
    @JvmField
    var delegate: TypeAdapter<Any?>? = null

    override fun write(
        out: JsonWriter,
        value: Any?
    ) {

        // Passing factory makes Gson return the next adapter in its chain after that factory, so
        // the call does not come back to this adapter.
        val s = delegate ?: gson.getDelegateAdapter(factory, typeToken as TypeToken<Any?>)
            .also { delegate = it }

        s.write(out, value)
    }

    /**
     * Uses the same lazy fetch as write and read, so all of them share one cached delegate.
     */
    override fun getDelegate(): TypeAdapter<Any?> =
        delegate ?: gson.getDelegateAdapter(factory, typeToken as TypeToken<Any?>)
            .also { delegate = it }

    override fun read(
        reader: JsonReader
    ): Any? {

        // With no reflectField the run block returns from read at once with the delegate's result.
        val field = reflectField ?: run {
            return (delegate ?: gson.getDelegateAdapter(factory, typeToken as TypeToken<Any?>)
                .also { delegate = it }).read(reader)
        }

        // An empty document reads as JsonNull; running out of input later is a syntax error
        var isEmpty = true
        // peek runs before isEmpty is cleared, so an EOFException on the first peek means no input
        // at all. For example, "" becomes JsonNull, while a cut-off input such as {"a": becomes a
        // JsonSyntaxException.
        val obj: JsonElement = try {
            reader.peek()
            isEmpty = false
            VoiceInputManager.jsonElementAdapter.read(reader) as JsonElement
        } catch (e: EOFException) {
            if (!isEmpty) throw JsonSyntaxException(e)
            JsonNull.INSTANCE
        } catch (e: MalformedJsonException) {
            throw JsonSyntaxException(e)
        } catch (e: IOException) {
            throw JsonIOException(e)
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }

        // When nullSafe is false, a JsonNull goes on to asJsonObject below.
        if (nullSafe && obj is JsonNull) return null

        typeToken.type
        val lookup = field as ConfigLookup

        val json = obj.asJsonObject
        // An object holding this key is converted in one step to the type from lookup.typeHolder;
        // every other object is read field by field.
        return if (json.has("is_collapsed_web_search")) {
            ApiClients.gson.fromJson<MessageItem>(
                json,
                TypeToken.get(lookup.typeHolder.type) as TypeToken<MessageItem>
            )
        } else {

            // Gson returns null when given a null element, so an absent key leaves the matching
            // field null.
            val response = ApiClients.gson.fromJson(
                json.get("a"),
                AssistantAnswerResponse::class.java
            )
            val messageType = ApiClients.gson.fromJson(
                json.get("b"),
                MessageType::class.java
            )

            // Flags compared with == true are false when their key is absent; flags compared with
            // != false, such as "e", "j" and "n", are true when absent; "d" stays null when
            // absent.
            val b: Boolean = ConfigLookup.findElement(json, "c")
                ?.asBoolean == true
            val d1 = ConfigLookup.findElement(json, "d")?.asBoolean

            val e1 = ConfigLookup.findElement(json, "e")
                ?.asBoolean != false
            val mode = ApiClients.gson.fromJson(
                json.get("f"),
                ChatMode::class.java
            )
            val g1 = ConfigLookup.findElement(json, "g")
                ?.asBoolean == true
            val h1 = ConfigLookup.findElement(json, "h")
                ?.asBoolean == true
            val flowUp = ApiClients.gson.fromJson(
                json.get("i"),
                FlowUpResponse::class.java
            )
            val j1 = ConfigLookup.findElement(json, "j")
                ?.asBoolean != false

            // A nested config is built only when "k" holds an object; an absent key, a primitive
            // or an array gives null.
            val promptElement = json.get("k")
            val config = if (
                promptElement == null ||
                promptElement !is JsonObject
            ) null
            else {

                val parsed = ApiClients.gson.fromJson(
                    promptElement,
                    PromptConfig::class.java
                )

                val cObj = promptElement.asJsonObject

                // Resource fields come from the Gson-parsed PromptConfig, and some values are read
                // again from short keys inside the nested object. For example, a missing "k" there
                // gives -1L, and the last six arguments are always null.
                PromptConfig(
                    parsed.imageRes,

                    parsed.textRes,

                    parsed.titleRes,

                    parsed.roleCode,

                    parsed.systemPromptRes,

                    parsed.messagePromptRes,

                    parsed.guideRes,

                    ConfigLookup.findElement(cObj, "j")
                        ?.asBoolean == true,

                    ConfigLookup.findElement(cObj, "k")
                        ?.asLong ?: -1L,

                    ConfigLookup.findElement(cObj, "l")
                        ?.asInt,

                    parsed.contentTitle1Res,

                    parsed.contentTitle2Res,

                    parsed.contentDescRes,

                    ConfigLookup.findElement(cObj, "p")
                        ?.asLong,

                    ConfigLookup.findElement(cObj, "q")
                        ?.asString,

                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            }

            val k1 = ConfigLookup.findElement(json, "l")
                ?.asInt

            val l1 = ConfigLookup.findElement(json, "m")
                ?.asBoolean == true

            val m1 = ConfigLookup.findElement(json, "n")
                ?.asBoolean != false

            // "o" is read with json.get rather than findElement: n1 is true when the key is absent
            // and otherwise equals its boolean value.
            val oElement = json.get("o")
            val n1 =
                !(oElement != null && !oElement.asBoolean)
            val o1 =
                ConfigLookup.findElement(json, "p")
                    ?.asBoolean == true

            val q1 = ConfigLookup.findElement(json, "q")
                ?.asBoolean == true

            val r1 = ConfigLookup.findElement(json, "r")
                ?.asBoolean == true

            val s1 = ConfigLookup.findElement(json, "s")
                ?.asBoolean == true

            val t1 = ApiClients.gson.fromJson(
                json.get("t"),
                ChatMode::class.java
            )

            // Arguments are positional, so their order must match MessageItem's constructor.
            MessageItem(
                response,
                messageType,
                b,
                d1,
                e1,
                mode,
                g1,
                h1,
                flowUp,
                j1,
                config,
                k1,
                l1,
                m1,
                n1,
                o1,
                q1,
                r1,
                s1,
                t1
            )
        }
    }
}
