package ai.interior.design.home.renovation.app.model

import bl.n02z

data class PurchaseResponse(
    @field:n02z("transaction_id") val transactionId: String,
    @field:n02z("subscription") val subscription: Int,
    @field:n02z("date_expired") val dateExpired: Long,
    @field:n02z("date_purchased") val datePurchased: Long
) {
    /**
     * True only when subscription is exactly 1. Any other value, including 0, means not VIP.
     */
    val isVIP: Boolean
        get() = subscription == 1
}
