/*
 * A click callback for a PromotionActivity view that picks one of two fixed web pages by its mode
 * and opens it through DialogHelper.openUrl.
 */
package app.ui.callbacks

import app.analytics.DialogHelper
import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import android.view.View

/**
 * Opens the privacy policy (mode 0) or the terms of use.
 */
class PromotionClickListener(
    val currentActivity: PromotionActivity,
    val mode: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val unused = PromotionActivity.INITIAL_VALUE

        // Any mode other than 0, including negative values, opens the second page.
        when (mode) {
            0 -> DialogHelper.openUrl(currentActivity, "https://app.example/privacy-policy/")
            else -> DialogHelper.openUrl(currentActivity, "https://app.example/terms-of-use/")
        }
    }
}
