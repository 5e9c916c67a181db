package app.holder

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView
import androidx.work.impl.WorkDatabase
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.n08g
import com.facebook.FacebookSdk
import com.facebook.appevents.n09h
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import location.TaskCallback
import transcode.Transcoder
import transcode.TranscoderEntry
import transcode.UnitTranscoder
import app.auth.AuthClient
import defaults.Defaults
import session.Listener
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.UUID
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.CancellableContinuation
import dialog.DialogHolder
import tagged.Bits
import tagged.Tagged
import latex.FileCallback
import encoding.Encoder
import app.crash2.CrashGuard
import referrer.ReferrerCallback
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import webmessage.PortWrapper
import events.Event
import events.Resource
import geometry.CropWindowHandler
import geometry.Transform
import message.Message
import message.MessageCallback
import app.support.ContentBridge
import vertex.VertexHolder
import vertex.VertexPoint
import buffer.Buffer
import loader.FontStyle
import loader.Lifecycle
import loader.ModelRegistry
import loader.ResourceLoader
import content.ContentLoader
import proxy.ProxyFactory
import peer.PeerFactory

// The members of TypedHolder that the program never uses, as they stood in the class: R8 merged
// many library classes into it (the webkit WebMessage boundary, a gms RemoteCall and tasks
// continuation, Facebook's install-referrer listener, WorkManager, a LaTeX symbol loader, a vertex
// holder, buffer pools, encoders and more). Only the APS interstitial callback (kind 6,
// InterstitialAdapter) is built in TypedHolder.kt. These stay out of the build (README).
//
// Its header stood as:
/*
class TypedHolder private constructor(val kind: Int, var payload: Any?) : WebMessageListenerBoundaryInterface,
    RemoteCall<Any?, Any?>, InstallReferrerStateListener, OnFailureListener, Listener,
    Continuation<Any?, Any?>, VertexHolder, Lifecycle {
    companion object {
        @JvmStatic
        fun collectionItem(
            hierarchical: Int,
            hierarchicalEnd: Int,
            hierarchicalStart: Int,
            hierarchicalEnd2: Int,
            expandedItemCount: Boolean
        ): TypedHolder = TypedHolder(
            AccessibilityNodeInfo.CollectionItemInfo.obtain(
                hierarchical,
                hierarchicalEnd,
                hierarchicalStart,
                hierarchicalEnd2,
                false,
                expandedItemCount,
            ), 20
        )

        /**
         * Any parse failure, including I/O, is rethrown as FileCallback carrying s.
         */
        private fun parseRoot(stream: InputStream, s: String): Element {
            return try {
                val factory = DocumentBuilderFactory.newInstance()
                factory.setIgnoringElementContentWhitespace(true)
                factory.setIgnoringComments(true)
                // Do not resolve external entities.
                try {
                    // Not every parser supports these features, so rejection is ignored. Entity
                    // expansion is still turned off below.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                } catch (ignored: Exception) {
                }
                factory.isExpandEntityReferences = false
                factory.newDocumentBuilder().parse(stream).documentElement
            } catch (e: Exception) {
                throw FileCallback(s, e)
            }
        }
    }



    constructor(first: Int, z: Boolean) : this(first, null)

    /**
     * Default payload for each kind: 14 is a set, 23 a buffer pool, 12 null, and 26 a
     * ContentBridge. Any other kind gets an empty transcoder list.
     */
    constructor(num: Int) : this(
        num, when (num) {
            14 -> HashSet<Any?>()
            23 -> ArrayDeque<Buffer>()
            12 -> null
            26 -> ContentBridge(25)
            else -> ArrayList<TranscoderEntry?>()
        }
    )

    /**
     * The map is copied before wrapping, so later changes to the source map do not show through.
     */
    constructor(secretKey: n08g) : this(
        3,
        Collections.unmodifiableMap(HashMap(secretKey.m011))
    )

    constructor(workDatabase: WorkDatabase) : this(10, workDatabase)

    constructor(referrerClient: InstallReferrerClient, callback: ReferrerCallback) : this(4, referrerClient)

    constructor(stream: InputStream, s: String) : this(16, parseRoot(stream, s))

    constructor(separator: String) : this(19, separator)

    /**
     * The other holder's payload must be a String, or this throws ClassCastException.
     */
    constructor(other: TypedHolder) : this(
        19,
        other.payload as String
    )

    override fun createLoader(n: ModelRegistry): FontStyle = when (kind) {
        // Kind 25 expects Resources in payload. Every other kind is treated as holding a
        // ContentBridge.
        25 -> ResourceLoader(payload as Resources?, n.getModelLoader(Uri::class.java, AssetFileDescriptor::class.java))
        else -> ContentLoader(payload as ContentBridge?)
    }

    @Synchronized
    fun getAssignableTypes(
        remodeling: Class<*>,
        transcoderEntry: Class<*>
    ): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        // An assignable source yields only the target type, matching the identity case in
        // getTranscoder.
        if (transcoderEntry.isAssignableFrom(remodeling)) {
            list.add(transcoderEntry)
            return list
        }
        val entries = payload as ArrayList<TranscoderEntry>
        for (i in 0 until entries.size) {
            val entry = entries[i]
            if (entry.fromType.isAssignableFrom(remodeling) && transcoderEntry.isAssignableFrom(entry.toType)
                && !list.contains(entry.toType)
            ) {
                list.add(entry.toType)
            }
        }
        return list
    }


    @Throws(RemoteException::class)
    override fun accept(instruction: Any?, viewer: Any?) {
        (instruction as zzaz).zzy(
            payload as List<String>?,
            TaskCallback(viewer as TaskCompletionSource<Void>)
        )
    }

    fun setBounds(f: Float, f2: Float, f3: Float, f4: Float) {
        val tr = payload as DialogHolder
        val t = tr.transform
        // packedSize holds width in the high 32 bits and height in the low 32 bits, both as raw
        // float bits. The insets are subtracted from each axis, e.g. width 100 with f=10 and f3=20
        // gives 70.
        val f5 = Float.fromBits((tr.packedSize shr 32).toInt()) - (f3 + f)
        val f6 = Float.fromBits((tr.packedSize and 4294967295L).toInt()) - (f4 + f2)
        val l = (f5.toRawBits().toLong() shl 32) or (f6.toRawBits().toLong() and 4294967295L)
        // The check reads back the packed value. A negative or NaN size fails it before packedSize
        // is replaced.
        if (!(Float.fromBits(
                (l shr 32).toInt()
            ) >= 0.0f && Float.fromBits((l and 4294967295L).toInt()) >= 0.0f)
        ) {
            CropWindowHandler.require("Width and height must be greater than or equal to zero")
        }
        tr.packedSize = l
        // Content moves by the left and top insets, so the origin follows the shrunken box.
        t.translate(f, f2)
    }

    /** Acquires a buffer from the pool, or creates a new one.  */
    fun acquire(): Buffer {
        val buffers = (payload as ArrayDeque<Buffer?>)
        // ArrayDeque is not thread-safe, so every access locks the deque. A new buffer is built
        // outside the lock when the pool is empty.
        return synchronized(buffers) {
            buffers.poll()
        } ?: Buffer()
    }

    /** Releases a buffer back to the pool.  */
    fun release(buffer: Buffer) {
        val buffers = (payload as ArrayDeque<Buffer?>)
        synchronized(buffers) {
            // The pool keeps at most 10 buffers. Extra ones are dropped, so the pool never grows
            // without bound.
            if (buffers.size < 10) buffers.offer(buffer)
        }
    }


    /**
     * The index is ignored and the same point is always returned.
     */
    override fun get(i: Int): VertexPoint = payload as VertexPoint

    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER",
            "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    fun loadSymbolMappings(
        texCharToSymbolArr: Array<String?>,
        texCharToTextArr: Array<String>?
    ) {
        val charToSymbolFeatures: Element? =
            (payload as Element?)!!.getElementsByTagName("CharacterToSymbolMappings")
                .item(0) as Element?
        if (charToSymbolFeatures != null) {
            // DOM getAttribute returns "" for a missing attribute, so the empty checks below also
            // reject absent ones.
            val charToSymbolMappings: NodeList = charToSymbolFeatures.getElementsByTagName("Map")
            for (i in 0 until charToSymbolMappings.length) {
                val map = charToSymbolMappings.item(i) as Element
                val charStr: String = map.getAttribute("char")
                val symbolName: String = map.getAttribute("symbol")
                val textAlternative: String = map.getAttribute("text")
                if (charStr == "") throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "char",
                    null
                )
                // The symbol attribute is checked before the length of char, so a mapping missing
                // both reports the symbol.
                if (symbolName == "") throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "symbol",
                    null
                ) else if (charStr.length != 1) throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "char",
                    "must have a value that contains exactly 1 character!"
                )
                // Arrays are indexed by the UTF-16 code of the character and must cover every code
                // used. When a character repeats, the later mapping wins.
                texCharToSymbolArr[charStr[0].code] = symbolName
                // The text alternative is optional and is written only when present and an array
                // is given.
                if (texCharToTextArr != null && textAlternative != "") {
                    texCharToTextArr[charStr[0].code] = textAlternative
                }
            }
        }
    }

    fun loadFormulaMappings(
        texCharToFormulaArr: Array<String?>,
        texCharToTextArr: Array<String>?
    ) {
        // A missing CharacterToFormulaMappings section leaves the arrays unchanged.
        val charToSymbolFeatures: Element? =
            (payload as Element?)!!.getElementsByTagName("CharacterToFormulaMappings")
                .item(0) as Element?
        if (charToSymbolFeatures != null) {
            val charToSymbolMappings: NodeList = charToSymbolFeatures.getElementsByTagName("Map")
            for (i in 0 until charToSymbolMappings.length) {
                val map: Element = charToSymbolMappings.item(i) as Element
                val charStr: String = map.getAttribute("char")
                val symbolName: String = map.getAttribute("formula")
                val textAlternative: String = map.getAttribute("text")
                if (charStr == "") throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "char",
                    null
                )
                if (symbolName == "") throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "formula",
                    null
                ) else if (charStr.length != 1) throw FileCallback(
                    "TeXFormulaSettings.xml",
                    map.tagName,
                    "char",
                    "must have a value that contains exactly 1 character!"
                )
                // Indexed by character code like the symbol table. When a character repeats, the
                // later mapping wins.
                texCharToFormulaArr[charStr[0].code] = symbolName
                if (texCharToTextArr != null && textAlternative != "") {
                    texCharToTextArr[charStr[0].code] = textAlternative
                }
            }
        }
    }

    fun onAdEvent(event: Event?) {}

    fun isAllowed(url: String): Boolean {
        return false
    }

    fun scaleAboutPoint(sx: Float, sy: Float, pivot: Long) {
        val t: Transform = (payload as DialogHolder).transform
        // The pivot packs x in the high 32 bits and y in the low 32 bits.
        val x = Float.fromBits((pivot shr 32).toInt())
        val y = Float.fromBits((pivot and 0xffffffffL).toInt())
        // Moving to the pivot, scaling, then moving back keeps the pivot point fixed on screen.
        t.translate(x, y)
        t.scale(sx, sy)
        t.translate(-x, -y)
    }

    fun toCharSequence(o: Any?): CharSequence {
        // A null element throws NullPointerException instead of appending "null".
        Objects.requireNonNull(o)
        return if (o is CharSequence) o else o.toString()
    }

    /**
     * Appends the elements of [iterator] to [builder], separated by the payload string.
     */
    fun appendJoined(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            // The separator goes only between elements, and an empty iterator appends nothing.
            if (iterator.hasNext()) {
                builder.append(toCharSequence(iterator.next()))
                while (iterator.hasNext()) {
                    builder.append(payload as String?)
                    builder.append(toCharSequence(iterator.next()))
                }
            }
        } catch (ex: IOException) {
            throw AssertionError(ex)
        }
    }

    fun onCancelled2(p0: Event?) {
    }

    /**
     * Writes a 1 byte value. This method is only able to write values in the range [-128..127]
     */
    fun writeByte2(b: Byte) {
        (payload as Parcel).writeByte(b)
    }

    /**
     * Writes a float value to this `Parcel`.
     */
    fun writeFloat2(f: Float) {
        (payload as Parcel).writeFloat(f)
    }

    /**
     * Writes the tag of [value] as a byte, followed by its float part when the tag is not zero.
     */
    fun writeTaggedValue(value: Long) {
        // The tag byte comes first, so a reader knows whether a float follows. Tags 1<<32 and
        // 2<<32 map to 1 and 2.
        writeByte2(if (Bits.isEqual(Tagged.tag(value), 0L))
            0.toByte()
        else if (Bits.isEqual(Tagged.tag(value), 4294967296L))
            1.toByte()
        else if (Bits.isEqual(Tagged.tag(value), 8589934592L))
            2.toByte()
        else 0.toByte()
        )

        // Write the float if it exists.
        if (!Bits.isEqual(Tagged.tag(value), 0L)) {
            writeFloat2(Tagged.floatPart(value))
        }
    }

    @Synchronized
    fun getTranscoder(
        remodeling: Class<*>,
        transcoderEntry: Class<*>,
    ): Transcoder<*, *> {
        // When the source already fits the target, no conversion is needed and the identity
        // transcoder is returned.
        if (transcoderEntry.isAssignableFrom(remodeling)) {
            return UnitTranscoder.instance
        }
        val entries = payload as ArrayList<TranscoderEntry>
        for (i in 0 until entries.size) {
            val entry = entries[i]
            // The first registered entry that matches wins, so registration order decides between
            // overlapping entries.
            if (entry.fromType.isAssignableFrom(remodeling) && transcoderEntry.isAssignableFrom(entry.toType)) {
                return entry.transcoder
            }
        }
        // Reaching here means no entry converts between the two types.
        throw IllegalArgumentException("No transcoder registered to transcode from $remodeling to $transcoderEntry")
    }

    fun createEncoder(): Encoder? = null

    fun getResource(): Resource = payload as Resource

    fun getDefaultUuid(): UUID = Defaults.uuid

    fun getVersion(): Int = 1

    fun translate(dx: Float, dy: Float) {
        val t: Transform = (payload as DialogHolder).transform
        t.translate(dx, dy)
    }

    /**
     * The continuation resumes with null instead of an exception, so callers see a failed lookup
     * as a null result.
     */
    override fun onFailure(e: Exception) {
        AuthClient.log("Get auth method failure:" + e.message)
        (payload as CancellableContinuation<Any?>).resumeWith(Result.success(null) as Result<Any?>)
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * The crash guard check comes first, so a handler that already crashed does nothing.
     */
    override fun onInstallReferrerSetupFinished(i: Int) {
        val client: InstallReferrerClient = payload as InstallReferrerClient
        if (CrashGuard.isCrashedObject(this)) {
            return
        }
        try {
            when (i) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    var referrer: ReferrerDetails
                    try {
                        referrer = client.getInstallReferrer()
                    } catch (e: RemoteException) {
                        return
                    }
                    val referrerUrl = referrer.getInstallReferrer()
                    // Only referrers starting with "fb" or "facebook" are stored.
                    if (referrerUrl != null &&
                        (referrerUrl.startsWith("fb") || referrerUrl.startsWith("facebook"))
                    ) {
                        val context: Context = FacebookSdk.getApplicationContext()
                        val sharedPreferences = context.getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE
                        )
                        sharedPreferences.edit().putString("install_referrer", referrerUrl).apply()
                    }
                    // The referrer is marked as handled after OK and FEATURE_NOT_SUPPORTED. Other
                    // response codes leave the flag unset, as does a RemoteException from
                    // getInstallReferrer.
                    FacebookSdk.getApplicationContext()
                        .getSharedPreferences(
                            "com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE
                        )
                        .edit()
                        .putBoolean("is_referrer_updated", true)
                        .apply()
                }
                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> FacebookSdk.getApplicationContext()
                    .getSharedPreferences(
                        "com.facebook.sdk.appEventPreferences",
                        Context.MODE_PRIVATE
                    )
                    .edit()
                    .putBoolean("is_referrer_updated", true)
                    .apply()
            }
            // A failure while closing the connection is ignored.
            try {
                client.endConnection()
            } catch (e: Exception) {
                /*Do nothing*/
            }
        } catch (e: Throwable) {
            // Any throwable from this callback goes to the crash guard instead of propagating.
            CrashGuard.reportCrash(this, e)
        }
    }

    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        reply: InvocationHandler,
    ) {
        val wmbi: WebMessageBoundaryInterface =
            ProxyFactory.createProxy(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        // Convert message ports.
        val inPorts: Array<InvocationHandler> = wmbi.getPorts()
        // Each incoming port gets its own wrapper, in the same order as the incoming array.
        val outPorts: Array<PortWrapper?> = arrayOfNulls(inPorts.size)
        for (i in inPorts.indices) {
            val outPort = PortWrapper(15, false)
            outPort.portBoundaryInterface = ProxyFactory.createProxy(
                WebMessagePortBoundaryInterface::class.java,
                inPorts[i]
            ) as WebMessagePortBoundaryInterface
            outPorts[i] = outPort
        }
        // With payload support, type 0 is a string and type 1 an array buffer. Any other type
        // gives null and the message is dropped. Without payload support, the plain data is used.
        val webMessage: Message? = if (Features.webMessagePayload.isSupported()) {
            val wmpbi = ProxyFactory.createProxy(
                WebMessagePayloadBoundaryInterface::class.java,
                wmbi.getMessagePayload()
            ) as WebMessagePayloadBoundaryInterface
            val type = wmpbi.getType()
            if (type == 0) {
                Message(wmpbi.asString)
            } else if (type == 1) {
                Message(wmpbi.asArrayBuffer)
            } else null
        } else {
            Message(wmbi.getData())
        }

        // If the message has payload, post it.
        if (webMessage != null) {
            // The peer is created once per reply object through getOrCreatePeer.
            val iobi: IsomorphicObjectBoundaryInterface =
                ProxyFactory.createProxy(JsReplyProxyBoundaryInterface::class.java, reply) as JsReplyProxyBoundaryInterface
            (payload as MessageCallback).onPostMessage(
                view, webMessage,
                sourceOrigin, isMainFrame,
                iobi.getOrCreatePeer(PeerFactory(iobi, 4)) as ReplyProxy
            )
        }
    }

    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful()) {
            // On failure the call fails open: the error is logged and "NO_RECAPTCHA" goes through
            // the same path as a real token. checkNotNull throws if the failed task has no
            // exception.
            Log.e(
                "RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + Preconditions
                    .checkNotNull(task.getException()).getMessage()
                        + "\n\n Failing open with a fake token."
            )
            return (payload as n09h).M("NO_RECAPTCHA")
        }
        return (payload as n09h).M(task.getResult() as String?)
    }
}
}
*/
