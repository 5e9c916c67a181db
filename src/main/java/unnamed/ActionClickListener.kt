package unnamed

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ResultFeatureItem
import ai.interior.design.home.renovation.app.model.SearchProductBean
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import app.binding.ChatAnswerBinding
import com.facebook.appevents.c
import com.facebook.appevents.n09h
import com.facebook.login.n10j
import com.safedk.android.utils.Logger
import app.consent.ConsentManager2
import app.consent.PrivacyConsentDialog
import e0.MicPermissionDialog
import app.ui.holder.MultiTypeAdapter
import app.ui.callbacks.ResultClickHandler
import app.ui.adapter.ExplorationSeeAllAdapter
import app.assistant.MessageItem
import androidx.activity.ComponentActivity

/**
 * A single listener dispatches on `kind`. Each branch casts target and argument to its own types,
 * so a wrong pairing fails on click, not when the listener is built.
 */
class ActionClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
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

            4 -> {
                val adapter = target as MultiTypeAdapter
                val resultFeatureItem = argument as ResultFeatureItem
                var callback = adapter.callback as ResultClickHandler
                callback.invoke(resultFeatureItem)
            }

            5 -> {
                val adapter = target as ExplorationSeeAllAdapter
                val explorationBean = argument as ExplorationBean
                adapter.seeAllHandler?.invoke(explorationBean)
            }

            6 -> {
                val messageItem = target as MessageItem
                val chatAnswerBinding = argument as ChatAnswerBinding
                // The collapsed flag lives on the message item, so the state survives rebinding.
                // The arrow turns 180° while the list is collapsed.
                messageItem.isCollapsedWebSearch = !messageItem.isCollapsedWebSearch
                chatAnswerBinding.rvWebSearch.visibility = if (messageItem.isCollapsedWebSearch) View.GONE else View.VISIBLE
                chatAnswerBinding.ivWebSearchArrow.rotation = if (messageItem.isCollapsedWebSearch) 180F else 0F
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

            else -> throw IllegalArgumentException("ActionClickListener kind $kind")
        }
    }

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
}
