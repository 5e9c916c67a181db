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
            26 -> (receiver as app.assistant.ChatViewModel).let { viewModel -> val flag = p0 as Boolean; flag.let { viewModel.uploadState.value = it } }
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
