package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.facebook.appevents.n09h
import com.facebook.login.n10j
import com.safedk.android.utils.Logger
import app.consent.ConsentManager2
import app.consent.PrivacyConsentDialog
import e0.MicPermissionDialog
import androidx.activity.ComponentActivity
import android.os.SystemClock
import kotlin.jvm.internal.Ref
import android.view.View
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.SearchProductBean
import app.assistant.MessageItem
import app.binding.ChatAnswerBinding
import app.ui.callbacks.ResultClickHandler
import feature.ResultFeatureAdapter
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
// click with ML Kit's insides inlined (the activity's own handler is the one built). 2 is the ad SDK's
// consent-options dialog (com.facebook.login.n10j, whose openers are unreachable) and 9 the mic
// permission dialog of an assistant chat version that stays out (e0.MicPermissionDialog). 4, 6
// and 0 are clicks of lists nothing builds (ResultFeatureAdapter's rows, the web-search header of
// AssistantMessageViewHolder, SearchProductAdapter's ItemViewHolder).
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

            4 -> {
                val adapter = target as ResultFeatureAdapter
                val resultFeatureItem = argument as ResultFeatureItem
                var callback = adapter.callback as ResultClickHandler
                callback.invoke(resultFeatureItem)
            }

            6 -> {
                val messageItem = target as MessageItem
                val chatAnswerBinding = argument as ChatAnswerBinding
                // The collapsed flag lives on the message item, so the state survives rebinding.
                // The arrow turns 180° while the list is collapsed.
                messageItem.isCollapsedWebSearch = !messageItem.isCollapsedWebSearch
                chatAnswerBinding.webSearchList.visibility = if (messageItem.isCollapsedWebSearch) View.GONE else View.VISIBLE
                chatAnswerBinding.webSearchArrow.rotation = if (messageItem.isCollapsedWebSearch) 180F else 0F
            }

            0 -> {
                val itemViewHolder = target as ItemViewHolder
                val searchProductBean = argument as SearchProductBean
                itemViewHolder.onItemClick.invoke(searchProductBean)
            }

            9 -> {
                val activity = target as FragmentActivity
                val dialog = argument as MicPermissionDialog
                c.j("mic_permission_continue_click")
                try {
                    // This opens this app's details page in system settings. An exception, such as
                    // no activity able to handle the intent, is only printed, and the dialog is
                    // dismissed either way.
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = Uri.fromParts("package", activity.packageName, null)
                    startActivityForResultLogged(activity, intent, 2002)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            2 -> {
                val consentDialog = target as n10j
                val context = argument as Context
                n09h.m055("click_sdk_consent_back_key", null)
                val shouldContinue = (consentDialog.b as CheckBox).isChecked
                // The checkbox state is passed as 1 when checked and 0 otherwise.
                n10j.m011(if (shouldContinue) 1 else 0)
                // An initialized manager is released from pending and its listener is notified.
                // Otherwise the privacy dialog is shown. The consent dialog is dismissed on both
                // paths.
                if (ConsentManager2.getInstance().isInitialized) {
                    val consentManager = ConsentManager2.getInstance()
                    consentManager.pending = false
                    consentManager.listener?.onFinished()
                } else {
                    PrivacyConsentDialog(context).show()
                }
                consentDialog.dismiss()
            }

        else -> {}
    }
}

// ActionClickListener's companion, used only by kind 9:
/*
    companion object {
        @JvmStatic
        fun startActivityForResultLogged(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Lz/a;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }
*/
