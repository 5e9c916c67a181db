package ai.interior.design.home.renovation.app.constants

import billing.BillingManager

/**
 * The products sold in the app. price is the list price in USD, used when the store has not
 * reported its own price yet and for revenue reports.
 */
enum class ProductItem(val productId: String, val price: String) {
    ONE_WEEK("aid_one_week", "$6.99"),
    ONE_WEEK2("aid_one_week2", "$7.99"),
    ONE_WEEK_FREE1("aid_one_week_free1", "$6.99"),
    ONE_WEEK_FREE2("aid_one_week_free2", "$7.99"),
    ONE_YEAR("aid_one_year", "$39.99"),
    ONE_YEAR2("aid_one_year2", "$49.99"),
    ONE_YEAR_DISCOUNT("aid_one_year_discount", "$19.99"),
    ONE_YEAR_DISCOUNT2("aid_one_year_discount2", "$24.99"),
    ONE_YEAR_WDESIGN("aid_one_year_wdesign", "$59.99"),
    ONE_YEAR_WDESIGN_DISCOUNT("aid_one_year_wdesign_discount", "$29.99"),
    LIFETIME("aid_lifetime", "$69.99"),
    LIFETIME2("aid_lifetime2", "$79.99"),
    LIFETIME3("aid_lifetime3", "$89.99"),
    LIFETIME_WDESIGN("aid_lifetime_wdesign", "$99.99"),
    CONSUME_ID_AGENT_5("aid_agent_5", "$1.99"),
    CONSUME_ID_AGENT_10("aid_agent_10", "$2.99"),
    CONSUME_ID_AGENT_20("aid_agent_20", "$4.99");

    /**
     * The store's formatted price, or the list price while the store has none.
     */
    val formatPrice: String
        get() = BillingManager.getFormattedPrice(productId) ?: price
}

/**
 * Product ids of the subscriptions; the others are one-time purchases.
 */
val SUB_LIST: List<String> = listOf(
    ProductItem.ONE_WEEK, ProductItem.ONE_WEEK2, ProductItem.ONE_WEEK_FREE1, ProductItem.ONE_WEEK_FREE2,
    ProductItem.ONE_YEAR, ProductItem.ONE_YEAR2, ProductItem.ONE_YEAR_DISCOUNT, ProductItem.ONE_YEAR_DISCOUNT2,
    ProductItem.ONE_YEAR_WDESIGN, ProductItem.ONE_YEAR_WDESIGN_DISCOUNT
).map { it.productId }

/**
 * The purchase type the server takes: "SUB" for a subscription, "IAP" for any other product id.
 */
fun getPurchaseType(productId: String): String = if (SUB_LIST.contains(productId)) "SUB" else "IAP"

/**
 * The paywall's routes after whose close an interstitial shows (ClickDispatcher kind 3): the app
 * start's paywall, for a new user and for a returning one.
 */
val HAS_INTER_AD_ROUTE: List<String> = listOf("FirstopenApp", "OpenApp")

/**
 * Whether this user's country pays the raised lifetime price (LIFETIME3): a remote config flag, so
 * the backend sets it per country.
 */
fun isRisePriceCountry(): Boolean =
    com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("rise_price_country")
