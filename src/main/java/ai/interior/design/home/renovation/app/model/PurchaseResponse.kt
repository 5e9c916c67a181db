/*
 * Holds a purchase record decoded by Gson: a transaction id, a subscription flag and two Long
 * timestamps.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @field:SerializedName("transaction_id") val transactionId: String,
    @field:SerializedName("subscription") val subscription: Int,
    @field:SerializedName("date_expired") val dateExpired: Long,
    @field:SerializedName("date_purchased") val datePurchased: Long
) {
    /**
     * Only a subscription value of 1 counts as VIP, and any other value gives false.
     */
    val isVIP: Boolean
        get() = subscription == 1
}
