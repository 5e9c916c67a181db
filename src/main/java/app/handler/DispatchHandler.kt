/*
 * Acts as one multi-purpose callback and adapter whose behaviour depends on the object stored in
 * target and, in createSource, on kind. The secondary constructors fill target with a
 * caller-supplied object, a ContextClient, a Firebase sign-in argument Bundle or a per-kind
 * container. Most methods then cast target to the one type they need, so calling a method on an
 * instance built for another purpose fails with a ClassCastException. The methods cover
 * chat-screen actions on an AssistantChatFragment, ad event forwarding with logging, perf metrics
 * JSON, barcode encoding, a fixed single-segment index, loader creation and Firebase auth
 * arguments.
 */
package app.handler

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity

import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.Vibrator
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.m0_2

import com.bumptech.glide.load.data.DataFetcher
import com.facebook.appevents.c
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.api.internal.zabe
import com.google.android.gms.common.internal.zaj
import com.google.android.gms.internal.firebase_auth_api.zzafc
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import com.safedk.android.utils.Logger

import kotlin.coroutines.Continuation

import kotlinx.coroutines.launch
import coroutines.CompletableValue

import auth.AuthClient

import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import components.DialogHolder
import components.ItemColorTypeBinding

import animation.LifecycleObserverWrapper

import assistant.ChatMessage2
import app.assistant.TextContentDialogFragment

import support.ContextClient

import collect.ArrayImmutableList

import loaders.AssetFetcherFactory
import loaders.FontStyle
import loaders.Lifecycle
import loaders.LifecycleRegistry
import loaders.LoaderRegistry
import loaders.LocalLoader

import state.StateValue
import state.States

import emoji.EmojiSupport
import emojistate.EmojiLoadCallback
import emojistate.FixedBooleanState

import app.resources2.StringIds
import app.ui3.AppUtils
import app.binding.FragmentChatBinding
import app.scheduler.IoExecutor
import app.factory.ComponentFactory
import billing.BillingResult
import billing.PurchaseQueryResult
import ml.mtml.PlayerHolder
import text.ChatMessageList
import tasks.ChatCoroutineTask
import zxing.core.Encoder
import writers.BarcodeWriter
import matrix.BarcodeMatrix
import formats.BarcodeFormatNames
import dash.ManifestSource
import dash.SegmentIndex
import manifest.SegmentUri
import time.NetworkClock
import inject.InstanceFactory
import pipeline.PipelineConfig
import pipeline.StageHandler
import executors.ManagedExecutorService
import metrics.PerfMetricsBuilder
import metrics.PerfMetricsPayload
import json.JsonSerializer
import analytics.MetricsLog
import geometry.RectJson
import utils.PathUtils
import ads.AdListenerProxy
import ads.AdLogger
import ads.AdUnit
import listeners.AdEventListener

import org.json.JSONObject

/**
 * kind is fixed at construction; createSource branches on it, and the Int-only constructor uses it
 * to pick the container it stores in target.
 */
class DispatchHandler(
    val kind: Int,
    forMainThread: Boolean
) :
    RemoteCall<Any?, Any?>,
    zaj,
    OnFailureListener,
    Encoder,
    SegmentIndex,
    InstanceFactory,
    Lifecycle,
    AssetFetcherFactory,
    AdEventListener {

    /**
     * Backing object that most methods cast to their own expected type; it stays null when only
     * the primary constructor runs.
     */
    var target: Any? = null

    /**
     * The caller must pair kind and target with the methods it will call, for example kind 25 with
     * an AssetManager so createSource takes its first branch.
     */
    constructor(target: Any?, kind: Int) : this(kind, false) {
        this.target = target
    }

    constructor(context: Context) : this(24, false) {
        this.target = ContextClient(context, 2, false)
    }

    /**
     * Stores in target the argument Bundle for a Firebase sign-in with the apple.com provider;
     * extras is added empty under the custom params key.
     */
    constructor(auth: FirebaseAuth) : this(1, false) {
        val args = Bundle()
        target = args
        val extras = Bundle()
        val options = auth.m011
        // The options object is checked before its API key is read, and the app is checked again
        // below before its name is read.
        options.checkNotDeleted()
        args.putString("com.google.firebase.auth.KEY_API_KEY", options.firebaseOptions.apiKey)
        args.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com")

        args.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", extras)
        val version = zzafc.zza().zzb()
        args.putString("com.google.firebase.auth.internal.CLIENT_VERSION", version)
        // The tenant value is read while holding auth.m088, so it is consistent with any writer
        // that synchronizes on the same object.
        val tenant = synchronized(auth.m088) { auth.m099 }
        args.putString("com.google.firebase.auth.KEY_TENANT_ID", tenant)

        val app = auth.m011
        app.checkNotDeleted()
        val name = app.name
        args.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", name)
        // The custom auth domain key is always written, with a null value.
        args.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
    }

    // The backing object depends on the kind
    constructor(kind: Int) : this(kind, false) {
        // Unlisted kinds fall back to a BarcodeWriter, which encode casts target to. Kind 9 gives
        // the builder read by buildPerfMetrics and setRequestId, kind 15 the list read by
        // applyTransforms, kind 18 the map filled by registerHandler, and kind 19 the two-slot
        // buffer reused by getViewRectJson.
        target = when (kind) {
            9 -> PerfMetricsBuilder().apply {
                details = null
            }
            10 -> ConcurrentHashMap<Any, Any>()
            15 -> ArrayList<Any?>()
            18 -> HashMap<Any?, Any?>(3)
            19 -> IntArray(2)
            23 -> Region()
            else -> BarcodeWriter(0)
        }
    }

    /**
     * Kind 25 builds a LocalLoader over target as an AssetManager and passes this handler along;
     * any other kind treats target as Resources and uses LifecycleRegistry.uriLoader. The registry
     * argument is not used by either branch.
     */
    override fun createSource(p0: LoaderRegistry?): FontStyle {
        return when (kind) {
            25 -> LocalLoader(0, target as AssetManager, this)

            else -> LocalLoader(
                target as Resources,
                LifecycleRegistry.uriLoader
            )
        }
    }

    /**
     * Wraps the device info of the PerfMetricsBuilder in target into an object with Data and
     * PartitionKey; when building throws a RuntimeException, it logs the error and returns null.
     */
    fun buildPerfMetrics(): JSONObject? {
        val stats: PerfMetricsBuilder = this.target as PerfMetricsBuilder
        return try {
            val logMetrics = PerfMetricsPayload(stats)
            val helper = JsonSerializer(logMetrics, 3)
            val deviceInfo = helper.buildDeviceInfoJson()

            // The first non-null event in this order names the record, so a builder holding both a
            // fetch and a click event is reported as fe; with no event set the name is an empty
            // string.
            val kind = when {
                stats.fetchEvent != null -> "fe"
                stats.adEvent != null -> "ae"
                stats.clickEvent != null -> "ce"
                stats.bidEvent != null -> "be"
                stats.impressionEvent != null -> "ie"
                stats.videoCompletedEvent != null -> "vce"
                else -> ""
            }

            val kinesisObject = JSONObject()

            val logObject = JSONObject()
            logObject.put("eventSource", "aps_android_sdk")
            logObject.put("eventTime", System.currentTimeMillis())
            logObject.put("eventName", kind)
            logObject.put("eventCategory", "funnel")
            logObject.put("eventProperties", deviceInfo)

            kinesisObject.put("Data", logObject)
            // eventTime and PartitionKey each call currentTimeMillis separately, so the two values
            // can differ slightly.
            kinesisObject.put("PartitionKey", System.currentTimeMillis())

            kinesisObject

        } catch (e: RuntimeException) {
            MetricsLog.log(1, 1, "Error building the perf metrics object from builder", e)
            null
        }
    }


    @Throws(RemoteException::class)
    override fun accept(p0: Any?, p1: Any?) {
        val mPendingIntent = target as PendingIntent?

        val client = p0 as zzaz
        val taskSource = p1 as TaskCompletionSource<Void>

        client.zzt(mPendingIntent)

        taskSource.setResult(null)
    }

    /**
     * Returns a state that is already true when the EmojiSupport load state is 1; otherwise it
     * returns a mutable state starting at false and registers an EmojiLoadCallback that holds this
     * state and this handler.
     */
    fun ensureInitialized(): StateValue {
        val mediaControllerManagerHolder = EmojiSupport.instance()
        return if (mediaControllerManagerHolder.getLoadState() == 1) {
            FixedBooleanState(true)
        } else {
            val preInitTasks = States.mutableStateOf(false)
            mediaControllerManagerHolder.registerInitCallback(
                EmojiLoadCallback(preInitTasks, this)
            )
            preInitTasks
        }
    }

    /**
     * Uses an empty string when the content or its answer is null; target must be an attached
     * AssistantChatFragment, since its childFragmentManager hosts the dialog.
     */
    fun openTextSelection(item: ChatMessage2) {
        c.j("select_text_click")
        val content = item.content?.answer ?: ""
        val dialog = TextContentDialogFragment()
        val bundle = Bundle()
        bundle.putString("key_content", content)  // 将 content 数据放入 Bundle 中
        dialog.arguments = bundle  // 将 bundle 设置到 dialog 的 arguments 属性中

        dialog.show((target as AssistantChatFragment).childFragmentManager, "")
    }

    /**
     * Acts only while the fragment is added and not detached; generating is set and isStopped
     * cleared before resendLastMessage runs.
     */
    fun retryChat(chatMessage: ChatMessage2?) {
        val fragment = target as AssistantChatFragment
        if (fragment.isAdded && !fragment.isDetached) {
            fragment.activity
            fragment.setGenerating(true)
            fragment.isStopped = false
            fragment.resendLastMessage()
        }


    }

    /**
     * The segment index methods describe a single fixed segment: count 1, first and available
     * numbers 0, time 0, duration equal to the second argument, and getSegmentUri returns target.
     */
    override fun getSegmentCount(p0: Long): Long {
        return 1
    }

    /**
     * Copies the answer to the clipboard, shows a toast and vibrates for 100 ms. Nothing happens
     * when the fragment has no context or the answer is null, and any Throwable is caught and
     * handed to n07t.m077 instead of propagating.
     */
    fun copyResponse(item: ChatMessage2) {
        val fragment: Fragment = target as AssistantChatFragment
        try {
            fragment.let {
                if (it.context != null) {
                    c.j("copy_response_click")
                    val clipboardManager =
                        it.requireContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val content = item.content?.answer
                    if (content != null) {
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                null,
                                content
                            )
                        )
                        val vibrator =
                            it.requireContext()
                                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        // The toast appears only up to S_V2 and only while the fragment still has
                        // a context; the vibration runs on every version.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2 && it.context != null) {
                            AppUtils.safeToast(
                                it.requireContext(),
                                it.requireContext().getString(StringIds.chat_copied)
                            )
                        }
                        vibrator.vibrate(100)
                    }
                }
            }

        } catch (t: Throwable) {
            com.facebook.appevents.n07t.m077(t)
        }
    }

    /**
     * Returns the Glide n09h fetcher built from the AssetManager, the numPromptsToPreCache string
     * and the constant 1.
     */
    override fun buildFetcher(callback: AssetManager?, numPromptsToPreCache: String?): DataFetcher<*> {
        return com.bumptech.glide.load.data.n09h(
            callback,
            numPromptsToPreCache,
            1
        )
    }

    /**
     * Reads initialized and offsetMs together under NetworkClock.lock, then stores the offset, or
     * -9223372036854775807 while the clock is uninitialized, on the ManifestSource in target
     * before calling processManifest(true).
     */
    fun syncTimestamp() {
        val mediaSessionCompatHolder = this.target as ManifestSource
        val bool = synchronized(NetworkClock.lock) {
            if (NetworkClock.initialized) NetworkClock.offsetMs
            else -9223372036854775807L
        }
        mediaSessionCompatHolder.elapsedRealtimeOffsetMs = bool
        mediaSessionCompatHolder.processManifest(true)
    }

    /**
     * Shows a toast and stops if the item was already reported; otherwise it starts
     * AssistantFeedbackActivity with request code 103, passing the message id, the prompt title
     * and the conversation id as extras.
     */
    fun reportMessage(item: ChatMessage2) {
        val fragment = target as AssistantChatFragment

        // Returns silently because the requireContext calls below would throw without a context.
        if (fragment.context == null) return

        if (item.isReported) {
            AppUtils.safeToast(
                fragment.requireContext(),
                fragment.requireContext().getString(StringIds.already_report_toast)
            )
            return
        }

        c.j("report_click") // Report button clicked

        val msgId = item.content?.msgId ?: ""  // Message id, empty if missing
        val chattitle = fragment.promptItem?.title ?: "chat"  // Current prompt title, default "chat"

        val intent = Intent(fragment.context, AssistantFeedbackActivity::class.java)
            .putExtra("key_msg_id", msgId)
            .putExtra("kye_assistant_title", chattitle)
            .putExtra("kye_conversation_id", item.content?.conversationId)

        // The item is recorded on the fragment before the activity starts, so it is already in
        // place when a result arrives.
        fragment.reportItem = item

        startActivityForResultSafely(fragment, intent, 103)
    }

    override fun isConnected(): Boolean {
        return (target as zabe).isConnected()
    }

    /**
     * With streaming true, the fragment is marked stopped, streaming ends and pending messages are
     * dropped; then the player's cues are cleared and ChatCoroutineTask runs for the item. With
     * streaming false, only handleIdleStop is called.
     */
    fun setStreaming(streaming: Boolean, item: ChatMessage2) {
        if (streaming) {
            val fragment = (target as AssistantChatFragment)
            fragment.stopRequested = true
            fragment.stopStreaming()
            fragment.streamStopped = true
            fragment.pendingMessages.clear()
            if (fragment.context == null) return  // Check if the fragment is attached
            fragment.isStreaming = false
            // Runs only when a player is current: audio focus is updated with 1 and the current
            // play-when-ready flag, playback is stopped and the cue group is reset to an empty
            // list.
            PlayerHolder.current?.let { p ->
                p.verifyApplicationThread()
                p.audioFocusManager.updateAudioFocus(
                    1,
                    p.getPlayWhenReady()
                )
                p.stopInternal(null)
                val positionUs = p.playbackInfo.positionUs
                p.currentCueGroup =
                    ChatMessageList(ArrayImmutableList.EMPTY)
            }

            val ns = fragment.chatViewModel()
            // Runs the chat task on the IO executor in the view model's scope
            m0_2.m099(ns).launch(IoExecutor.INSTANCE, block = ChatCoroutineTask(item, ns, null, 21))
            return
        }
        (target as AssistantChatFragment).handleIdleStop()
    }

    /**
     * Completes the CompletableValue in target with one PurchaseQueryResult holding both the
     * billing result and the purchase list.
     */
    fun submitResult(billingResult: BillingResult, purchases: List<*>) {
        val deferred = this.target as CompletableValue
        deferred.complete(PurchaseQueryResult(billingResult, purchases))
    }

    override fun isExplicit(): Boolean {
        return true
    }

    /**
     * Puts the answer, or an empty string, into the input field and moves the cursor to its end;
     * binding must be non-null or the !! throws.
     */
    fun reaskQuestion(item: ChatMessage2) {
        val content = (target as AssistantChatFragment)
        c.j("reask_click")
        val reaskContent = item.content?.answer ?: ""
        (content.binding!! as FragmentChatBinding).inputEditText.setText(reaskContent)
        (content.binding!! as FragmentChatBinding).inputEditText
            .setSelection((content.binding!! as FragmentChatBinding).inputEditText.text.length)
    }

    override fun getTimeUs(p0: Long): Long {
        return 0
    }

    /**
     * Builds rect JSON from the view's screen position and size, or all zeros for a null view; the
     * kind-19 array is reused as the location buffer. Example: a 200 by 50 view at screen (10,
     * 300) gives build(10, 300, 200, 50).
     */
    fun getViewRectJson(view: View?): JSONObject {
        val loc = this.target as IntArray
        var result: JSONObject
        if (view == null) {
            result = RectJson.build(0, 0, 0, 0)
            return result
        } else {
            val width = view.width
            val height = view.height
            view.getLocationOnScreen(loc)
            val x = loc[0]
            val y = loc[1]
            result = RectJson.build(x, y, width, height)
            return result
        }
    }

    override fun getDurationUs(p0: Long, p1: Long): Long {
        return p1
    }

    override fun getSegmentNum(p0: Long, p1: Long): Long {
        return 0
    }

    /**
     * Trims the path once per visible entry, dividing start and end by 100 and offset by 360;
     * start 25, end 75, offset 90 gives applyTrimPath(path, 0.25, 0.75, 0.25). Null and hidden
     * entries are skipped.
     */
    fun applyTransforms(path: Path) {
        val operations = this.target as ArrayList<*>
        // Applied from the last entry to the first
        for (i in operations.size - 1 downTo 0) {
            val op = operations[i] as LifecycleObserverWrapper?
            if (op != null && !op.hidden) {
                val value1 = op.end.getFloatValue() / 100.0F
                val value2 = op.start.getFloatValue() / 100.0F
                val value3 = op.offset.getFloatValue() / 360.0F
                PathUtils.applyTrimPath(path, value2, value1, value3)
            }
        }
    }

    /**
     * Every binding field is cast to the type PipelineConfig expects, so a field holding another
     * type throws ClassCastException.
     */
    override fun create(): Any? {
        return (this.target as ItemColorTypeBinding).let { p0 ->
            PipelineConfig(
                p0.firstExecutor as ManagedExecutorService,
                p0.secondExecutor as ManagedExecutorService,
                p0.thirdExecutor as ManagedExecutorService,
                p0.fourthExecutor as ManagedExecutorService,
                p0.firstHandler as StageHandler,
                p0.secondHandler as StageHandler,
                p0.dialogHolder as DialogHolder
            )
        }
    }

    override fun getNextSegmentAvailableTimeUs(p0: Long, p1: Long): Long {
        return -9223372036854775807L
    }

    override fun getSegmentUri(p0: Long): SegmentUri? {
        return this.target as SegmentUri?
    }

    /**
     * Any type other than 15 throws with the format's name. Otherwise a 0 is prefixed to the text,
     * which goes to the BarcodeWriter in target with 8 and firebase_crash_log_id unchanged, so
     * 03600029145 becomes 003600029145.
     */
    override fun encode(
        p0: String?,
        type: Int,
        firebase_crash_log_id: EnumMap<*, *>?
    ): BarcodeMatrix? {
        if (type != 15) {
            throw java.lang.IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormatNames.nameOf(
                type
            )
            )
        } else {
            // UPC-A is encoded as EAN-13 with a leading zero
            return (this.target as BarcodeWriter).let { writer ->
                writer.encode("0" + p0, 8, firebase_crash_log_id)
            }
        }
    }

    override fun getFirstAvailableSegmentNum(p0: Long, p1: Long): Long {
        return 0
    }

    override fun getFirstSegmentNum(): Long {
        return 0
    }

    /**
     * Adds the class and factory to the kind-18 HashMap; a second registration for the same class
     * replaces the first, and a null key is accepted.
     */
    fun registerHandler(p0: Class<*>?, p1: ComponentFactory<*>?) {
        (this.target as HashMap<Class<*>?, ComponentFactory<*>?>)[p0] = p1
    }

    /**
     * Each ad callback logs its name under the proxy's tag and then forwards the same AdUnit to
     * the wrapped listener, so the log line always comes before the listener's handling.
     */
    override fun onAdClicked(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdClicked called")
        listener.listener.onAdClicked(p0)
    }

    override fun onAdClosed(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdClosed called")
        listener.listener.onAdClosed(p0)
    }

    override fun onAdError(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdError called")
        listener.listener.onAdError(p0)
    }

    override fun onAdFailedToLoad(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdFailedToLoad called")
        listener.listener.onAdFailedToLoad(p0)
    }

    override fun onAdLoaded(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdLoaded called")
        listener.listener.onAdLoaded(p0)
    }


    override fun onAdOpen(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onAdOpen called")
        listener.listener.onAdOpen(p0)
    }

    /**
     * Logs the failure message and resumes the Continuation in target with a successful false
     * rather than the exception, so the suspended caller sees failure as a plain false.
     */
    override fun onFailure(p0: Exception) {
        AuthClient.log("Sign in with google credential failure:" + p0.message)
        (this.target as Continuation<Boolean>).resumeWith(Result.success(false))
    }

    override fun onImpressionFired(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onImpressionFired called")
        listener.listener.onImpressionFired(p0)
    }

    override fun onVideoCompleted(p0: AdUnit?) {
        val listener = (this.target as AdListenerProxy)
        AdLogger.log(listener.tag, "onVideoCompleted called")
        listener.listener.onVideoCompleted(p0)
    }

    override fun getAvailableSegmentCount(p0: Long, p1: Long): Long {
        return 1
    }

    /**
     * A null id returns early and keeps any earlier requestId; target must be the kind-9
     * PerfMetricsBuilder.
     */
    fun setRequestId(requestId: String?) {
        if (requestId == null) return
        (this.target as PerfMetricsBuilder).requestId = requestId
    }

    companion object {

        @JvmStatic
        fun startActivityForResultSafely(p0: Fragment, p1: Intent?, p2: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/a0;->startActivityForResult(Landroid/content/Intent;I)V")
            if (p1 == null) {
                return
            }
            p0.startActivityForResult(p1, p2)
        }
    }


}
