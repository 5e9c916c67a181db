package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import android.view.View
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.StyleSelection
import cg.FailureCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_vision_common.zzms
import com.google.android.gms.internal.mlkit_vision_common.zzmu
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.youth.banner.adapter.BannerAdapter
import app.lambda.TaskCallback
import jl.n01z
import app.ui.callbacks.MoreOptionsCallback
import app.ui.callbacks.SuccessListenerAdapter
import ld.j_2
import cropper.o_2
import sl.InputImage
import tl.n02z
import wl.n08g

// Kinds of ActionClickListener that the program never builds and that do not compile against what
// this build has; they stay out of the build (README, "Files that stay out of the build"):
// 1 is the banner library's own item click (BannerAdapter's private listener; the served banner
// keeps its own), 3 and 7 are clicks of classes the tree lacks (ResultChatActivity's dialog
// handler, MoreOptionsCallback), and 8 is another version of TextRecognizeActivity's recognize
// click with ML Kit's insides inlined (the activity's own handler is the one built).
internal fun ActionClickListener.onClickUnbuilt(view: View?) {
    when (kind) {
            1 -> {
                BannerAdapter.m022(target as BannerAdapter<*, *>, argument as RecyclerView.ViewHolder, view)
            }

            3 -> {
                ResultChatActivity.onDialogButtonClick(target as AlertDialog, argument as ResultChatActivity)
            }

            7 -> {
                val callback = target as MoreOptionsCallback
                val messageItem = argument as MessageItem
                c.j("more_options_but_click")
                callback.invoke(messageItem)
            }

            8 -> {
                val styleSelection = target as StyleSelection
                val textRecognizeActivity = argument as TextRecognizeActivity
                c.j("assisstant_scan_recog_click")
                val bitmap = styleSelection.cropView.m033(o_2.NONE)
                // A null crop leaves the click with no effect.
                if (bitmap != null) {
                    // The button stops taking taps before the task starts, so repeated taps cannot
                    // queue a second recognition.
                    styleSelection.scanButton.isClickable = false
                    val elapsedRealtime = SystemClock.elapsedRealtime()
                    val inputImage = InputImage(bitmap)
                    val height = bitmap.height
                    val width = bitmap.width
                    val allocationByteCount = bitmap.allocationByteCount
                    zzmu.zza(zzms.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, allocationByteCount, 0)
                    val detector: n02z = textRecognizeActivity.recognizer as n08g
                    // runs text recognition on the cropped image unless the detector is closed or the image is too small
                    val task: Task<*> = synchronized(detector) {
                        Preconditions.checkNotNull(inputImage, "InputImage can not be null")
                        // The closed check comes first, so a closed detector fails with code 14
                        // whatever the image size.
                        if (detector.a.get()) {
                            Tasks.forException<Any>(n01z("This detector is already closed!", 14))
                        } else if (inputImage.m022 >= 32 && inputImage.m033 >= 32) {
                            detector.b.m011(detector.d, j_2(detector, inputImage), detector.c.token)
                        } else {
                            Tasks.forException<Any>(n01z("InputImage width and height should be at least 32!", 3))
                        }
                    }
                    val taskCallback = TaskCallback(textRecognizeActivity, styleSelection, bitmap, 12)
                    task.addOnSuccessListener(SuccessListenerAdapter(taskCallback, 21))
                        .addOnFailureListener(FailureCallback(styleSelection, bitmap, textRecognizeActivity, 7))
                }
            }

            10 -> {
                // ignores clicks that follow the previous one within 500 ms
                (target as Ref.LongRef).let {
                    val action = argument as (View) -> Any?
                    val currentTime = SystemClock.elapsedRealtime()
                    // Ignored clicks do not update the stored time. Starting from 0, taps at 300,
                    // 600 and 900 ms fire at 0 and 600 only. A null view throws on `view!!`.
                    if (currentTime - it.element >= 500L) {
                        it.element = currentTime
                        action.invoke(view!!)
                    }
                }
            }
        else -> {}
    }
}
