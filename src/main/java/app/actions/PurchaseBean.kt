/*
 * Purchase record that Gson serializes with product, order and token under snake_case keys, plus a
 * fixed purchase_type of "IAP". Equality, hashing and text form all cover the four fields.
 */
package app.actions

import com.google.gson.annotations.SerializedName

class PurchaseBean(
    @field:SerializedName("product_id")
    val productId: String,
    @field:SerializedName("order_id")
    val orderId: String,
    @field:SerializedName("purchase_token")
    val purchaseToken: String,
) {
    @field:SerializedName("purchase_type")
    private val purchaseType = "IAP"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PurchaseBean) {
            return false
        }
        if (productId != other.productId) {
            return false
        }
        if (orderId != other.orderId) {
            return false
        }
        if (purchaseToken != other.purchaseToken) {
            return false
        }
        if (purchaseType != other.purchaseType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses a 31-multiplier hash over the same four fields that equals compares, so equal beans
        // hash equally.
        var result = productId.hashCode()
        result = result * 31 + orderId.hashCode()
        result = result * 31 + purchaseToken.hashCode()
        return result * 31 + purchaseType.hashCode()
    }

    override fun toString(): String {
        return "CustomPurchaseBean(productId=" + productId + ", orderId=" + orderId + ", purchaseToken=" +
            purchaseToken + ", purchaseType=" + purchaseType + ")"
    }
}
