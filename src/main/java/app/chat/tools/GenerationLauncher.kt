package app.chat.tools

import ai.interior.design.home.renovation.app.model.CreatingParams
import android.app.Activity
import app.analytics.DialogHelper
import app.auth.AuthManager
import app.ui4.ViewUtils
import com.tencent.mmkv.MMKV

/**
 * Starts a generation from its inputs, behind the same free-count guard as the other tools.
 */
object GenerationLauncher {

    /**
     * A non-VIP user whose generations reached the free count gets the paywall on the "Generate"
     * route with the create type; a purchase there posts BillingSuccessEvent and the screen calls
     * this again. Everyone else goes on to the progress screen.
     */
    @JvmStatic
    fun startGeneration(context: Activity, params: CreatingParams) {
        if (!AuthManager.isVip()) {
            val freeCount = ViewUtils.getInstance2().getLong("freegenerate_count").toInt()
            if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0) >= freeCount) {
                DialogHelper.openBillingActivity(context, "Generate", params.type, 8)
                return
            }
        }
        AppHelper.startGenerateActivity(context, params.filePath, prompts = params.prompts, type = params.type)
    }
}
