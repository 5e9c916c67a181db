package app.support

import app.threading.ExecutorUtils
import android.content.ActivityNotFoundException
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import b2.ObjectVector
import bj.AnalyticsConnector
import bj.AnalyticsConnectorImpl
import cc.BitmapUtils
import com.amazon.aps.ads.util.adview.n07t
import com.amazon.aps.ads.util.adview.n09h
import com.facebook.appevents.a_2
import com.facebook.appevents.f_2
import com.facebook.d0_2
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.safedk.android.utils.Logger
import e0.PanelWindowHolder
import f1.NodeEntry
import fo.AppLogger
import j0.MenuEntry
import j0.MenuHost
import j0.MenuPanelState
import j0.MenuPresenter
import j0.MenuRequest
import j0.MenuRunnable
import coroutine.context.ResultContinuation
import k0.MenuCallbackHolder
import k4.LayoutConstraint
import k4.LayoutDirection
import k4.LayoutMetrics
import lb.NetworkResultCall
import lc.CompositionParser
import lc.CompositionResult
import lj.AnalyticsEventReceiver
import n3.NodeLocals
import n4.ResponseHolder
import nl.NetworkFetcher
import o5.ContentQueryWrapper
import r5.FocusRunnable
import retrofit2.Call
import retrofit2.CallAdapter
import t6.TextViewHelper
import tl.AdLogger
import function.ValueSupplier
import u2.ConfigProvider
import u2.DurationHolder
import v0.VertexHolder
import v0.VertexList
import v0.VertexPair
import v0.VertexPoint
import vb.ImageCallback
import vb.ImageRequest
import vb.ImageResult
import app.interop.BrowserLauncher
import w1.CustomDuration
import w1.DefaultDuration
import w1.DurationKey
import w1.DurationSource
import wk.ResultSource
import wk.WrappedResult
import xc.CacheLog
import xd.IntervalTimer
import y0.PositionCalculator
import yk.ResultProvider
import yk.ResultSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

// The members of ContentBridge that the program never uses, as they stood in the class: R8 merged
// many library classes into it (a fonts provider client, gms location, a Retrofit call adapter,
// menu presenters, analytics receivers, image callbacks, vertex and duration holders, Lottie
// composition parsing, URL routing, keyboard focus). ContentBridge.kt keeps the app's parts: the
// add-photo item binding, the history select-all navigator. These stay out of the build (README).
//
// Its header stood as:
/*
class ContentBridge(@JvmField val target: Any?) :
    ViewBinding,
    RemoteCall<zzaz, TaskCompletionSource<Void>>,
    OnFailureListener,
    MenuPresenter,
    MenuCallbackHolder,
    CallAdapter<Any?, Any>,
    AnalyticsEventReceiver,
    ContentQueryWrapper,
    VertexHolder,
    ImageCallback,
    ConfigProvider,
    ResultSink,
    ResponseHolder {

    constructor(context: Context) : this(a_2(context, null))

    constructor(context: Context, applicationId: String?) : this(a_2(context, applicationId))

    constructor(cache: ItemSeeAllBinding, fetcher: NetworkFetcher) : this(cache)

    constructor(kind: Int) : this(
        when (kind) {
            // Kind 12 and kind 25 get their own objects; every other kind gets a 16-slot vector.
            12 -> AtomicInteger(0)
            25 -> IntervalTimer(500L)
            else -> ObjectVector(arrayOfNulls<NodeEntry>(16))
        }
    )

    constructor(view: TextView) : this(TextViewHelper(view))

    constructor(id: UUID, version: Int, data: ByteArray?) : this(id)

    /**
     * This can yield a null client when no provider matches; close and queryProviderClient both
     * accept a null target.
     */
    constructor(context: Context, uri: Uri) : this(context.contentResolver.acquireUnstableContentProviderClient(uri))

    /**
     * One pair per threshold, all sharing first and second. The array length equals
     * thresholds.count(), which bounds get(index).
     */
    constructor(first: Float, second: Float, thresholds: VertexList) : this(
        Array(thresholds.count()) { VertexPair(first, second, thresholds.valueAt(it)) }
    )

    /**
     * Releases the provider client used for the fonts query.
     */
    override fun close() {
        val client = target as ContentProviderClient?
        if (client != null) {
            // close() is used when the client supports it; release() is the last resort.
            if (client is AutoCloseable) {
                client.close()
                return
            }
            if (client is ExecutorService) {
                ExecutorUtils.close(client)
                return
            }
            client.release()
        }
    }

    /**
     * Queries the provider client with a single `query = ?` selection; returns null when there
     * is no client or the remote call fails.
     */
    override fun queryProviderClient(
        uri: Uri,
        projection: Array<String>?,
        selectionArgs: Array<String>?,
    ): Cursor? {
        val client = target as ContentProviderClient? ?: return null
        return try {
            // The selection has one placeholder, so selectionArgs must hold exactly one value.
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (ex: RemoteException) {
            // Only RemoteException is mapped to null; other exceptions reach the caller.
            Log.w("FontsProvider", "Unable to query the content provider", ex)
            null
        }
    }

    /**
     * Pushes the wrapped location to the location client and completes the task.
     */
    @Throws(RemoteException::class)
    override fun accept(client: zzaz, completionSource: TaskCompletionSource<Void>) {
        val location = target as Location
        client.zzJ(location)
        // The task completes only if zzJ returns. A RemoteException propagates and leaves the task
        // unset here.
        completionSource.setResult(null)
    }

    /**
     * Wraps the Retrofit call.
     */
    override fun adapt(call: Call<Any?>): Any {
        return NetworkResultCall(call)
    }

    override fun responseType(): Type {
        return target as Type
    }

    /**
     * Returns the configured value, falling back to the local override and then the default;
     * 16 marks an unspecified value.
     */
    override fun getDuration(): Long {
        val source = target as DurationSource
        val duration = source.delegate.getDuration()
        // 16 is the "unspecified" sentinel. The order is delegate value, then the local custom
        // value, then the default. The default lookup must resolve to a non-null holder, or the
        // cast throws.
        if (duration != 16L) {
            return duration
        }

        val customDuration = NodeLocals.currentValue(source, DurationKey.key) as CustomDuration?
        if (customDuration != null) {
            val value = customDuration.value
            if (value != 16L) {
                return value
            }
        }

        return (NodeLocals.currentValue(source, DefaultDuration.key) as DurationHolder).value
    }

    /**
     * Clears pending callbacks and posts, 200 ms later, a runnable for the menu that follows
     * [panel] in the showing list.
     */
    override fun scheduleRemoval(panel: MenuPanelState, request: MenuRequest) {
        val panelPresenter = target as MenuHost
        val handler = panelPresenter.handler
        // A null token removes every pending callback and message on this handler, not only those
        // for this panel.
        handler.removeCallbacksAndMessages(null)
        val entries = panelPresenter.entries
        // Entries are matched by identity, not equality. If the panel is not listed, nothing is
        // posted, but the handler has already been cleared.
        val index = entries.indexOfFirst { panel === (it as MenuEntry).menu }
        if (index == -1) return

        // When the panel is the last entry, the runnable gets a null next entry.
        val nextEntry = if (index + 1 < entries.size) entries[index + 1] as MenuEntry else null
        // The panel is the token, so cancelPending can remove just this runnable. The time must
        // use the uptime clock, because postAtTime compares against uptimeMillis.
        handler.postAtTime(
            MenuRunnable(this, nextEntry, request, panel),
            panel,
            SystemClock.uptimeMillis() + 200,
        )
    }

    /**
     * Drops callbacks posted for [panel].
     */
    override fun cancelPending(panel: MenuPanelState, unused: MenuItem?) {
        (target as MenuHost).handler.removeCallbacksAndMessages(panel)
    }

    /**
     * Computes the packed x/y position from the anchor bounds, the supplied offset, the window
     * size and the content size.
     */
    override fun measureOffset(
        anchorBounds: LayoutConstraint,
        windowSize: Long,
        layoutDirection: LayoutDirection,
        contentSize: Long,
    ): Long {
        val bounds = (target as ValueSupplier).invoke() as LayoutMetrics
        // x sits in the high 32 bits and y in the low 32 bits of every packed value. Only the
        // horizontal axis follows layout direction; the vertical call always passes true.
        val offsetX = PositionCalculator.calculate(anchorBounds.left + (bounds.packedValue shr 32).toInt(), (contentSize shr 32).toInt(), (windowSize shr 32).toInt(), layoutDirection == LayoutDirection.Ltr)
        val offsetY = PositionCalculator.calculate(anchorBounds.top + (bounds.packedValue and 0xffffffffL).toInt(), (contentSize and 0xffffffffL).toInt(), (windowSize and 0xffffffffL).toInt(), true)
        // Masking y keeps a negative offsetY from sign-extending over x. For example, x=10 and
        // y=-5 packs to 0x0000000AFFFFFFFB, not all ones.
        return (offsetX.toLong() shl 32) or (offsetY.toLong() and 0xffffffffL)
    }

    /**
     * Forwards an event bundle to the wrapped app events logger when logging is enabled.
     */
    fun logEvent(parameters: Bundle?, event: String?) {
        // Events are dropped while the check returns false.
        if (d0_2.m022()) {
            (target as a_2).m077(parameters, event)
        }
    }

    /**
     * Logs the bundle as an "_ae" event with origin "clx".
     */
    override fun logAutoEvent(parameters: Bundle) {
        (target as AnalyticsConnector as AnalyticsConnectorImpl).logEvent("clx", "_ae", parameters)
    }

    /**
     * Reports image load results.
     */
    override fun onImageLoaded(request: ImageRequest, bitmap: Bitmap, image: Map<*, *>) {
        (target as f_2).g(request, bitmap, image, BitmapUtils.bitmapInfo(bitmap))
    }

    /**
     * Receives loading progress updates and ignores them.
     */
    override fun onProgress(progress: Int) {
        // no-op
    }

    /**
     * Provides no cached result.
     */
    override fun loadCache(request: ImageRequest): ImageResult? = null


    override fun get(): Any {
        val source = (target as ResultProvider).get() as ResultSource
        return WrappedResult(source)
    }

    override fun get(index: Int): VertexPoint {
        // An index outside the array built by the threshold constructor throws.
        return (target as Array<VertexPair>)[index]
    }


    /**
     * Focuses the input view and triggers the soft keyboard.
     */
    fun focusAndShowKeyboard() {
        val view = target as View? ?: return

        // Views that are not text editors defer to whatever already holds focus in their window.
        // Editors, and views in edit mode, take focus themselves.
        val focus: View? = if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            view.rootView.findFocus()
        } else {
            view.requestFocus()
            view
        }

        // The content root is the fallback. The runnable is posted only when the view's window has
        // focus.
        val focused: View? = focus ?: view.rootView.findViewById(android.R.id.content)
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(FocusRunnable(0, focused))
        }
    }

    /**
     * Hides the soft keyboard for the wrapped view.
     */
    fun hideKeyboard() {
        val view = target as View? ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Handles URL routing.
     */
    fun handleUrl(url: String?): Boolean {
        val processor: n09h = target as n07t
        return try {
            if (url == null) return false
            val uri = Uri.parse(url)
            // A URL with no scheme is not handled. Any exception in the whole routing also returns
            // false.
            if (uri.scheme != null) {
                val websiteUrl = uri.scheme == "com.amazon.mobile.shopping.web"
                val startShopping = uri.scheme == "com.amazon.mobile.shopping"
                if (websiteUrl) {
                    // The result of openDeepLink becomes the routing result.
                    openDeepLink(url)
                } else if (startShopping) {
                    openAmazonProduct(uri, url)
                    true
                } else if (uri.scheme == "market" || uri.scheme == "amzn") {
                    // The store app is tried first and a browser second. Only when neither can
                    // open the URI does routing return false. onAdLeftApplication runs only after
                    // a successful start.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        safedkStartActivity(processor.adViewContext, intent)
                        processor.onAdLeftApplication()
                    } catch (ex: ActivityNotFoundException) {
                        try {
                            BrowserLauncher.openInBrowser(processor.adViewContext, uri)
                            processor.onAdLeftApplication()
                        } catch (t: RuntimeException) {
                            AdLogger.d(this, "App stores and browsers not found")
                            return false
                        }
                    }
                    true
                } else {
                    // Any other scheme gets a plain VIEW intent. If no activity handles it, the
                    // outer catch returns false.
                    safedkStartActivity(processor.adViewContext, Intent(Intent.ACTION_VIEW).apply { data = uri })
                    processor.onAdLeftApplication()
                    true
                }
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Opens the part of the URL after "//" as a web link.
     */
    fun openDeepLink(url: String): Boolean {
        val processor: n09h = target as n07t
        var idx = url.indexOf("//", ignoreCase = false)
        // The URL needs "//" followed by at least one more character.
        if (idx < 0) return false
        idx += 2
        if (idx >= url.length) return false
        val suffix = url.substring(idx) + "https://"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(suffix))
        safedkStartActivity(processor.adViewContext, intent)
        processor.onAdLeftApplication()
        return true
    }

    /**
     * Opens the product in the shopping app, or on the web when the app is not installed.
     */
    fun openAmazonProduct(uri: Uri, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        val processor: n09h = target as n07t
        val pm = processor.adViewContext.packageManager
        val launchIntent = pm.getLaunchIntentForPackage("com.amazon.mShop.android.shopping")
        // A null launch intent means the shopping package is not installed. The data is rewritten
        // only when "products/" occurs after index 0; otherwise the original URI is kept.
        if (launchIntent == null) {
            var idx = url.indexOf("products/", ignoreCase = false)
            if (idx > 0) {
                idx += "products/".length
                val fallback = url.substring(idx)
                intent.data = Uri.parse(fallback + "https://www.amazon.com/dp/")
            }
        }

        safedkStartActivity(processor.adViewContext, intent)
        processor.onAdLeftApplication()
    }

    /**
     * Handles menu item selected.
     */
    override fun onMenuItemSelected(featureId: MenuPanelState, item: MenuItem): Boolean {
        return false
    }

    /**
     * Closes the action bar panel when its menu is showing, otherwise prepares and opens it.
     */
    override fun closeMenuPanel(featureId: MenuPanelState) {
        val decorView = target as PanelWindowHolder
        val callback = decorView.windowCallback
        // 108 is the support action bar panel feature id.
        if (decorView.decorToolbar.toolbar.isMenuShowing()) {
            callback.onPanelClosed(108, featureId)
        } else if (callback.onPreparePanel(0, null, featureId)) {
            callback.onMenuOpened(108, featureId)
        }
    }

    /**
     * Logs the failure and resumes the waiting caller with false.
     */
    override fun onFailure(e: Exception) {
        // The waiting caller gets false instead of an exception.
        AppLogger.log("Get AppleId pending result failure:" + e.message)
        (target as ResultContinuation).resumeWith(false)
    }

    /**
     * Parses a composition from a network stream, picking zip, gzip or json from the content
     * type or the file extension. When [fileName] is set the stream is cached first and the
     * temp cache file is renamed after a successful parse.
     */
    @Throws(IOException::class)
    fun parseComposition(
        context: Context,
        cacheKey: String,
        inputStream: InputStream,
        contentType: String?,
        fileName: String?,
    ): CompositionResult {
        val loadingView = target as ItemSeeAllBinding
        // A missing content type is treated as JSON. The query string is dropped from the cache
        // key before the extension check, e.g. "a.lottie?v=2" becomes "a.lottie". Zip is tested
        // before gzip, so a value matching both is parsed as zip.
        val type = contentType ?: "application/json"
        val isZip = type.contains("application/zip") ||
            type.contains("application/x-zip") ||
            type.contains("application/x-zip-compressed") ||
            cacheKey.split("?")[0].endsWith(".lottie")
        val isGzip = type.contains("application/gzip") ||
            type.contains("application/x-gzip") ||
            cacheKey.split("?")[0].endsWith(".tgs")
        // Each branch below assigns this exactly once.
        val adjacentFormat: CompositionFormat
        val result = when {
            isZip -> {
                CacheLog.trace()
                adjacentFormat = CompositionFormat.ZIP
                // With fileName set, the whole stream is written to the temp file first and parsed
                // from that file. Without it, the stream is parsed directly and no cache key is
                // passed to the parser.
                if (fileName != null) {
                    val file = loadingView.writeTempFile(cacheKey, inputStream, CompositionFormat.ZIP)
                    CompositionParser.fromZipStream(context, ZipInputStream(FileInputStream(file)), cacheKey)
                } else {
                    CompositionParser.fromZipStream(context, ZipInputStream(inputStream), null)
                }
            }
            isGzip -> {
                CacheLog.trace()
                adjacentFormat = CompositionFormat.GZIP
                if (fileName != null) {
                    val file = loadingView.writeTempFile(cacheKey, inputStream, CompositionFormat.GZIP)
                    CompositionParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), cacheKey)
                } else {
                    CompositionParser.fromJsonStream(GZIPInputStream(inputStream), null)
                }
            }
            else -> {
                CacheLog.trace()
                adjacentFormat = CompositionFormat.JSON
                if (fileName != null) {
                    val file = loadingView.writeTempFile(cacheKey, inputStream, CompositionFormat.JSON)
                    CompositionParser.fromJsonStream(FileInputStream(file.absolutePath), cacheKey)
                } else {
                    CompositionParser.fromJsonStream(inputStream, null)
                }
            }
        }

        // The rename happens only after a successful parse. On a failed parse the temp file stays.
        // A failed rename is only logged, and the parsed result is still returned.
        if (fileName != null && result.value != null) {
            val tempFilename = ItemSeeAllBinding.fileName(cacheKey, adjacentFormat, true)
            val cacheFile = loadingView.cacheDir()
            val tempFile = File(cacheFile, tempFilename)
            val destFilename = tempFile.absolutePath.replace(".temp", "")
            val destFile = File(destFilename)
            val renamed = tempFile.renameTo(destFile)
            destFile.toString()
            CacheLog.trace()
            if (!renamed) {
                CacheLog.warn("Unable to rename cache file ${tempFile.absolutePath} to ${destFile.absolutePath}.")
            }
        }

        return result
    }


        /**
         * Logs the call and starts the activity unless [intent] is null.
         */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The call is logged even when the intent is null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
}
*/
