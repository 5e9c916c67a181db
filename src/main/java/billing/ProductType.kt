package billing

import com.android.billingclient.api.Purchase

/**
 * What kind of product a purchase is, by the configured ids: a subscription, a one-time product
 * (lifetime) or a consumable. The order matters: the server checks go by ordinal (0 subscribe,
 * 1 in-app).
 */
enum class ProductType {
    SUBS,
    INAPP,
    CONSUMABLE;

    companion object {
        @JvmStatic
        fun typeOf(purchase: Purchase): ProductType {
            val productId = purchase.products.firstOrNull()
            val config = BillingManager.config
            return when (productId) {
                in config.subs -> SUBS
                in config.consumables -> CONSUMABLE
                else -> INAPP
            }
        }
    }
}
