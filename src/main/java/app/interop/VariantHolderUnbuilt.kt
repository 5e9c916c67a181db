/*
 * Bundles unrelated roles in one object whose integer kind, fixed at construction, decides how the
 * three untyped slots are read: image-header sniffing and bitmap decoding over a buffer, stream or
 * file descriptor, a per-thread value cell, a JobScheduler upload scheduler, a location request
 * call, editor-action handling, Facebook login callbacks and a type-variable value. Each
 * constructor fills the slots for one kind, and every method casts the slots to the types that
 * kind stored. A method is only valid on an instance built for the kind it expects, since a wrong
 * kind fails with a ClassCastException or a null slot. Equality, hashing and toString differ from
 * the defaults only for kind 0.
 */
package app.interop

import app.chat.tasks.HistoryAdapter
import app.chat.tools.AppHelper
import app.render.coroutine.ItemBillingBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.support.ItemSeeAllBinding
import app.ui4.ViewUtils
import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.PersistableBundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.g_2
import androidx.lifecycle.q_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.r_2
import bitmap.BitmapDecoding
import bitmap.BitmapResources
import bitmap.RecyclableStream
import collection.BoundedMap
import collection.OpenHashMap
import collection.ScatterData
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.n07t
import com.bumptech.glide.n06f
import com.facebook.appevents.f_2
import com.facebook.internal.z_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.location.zzba
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.TaskCompletionSource
import concurrency.ThreadSafetyMode
import di.LazyProvider
import encoding.EncodingException
import encoding.ObjectEncoder
import extractor.ExtractorSink
import extractor.SeekIndex
import extractor.TrackSink
import factory.InstanceFactory
import focus.FocusController
import focus.FocusControllerImpl
import gif.AnimatedDrawable
import ime.ImeHelper
import immutable.FrozenList
import immutable.FrozenLists
import inject.ValueProvider
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.Adler32
import lazyinit.ViewLazyInitializer
import locationcallbacks.FailureListener
import locationcallbacks.StatusListener
import locationcallbacks.UpdatesListener
import org.json.JSONException
import org.json.JSONObject
import parsing.DecodeOptions
import parsing.HeaderParser
import persistence.EventStore
import persistence.SqliteEventStore
import pool.BitmapStore
import pool.ByteArrayPool
import priorities.PriorityCodes
import proto.StreamEncoderContext
import resource.LifecycleOwner
import scheduling.PriorityConfig
import scheduling.UploadFlag
import scheduling.UploadPolicy
import state.ObservableValue
import subtitle.SubtitleParserFactory
import subtitle.TranscodingTrackOutput
import textinput.KeyboardController
import textinput.KeyboardControllerImpl
import threadlocal.MainThread
import threadlocal.ThreadMap
import threadlocal.ThreadMaps
import tracking.KeyEntry
import tracking.TrackedKey
import tracking.TrackedStage
import tracking.TrackedValue
import tracking.ValueEntry
import transcode.DrawableTransform
import transcode.ResourceTransform
import transport.TransportTarget
import twilight.DaylightState
import util.BufferInputStream
import util.ByteBuffers
import util.Checks
import util.MarkableInputStream
import androidx.viewbinding.ViewBinding
import views.ViewFinder

/**
 * VariantHolder's merged library roles (Glide decoders, media extractors, Facebook login, location,
 * Compose state, reflection types, ...); nothing in the program builds them, so this file stays off
 * the build list.
 */
class VariantHolderUnbuilt : ValueProvider, RemoteCall<Api.AnyClient, Any?>, z_2,
    ExtractorSink, ResourceTransform {
    // Selects which role this holder plays; the three slots below are interpreted per kind.
    @JvmField
    val kind : Int
    /**
     * Slot order is not shared between kinds: kind 2 keeps its n07t wrapper in first and the array
     * pool in second, while kind 3 keeps the array pool in first and its n07t in third, so methods
     * branch on kind before casting.
     */
    @JvmField
    var first : Any? = null
    @JvmField
    var second : Any? = null
    @JvmField
    var third : Any? = null

    /**
     * Kind 4 pairs a q_2 built from the owner with a main-looper Handler; onSubscribe relies on
     * exactly this layout, with third holding the last posted r0_2.
     */
    constructor(owner: r_2) {
        kind = 4
        first = q_2(owner, true)
        second = Handler(Looper.getMainLooper())
    }

    /**
     * Kind 29 sets only first, so onEditorAction can hide the keyboard, but its focus moves need
     * third and the keyboard-action lookup needs second, both still null after this constructor.
     */
    constructor(vm: KeyboardController?) {
        kind = 29
        first = vm
    }

    /**
     * The delete ImageView is accepted but not stored; only the root and the two
     * SelectModuleLayout views are kept.
     */
    constructor(root: ConstraintLayout, delete: ImageView,
                cancel: SelectModuleLayout, save: SelectModuleLayout) {
        kind = 10
        first = root
        second = cancel
        third = save
    }

    /**
     * Kind 19 wraps another ExtractorSink; the SparseArray in third caches one
     * TranscodingTrackOutput per track id, filled lazily by getItemSpec.
     */
    constructor(audioTrack: ExtractorSink, inputBuffer: SubtitleParserFactory) {
        kind = 19
        first = audioTrack
        second = inputBuffer
        third = SparseArray<TrackSink>()
    }

    /**
     * Kind 18 keeps the root view, a lazy value built with ThreadSafetyMode.NONE (so it assumes a
     * single thread touches it) and an ImeHelper bound to the same root.
     */
    constructor(root: View) {
        kind = 18
        first = root
        second = n06f.d(ThreadSafetyMode.NONE, ViewLazyInitializer(this, 2))
        third = ImeHelper(root)
    }

    /**
     * Kind 22 keeps the context and LocationManager in first and second with a fresh DaylightState
     * in third; scheduleUpload also reads first as a Context but expects an UploadPolicy in third,
     * so it does not fit this layout.
     */
    constructor(context: Context, locationManager: LocationManager) {
        kind = 22
        third = DaylightState()
        first = context
        second = locationManager
    }

    /**
     * Kind 26 captures the tracked value at construction into third; hasChanged later compares the
     * live value against this snapshot by identity.
     */
    constructor(tracked: TrackedValue<*>, parent: VariantHolder?) {
        kind = 26
        first = tracked
        second = parent
        third = tracked.value
    }

    /**
     * Both arguments are checked before any slot is used, so a null pool or list throws here
     * rather than later inside decoding.
     */
    constructor(buffer : MarkableInputStream, list : ArrayList<*>?, arrayPool: ByteArrayPool?) {
        kind = 2
        Checks.notNull(arrayPool, "Argument must not be null")
        second = arrayPool
        Checks.notNull(list, "Argument must not be null")
        third = list
        first = n07t(buffer, arrayPool)
    }

    /**
     * Kind 3 reads the image through a ParcelFileDescriptor; getImageType and isImageType open a
     * new stream on it for every parser instead of rewinding a shared one.
     */
    constructor(handle : ParcelFileDescriptor, list : ArrayList<*>?, arrayPool: ByteArrayPool?) {
        kind = 3
        Checks.notNull(arrayPool, "Argument must not be null")
        first = arrayPool
        Checks.notNull(list, "Argument must not be null")
        second = list
        third = n07t(handle)
    }

    /**
     * Builds the kinds that need no arguments: 13 leaves all slots null, 24 holds only an
     * OpenHashMap, 27 three WeakHashMaps, 28 the thread-value cell, and any other number the
     * layout that publishValue expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
            }
            24 -> {
                val emptyGroup = ScatterData.EMPTY_GROUP
                first = OpenHashMap<Any, Any>()
            }
            27 -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            // The AtomicReference starts at ThreadMaps.EMPTY, so get on any non-main thread
            // returns null until that thread calls setThreadValue; second is a plain object used
            // only as the write lock.
            28 -> {
                first = AtomicReference(ThreadMaps.EMPTY)
                second = Any()
            }
            else -> {
                // This default layout matches publishValue: non-null values go into the BoundedMap
                // in first, null values into the OpenHashMap in second, with the AppHelper in
                // third as the shared lock.
                first = BoundedMap<Any, Any>(16)
                val emptyGroup = ScatterData.EMPTY_GROUP
                second = OpenHashMap<Any, Any>()
                third = AppHelper(18)
            }
        }
    }

    /**
     * Kind 0 acts as a type-variable value: primitive bounds are rejected first, a null
     * declaration or name throws NullPointerException through the !! operators, and the bounds are
     * copied into a FrozenList so later changes to the array do not affect it.
     */
    constructor(genericDeclaration: GenericDeclaration?, name: String?, bounds: Array<Type>) {
        kind = 0
        TypeChecks.rejectPrimitiveTypes(bounds, "bound for type variable")
        first = genericDeclaration!!
        second = name!!
        third = FrozenLists.copyOf(bounds)
    }

    private fun clearState() {
    }

    private fun clearCache() {
    }

    /**
     * Reports a login failure to the client as an ERROR result whose message is built as "Caught
     * exception" plus the error message if any, so an error with message "timeout" becomes "Caught
     * exception: timeout" and a null error yields just "Caught exception".
     */
    override fun m099(error: com.facebook.d_2?) {
        val login : com.facebook.login.p_2 = second as com.facebook.login.d_2
        val client = login.m044()
        val request = login.m044().g
        val message: String? = error?.message
        val parts = ArrayList<String>()
        parts.add("Caught exception")
        if (message != null) {
            parts.add(message)
        }
        val joined = TextUtils.join(": ", parts)
        client.m033(com.facebook.login.j_2(request, com.facebook.login.i_2.ERROR, null, null, joined, null))
    }

    /**
     * Kind 19 forwards the seek index to the wrapped sink unchanged; only getItemSpec adds
     * behaviour on top of it.
     */
    override fun setRequest(req: SeekIndex) {
        (first as ExtractorSink).setRequest(req)
    }

    @Throws(RemoteException::class)
    override fun accept(t: Api.AnyClient, u: TaskCompletionSource<Any?>) {
        when(kind) {
            // Kind 15 starts a request with a listener tied to the completion source; when a
            // cancellation token was stored it is registered first so cancelling can reach the
            // same client and listener.
            15 -> {
                val p0: FusedLocationProviderClient = first as FusedLocationProviderClient
                val acknowledgement: CancellationToken? = second as CancellationToken?
                val req: zzba? = third as zzba?
                val s: zzaz = t as zzaz
                val completionSource: TaskCompletionSource<Any?> = u
                val listener = UpdatesListener(p0, completionSource)
                val cancellationToken: CancellationToken? = acknowledgement
                if (cancellationToken != null) {
                    cancellationToken.onCanceledRequested(ItemBillingBinding(25, p0, listener))
                }
                // The follow-up task built from the completion source is chained with
                // continueWithTask, so the outcome of the m011 call flows back through that
                // source.
                p0.m011(req, listener, Looper.getMainLooper(), FailureListener(completionSource), 2437)
                    .continueWithTask(ItemSeeAllBinding(completionSource, 8))
            }
            else -> {
                // In the other branch the request in second is tagged with the client's context
                // attribution tag before being sent together with the optional PendingIntent in
                // third.
                val p0: FusedLocationProviderClient = this.first as FusedLocationProviderClient
                val p1: zzba = this.second as zzba
                val p2: PendingIntent? = this.third as PendingIntent?
                val s: zzaz = t as zzaz
                val completionSource: TaskCompletionSource<Any?> = u
                val listener = StatusListener(1, completionSource)
                p1.zzc(p0.contextAttributionTag)
                s.zzD(p1, p2, listener)
            }
        }
    }

    /**
     * Runs the previously posted r0_2 synchronously, if any, before replacing it, so the older
     * work is never left pending when a new task arrives.
     */
    fun onSubscribe(task: g_2) {
        (this.third as r0_2?)?.run()
        val newRunnable = r0_2(first as q_2, task)
        // The new runnable is posted at the front of the main queue, ahead of anything already
        // waiting there.
        this.third = newRunnable
        (this.second as Handler).postAtFrontOfQueue(newRunnable)
    }

    // Action codes: 6 and 5 move focus, 7 runs the keyboard controller, 0 and 1 do nothing.
    fun onEditorAction(actionId: Int): Boolean {
        // Any action among 2 to 7 first fetches the keyboard actions, which throws
        // UninitializedPropertyAccessException when second is null; any code other than 0 to 7
        // throws IllegalStateException through error().
        when(actionId) {
            7, 2, 6, 5, 3, 4 -> getKeyboardActions()
            1, 0 -> {
            }
            else -> error("invalid ImeAction")
        }
        // Codes 2, 3 and 4 fall through to return false, as does 7 when no keyboard controller is
        // stored in first.
        if (actionId == 6) {
            val focusManager = third as FocusController?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as FocusControllerImpl).moveFocus(1, true)
            return true
        } else if (actionId == 5) {
            val focusManager = third as FocusController?
                ?: throw UninitializedPropertyAccessException("lateinit property focusManager has not been initialized")
            (focusManager as FocusControllerImpl).moveFocus(2, true)
            return true
        } else if (actionId == 7) {
            val p = first as KeyboardController?
            if (p != null) {
                (p as KeyboardControllerImpl).hideKeyboard()
                return true
            }
        }
        return false
    }

    /**
     * Schedules an upload job for one backend and priority, skipping it when an equal or later
     * attempt is already pending, and delays it using the backend's stored next-request time and
     * the retry policy.
     */
    fun scheduleUpload(context: TransportTarget, attemptNumber: Int, cancelCurrent: Boolean) {
        val uploaderConfig = third as UploadPolicy
        val context2 = first as Context
        val componentName = ComponentName(context2, JobInfoSchedulerService::class.java)
        val jobScheduler =
            context2.getSystemService("jobscheduler") as JobScheduler
        // The job id is an Adler32 of the package name, the backend name, the priority code as
        // four big-endian bytes and the extras, so the same backend, priority and extras always
        // map to the same job id.
        val checksum = Adler32()
        checksum.update(context2.packageName.toByteArray(Charset.forName("UTF-8")))
        checksum.update(context.backendName.toByteArray(Charset.forName("UTF-8")))
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityCodes.toCode(context.priority)).array())
        if (context.extras != null) {
            checksum.update(context.extras)
        }
        // The checksum is a Long; toInt keeps only its low 32 bits, which is all a job id can
        // hold.
        val jobId: Int = checksum.value.toInt()
        // Example: if a job with this id is pending with attemptNumber 2, a call for attempt 1 or
        // 2 returns here, while a call for attempt 3 breaks out and schedules, and scheduling with
        // an existing id replaces the pending job.
        if (!cancelCurrent) {
            for (jobInfo in jobScheduler.allPendingJobs) {
                val pendingAttemptNumber: Int = jobInfo.extras.getInt("attemptNumber")
                if (jobInfo.id == jobId) {
                    if (pendingAttemptNumber >= attemptNumber) {
                        ViewUtils.logDebug(
                            "JobInfoScheduler",
                            "Upload for context %s is already scheduled. Returning...",
                            context
                        )
                        return
                    }
                    break
                }
            }
        }

        // Reads the stored next-request timestamp for this backend and priority; with no matching
        // row nextRequestMs stays 0, and the finally block closes the cursor even if reading
        // fails.
        val db = (second as SqliteEventStore).getDatabase()
        val nextRequestFromCursor = db.rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            arrayOf<String>(context.backendName, PriorityCodes.toCode(context.priority).toString())
        )

        val nextRequestMs: Long = try {
            if (nextRequestFromCursor.moveToNext()) nextRequestFromCursor.getLong(0) else 0L
        } finally {
            nextRequestFromCursor.close()
        }
        val jobInfoBuilder = JobInfo.Builder(jobId, componentName)
        val ms =
            uploaderConfig.delayFor(context.priority, nextRequestMs, attemptNumber)
        // The delay comes from the policy given priority, stored timestamp and attempt number; the
        // same call is repeated below only to report the value in the debug log.
        jobInfoBuilder.setMinimumLatency(ms)
        val constraints =
            (uploaderConfig.configs[context.priority] as PriorityConfig).flags
        // Network type 2 is JobInfo.NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so without
        // the unmetered flag the job still needs some network connection.
        if (constraints.contains(UploadFlag.NETWORK_UNMETERED)) {
            jobInfoBuilder.setRequiredNetworkType(2)
        } else {
            jobInfoBuilder.setRequiredNetworkType(1)
        }
        if (constraints.contains(UploadFlag.DEVICE_CHARGING)) {
            jobInfoBuilder.setRequiresCharging(true)
        }
        if (constraints.contains(UploadFlag.DEVICE_IDLE)) {
            jobInfoBuilder.setRequiresDeviceIdle(true)
        }
        val bundle =
            PersistableBundle()
        // The attempt number stored here is what later calls read back from pending jobs in the
        // duplicate check above; the extras travel as Base64 text because PersistableBundle cannot
        // hold a byte array.
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", context.backendName)
        bundle.putInt(
            "priority",
            PriorityCodes.toCode(context.priority)
        )
        if (context.extras != null) {
            bundle.putString(
                "extras",
                Base64.encodeToString(context.extras, 0)
            )
        }
        jobInfoBuilder.setExtras(bundle)
        val args = arrayOf<Any>(
            context,
            jobId,
            uploaderConfig.delayFor(
                context.priority,
                nextRequestMs,
                attemptNumber
            ),
            nextRequestMs,
            attemptNumber
        )
        val tag = ViewUtils.makeLogTag("JobInfoScheduler")
        // Level 3 is Log.DEBUG, so the message is only formatted when debug logging is enabled for
        // the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(
                tag,
                String.format(
                    "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    *args
                )
            )
        }
        jobScheduler.schedule(jobInfoBuilder.build())
    }

    /**
     * For kind 0 in proxy mode, equality requires a proxy whose handler is a
     * LifecycleObserverWrapper with the same name, declaration and bounds; otherwise any
     * TypeVariable with the same name and declaration is equal and its bounds are ignored.
     */
    override fun equals(other: Any?): Boolean {
        when(kind) {
            0 -> {
                val declaration = first as GenericDeclaration
                val name = second as String
                if (ContextWorkerHolder.useProxyEquality) {
                    if (other == null || !Proxy.isProxyClass(other.javaClass)
                        || Proxy.getInvocationHandler(other) !is LifecycleObserverWrapper) {
                        return false
                    }
                    val handlerVariable = (Proxy.getInvocationHandler(other) as LifecycleObserverWrapper).typeVariable
                    if (name != (handlerVariable.second as String?)
                        || declaration != (handlerVariable.first as GenericDeclaration?)
                        || (third as FrozenList<*>) != (handlerVariable.third as FrozenList<*>?)) {
                        return false
                    }
                } else {
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    if (name != other.name || declaration != other.genericDeclaration) {
                        return false
                    }
                }
                return true
            }
            else -> return super.equals(other)
        }
    }

    /**
     * Only track type 3 is wrapped; any other type goes straight to the underlying sink. Example:
     * two calls with start 5 and end 3 return the same TranscodingTrackOutput, built on the first
     * call and kept in the SparseArray.
     */
    override fun getItemSpec(start: Int, end: Int): TrackSink {
        val outputs = third as SparseArray<TrackSink>
        val output = this.first as ExtractorSink
        if (end != 3) {
            return output.getItemSpec(start, end)
        }
        val existing = outputs.get(start) as TranscodingTrackOutput?
        if (existing != null) {
            return existing
        }
        val created = TranscodingTrackOutput(
            output.getItemSpec(start, end), this.second as SubtitleParserFactory
        )
        outputs.put(start, created)
        return created
    }

    /**
     * The main thread writes third directly without locking; any other thread writes into the
     * ThreadMap while holding the lock object in second.
     */
    fun setThreadValue(value: Any?) {
        val currentKey = ThreadMaps.currentThreadId()
        if (currentKey == MainThread.ID) {
            this.third = value
        } else {
            synchronized(this.second!!) {
                val currentMap = (first as AtomicReference<ThreadMap>).get()
                val keyIndex = currentMap.find(currentKey)
                // An existing entry is updated in place in the current map's values array; a new
                // thread gets a copy built by newWith, which replaces the map in the
                // AtomicReference, so readers that already took the old map keep a consistent
                // view.
                if (keyIndex >= 0) {
                    currentMap.values[keyIndex] = value
                } else {
                    (first as AtomicReference<ThreadMap>).set(
                        currentMap.newWith(
                            currentKey,
                            value
                        )
                    )
                }
            }
        }
    }

    /**
     * Kind 14 builds a new VariantHolder on every call from the two providers and the factory, so
     * nothing is cached between calls.
     */
    override fun get(): Any? {
        return when(kind) {
            14 -> {
                val b0 = (this@VariantHolderUnbuilt.first as LazyProvider).get() as Context
                val b1 = (this@VariantHolderUnbuilt.second as LazyProvider).get() as EventStore
                val b2 = (this@VariantHolderUnbuilt.third as InstanceFactory).get() as UploadPolicy
                VariantHolder(b0, b1, b2, 20)
            }
            else -> {
                // Reads mirror setThreadValue without taking the lock: the main thread sees third,
                // any other thread looks up its own id and gets null if it never wrote.
                val currentKey = ThreadMaps.currentThreadId()
                return if (currentKey == MainThread.ID) {
                    this.third
                } else {
                    val currentMap = (first as AtomicReference<ThreadMap>).get()
                    val keyIndex = currentMap.find(currentKey)
                    return if (keyIndex >= 0) currentMap.values[keyIndex] else null
                }
            }
        }
    }

    /**
     * Matches the kind-0 equality, which always compares declaration and name, so two equal values
     * hash alike; the bounds are left out of the hash.
     */
    override fun hashCode(): Int {
        return when(kind) {
            0 -> (first as GenericDeclaration).hashCode() xor (second as String).hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Forwards release to the wrapped sink of kind 19.
     */
    override fun release() {
        (first as ExtractorSink).release()
    }

    /**
     * Each kind brings its source back to the start before decoding: kind 1 rewinds the
     * ByteBuffer, kind 2 resets the stream, and other kinds decode from the file descriptor that
     * m055 returns; this holder is passed as the third argument in every case.
     */
    fun decodeBitmap(bitmapFactoryOptions: BitmapFactory.Options?): Bitmap? {
        return when(kind) {
            1 -> {
                val c = ByteBuffers.rewind(first as ByteBuffer)
                BitmapDecoding.decodeStream(
                    BufferInputStream(c),
                    bitmapFactoryOptions,
                    this@VariantHolderUnbuilt
                )
            }
            2 -> {
                val reader = (first as n07t).b as RecyclableStream
                reader.reset()
                BitmapDecoding.decodeStream(
                    reader,
                    bitmapFactoryOptions,
                    this@VariantHolderUnbuilt
                )
            }
            else -> {
                val fd = (third as n07t).m055()
                BitmapDecoding.decodeFileDescriptor(
                    fd.fileDescriptor,
                    bitmapFactoryOptions,
                    this@VariantHolderUnbuilt
                )
            }
        }
    }

    /**
     * Encoders are looked up by the exact runtime class of data, so a subclass with no encoder of
     * its own throws EncodingException; null data returns without writing anything.
     */
    @Throws(IOException::class)
    fun encodeTo(data: Any?, os: ByteArrayOutputStream?) {
        val encoders = first as HashMap<Class<*>, ObjectEncoder<*>>
        val context = StreamEncoderContext(
            os, encoders,
            second as HashMap<Class<*>, Any>, third as ObjectEncoder<Any>
        )
        if (data == null) {
            return
        }
        val encoder = encoders[data.javaClass] as ObjectEncoder<Any>?
            ?: throw EncodingException("No encoder for " + data.javaClass)
        encoder.encode(data, context)
    }

    /**
     * Returns the first type a header parser recognises; kinds 1 and 2 hand the whole parser list
     * to n06f with a rewound buffer or reset stream, and other kinds try each parser in turn.
     */
    @Throws(IOException::class)
    fun getImageType(): ImageType {
        return when(kind) {
            1 -> {
                val parsers = second as List<HeaderParser>
                val ios = ByteBuffers.rewind(first as ByteBuffer)
                return n06f.c(parsers, ios)
            }
            2 -> {
                val parsers = third as List<HeaderParser>

                val reader = (first as n07t).b as RecyclableStream
                reader.reset()
                n06f.b(
                    parsers, reader, second as ByteArrayPool
                )
            }
            else -> {
                val parsers = second as List<HeaderParser>
                val fixed = third as n07t
                val byteArrayPool = first as ByteArrayPool
                var type: ImageType
                // Each parser gets a new stream over the descriptor, released in finally, so one
                // parser's reads cannot shift the position another parser sees; an empty parser
                // list or all-UNKNOWN results give UNKNOWN.
                for (parser in parsers) {
                    var `is`: RecyclableStream? = null
                    type = ImageType.UNKNOWN
                    try {
                        val fd = fixed.m055()
                        `is` = RecyclableStream(FileInputStream(fd.fileDescriptor), byteArrayPool)
                        type = parser.getType(`is`)
                    } finally {
                        `is`?.release()
                        fixed.m055()
                    }
                    if (type !== ImageType.UNKNOWN) {
                        return type
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * A BitmapDrawable is rewrapped as a bitmap resource backed by the BitmapStore and passed to
     * f_2's m044; an AnimatedDrawable goes to the DrawableTransform; any other drawable, or none,
     * gives null.
     */
    override fun transform(resource: LifecycleOwner, options: DecodeOptions): LifecycleOwner? {
        val value: Drawable? = resource.get() as Drawable?
        return if (value is BitmapDrawable) {
            val bitmapResource = BitmapResources.obtain(
                value.bitmap, first as BitmapStore
            )
            (second as f_2).m044(
                bitmapResource,
                options
            )
        } else if (value is AnimatedDrawable) {
            return (third as DrawableTransform).convert(resource, options)
        } else null
    }

    /**
     * True as soon as one parser accepts the data, false when none does or the list is empty.
     */
    @Throws(IOException::class)
    fun isImageType(): Boolean {
        when(kind) {
            1 -> {
                val parsers = second as List<HeaderParser>
                // A null rewound buffer counts as not an image; after each parser the buffer
                // position goes back to 0 so the next parser starts from the first byte.
                val buffer = ByteBuffers.rewind(first as ByteBuffer) ?: return false

                for (parser in parsers) {
                    try {
                        if (parser.matchesBuffer(buffer, third as ByteArrayPool)) {
                            return true
                        }
                    } finally {
                        (buffer as Buffer).position(0)
                    }
                }
                return false
            }
            2 -> {
                val parsers = third as List<HeaderParser>
                val reader = (first as n07t).b as RecyclableStream
                reader.reset()
                val byteArrayPool = second as ByteArrayPool
                // The mark limit of 5242880 bytes caps how much a parser may read while reset can
                // still return to the marked start; the reset in finally gives each parser the
                // stream from the beginning.
                reader.mark(5242880);
                for (parser in parsers) {
                    try {
                        if (parser.matchesStream(reader, byteArrayPool)) {
                            return true
                        }
                    } finally {
                        reader.reset()
                    }
                }
                return false
            }
            else -> {
                // As in getImageType, each parser reads a newly opened stream over the same
                // descriptor, which is released in finally even when the parser throws.
                val parsers = second as List<HeaderParser>
                val fixed = third as n07t
                val byteArrayPool = first as ByteArrayPool
                for (parser in parsers) {
                    var `is`: RecyclableStream? = null
                    var isParsable: Boolean
                    try {
                        val fd = fixed.m055()
                        `is` = RecyclableStream(FileInputStream(fd.fileDescriptor), byteArrayPool)
                        isParsable = parser.matchesStream(`is`, byteArrayPool)
                    } finally {
                        if (`is` != null) {
                            `is`.release()
                        }
                        fixed.m055()
                    }
                    if (isParsable) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Puts the JSON "id" into the extras as the user id and continues the login with the stored
     * request; a null JSON object stores a null id rather than failing.
     */
    override fun m055(c: JSONObject?) {
        val extras = first as Bundle
        val login = second as com.facebook.login.d_2
        try {
            extras.putString(
                "com.facebook.platform.extra.USER_ID", c?.getString("id")
            )
            login.e(third as com.facebook.login.h_2, extras)
        } catch (jex: JSONException) {
            val client = login.m044()
            val request = login.m044().g
            val message = jex.message
            val parts = ArrayList<String>()
            parts.add("Caught exception")
            if (message != null) {
                parts.add(message)
            }
            val joined = TextUtils.join(": ", parts)
            client.m033(
                com.facebook.login.j_2(request, com.facebook.login.i_2.ERROR, null, null, joined, null)
            )
        }
    }

    // False only while the observed value is still the captured one and no parent reports a change.
    fun hasChanged(): Boolean {
        // The comparison uses identity, so a new object equal to the captured one still counts as
        // a change; parents are checked recursively up the chain.
        if ((first as ObservableValue<*>).value === third) {
            val parent = second as VariantHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * For kind 0 the string form is the stored name alone, without bounds or declaration.
     */
    override fun toString(): String {
        return when(kind) {
            0 -> {
                second as String
            }
            else -> super.toString()
        }
    }

    /**
     * Used by onEditorAction for every action code from 2 to 7, so those codes throw unless second
     * was filled.
     */
    fun getKeyboardActions(): HistoryAdapter {
        return second as HistoryAdapter?
            ?: throw UninitializedPropertyAccessException("lateinit property keyboardActions has not been initialized")
    }

    companion object {
        @JvmField
        var cached: VariantHolder? = null

        /**
         * Both map writes happen under the lock on context's AppHelper, so concurrent publishes to
         * one holder are serialised; a null value is recorded as a ValueEntry(null) in the
         * OpenHashMap and never reaches the BoundedMap.
         */
        @JvmStatic
        fun publishValue(context: VariantHolder, key: TrackedKey?, stage: TrackedStage, value: Any?) {
            val k = KeyEntry(key)
            synchronized(context.third as AppHelper) {
                if (value == null) {
                    (context.second as OpenHashMap<Any, Any>).set(k, ValueEntry(null))
                } else {
                    (context.first as BoundedMap<Any, Any>).put(k, ValueEntry(value))
                }
            }
        }

        /**
         * Inflates the chat error row without attaching it to the parent, then requires both text
         * views; a missing one throws NullPointerException naming the resource, and the result is
         * built with kind 7.
         */
        @JvmStatic
        fun inflateChatError(inflater: LayoutInflater, view: ViewGroup): VariantHolder {
            val itemView = inflater.inflate(LayoutRes.item_chat_error, view, false)
            val tvContent = ViewFinder.findChildViewById(ViewIds.tv_content, itemView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        ViewIds. tv_content
                    )
                }")
            val tvRegenerate = ViewFinder.findChildViewById(ViewIds.tv_regenerate, itemView) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${
                    itemView.resources.getResourceName(
                        ViewIds. tv_regenerate
                    )
                }")
            return VariantHolder(
                itemView as LinearLayout,
                tvContent, tvRegenerate, 7
            )
        }
    }
}
