/*
 * Relays billing callbacks to the PromotionActivity held in target: a reported failure becomes a
 * short toast, and a launch request opens the purchase flow through the shared billing client.
 */
package app.messaging

import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import android.content.Context
import android.util.Log
import app.resources2.StringIds
import app.ui3.AppUtils
import billing.BillingError
import billing.BillingFlowListener
import billing.BillingManager
import com.android.billingclient.api.BillingFlowParams

/**
 * Holder whose behaviour depends on [type]; [target] is the object the selected role works on:
 * type 9 holds MainActivity as the history select-all host, type 10 is PromotionActivity's billing
 * flow listener.
 */
class MultiTypeHolder : BillingFlowListener {

    @JvmField
    val type: Int

    @JvmField
    var target: Any? = null

    /**
     * type is fixed at construction, while target stays reassignable.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onBillingFailure(failure: BillingError) {
        // The cast runs on every call, so target must be a PromotionActivity whenever billing
        // callbacks arrive; the failure's details never reach the user.
        val context: Context = target as PromotionActivity
        val message = context.getString(StringIds.failed)
        AppUtils.showShortToast(context, message)
    }

    override fun onLaunchBillingFlow(params: BillingFlowParams) {
        val activity = target as PromotionActivity
        // With no client available, the launch is skipped without any toast.
        val billingClient = BillingManager.billingClient ?: return
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d("Billing", "Launch billing flow: " + responseCode + " " + debugMessage)
        // Only response code zero counts as launched; any other code shows the same toast as
        // onBillingFailure.
        if (billingResult.responseCode != 0) {
            val message = activity.getString(StringIds.failed)
            AppUtils.showShortToast(activity, message)
        }
    }

}
