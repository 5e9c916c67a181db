/*
 * Runs thirty small suspending jobs through one SuspendLambda, where kind picks the body: cursor
 * blinking, image crop and load, photo copying, cache DAO writes, preference edit and read,
 * session startup and fallback, interaction emits, and a channel receive. The receiver of invoke
 * acts as a template: invoke calls create, which builds a fresh instance with the same kind, and
 * then starts invokeSuspend on it with a success Unit. Each body is a label-driven state machine.
 * Before every suspending call it stores the resume point in label and returns
 * COROUTINE_SUSPENDED, and resumption re-enters invokeSuspend with the result. label and captured
 * are mutable per instance and carry state across suspensions, so one instance must only be
 * resumed by one caller at a time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.render.coroutine

import ai.interior.design.home.renovation.app.model.AssistantCacheBean
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.HomeCacheBean
import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.textclassifier.TextClassifier
import androidx.lifecycle.e0_2
import anim.AnimSpec
import anim.Animator
import anim.FrameAction
import assist.AssistantController
import callbacks.FrameCallbackWrapper
import callbacks.InteractionObserver
import capture.CaptureCollector
import capture.PhotoPickFragment
import channels.EventChannel
import channels.Receiver
import collectors.ForwardingCollector
import com.google.android.gms.common.internal.Preconditions
import coroutines.CoroutineSupport
import coroutines.Scope
import coroutines.TaskJob
import cropping.BitmapTools
import cropping.CropResult
import cropping.CropWorker
import cropping.LoadResult
import cropping.LoadWorker
import cropping.RotatedBitmap
import cropsave.SaveCroppedTask
import daoblocks.DaoBlock
import app.network.constraints.ScopedCollector
import dispatch.IoDispatcher
import exif.ExifReader
import flows.FlowSupport
import flows.ObservableStateImpl
import flows.Stream
import flows.StreamCollector
import gesture.ReceivedEvent
import imagefetch.GlideFetch
import imagerequest.ImageRequest
import imaging.ResultDispatchTask
import inputlock.InputLock
import interaction.PressState
import interaction.PressStateImpl
import interactions.InteractionHub
import interactions.PressInteraction
import interactions.ReleaseInteraction
import lifecycleflow.LifecycleCollect
import listeners.AppListener
import maindispatch.MainDispatcherHolder
import photopick.PickedPhotoTask
import prefedit.EditBlock
import prefs.EditTransform
import prefs.PreferenceKey
import prefs.PreferenceSnapshot
import prefstore.PreferenceStorage
import preview.PreviewController
import priority.MutationPriority
import repository.CacheRepository
import reveal.RevealController
import roomsupport.SuspendingQueries
import runtime.FrameClocks
import runtime.ObservableValue
import sessions.PersistSessionTask
import sessions.SessionRepository
import sessions.SessionSource
import sessions.SessionState
import sessions.SessionStore
import sessions.SessionUpdateTask
import sessions.SessionsListener
import sessions.SessionsStarter
import sheet.CacheBeanCallback
import sheet.DismissState
import storage.DatabaseHolder
import subscriber.SessionSubscriber
import subscribers.SubscriberRegistry
import timeouts.WatchdogTask
import app.chat.AssistantViewModel
import app.chat.ChatViewModel
import viewmodel.ExplorationDetailViewModel
import viewmodel.ExplorationViewModel
import viewmodel.HomeViewModel
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * 协程任务执行器
 * 多个挂起 lambda 合并为一个类，按 kind 分派执行
 */
class CoroutineTask : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the current body. It is 0 on first entry and is set just before each
     * suspending call, so the result lands in the matching case on re-entry. Any value a body does
     * not expect throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body in create and invokeSuspend and is fixed at construction. Values 0 to 28
     * have their own branches, and any other value runs the channel-receive branch; create turns
     * such a value into 29.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the first argument, or the scope passed to create for kinds 3, 4, 13, 20 and 29. It
     * stays mutable because kind 29 stores its watchdog job here across suspension and kind 20
     * clears it before suspending.
     */
    @JvmField
    var captured: Any? = null

    /**
     * Second argument of the job: a worker, callback, key, bean or target, read by the body with a
     * cast.
     */
    @JvmField
    val payload: Any?

    constructor(
        classifier: TextClassifier?,
        block: Function2<Any?, Any?, Any?>?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        // Kind is fixed at 6, and create uses this constructor to copy a kind 6 task.
        kind = 6
        captured = classifier
        payload = block
    }

    /**
     * General form used by create for the kinds whose captured value comes from the template
     * rather than from the scope argument.
     */
    constructor(captured: Any?, payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.captured = captured
        this.payload = payload
    }

    /**
     * Leaves captured null, because create fills it with the scope argument right after
     * construction for the kinds built this way.
     */
    constructor(payload: Any?, completion: Continuation<Any?>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.payload = payload
    }

    // 按下状态时锁定用户输入，松开后解锁
    private fun handlePress(result: Result<Any?>): Any? {
        // Tries to lock only when the state reports a press. After the lock returns, or at once
        // when nothing is pressed, the lock is released if it is held and the press has ended. The
        // cast to PressStateImpl fails for any other PressState type.
        val pressState = captured as PressState?
        val inputLock = payload as InputLock
        when (label) {
            0 -> {
                result.throwOnFailure()
                if ((pressState as PressStateImpl).isPressed()) {
                    label = 1
                    // label is set first, so a resumed lock call continues in case 1 and then
                    // reaches the release check below.
                    if (inputLock.lock(MutationPriority.PreventUserInput, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> result.throwOnFailure()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Runs on both paths. Example: the press ends while lock is suspended, so on resume
        // isPressed is false and the freshly taken lock is dropped at once.
        if (inputLock.isLocked() && !(pressState as PressStateImpl).isPressed()) {
            inputLock.unlock()
        }
        return Unit
    }

    // 编辑期间通过 ThreadLocal 标记，防止嵌套调用
    private fun editPreferences(result: Result<Any?>): Any? {
        // The inEdit flag marks an edit in progress and is cleared on every way out: a throw while
        // starting the update, a failed resume, a failed cast of the result, and normal return of
        // the snapshot.
        val storage = captured as PreferenceStorage
        val inEdit = storage.inEdit
        var value: Any? = null
        when (label) {
            0 -> {
                result.throwOnFailure()
                if (inEdit.get() == true) {
                    throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                inEdit.set(true)
                try {
                    val store = storage.store
                    // The caller's transform in payload is wrapped in EditBlock and then
                    // EditTransform before the store applies it. updateData returns either the new
                    // snapshot or COROUTINE_SUSPENDED.
                    val edit = EditBlock(payload as Function1<*, *>?, null)
                    label = 1
                    value = store.updateData(EditTransform(edit, null, 1), this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    // Covers exceptions thrown synchronously by updateData or the wrappers, so a
                    // failed edit does not leave the flag set for later edit calls.
                    inEdit.set(false)
                    throw e
                }
            }
            1 -> {
                try {
                    result.throwOnFailure()
                } catch (e: Throwable) {
                    // A resumed failure from updateData also clears the flag before rethrowing.
                    inEdit.set(false)
                    throw e
                }
                value = result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The cast has its own handler so that a result of the wrong type still clears the flag.
        val preferences = try {
            value as PreferenceSnapshot?
        } catch (e: Throwable) {
            inEdit.set(false)
            throw e
        }
        inEdit.set(false)
        return preferences
    }

    // 读取单个键的值，未找到时返回 -1
    private fun readPreference(result: Result<Any?>): Any? {
        val value: Any?
        when (label) {
            0 -> {
                result.throwOnFailure()
                // Reads the store's current snapshot by taking the first value the data flow
                // emits. No collection continues after that.
                val data = (captured as PreferenceStorage).store.delegate.data
                label = 1
                value = FlowSupport.first(data, this)
                if (value === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> {
                result.throwOnFailure()
                value = result.getOrNull()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A null snapshot and a missing key both give -1L. Example: key absent from preferenceMap,
        // so stored is null and the method returns -1L.
        val preferences = value as PreferenceSnapshot?
        if (preferences != null) {
            val key = payload as PreferenceKey?
            var stored: Any? = preferences.preferenceMap[key]
            // A ByteArray value is returned as a new copy, so the caller cannot change the array
            // held in the snapshot map.
            if (stored is ByteArray) {
                stored = stored.copyOf(stored.size)
            }
            if (stored != null) {
                return stored
            }
        }
        return -1L
    }

    /**
     * Builds the instance that actually runs. Every branch keeps this task's kind. Most branches
     * copy captured from the template and ignore value. Kinds 3, 4, 13, 20 and the fallback put
     * value, the scope from invoke, into captured instead. The typed casts here make a mismatched
     * argument fail before the body starts.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = completion as Continuation<Any?>
        val task = when (kind) {
            0 -> CoroutineTask(captured as StateFlowOwner?, payload as StateCollectorTarget?, cont, 0)
            1 -> CoroutineTask(captured as TaskJob?, payload as CursorBlink?, cont, 1)
            2 -> CoroutineTask(captured as LifecycleFlowSource?, payload as e0_2?, cont, 2)
            3 -> CoroutineTask(payload as CropWorker?, cont, 3).also { it.captured = value }
            4 -> CoroutineTask(payload as LoadWorker?, cont, 4).also { it.captured = value }
            5 -> CoroutineTask(captured as Intent?, payload as PhotoPickFragment?, cont, 5)
            // Uses the three-argument constructor, which sets kind 6 itself.
            6 -> CoroutineTask(captured as TextClassifier?, payload as Function2<Any?, Any?, Any?>?, cont)
            7 -> CoroutineTask(captured as PreviewController?, payload as Uri?, cont, 7)
            8 -> CoroutineTask(captured as RevealController?, payload as Runnable?, cont, 8)
            9 -> CoroutineTask(captured as GlideFetch?, payload as ImageRequest?, cont, 9)
            10 -> CoroutineTask(captured as Stream?, payload as StreamCollector?, cont, 10)
            11 -> CoroutineTask(captured as Stream?, payload as CaptureCollector?, cont, 11)
            12 -> CoroutineTask(captured as SelectPhotoBean?, payload as CacheRepository?, cont, 12)
            13 -> CoroutineTask(payload as AssistantController?, cont, 13).also { it.captured = value }
            14 -> CoroutineTask(captured as DismissState?, payload as AnimSpec?, cont, 14)
            15 -> CoroutineTask(captured as AssistantViewModel?, payload as AssistantCacheBean?, cont, 15)
            16 -> CoroutineTask(captured as ExplorationViewModel?, payload as CacheBeanCallback?, cont, 16)
            17 -> CoroutineTask(captured as ExplorationViewModel?, payload as ExplorationCacheBean?, cont, 17)
            18 -> CoroutineTask(captured as ExplorationDetailViewModel?, payload as ExplorationCacheBean?, cont, 18)
            19 -> CoroutineTask(captured as HomeViewModel?, payload as HomeCacheBean?, cont, 19)
            20 -> CoroutineTask(payload as ChatViewModel?, cont, 20).also { it.captured = value }
            21 -> CoroutineTask(captured as InteractionHub?, payload as InteractionObserver?, cont, 21)
            22 -> CoroutineTask(captured as SessionsStarter?, payload as SessionsListener?, cont, 22)
            23 -> CoroutineTask(captured as SessionRepository?, payload as SessionState?, cont, 23)
            24 -> CoroutineTask(captured as InteractionHub?, payload as PressInteraction?, cont, 24)
            25 -> CoroutineTask(captured as InteractionHub?, payload as ReleaseInteraction?, cont, 25)
            26 -> CoroutineTask(captured as PressState?, payload as InputLock?, cont, 26)
            27 -> CoroutineTask(captured as PreferenceStorage?, payload as Function1<*, *>?, cont, 27)
            28 -> CoroutineTask(captured as PreferenceStorage?, payload as PreferenceKey?, cont, 28)
            else -> CoroutineTask(payload as EventChannel?, cont, 29).also { it.captured = value }
        }
        // The unchecked cast only satisfies the SuspendLambda signature. The object is the
        // CoroutineTask built above.
        return task as Continuation<Unit>
    }

    /**
     * Every call runs a new instance from create, so the template's label is never advanced and
     * the same template can be invoked again.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as Scope?
        val completion = p2 as Continuation<*>
        // For kinds 1 and 2 the value the body returns is dropped, and the caller always sees
        // COROUTINE_SUSPENDED, even if the body returned synchronously.
        return when (kind) {
            // 这两种任务不会正常结束
            1, 2 -> {
                (create(scope, completion) as CoroutineTask).invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            else -> (create(scope, completion) as CoroutineTask).invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Dispatches on kind. Each branch reads label to decide between first entry and a resume
     * point, and calls throwOnFailure on resume so a failed suspending call surfaces as an
     * exception.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            // Waits for one frame from the frame clock in this coroutine's context, then collects
            // the owner's state flow into payload through a ForwardingCollector.
            0 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val frameAction = FrameAction(20)
                        label = 1
                        // label 1 is set before withFrame, so a frame that arrives later resumes
                        // into case 1 and continues to the flow lookup.
                        if (FrameClocks.frameClockOf(context).withFrame(FrameCallbackWrapper(frameAction, 1), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    2 -> {
                        result.throwOnFailure()
                        throw androidx.fragment.app.x_2()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null flow ends the task with Unit right after the frame wait.
                val stateFlow = (captured as StateFlowOwner).getStateFlow() ?: return Unit
                val collector = ForwardingCollector(payload as StateCollectorTarget?, 3)
                label = 2
                ObservableStateImpl.collect(stateFlow as ObservableStateImpl, collector, this)
                // The return value of collect is not checked. This branch always reports
                // suspension once collection starts.
                return COROUTINE_SUSPENDED
            }

            // 光标闪烁：每 500ms 切换一次透明度
            1 -> {
                // Cancels and joins the job in captured, if any, before blinking, so the earlier
                // job has finished before alpha is changed here.
                val blink = payload as CursorBlink
                // The starting label is saved because label is rewritten during the first when,
                // and the second when must still branch on the state this call resumed from.
                val state = label
                when (state) {
                    0 -> {
                        result.throwOnFailure()
                        val job = captured as TaskJob?
                        if (job != null) {
                            label = 1
                            job.cancel(null)
                            if (job.join(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    // Resume points 2 to 4 belong to the blink loop, so they skip the first when
                    // and are handled inside the try.
                    2, 3, 4 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    when (state) {
                        0, 1 -> {
                            // The cursor starts fully visible whether or not blinking is on.
                            blink.alpha.setFloatValue(1.0f)
                            // With blinking off, the cursor stays visible and the job waits until
                            // it is cancelled.
                            if (!blink.blinking) {
                                label = 2
                                CoroutineSupport.awaitCancellation(this)
                                return COROUTINE_SUSPENDED
                            }
                            // label 3 marks the end of a visible 500 ms phase. Its resume point
                            // falls into the loop, which hides the cursor next.
                            label = 3
                            if (CoroutineSupport.delay(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        2 -> {
                            result.throwOnFailure()
                            throw androidx.fragment.app.x_2()
                        }
                        3 -> result.throwOnFailure()
                        // label 4 marks the end of a hidden phase. It shows the cursor and waits
                        // 500 ms again, leaving label at 3.
                        4 -> {
                            result.throwOnFailure()
                            blink.alpha.setFloatValue(1.0f)
                            label = 3
                            if (CoroutineSupport.delay(500L, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    // Alternates hidden and visible every 500 ms. Trace: resume at 3 sets alpha 0,
                    // label 4, delay; resume at 4 sets alpha 1, label 3, delay. One full blink
                    // therefore takes 1000 ms.
                    while (true) {
                        blink.alpha.setFloatValue(0.0f)
                        label = 4
                        if (CoroutineSupport.delay(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        blink.alpha.setFloatValue(1.0f)
                        label = 3
                        if (CoroutineSupport.delay(500L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                } catch (e: Throwable) {
                    // Any exit by exception, including cancellation delivered as a failed resume,
                    // leaves alpha at 0, so the cursor is hidden when blinking stops.
                    blink.alpha.setFloatValue(0.0f)
                    throw e
                }
            }

            // Passes the captured source and payload to LifecycleCollect.collectWithLifecycle and
            // always reports suspension afterwards.
            2 -> {
                when (label) {
                    0 -> result.throwOnFailure()
                    1 -> {
                        result.throwOnFailure()
                        throw androidx.fragment.app.x_2()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val source = captured as LifecycleFlowSource?
                val owner = payload as e0_2?
                label = 1
                LifecycleCollect.collectWithLifecycle(source, owner, this)
                return COROUTINE_SUSPENDED
            }

            // 裁剪图片，失败时回传异常
            3 -> {
                // Crops from the worker's uri if one is set, otherwise from its bitmap. It resizes
                // the result and hands saving to a separate IO job.
                val job = payload as CropWorker
                val failure: Exception
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = captured as Scope?
                        try {
                            // When the scope is no longer active nothing is cropped and no result
                            // is delivered. The task just returns Unit.
                            if (CoroutineSupport.isActive(scope)) {
                                val uri = job.uri
                                val cropped: com.facebook.appevents.f_2
                                if (uri != null) {
                                    cropped = BitmapTools.cropFromUri(
                                        job.context, uri, job.points, job.rotation, job.originalWidth,
                                        job.originalHeight, job.fixAspectRatio, job.aspectRatioX, job.aspectRatioY,
                                        job.requestWidth, job.requestHeight, job.flipHorizontally, job.flipVertically
                                    )
                                } else {
                                    val bitmap = job.bitmap
                                    // With neither a uri nor a bitmap, a CropResult holding only
                                    // nulls is delivered. Its resume point 1 is handled below.
                                    if (bitmap == null) {
                                        label = 1
                                        if (CropWorker.deliverResult(job, CropResult(null, null, null, 1), this) === COROUTINE_SUSPENDED) {
                                            return COROUTINE_SUSPENDED
                                        }
                                        return Unit
                                    }
                                    cropped = BitmapTools.cropBitmap(
                                        bitmap, job.points, job.rotation, job.fixAspectRatio, job.aspectRatioX,
                                        job.aspectRatioY, job.flipHorizontally, job.flipVertically
                                    )
                                }
                                // The resize uses the worker's requested size and options. Saving
                                // is launched on IoDispatcher in the same scope, and this
                                // coroutine returns without waiting for it.
                                val resized = BitmapTools.resizeBitmap(cropped.c as Bitmap?, job.requestWidth, job.requestHeight, job.resizeOptions)
                                CoroutineSupport.launch(scope, IoDispatcher.INSTANCE, null, SaveCroppedTask(job, resized, cropped, null, 25), 2)
                            }
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // If delivering the empty result fails on resume, that failure is delivered in
                    // turn through the failure path.
                    1 -> {
                        try {
                            result.throwOnFailure()
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // A failed delivery of a failure result propagates rather than being delivered
                    // again, so there is no retry loop.
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only with failure set, from case 0 or case 1.
                label = 2
                if (CropWorker.deliverResult(job, CropResult(null, null, failure, 1), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // 加载图片并按 EXIF 方向修正，结果切回主线程回传
            4 -> {
                // Decodes a sampled bitmap from the uri, adds rotation and flip flags from EXIF,
                // and passes a LoadResult to ResultDispatchTask on the main dispatcher.
                val job = payload as LoadWorker
                val context = job.context
                val uri = job.uri
                val failure: Exception
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = captured as Scope?
                        try {
                            // Scope activity is checked before and after decoding, so a cancelled
                            // job never dispatches any result, success or failure.
                            if (!CoroutineSupport.isActive(scope)) {
                                return Unit
                            }
                            val decoded = BitmapTools.decodeSampled(context, uri, job.targetWidth, job.targetHeight)
                            if (!CoroutineSupport.isActive(scope)) {
                                return Unit
                            }
                            val bitmap = decoded.c as Bitmap?
                            // 读取 EXIF 失败时按无方向信息处理
                            val exif = try {
                                // The stream is closed by use. A null stream from the resolver, or
                                // any throw while reading EXIF, leaves exif null.
                                context.contentResolver.openInputStream(uri)?.use { ExifReader(it) }
                            } catch (t: Throwable) {
                                null
                            }
                            val rotated = if (exif != null) {
                                val orientation = exif.getOrientation()
                                // Maps the EXIF orientation to degrees and flips. Example: 6 gives
                                // 90 with no flip, 5 gives 90 with a horizontal flip, 7 gives 90
                                // with a vertical flip, 4 gives 0 with a vertical flip, and
                                // unknown values give 0.
                                val degrees = when (orientation) {
                                    3 -> 180
                                    5, 6, 7 -> 90
                                    8 -> 270
                                    else -> 0
                                }
                                val flipHorizontally = orientation == 2 || orientation == 5
                                val flipVertically = orientation == 4 || orientation == 7
                                RotatedBitmap(bitmap, degrees, flipHorizontally, flipVertically)
                            } else {
                                RotatedBitmap(bitmap, 0, false, false)
                            }
                            val loaded = LoadResult(
                                uri, rotated.bitmap, decoded.b, rotated.degrees,
                                rotated.flipHorizontally, rotated.flipVertically, null
                            )
                            label = 1
                            // label 1 is set before the switch to the main dispatcher, so an
                            // exception thrown by ResultDispatchTask resumes into case 1 and is
                            // reported through the failure path.
                            if (CoroutineSupport.withContext(MainDispatcherHolder.main, ResultDispatchTask(job, loaded, null, 6), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // If dispatching the failure result fails too, the exception propagates
                    // without another attempt.
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val loaded = LoadResult(uri, null, 0, 0, false, false, failure)
                label = 2
                if (CoroutineSupport.withContext(MainDispatcherHolder.main, ResultDispatchTask(job, loaded, null, 6), this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // 将选中的图片复制到缓存目录 pic/original.jpeg
            5 -> {
                // Copies the picked content into the app cache and then runs PickedPhotoTask on
                // the main dispatcher. Any Exception is printed and the task ends with Unit.
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            // A null intent, null data uri or null input stream ends the task
                            // quietly, with no file written.
                            val intent = captured as Intent? ?: return Unit
                            val data = intent.data ?: return Unit
                            val img = payload as PhotoPickFragment
                            val resolver: ContentResolver? = img.requireContext().contentResolver
                            val input = resolver?.openInputStream(data) ?: return Unit
                            val ctx = img.requireContext()
                            // Uses the external cache when storage reports mounted and
                            // externalCacheDir is not null. Otherwise it uses the internal
                            // cacheDir.
                            val root: File = if (Environment.getExternalStorageState() == "mounted") {
                                ctx.externalCacheDir ?: ctx.cacheDir
                            } else {
                                ctx.cacheDir
                            }

                            // The name is fixed, so each pick overwrites the previous
                            // original.jpeg.
                            val saveDir = File(root, "pic")
                            val outFile = File(saveDir, "original.jpeg")
                            // The result of mkdirs is not checked. If the directory still does not
                            // exist, FileOutputStream throws and the outer catch prints the error.
                            if (!saveDir.exists()) {
                                saveDir.mkdirs()
                            }

                            try {
                                FileOutputStream(outFile).use { output ->
                                    val buffer = ByteArray(1024)
                                    // Copies in 1024-byte chunks until read returns -1 at end of
                                    // stream, or 0.
                                    while (true) {
                                        val len = input.read(buffer)
                                        if (len <= 0) {
                                            break
                                        }
                                        output.write(buffer, 0, len)
                                    }
                                }
                            } finally {
                                // The input stream is closed even when a write fails. The output
                                // stream is closed by use.
                                input.close()
                            }
                            // The path is stored on the fragment before the switch to the main
                            // dispatcher.
                            img.capturedPath = outFile.path
                            label = 1
                            if (CoroutineSupport.withContext(MainDispatcherHolder.main, PickedPhotoTask(img, null, 15), this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return Unit
                        }
                    }
                    // A failure of the main-thread task is printed and swallowed like the copy
                    // errors.
                    1 -> {
                        try {
                            result.throwOnFailure()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            6 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A null classifier ends with null and the block is never called.
                        val classifier = captured as TextClassifier? ?: return null
                        val block = payload as Function2<Any?, Any?, Any?>
                        label = 1
                        // The block gets the classifier and this task as its continuation. Its
                        // value, or COROUTINE_SUSPENDED, is returned unchanged, and a later resume
                        // returns the result from case 1.
                        return block.invoke(classifier, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            7 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Loads the uri through the controller's loader and ends with Unit once
                        // loading returns.
                        val loader = (captured as PreviewController).loader
                        val bitmapUri = payload as Uri?
                        label = 1
                        if (loader.load(bitmapUri, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            8 -> {
                // The visibility flag is cleared and the payload Runnable runs only after the
                // offset animation completes. If the animation fails or is cancelled,
                // throwOnFailure rethrows and neither step happens.
                val controller = captured as RevealController
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val offset = controller.offset
                        label = 1
                        // The target is the negation of the current offset. Example: offset 120
                        // animates to -120.
                        if (offset.animateTo(0.0f - offset.value, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (controller.visibility.state as ObservableValue).setValue(false)
                val completion = payload as Runnable
                completion.run()
                return Unit
            }

            9 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Passes the request to the fetch object's call and returns what that call
                        // returns, or its resumed result from case 1.
                        val glide = (captured as GlideFetch).glide
                        val request = payload as ImageRequest?
                        label = 1
                        return glide.b(request, this)
                    }
                    1 -> {
                        result.throwOnFailure()
                        return result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // Collects the captured stream into the StreamCollector and ends with Unit when the
            // stream completes.
            10 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val stream = captured as Stream
                        val collector = payload as StreamCollector?
                        label = 1
                        if (stream.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Same shape as kind 10, except the stream feeds a CaptureCollector.
            11 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val stream = captured as Stream
                        val collector = payload as CaptureCollector?
                        label = 1
                        if (stream.collect(collector, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            12 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // A bean without a file path is skipped. Otherwise its row is deleted by
                        // path through the DAO.
                        val path = (captured as SelectPhotoBean).filePath
                        if (path != null) {
                            label = 1
                            if (CacheRepository.selectPhotoDao().deletePhotoByPath(path, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Collects the controller's state flow into a ScopedCollector built from the
            // controller and the scope. This branch always reports suspension once collection
            // starts.
            13 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val scope = captured as Scope?
                        val controller = payload as AssistantController
                        val flow = controller.state.flow
                        val collector = ScopedCollector(6, controller, scope)
                        label = 1
                        ObservableStateImpl.collect(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            14 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        // Animates the dismiss offset back to 0 with the given spec, or the spec
                        // value null when payload is null.
                        val animator = (captured as DismissState).offsetAnimator as Animator
                        val spec = payload as AnimSpec?
                        label = 1
                        if (Animator.animateTo(animator, 0.0f, spec, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Passes the payload bean, which may be null, to resetCache on the assistant cache
            // DAO.
            15 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val cache1 = payload as AssistantCacheBean?
                        label = 1
                        if (DatabaseHolder.database.assistantCacheDao().resetCache(cache1, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            16 -> {
                // Reads the stored exploration bean and passes it to the callback. If the callback
                // throws an Exception, the callback is called again with null, so it may run
                // twice. A DAO failure is not caught here.
                val primary = payload as CacheBeanCallback
                val value: Any?
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        label = 1
                        value = DatabaseHolder.database.explorationCacheDao().getCacheBean(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.throwOnFailure()
                        value = result.getOrNull()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val entity = value as ExplorationCacheBean?
                try {
                    primary.invoke(entity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    primary.invoke(null)
                }
                return Unit
            }

            // Kinds 17 and 18 share this body. The view model in captured is not read, and only
            // the bean reaches resetCache.
            17, 18 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val cache2 = payload as ExplorationCacheBean?
                        label = 1
                        if (DatabaseHolder.database.explorationCacheDao().resetCache(cache2, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            19 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val secondary = payload as HomeCacheBean?
                        label = 1
                        // Runs a DaoBlock built from the home cache DAO and the bean through
                        // SuspendingQueries.perform on that DAO's database.
                        val dao = CacheRepository.homeCacheDb()
                        if (SuspendingQueries.perform(this, dao.database, false, true, DaoBlock(6, dao, secondary)) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // 删除选中的聊天消息，异常被忽略
            20 -> {
                // The messages to delete are the current list entries whose messageId is in
                // selectedIds. selectedIds is read again for each message, and an entry that is
                // not a ChatMessageEntity throws before the try.
                val selectList = payload as ChatViewModel
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val currentList = selectList.messages.flow.value as Iterable<*>
                        val toDeleteList = ArrayList<ChatMessageEntity>()
                        for (item in currentList) {
                            val msg = item as ChatMessageEntity
                            val selectedIds = selectList.selectedIds.value as Set<*>
                            if (selectedIds.contains(msg.messageId)) {
                                toDeleteList.add(msg)
                            }
                        }
                        try {
                            val dao = selectList.chatMessageDao
                            // captured, the scope, is cleared before the delete suspends.
                            captured = null
                            label = 1
                            if (dao.deleteMessages(toDeleteList, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Throwable) {
                            // The exception is wrapped and the wrapper is discarded, so a failed
                            // delete ends the task with Unit like a successful one.
                            createFailure(e)
                        }
                    }
                    1 -> {
                        try {
                            result.throwOnFailure()
                            return Unit
                        } catch (e: Throwable) {
                            createFailure(e)
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Forwards every interaction from the hub's flow to the observer and always reports
            // suspension once collection starts.
            21 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val flow = (captured as InteractionHub).flow
                        val collector = ForwardingCollector(payload as InteractionObserver?, 5)
                        label = 1
                        ObservableStateImpl.collect(flow, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }

            // 有订阅者且启用时才注册生命周期监听
            22 -> {
                // First loads the registered subscribers. If any of them has data collection
                // enabled, it refreshes settings and registers an AppListener on the app when
                // sessions are enabled.
                val starter = captured as SessionsStarter
                val settings = starter.settings
                // Resume point 2 comes after updateSettings, so the subscriber lookup is skipped
                // and only the failure check runs.
                if (label != 2) {
                    val subscriberMap: Any?
                    when (label) {
                        0 -> {
                            result.throwOnFailure()
                            label = 1
                            subscriberMap = SubscriberRegistry.INSTANCE.getRegisteredSubscribers(this)
                            if (subscriberMap === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                        1 -> {
                            result.throwOnFailure()
                            subscriberMap = result.getOrNull()
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    val subscribers = (subscriberMap as Map<*, *>).values
                    // An empty map, or a map where no subscriber has data collection enabled,
                    // stops here without refreshing settings.
                    if (subscribers.isEmpty() || subscribers.none { (it as SessionSubscriber).dataCollection.isEnabled() }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    label = 2
                    if (settings.updateSettings(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    result.throwOnFailure()
                }
                // The local setting wins, then the remote one, then true. Example: local null and
                // remote false means disabled and no listener is added.
                val enabled = settings.localSettings.sessionEnabled()
                    ?: settings.remoteSettings.sessionEnabled()
                    ?: true
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = starter.app
                    val listener = AppListener(7)
                    // checkNotDeleted runs before the listener is added, so a deleted app fails
                    // here instead of gaining a listener.
                    app.checkNotDeleted()
                    Preconditions.checkNotNull(listener)
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }

            // 更新会话数据失败时生成新会话并通知订阅者
            23 -> {
                // Tries to update the stored session data. On an Exception it logs, may generate a
                // new session, persists it and notifies subscribers with the FALLBACK source.
                val sessionState = payload as SessionState
                val repository = captured as SessionRepository
                val failure: Exception
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        try {
                            val updater = repository.dataUpdater
                            val update = SessionUpdateTask(repository, null, 1)
                            label = 1
                            if (updater.update(update, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // A failure reported when the update resumes takes the same fallback path as a
                    // synchronous throw.
                    1 -> {
                        try {
                            result.throwOnFailure()
                            return Unit
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    // A failure while notifying subscribers propagates. The new session stays set
                    // even so.
                    2 -> {
                        result.throwOnFailure()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + failure.message)
                // No new session is created when the repository says the current state should not
                // be regenerated.
                if (!repository.shouldGenerate(sessionState)) {
                    return Unit
                }
                val details = repository.sessionGenerator.generate(sessionState.details)
                // current is replaced before persisting and notifying, so code reading the
                // repository sees the new session immediately.
                repository.current = SessionState.copyDefault(sessionState, details, null, null, 4)
                val store = repository.store as SessionStore
                // Persisting is launched in the store's own coroutine scope, and this task does
                // not wait for it.
                CoroutineSupport.launch(CoroutineSupport.scopeOf(store.coroutineContext), null, null, PersistSessionTask(store, details, null), 3)
                val sessionId = details.sessionId
                label = 2
                if (SessionRepository.notifySubscribers(repository, sessionId, SessionSource.FALLBACK, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }

            // Emits the press interaction into the hub and ends with Unit once emit returns.
            24 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val hub = captured as InteractionHub
                        val interaction = payload as PressInteraction?
                        label = 1
                        if (hub.emit(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Emits the release interaction into the hub in the same way as kind 24.
            25 -> {
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        val hub = captured as InteractionHub
                        val interaction = payload as ReleaseInteraction?
                        label = 1
                        if (hub.emit(interaction, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            // Kinds 26 to 28 delegate to helper methods that keep the same label protocol.
            26 -> return handlePress(result)

            27 -> return editPreferences(result)

            28 -> return readPreference(result)

            // 接收期间启动一个辅助任务，结束后取消
            else -> {
                // Starts a WatchdogTask job in the scope for the length of one channel receive and
                // cancels it on every exit: a synchronous throw, a failed resume, a failed cast,
                // and normal return.
                val job: TaskJob
                var value: Any? = null
                when (label) {
                    0 -> {
                        result.throwOnFailure()
                        job = CoroutineSupport.launch(captured as Scope?, null, null, WatchdogTask(2, null, 1), 3)
                        try {
                            val channel: Receiver = payload as EventChannel
                            // The job replaces the scope in captured, so it is still reachable
                            // after the receive resumes in case 1.
                            captured = job
                            label = 1
                            value = channel.receive(this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } catch (e: Throwable) {
                            // A receive that throws before suspending still cancels the watchdog
                            // job.
                            job.cancel(null)
                            throw e
                        }
                    }
                    1 -> {
                        job = captured as TaskJob
                        try {
                            result.throwOnFailure()
                            value = result.getOrNull()
                        } catch (e: Throwable) {
                            job.cancel(null)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast is guarded so that a non-event value still cancels the job before the
                // exception propagates.
                val event = try {
                    value as ReceivedEvent?
                } catch (e: Throwable) {
                    job.cancel(null)
                    throw e
                }
                // On success the job is cancelled first and the received event, possibly null, is
                // then returned.
                job.cancel(null)
                return event
            }
        }
    }
}
