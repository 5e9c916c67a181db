/*
 * Carries the order, product, token and type of one purchase.
 */
package ai.interior.design.home.renovation.app.model

data class PurchaseParams(
    val orderId: String = "",
    val productId: String = "",
    val purchaseToken: String = "",
    val purchaseType: String = ""
)
