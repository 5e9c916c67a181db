package util

import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Names sent by the server carry their translations in "lans", a JSON object keyed by language
 * ("en", "pt-BR" ...). The app language (stored as "language,country", else the device locale)
 * picks one: language-country first, then language_country, then the language alone.
 */
object LansNames {

    /** Null when lans is not a JSON object or has no name for the app language. */
    @JvmStatic
    fun nameOf(lans: String): String? {
        val names = try {
            JSONObject(lans)
        } catch (e: JSONException) {
            return null
        }
        val code = MMKV.defaultMMKV().decodeString("key_code_language")
            ?: (Locale.getDefault().language + "," + Locale.getDefault().country)
        val language = code.substringBefore(",")
        val country = code.substringAfter(",", "")
        for (key in listOf("$language-$country", "${language}_$country", language)) {
            val name = names.optString(key)
            if (name.isNotEmpty()) return name
        }
        return null
    }
}
