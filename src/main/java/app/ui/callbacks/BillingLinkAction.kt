/*
 * Click handler for the billing screen's restore and legal-link views. It casts its argument to
 * View, so any other argument throws ClassCastException, and then branches on the mode fixed at
 * construction. The restore work runs on the activity's lifecycleScope, so the coroutine ends when
 * the activity is destroyed.
 */
package app.ui.callbacks

import app.analytics.DialogHelper
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.HomeBinding
import kotlinx.coroutines.launch
import app.task2.MultiTaskCoroutine

/**
 * Mode 0 shows the loading layout and starts the restore; 1 opens the privacy policy; anything
 * else opens the terms of use.
 */
class BillingLinkAction(val activity: BillingActivity, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        target as View
        when (mode) {
            0 -> {
                val defaultIndex = BillingActivity.DEFAULT_INDEX
                (activity.binding as HomeBinding).loadingLayout.setVisibility(View.VISIBLE)

                // The loading layout is shown first, so it is already visible while
                // MultiTaskCoroutine, built with the activity, null and 10, runs as the coroutine
                // body.
                activity.lifecycleScope.launch(
                    block = MultiTaskCoroutine(activity, null, 10)
                )
                return
            }
            1 -> {
                val defaultIndex = BillingActivity.DEFAULT_INDEX
                DialogHelper.openUrl(activity, "https://legal.example/privacy-policy/")
                return
            }
            else -> {
                // Every mode other than 0 and 1 ends here, for example 2 or -1.
                val defaultIndex = BillingActivity.DEFAULT_INDEX
                DialogHelper.openUrl(activity, "https://legal.example/terms-of-use/")
                return
            }
        }
    }
}
