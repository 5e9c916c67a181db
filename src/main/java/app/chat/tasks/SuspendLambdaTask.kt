/*
 * Runs one of ten short coroutine bodies, chosen by label, for image replacement, chat history,
 * error display, image cropping, scan history and module registration. A caller invokes the object
 * with a scope or registry and a continuation. invoke makes a fresh copy through create and runs
 * invokeSuspend on that copy once. The copy carries receiver, arg2 and arg3 from construction. No
 * body calls a suspending function, so each runs to its end in a single invokeSuspend call and
 * then returns either Unit or the Job of a launch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.chat.tasks

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.ScanResultBean
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.text.Editable
import app.ui.callbacks.BaseResultActivity
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import app.binding.ActivityReplaceBinding
import app.binding.FragmentHostBinding
import app.task3.DispatchTask
import app.assistant.ErrorViewModel
import app.chat.tools.AppHelper
import app.chat.HistoryViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.data.ModuleEntry
import app.data.ModuleRegistry
import app.history2.ScanResultHandler
import state.StateHolder

// Several coroutine bodies share this class; label picks the one that runs.
class SuspendLambdaTask(
    val arg2: Any?, // 通用的第二个参数
    val arg3: Any?, // 通用的第三个参数
    completion: Continuation<Any?>?, // 协程的回调
    val label: Int // 指令标签
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Holds the object that the body acts on. Labels 0, 5, 6 and 9 take it from the first argument
     * of invoke through create; the other labels keep the value given to the secondary
     * constructor.
     */
    var receiver: Any? = null // 通用的 receiver 对象

    /**
     * Builds a new instance with the same label, so the same body can run again. Labels 0, 5, 6
     * and the else branch store value, the invoke argument, as receiver. Labels 1–4, 7 and 8
     * ignore value and copy this instance's receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (label) {
            0 -> {
                val task = SuspendLambdaTask(arg2 as StateHolder?, arg3 as StateObserver?, continuation, 0)
                task.receiver = value
                task
            }

            // Passes the five-argument constructor here, so the existing receiver carries over
            // unchanged.
            1 -> {
                SuspendLambdaTask(receiver as Ref.ObjectRef<*>?, arg2 as BaseResultActivity?, arg3 as Function1<*, *>?, continuation, 1)
            }

            2 -> {
                SuspendLambdaTask(receiver as ReplaceActivity?, arg2 as String?, arg3 as String?, continuation, 2)
            }

            3 -> {
                SuspendLambdaTask(receiver as ErrorViewModel?, arg2 as Context?, arg3 as Int?, continuation, 3)
            }

            4 -> {
                SuspendLambdaTask(receiver as AssistantsHistoryActivity?, arg2 as Long?, arg3 as ChatMessageEntity?, continuation, 4)
            }

            5 -> {
                val task = SuspendLambdaTask(arg2 as re.n02z?, arg3 as re.n01z?, continuation, 5)
                task.receiver = value
                task
            }

            6 -> {
                val task = SuspendLambdaTask(arg2 as re.n04c?, arg3 as re.n03x?, continuation, 6)
                task.receiver = value
                task
            }

            7 -> {
                SuspendLambdaTask(receiver as HistoryViewModel?, arg2 as List<*>?, arg3 as ScanResultHandler?, continuation, 7)
            }

            8 -> {
                SuspendLambdaTask(receiver as ScanResultHandler?, arg2 as String?, arg3 as ScanResultBean?, continuation, 8)
            }

            else -> {
                // Every label outside 0–8 comes out as 9. For example, label 12 produces a copy
                // that runs the registry body.
                val task = SuspendLambdaTask(arg2 as ModuleEntry?, arg3 as Long?, continuation, 9)
                task.receiver = value
                task
            }
        } as Continuation<Unit>
    }

    /**
     * p2 is the continuation handed to the copy. Label 0 returns whatever invokeSuspend produced,
     * which is a Job here. Every other label discards that result and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (label) {
            0 -> (create(p1 as CoroutineScope?, p2 as Continuation<*>) as SuspendLambdaTask).invokeSuspend(Result.success(Unit))
            1, 2, 3, 4, 5, 6, 7, 8 -> {
                val instance = create(p1 as CoroutineScope?, p2 as Continuation<*>) as SuspendLambdaTask
                instance.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                // For labels above 8, p1 is cast as ModuleRegistry rather than as CoroutineScope.
                // create then stores it as receiver.
                val instance = create(p1 as ModuleRegistry?, p2 as Continuation<*>) as SuspendLambdaTask
                instance.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    /**
     * Branches on label once. Each branch calls throwOnFailure, so a failed resume result is
     * rethrown before any work begins.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            0 -> {
                result.throwOnFailure()
                val coroutineScope = receiver as CoroutineScope
                val holder = arg2 as StateHolder?
                val observer = arg3 as StateObserver?
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScopedTask(holder, observer, null, 1) as suspend CoroutineScope.() -> Unit)
                // Both launches use UNDISPATCHED. The first ScopedTask (label 1) runs on the
                // caller's thread until it first suspends, and only then is the second (label 2)
                // started the same way. The Job of this second launch becomes the branch's value.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = ScopedTask(holder, observer, null, 2) as suspend CoroutineScope.() -> Unit)
            }

            1 -> {
                result.throwOnFailure()
                val objectRef = receiver as Ref.ObjectRef<*>
                // objectRef.element must be a CharSequence or null, or this cast throws. If it is
                // null or empty, a "failed" toast is shown. For example, "" gives the toast, while
                // "abc" goes to the callback in arg3.
                val charSequence = objectRef.element as CharSequence?
                if (charSequence != null && charSequence.length != 0) {
                    (arg3 as Function1<Any?, Any?>).invoke(objectRef.element)
                } else {
                    // Reaching this branch requires arg2 to be a non-null BaseResultActivity,
                    // because it is cast to Context without a null check.
                    val context: Context = arg2 as BaseResultActivity
                    val string = context.getString(R.string.failed)
                    AppUtils.showLongToast(context, string)
                }
                Unit
            }

            2 -> {
                result.throwOnFailure()
                // index is read but never passed to startGenerateActivity.
                val index = GenerateActivity.DEFAULT_INDEX
                val luadActivity = receiver as ReplaceActivity
                val imagePath = luadActivity.imagePath
                val currentPrompt = arg2 as String?
                val negativePrompt = arg3 as String?
                val text: Editable = (luadActivity.getBinding() as ActivityReplaceBinding).edtContent.text
                // Strips outer whitespace from the edit text before it is sent, so "  sofa "
                // becomes "sofa".
                val content = text.trim().toString()
                val intValue = Integer(CreateType.REMODEL_REPLACE.value)
                val intValue2 = Integer(luadActivity.createType)
                val path = (luadActivity.getBinding() as ActivityReplaceBinding).layoutAddPhoto.photoPath
                // Sends the activity's image path, the two prompts, the trimmed text, the
                // remodel-replace type, the activity's own createType and the add-photo path. All
                // other slots are null or the fixed trailing values written here.
                AppHelper.startGenerateActivity(luadActivity, imagePath, currentPrompt, negativePrompt, content, null, null, null, null, intValue, null, null, null, null, intValue2, path, 0, 81376)
                Unit
            }

            3 -> {
                result.throwOnFailure()
                (receiver as ErrorViewModel).showErrorMessage(arg2 as Context, arg3 as Int?)
                Unit
            }

            4 -> {
                result.throwOnFailure()
                // arg2 is cast to a non-null Long and throws if it is null. The DispatchTask is
                // posted to the root view, so it runs later from that view's message queue and not
                // inside this call.
                val assistantsHistoryActivity = receiver as AssistantsHistoryActivity
                val longValue = arg2 as Long
                val chatMessageEntity = arg3 as ChatMessageEntity?
                (assistantsHistoryActivity.getBinding() as FragmentHostBinding).root.post(DispatchTask(chatMessageEntity, assistantsHistoryActivity, longValue, 4))
                Unit
            }

            5 -> {
                // arg3 is cast before throwOnFailure, so a wrong type fails here even when the
                // resume result is a failure.
                val cropResult = arg3 as re.n01z
                result.throwOnFailure()
                var handled = false
                // Delivers the crop result only while the scope is active and the view lookup
                // returns a non-null CropImageView. Otherwise handled stays false.
                if ((receiver as CoroutineScope).isActive) {
                    val imageView = (arg2 as re.n02z).b.get() as CropImageView?
                    if (imageView != null) {
                        imageView.L = null
                        imageView.m099()
                        val callback = imageView.B
                        if (callback != null) {
                            val uri: Uri? = cropResult.m022
                            val exc = cropResult.m033
                            val cropPoints = imageView.cropPoints
                            imageView.cropRect
                            imageView.wholeImageRect
                            imageView.rotatedDegrees
                            (callback as CropImageActivity).c(uri, exc, cropResult.m044)
                        }
                        // handled becomes true whenever the view was found, even if it had no
                        // callback set. In that case the result is simply dropped without
                        // recycling.
                        handled = true
                    }
                }
                // The bitmap is only handed over when a live view took the result.
                if (!handled) {
                    // Recycles the unused bitmap so its pixel memory is released. This happens
                    // when the scope was cancelled or the view was gone.
                    val bitmap: Bitmap? = cropResult.m011
                    if (bitmap != null) {
                        bitmap.recycle()
                    }
                }
                Unit
            }

            6 -> {
                val loadResult = arg3 as re.n03x
                result.throwOnFailure()
                var handled = false
                // Follows the same rule as label 5: the load result is applied only if the scope
                // is active and the view is still available.
                if ((receiver as CoroutineScope).isActive) {
                    val imageView = (arg2 as re.n04c).e.get() as CropImageView?
                    if (imageView != null) {
                        imageView.K = null
                        imageView.m099()
                        val exc = loadResult.m077
                        // A null exception means the load succeeded. The loaded values are copied
                        // into the view only in that case.
                        if (exc == null) {
                            imageView.j = loadResult.m044
                            imageView.l = loadResult.m055
                            imageView.m = loadResult.m066
                            imageView.m077(loadResult.m022, 0, loadResult.m011, loadResult.m033, loadResult.m044)
                        }
                        val listener = imageView.A
                        if (listener != null) {
                            val activity = listener as CropImageActivity
                            if (exc == null) {
                                val imageOptions = activity.b
                                val rect: Rect? = imageOptions.W
                                if (rect != null) {
                                    val cropImageView = activity.c
                                    if (cropImageView != null) {
                                        cropImageView.cropRect = rect
                                    }
                                }
                                val imageOptions2 = activity.b
                                val degrees = imageOptions2.X
                                // The degrees value is applied only when it is positive. Zero or
                                // negative values leave the rotation as it is.
                                if (degrees > 0) {
                                    val cropImageView2 = activity.c
                                    if (cropImageView2 != null) {
                                        cropImageView2.rotatedDegrees = degrees
                                    }
                                }
                                val imageOptions3 = activity.b
                                if (imageOptions3.g0) {
                                    activity.b()
                                }
                            } else {
                                // On a failed load the listener receives a null first argument
                                // together with the exception.
                                activity.c(null, exc, 1)
                            }
                        }
                        // handled is set true for both success and failure once the view exists.
                        // That means the bitmap below is recycled only when the scope or the view
                        // was unavailable.
                        handled = true
                    }
                }
                if (!handled) {
                    val bitmap: Bitmap? = loadResult.m022
                    if (bitmap != null) {
                        bitmap.recycle()
                    }
                }
                Unit
            }

            7 -> {
                result.throwOnFailure()
                val historyViewModel = receiver as HistoryViewModel
                // Launches ScanTask (label 4) in the view model's own scope with default start.
                // Its Job is stored in resultJob, replacing any earlier value.
                historyViewModel.resultJob = historyViewModel.scope.launch(block = ScanTask(arg2 as List<*>?, historyViewModel, arg3 as ScanResultHandler?, null, 4) as suspend CoroutineScope.() -> Unit)
                Unit
            }

            8 -> {
                result.throwOnFailure()
                (receiver as ScanResultHandler).invoke(arg2 as String?, arg3 as ScanResultBean?)
                Unit
            }

            else -> {
                // arg2 and arg3 are cast to non-null types, so a null ModuleEntry or id throws
                // before register is called.
                result.throwOnFailure()
                (receiver as ModuleRegistry).register(arg2 as ModuleEntry, arg3 as Long)
                Unit
            }
        }
    }

    /**
     * Calls the primary constructor first, then sets receiver. The create branches that copy
     * receiver rely on this constructor.
     */
    constructor(receiver: Any?, arg2: Any?, arg3: Any?, completion: Continuation<Any?>?, label: Int) : this(arg2, arg3, completion, label) {
        this.receiver = receiver
    }
}
