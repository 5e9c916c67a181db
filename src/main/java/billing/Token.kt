package billing

import android.app.Activity
import app.resources2.StringIds
import app.ui3.AppUtils
import com.android.billingclient.api.BillingFlowParams

/**
 * A paywall's purchase listener: launches the store's purchase flow over the screen, and shows
 * "failed" when there is nothing to launch or the store refuses the flow. The purchase result
 * itself comes back through BillingManager.
 */
class Token(val activity: Activity) : BillingFlowListener {
    override fun onLaunchBillingFlow(params: BillingFlowParams) {
        val result = BillingManager.billingClient?.launchBillingFlow(activity, params)
        if (result == null || result.responseCode != 0) {
            AppUtils.showShortToast(activity, activity.getString(StringIds.failed))
        }
    }

    override fun onBillingFailure(failure: BillingError) {
        AppUtils.showShortToast(activity, activity.getString(StringIds.failed))
    }
}
