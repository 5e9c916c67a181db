package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import android.view.View
import app.ui3.AppUtils

/**
 * Opens the privacy policy (mode 0) or the terms of use.
 */
class PromotionClickListener(
    val currentActivity: PromotionActivity,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val unused = PromotionActivity.INITIAL_VALUE

        // Mode 0 opens the privacy policy; every other mode, including negative values, opens the
        // terms of use.
        when (mode) {
            0 -> AppUtils.openUrl(currentActivity, "https://app.example/privacy-policy/")
            else -> AppUtils.openUrl(currentActivity, "https://app.example/terms-of-use/")
        }
    }
}
