/*
 * Combines many unrelated callback, adapter and listener bodies into one class whose behaviour
 * depends on two fields: type, set by the constructor, and target, the object each method casts
 * and works on. Each constructor chooses a type code and builds or stores its target, so a caller
 * may invoke only the methods that match that target; any other call fails at the cast. A
 * Bundle-backed instance reads push-notification parameters through getString, and the typed
 * getters (boolean, integer, JSON, light, vibrate, localized text) are built on it. A handler
 * stored through m011 receives analytics events in onEvent, and other instances wrap a billing
 * proxy activity, a content provider client, a subtitle byte buffer, menu presenters, a toolbar or
 * app activities. An instance built from a Context and Uri holds a provider client, and close must
 * follow its use to release that client.
 */
package app.messaging

import ai.interior.design.home.renovation.app.ui.activity.CropActivity
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import af.c
import android.content.ContentProviderClient
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.r0_2
import billing.BillingFailure
import billing.BillingFlowListener
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.auth.AccountChangeEventsRequest
import com.google.android.gms.auth.zzl
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import subtitle.b_2
import app.binding.CropBinding
import f1.j0_2
import j0.m_2
import j0.t_2
import java.io.IOException
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import k0.a_2
import k0.n0_2
import k4.g_2
import kotlin.math.max
import l9.n08g
import n3.n1_2
import n3.v_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pb.n07t
import q7.y_2
import app.ui.binding.h_2
import app.resources2.StringIds
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import s0.n_2
import storage.BitmapFiles
import app.ui3.AppUtils
import util.ReferenceCounter

/**
 * MultiTypeHolder's merged library roles (Firebase messaging and Crashlytics, Play billing's proxy
 * activity, Compose, fonts, image decoders); nothing in the program builds them, so this file stays
 * off the build list. [target] is the object the selected role works on.
 */
class MultiTypeHolderUnbuilt : m_2, n0_2, j0.n10j, kg.n01z, h_2, b_2, CallAdapter<Any?, Any?>,
    ActivityResultCallback<ActivityResult>, lj.n02z, mj.n01z, SuccessContinuation<vj.n02z, Void>, o5.n01z,
    oh.n02z {

    /**
     * Fixed at construction and read by onLoadFailed, toString and onBitmapLoaded to choose a
     * branch; the other methods ignore it and rely on the runtime class of target.
     */
    @JvmField
    val type: Int

    /**
     * Mutable on purpose: m011 replaces it with a handler after construction, and onEvent treats a
     * null value as no registered receiver.
     */
    @JvmField
    var target: Any? = null

    /**
     * General constructor; the caller must pass a target whose class matches the methods it will
     * later call, since nothing here checks the pairing.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    companion object {
        /**
         * Strips the six-character prefix for log messages only; "gcm.n.title" becomes "title",
         * and a key without the prefix is returned unchanged.
         */
        @JvmStatic
        fun userFriendlyKey(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }

        /**
         * Checks both spellings of the flag: "gcm.n.e" and, via the prefix replacement,
         * "gcm.notification.e"; only the exact string "1" counts, so "true" or a missing key gives
         * false.
         */
        @JvmStatic
        fun isNotification(data: Bundle): Boolean {
            return "1" == data.getString("gcm.n.e") ||
                "1" == data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Produces {"name": name, "parameters": {...}} with every bundle key copied; for example
         * name "buy" with value=5 yields {"name":"buy","parameters":{"value":5}}.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun serializeEvent(params: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            for (key in params.keySet()) {
                parameters.put(key, params.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }

    /**
     * Checks node.w() before adding and passes the message to k3.n01z.m022 when it is false; the
     * target must be the n1_2 created by the type-19 constructor.
     */
    fun addNode(node: v_2) {
        if (!node.w()) {
            k3.n01z.m022("DepthSortedSet.add called on an unattached node")
        }
        (target as n1_2).add(node)
    }

    /**
     * Runs the call synchronously on the calling thread and never throws: a 2xx response with a
     * body gives success, a non-2xx response or a null body gives failure with HttpException, and
     * any exception thrown by execute becomes the failure value.
     */
    override fun adapt(call: Call<Any?>): Any {
        return try {
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                return Result.success(body)
            }
            val error = HttpException(response)
            Result.failure<Any>(error)
        } catch (e: Exception) {
            Result.failure<Any>(e)
        }
    }

    /**
     * maximumVelocity packs two components read by g_2.m022 and g_2.m033; both must be above zero
     * before each is applied to its own tracker field and the two results are combined by c.m022.
     */
    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = target as i3.n02z
        if (!(g_2.m022(maximumVelocity) > 0.0f) || !(g_2.m033(maximumVelocity) > 0.0f)) {
            k3.n01z.m022("maximumVelocity should be a positive value. You specified=" + g_2.m077(maximumVelocity))
        }
        return c.m022(tracker.m011.m022(g_2.m022(maximumVelocity)), tracker.m022.m022(g_2.m033(maximumVelocity)))
    }

    @Throws(IOException::class)
    fun readSnapshot(): n07t? {
        val owner = target as j0_2
        val cache = owner.d as pb.n05v
        // The lookup runs under the cache's lock, and owner.i(true) is called inside the same
        // lock, so the call and the read of the entry keyed by owner.b happen as one step for
        // other threads using that lock.
        val entry: pb.n03x? = synchronized(cache) {
            owner.i(true)
            cache.b((owner.b as pb.n02z).m011)
        }
        if (entry != null) {
            return n07t(entry, 0)
        }
        return null
    }

    /**
     * Releases the client acquired by the Context/Uri constructor; when acquisition returned null
     * this does nothing.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * True for "1" or any casing of "true"; a missing key, "0", "yes" or other text gives false.
     */
    fun getBoolean(key: String): Boolean {
        val value = getString(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Returns null both for an absent or empty value and for text that is not an int, such as
     * "12a", which is logged first; callers cannot distinguish the two cases.
     */
    fun getInteger(key: String): Int? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value!!)
            } catch (e: NumberFormatException) {
                Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int")
                return null
            }
        }
        return null
    }

    /**
     * An empty or missing value returns null quietly, while malformed JSON is logged and also
     * returns null, so getLightSettings and getVibrateTimings see both cases as absent.
     */
    fun getJSONArray(key: String): JSONArray? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + value + ", falling back to default")
                return null
            }
        }
        return null
    }

    override fun g(menu: j0.b_2): Boolean {
        val presenter = target as a_2
        // Returns false when the menu is the presenter's own c menu; any other menu must be a t_2
        // whose A is non-null, or the unnumbered line below throws before the callback is reached.
        if (menu === presenter.c) {
            return false
        }
        (menu as t_2).A!!
        val callback = presenter.e
        if (callback != null) {
            return callback.g(menu)
        }
        return false
    }

    override fun h(data: ByteArray, options: d9.a_2, output: a9.a_2) {
        com.google.android.gms.ads.nonagon.signalgeneration.n01z.m011(this, data, options, output)
    }

    /**
     * Expects exactly three entries: a colour string, then two ints; for example ["#FF0000", 300,
     * 700] yields the parsed colour followed by 300 and 700, and any shape or colour failure is
     * logged and returns null.
     */
    fun getLightSettings(): IntArray? {
        val array = getJSONArray("gcm.n.light_settings") ?: return null
        val settings = IntArray(3)
        try {
            if (array.length() != 3) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = Color.parseColor(array.optString(0))
            if (color == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            settings[0] = color
            settings[1] = array.optInt(1)
            settings[2] = array.optInt(2)
            return settings
        } catch (e: JSONException) {
            Log.w("NotificationParams", "LightSettings is invalid: " + array + ". Skipping setting LightSettings")
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + array + ". " + e.message + ". Skipping setting LightSettings"
            )
        }
        return null
    }

    /**
     * Reads a JSON array stored under key and turns each element into a string with optString; a
     * missing array returns null, which getLocalizedString treats as having no format arguments.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val array = getJSONArray(key + "") ?: return null
        val length = array.length()
        val args = arrayOfNulls<String>(length)
        for (i in 0 until length) {
            args[i] = array.optString(i)
        }
        return args
    }

    fun getLocalizationResource(key: String): String? {
        return getString(key + "")
    }

    /**
     * Reads the event time as a long from its string form; for example "1700" yields 1700, an
     * empty value returns null, and unparseable text is logged and returns null.
     */
    fun getEventTime(): Long? {
        val value = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(value)) {
            try {
                return java.lang.Long.parseLong(value!!)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + userFriendlyKey("gcm.n.event_time") + "(" + value + ") into a long"
                )
                return null
            }
        }
        return null
    }

    /**
     * Resolution order: a literal value under key wins; otherwise a resource name from
     * getLocalizationResource is looked up in packageName and formatted with getLocalizationArgs
     * when they exist.
     */
    fun getLocalizedString(packageName: String, resources: Resources, key: String): String? {
        val value = getString(key)
        if (!TextUtils.isEmpty(value)) {
            return value
        }
        val resourceKey = getLocalizationResource(key)
        if (TextUtils.isEmpty(resourceKey)) {
            return null
        }
        // getIdentifier returns 0 when no string resource has that name, which is why zero means
        // not found below.
        val identifier = resources.getIdentifier(resourceKey, "string", packageName)
        if (identifier == 0) {
            Log.w(
                "NotificationParams",
                userFriendlyKey(key + "") + " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        // With no argument array the resource is returned unformatted; otherwise too few arguments
        // for the format string are logged and null is returned.
        val args = getLocalizationArgs(key) ?: return resources.getString(identifier)
        try {
            return resources.getString(identifier, *args)
        } catch (e: MissingFormatArgumentException) {
            Log.w(
                "NotificationParams",
                "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.",
                e
            )
            return null
        }
    }

    /**
     * Stores the handler that onEvent reads later; passing null turns onEvent into a no-op.
     */
    override fun m011(handler: nj.d_2?) {
        target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Before the callback is told, a t_2 menu gets m033(false) on menu.z.a(); other menu types
     * skip that step.
     */
    override fun m022(menu: j0.b_2, allMenusAreClosing: Boolean) {
        if (menu is t_2) {
            menu.z.a().m033(false)
        }
        val callback = (target as a_2).e
        if (callback != null) {
            callback.m022(menu, allMenusAreClosing)
        }
    }

    override fun m033(menu: j0.b_2, item: MenuItem): Boolean {
        return false
    }

    /**
     * Selection is fixed to "query = ?", so selectionArgs should hold one value; a null client or
     * a RemoteException from the remote provider returns null instead of throwing.
     */
    override fun m044(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            return null
        }
    }

    override fun m066(state: Int) {}

    override fun m077(position: Int, offset: Float) {}

    /**
     * Providers in toolbar.G.m022 are given the menu only when the presenter is absent or its a()
     * is false, and every provider must be an r0_2 for the cast to succeed; the toolbar's O
     * callback is told in both cases.
     */
    override fun m099(menu: j0.b_2) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.t
        if (presenter == null || !presenter.a()) {
            for (provider in toolbar.G.m022 as CopyOnWriteArrayList<r5.h_2>) {
                (provider as r0_2).m011.j(menu)
            }
        }
        val callback = toolbar.O
        if (callback != null) {
            callback.m099(menu)
        }
    }

    override fun m100(position: Int) {}

    /**
     * Bundle-backed lookup with one fallback; for example "gcm.n.title" missing from the bundle is
     * retried as "gcm.notification.title", and the original key is kept when neither is present,
     * so the result is null.
     */
    fun getString(key: String): String? {
        val data: BaseBundle = target as Bundle
        var lookupKey = key
        if (!data.containsKey(lookupKey) && lookupKey.startsWith("gcm.n.")) {
            val alternateKey: String
            if (!lookupKey.startsWith("gcm.n.")) {
                alternateKey = lookupKey
            } else {
                alternateKey = lookupKey.replace("gcm.n.", "gcm.notification.")
            }
            if (data.containsKey(alternateKey)) {
                lookupKey = alternateKey
            }
        }
        return data.getString(lookupKey)
    }

    /**
     * Requires at least two entries; [0, 200, 100] yields three longs, while a one-element array
     * or a parsing failure is logged and returns null.
     */
    fun getVibrateTimings(): LongArray? {
        val array = getJSONArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (array.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = array.length()
            val timings = LongArray(length)
            for (i in 0 until length) {
                timings[i] = array.optLong(i)
            }
            return timings
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings."
            )
            return null
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " + array + ". Skipping setting vibrateTimings."
            )
            return null
        }
    }

    /**
     * The response code is always extracted from the result intent and forwarded with its extras
     * to activity.d when set, so the receiver hears the outcome before the activity finishes.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").responseCode
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = result.resultCode
        // Logs when the activity result is not RESULT_OK or the billing response code is non-zero;
        // either condition alone is enough.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        // Finishes the proxy activity on every path, success or not.
        activity.finish()
    }

    /**
     * Without a registered handler the event is dropped; otherwise it becomes a JSON breadcrumb
     * and is queued on core.e, and a serialization failure is logged and the event dropped.
     */
    override fun onEvent(name: String, params: Bundle) {
        val handler = target as nj.d_2?
        if (handler != null) {
            try {
                val breadcrumb = "" + serializeEvent(params, name)
                val core = handler.m011
                // The timestamp is stored relative to core.m044, not as absolute wall-clock time;
                // for example a current time of 5000 with m044 of 1000 records 4000.
                val timestamp = System.currentTimeMillis() - core.m044
                core.e.m011.m011(nj.e_2(core, timestamp, breadcrumb, 0))
                return
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
                return
            }
        }
    }

    override fun p(offset: Int, length: Int, data: ByteArray): d9.n04c {
        return com.google.android.gms.ads.nonagon.signalgeneration.n01z.m022(this, data, length)
    }

    /**
     * Parses data[offset, offset + length) as a sequence of MP4 boxes, turning each vttc box into
     * one cue and skipping other box types by their size, then hands the full list to output once.
     */
    override fun q(data: ByteArray, offset: Int, length: Int, options: d9.a_2, output: k7.n03x) {
        val buffer = target as k7.c
        // Loads the bytes up to offset + length and moves the position to offset, so the loop
        // below sees only the requested range.
        buffer.t(offset + length, data)
        buffer.v(offset)
        val cues = ArrayList<j7.n02z>()
        // Each pass needs an 8-byte header of size then type; the check beside it reports a
        // truncated header.
        while (buffer.m011() > 0) {
            k7.n01z.m044("Incomplete Mp4Webvtt Top Level box header found.", buffer.m011() >= 8)
            var remaining = buffer.m077()
            // 1987343459 is the "vttc" box type
            if (buffer.m077() == 1987343459) {
                // remaining starts as the box size from the header; subtracting 8 leaves only the
                // child boxes, for example a 40-byte vttc leaves 32 bytes.
                remaining -= 8
                var text: CharSequence? = null
                var cueBuilder: j7.n01z? = null
                while (remaining > 0) {
                    k7.n01z.m044("Incomplete vtt cue box header found.", remaining >= 8)
                    val boxSize = buffer.m077()
                    val boxType = buffer.m077()
                    remaining -= 8
                    // A child's payload is its size minus its own 8-byte header; for example a
                    // 20-byte child has 12 payload bytes, and remaining drops from 32 by 8 and
                    // then 12 to 12.
                    val payloadLength = boxSize - 8
                    val payload = String(buffer.m011, buffer.m022, payloadLength, Charsets.UTF_8)
                    buffer.w(payloadLength)
                    remaining -= payloadLength
                    // 1937011815 is "sttg" (cue settings), 1885436268 is "payl" (cue text)
                    if (boxType == 1937011815) {
                        val cueInfo = l9.n07t()
                        n08g.m055(payload, cueInfo)
                        cueBuilder = cueInfo.m011()
                        continue
                    }
                    if (boxType == 1885436268) {
                        text = n08g.m066(null, payload.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A vttc box without a payl child still produces a cue, with empty text.
                if (text == null) {
                    text = ""
                }
                val cue: j7.n02z
                // Settings from an sttg child take priority; otherwise a fresh builder with
                // default settings holds the text.
                if (cueBuilder != null) {
                    cueBuilder.m011 = text
                    cue = cueBuilder.m011()
                } else {
                    val cueInfo = l9.n07t()
                    cueInfo.m033 = text
                    cue = cueInfo.m011().m011()
                }
                cues.add(cue)
                continue
            }
            // Skips a non-vttc box by moving past its body, which is its size minus the 8-byte
            // header already read.
            remaining -= 8
            buffer.w(remaining)
        }
        output.accept(d9.n01z(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun reset() {}

    override fun responseType(): Type {
        return target as Type
    }

    /**
     * Logs the error, then posts it through the dispatcher's handler so listeners run on that
     * handler's thread; without a handler the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        k7.n01z.e("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as y_2).F0
        val handler = dispatcher.m022
        if (handler != null) {
            handler.post(q7.c(dispatcher, error, 6))
        }
    }

    /**
     * Type 8 (the crop screen) stays silent; any other type assumes a StyleTransferActivity target
     * and shows the failed-string toast.
     */
    fun onLoadFailed(error: Throwable) {
        when (type) {
            8 -> return
            else -> {
                val context: Context = target as StyleTransferActivity
                val message = context.getString(StringIds.failed)
                AppUtils.showShortToast(context, message)
                return
            }
        }
    }

    /**
     * Null settings yield an already completed task, so the chain continues without sending;
     * otherwise the returned task completes when both handler tasks finish.
     */
    override fun then(settings: vj.n02z?): Task<Void> {
        val handler = (target as nj.n10j).m055
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        return Tasks.whenAll(nj.b_2.m011(handler), handler.c.h(handler.m055.m011, null))
    }

    /**
     * Only type 19 delegates to its n1_2 set; other types use the default object string.
     */
    override fun toString(): String {
        when (type) {
            19 -> return (target as n1_2).toString()
            else -> return super.toString()
        }
    }

    override fun u(): Int {
        return 2
    }

    /**
     * The type selects the target: 8 expects a CropActivity and any other value a
     * StyleTransferActivity.
     */
    fun onBitmapLoaded(bitmap: Bitmap) {
        when (type) {
            8 -> {
                val activity = target as CropActivity
                // Bitmaps with zero width or height are ignored, leaving the crop view unchanged.
                if (bitmap.width > 0 && bitmap.height > 0) {
                    activity.sourceBitmap = bitmap
                    (activity.getBinding() as CropBinding).cropImageView.setImageBitmap(bitmap)
                    val options = re.f_2(
                        null, null, 0.0f, 0.0f, 0.0f, null, null, false, false, false, false,
                        false, false, 0, 0.0f, false, 0, 0, 0.0f, 0, 0.0f, 0.0f, 0.0f, 0, 0, 0.0f, 0, 0, 0, 0,
                        0, 0, 0, 0, false, false, 0.0f, 0, null, -1, -1, 63
                    )
                    options.u = bitmap.width
                    options.v = bitmap.height
                    options.n = true
                    options.t = false
                    options.r = 100
                    (activity.getBinding() as CropBinding).cropImageView.setImageCropOptions(options)
                }
                return
            }
            else -> {
                // Saves the bitmap as JPEG under a name built from the next counter id, so each
                // save gets a distinct name within the process, then passes the saved path to the
                // activity.
                val activity = target as StyleTransferActivity
                val path = BitmapFiles.save(
                    activity, bitmap, "",
                    f3.n01z.f(ReferenceCounter.nextId.incrementAndGet(), "reference_", ".jpeg"),
                    Bitmap.CompressFormat.JPEG
                )
                activity.setReferenceImage(path)
                return
            }
        }
    }

    /**
     * Keeps only keys starting with "google.c.a." plus "from"; for example {from, google.c.a.e,
     * gcm.n.title} becomes {from, google.c.a.e}.
     */
    fun paramsForAnalytics(): Bundle {
        val data = target as Bundle
        // Removal happens on this copy while iterating the original key set, so the set being
        // iterated is never modified.
        val params = Bundle(data)
        for (key in data.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                params.remove(key)
            }
        }
        return params
    }

    fun removeNode(node: v_2): Boolean {
        if (!node.w()) {
            k3.n01z.m022("DepthSortedSet.remove called on an unattached node")
        }
        return (target as n1_2).remove(node)
    }

    /**
     * Wraps one entry, keyed by source.m011() with value source.m033(), inside an event object
     * stamped with the current time and a random UUID.
     */
    @Throws(JSONException::class)
    fun buildEventPayload(): JSONObject {
        val payload = JSONObject()
        payload.put("", 1)
        val event = JSONObject()
        event.put("", System.currentTimeMillis())
        event.put("", UUID.randomUUID().toString())
        val source = (target as jd.n04c).m011
        // Device and app details are attached only when source.m022() is true; each optional
        // device or app field is added only when non-null.
        if (source.m022()) {
            val device = gd.n01z.m011
            val deviceInfo = JSONObject()
            deviceInfo.put("", device.m066)
            deviceInfo.put("", device.m077)
            deviceInfo.put("", Build.VERSION.SDK_INT.toString())
            deviceInfo.put("", Build.MANUFACTURER)
            deviceInfo.put("", Build.MODEL)
            val fifth = device.m055
            if (fifth != null) {
                deviceInfo.put("", fifth)
            }
            val first = device.m011
            if (first != null) {
                deviceInfo.put("", first)
            }
            val second = device.m022
            if (second != null) {
                deviceInfo.put("", second)
            }
            val third = device.m033
            if (third != null) {
                deviceInfo.put("", third)
            }
            val fourth = device.m044
            if (fourth != null) {
                deviceInfo.put("", fourth)
            }
            event.put("", deviceInfo)
            val app = gd.n01z.m022
            val appInfo = JSONObject()
            val appValue = app.m011
            if (appValue != null) {
                appInfo.put("", appValue)
            }
            val extra = gd.n01z.m066
            if (extra != null) {
                appInfo.put("", extra)
            }
            event.put("", appInfo)
        }
        val entries = JSONArray()
        val entry = JSONObject()
        entry.put(source.m011(), source.m033())
        entries.put(entry)
        payload.put("", event.put("", entries))
        return payload
    }

    /**
     * Sends the stored AccountChangeEventsRequest over the binder and returns the response's
     * events after zzl.m044 receives the response.
     */
    @Throws(RemoteException::class)
    override fun zza(binder: IBinder): Any {
        val response = com.google.android.gms.internal.auth.zze.zzb(binder)
            .zzh(target as AccountChangeEventsRequest)
        zzl.m044(response)
        return response.events
    }

    /**
     * Type 16; builder.b must be a zzco or the cast throws.
     */
    constructor(builder: va.n10j) {
        type = 16
        target = builder.b as zzco
    }

    /**
     * Type 22; the flag is held in an AtomicBoolean so it can be read and changed across threads.
     */
    constructor(flag: Boolean) {
        type = 22
        target = AtomicBoolean(flag)
    }

    /**
     * Chooses the target by code: 13 creates the subtitle buffer used by q, 19 the node set used
     * by addNode and removeNode, 18 leaves target null, and any other code creates the tracker
     * used by calculateVelocity.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            13 -> {
                target = k7.c()
                return
            }
            18 -> return
            19 -> {
                target = n1_2(n3.n10j.m011)
                return
            }
            else -> {
                target = i3.n02z()
                return
            }
        }
    }

    /**
     * Type 24; a null bundle throws at once, and copying it means later changes to the caller's
     * bundle do not reach getString.
     */
    constructor(data: Bundle?) {
        type = 24
        if (data == null) {
            throw NullPointerException("data")
        }
        target = Bundle(data)
    }

    /**
     * Type 12; copies the values into a new n_2 so the caller's array is not shared, and a null
     * array gives an n_2 built with 16 instead.
     */
    constructor(values: LongArray?) {
        type = 12
        val list: n_2
        if (values != null) {
            val elements = values.copyOf(values.size)
            list = n_2(elements.size)
            val index = list.m022
            if (index < 0) {
                t0.n01z.m044("")
                throw NullPointerException()
            }
            // The inner steps run only when there is at least one value, so an empty array leaves
            // the new list unchanged.
            if (elements.size != 0) {
                val required = elements.size + index
                val content = list.m011
                if (content.size < required) {
                    // Growth takes the larger of the needed size and 1.5 times the current
                    // storage; for example storage of 10 needing 20 grows to max(20, 15) = 20.
                    list.m011 = content.copyOf(max(required, content.size * 3 / 2))
                }
                val storage = list.m011
                val size = list.m022
                if (index != size) {
                    // The shift runs only when the insert point differs from the current size;
                    // both are read from m022 here.
                    storage.copyInto(storage, elements.size + index, index, size)
                }
                elements.copyInto(storage, index, 0, elements.size)
                list.m022 += elements.size
            }
        } else {
            list = n_2(16)
        }
        target = list
    }

    /**
     * Type 20; stores the controller, whose m055 field then is used for reporting.
     */
    constructor(controller: nj.n10j, name: String) {
        type = 20
        target = controller
    }

    /**
     * Type 21; the provider client acquired here may be null and must be released through close
     * once queries through m044 are done.
     */
    constructor(context: Context, uri: Uri) {
        type = 21
        target = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }
}
