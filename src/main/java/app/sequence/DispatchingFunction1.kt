package app.sequence

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.ui.activity.EmailVerifyActivity
import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.c
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV

// Merged lambda class: `kind` selects which body runs against `receiver`.
class DispatchingFunction1(val receiver: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Takes kind first and discards the third argument.
     */
    constructor(kind: Int, receiver: Any?, ignored: Any?) : this(receiver, kind)

    override fun invoke(p0: Any?): Any? = run {
        when (kind) {
            0 -> (receiver as app.work.ManagerFactory).invoke()
            // 0xffffffff.toInt() is -1, the value of Activity.RESULT_OK.
            16 -> (receiver as EmailVerifyActivity).let { activity -> activity.setResult(0xffffffff.toInt()); activity.finish() }
            17 -> (receiver as ExplorationTryActivity).let { activity ->
                c.j("explore_idea_detail_furn_search_click")
                if (!app.auth.AuthManager.isVip()) {
                    val freeLimit = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("freegenerate_count").toInt()
                    // Non-VIP users open the paywall once the recorded generate count reaches the
                    // free limit.
                    if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeLimit) app.analytics.DialogHelper.openBillingActivity(activity, "Generate", CreateType.REMODEL_FURNITURE_SEARCH.value, 8) else activity.openFurnitureLoading()
                } else activity.openFurnitureLoading()
                Unit
            }
            20 -> (receiver as app.ui.adapter.ExplorationSeeAllAdapter).let { adapter -> val item = p0 as ExplorationSubBean; adapter.referenceHandler.invoke(item); Unit }
            // The page opens only when the view's context is an AppCompatActivity; otherwise the
            // click does nothing.
            23 -> (receiver as RecyclerView).let { recyclerView -> val organic = p0 as app.assistant.WebOrganic; val target = Intent(recyclerView.context, WebViewActivity::class.java).putExtra("url", organic.link); val caller = recyclerView.context; val safeCaller = caller as? AppCompatActivity; if (safeCaller != null) startActivityLogged(safeCaller, target); Unit }
            24 -> (receiver as app.assistant.AssistantAdapter).let { adapter -> val item = p0 as PromptItem; adapter.onPromptClick.invoke(item); Unit }
            // The container is re-enabled on both outcomes. Visibility 0 is VISIBLE and 8 is GONE,
            // so a shown loader is hidden.
            25 -> (receiver as AssistantFeedbackActivity).let { activity -> val submitted = p0 as Boolean; (activity.getBinding() as app.binding.FeedbackBinding).container.isClickable = true; if ((activity.getBinding() as app.binding.FeedbackBinding).loadingLayout.visibility == 0) (activity.getBinding() as app.binding.FeedbackBinding).loadingLayout.visibility = 8; if (submitted) { val message = activity.getString(app.resources2.StringIds.feedback_submit_success); app.ui3.AppUtils.showLongToast(activity, message); activity.setResult(0xffffffff.toInt()); activity.finish() } else { val message = activity.getString(app.resources2.StringIds.feedback_submit_fail); app.ui3.AppUtils.showLongToast(activity, message) } }
            26 -> (receiver as app.assistant.ChatViewModel).let { viewModel -> val flag = p0 as Boolean; flag.let { viewModel.uploadState.value = it } }
            27 -> (receiver as app.assistant.ChatMoreDialogFragment).let { fragment -> fragment.presenter?.onDismiss(); fragment.dismissAllowingStateLoss(); Unit }
            28 -> (receiver as app.assistant.LinearHolder).let { holder ->
                val message = p0 as app.assistant.MessageItem
                val reported = message.isReported
                val dialog = app.assistant.ChatMoreDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean("key_is_from_answer", false)
                bundle.putBoolean("key_is_show_regenerate", false)
                bundle.putBoolean("key_is_show_select", true)
                bundle.putBoolean("key_is_show_reask", true)
                bundle.putBoolean("key_is_reported", reported)
                dialog.arguments = bundle
                dialog.presenter = app.assistant.DialogActionListener(20, holder, message)
                // The dialog is shown, and the event logged, only when the holder's context is an
                // AppCompatActivity.
                val activity = holder.context as? AppCompatActivity
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        c.j("quest_more_options_pop_show")
                        dialog.show(supportFragmentManager, null)
                    }
                }
                Unit
            }
            else -> throw IllegalArgumentException("DispatchingFunction1 kind $kind")
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The call is logged before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
