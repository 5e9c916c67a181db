package billing

import com.android.billingclient.api.BillingFlowParams

/**
 * Why BillingManager could not start a purchase.
 */
enum class BillingError {
    PRODUCT_NOT_FOUND,
    BILLING_UNAVAILABLE
}

/**
 * Told by BillingManager.launchPurchase either the flow parameters to launch from the screen, or
 * why there is nothing to launch.
 */
interface BillingFlowListener {
    fun onLaunchBillingFlow(params: BillingFlowParams)

    fun onBillingFailure(failure: BillingError)
}
