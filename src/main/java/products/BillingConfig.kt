package products

/**
 * The product ids the billing client works with, as ProductSetBuilder collects them: the
 * subscriptions, the one-time (lifetime) products and the consumables (agent chat packs).
 * With autoRestore the owned purchases are queried as soon as the client is connected.
 */
data class BillingConfig(
    val subs: List<String>,
    val inApps: List<String>,
    val consumables: List<String>,
    val autoRestore: Boolean
)
