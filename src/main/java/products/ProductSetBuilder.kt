package products

/**
 * Collects the app's product ids for BillingManager.init. The V1 and V2 sets are both sold (the
 * price variants), so each setter adds its ids to the same lists.
 */
class ProductSetBuilder {
    private val subs = ArrayList<String>()
    private val inApps = ArrayList<String>()
    private val consumables = ArrayList<String>()
    private var autoRestore = false

    fun setWeeklyV1(vararg ids: String) = apply { subs.addAll(ids) }

    fun setWeeklyV2(vararg ids: String) = apply { subs.addAll(ids) }

    fun setLifetimeV1(vararg ids: String) = apply { inApps.addAll(ids) }

    fun setLifetimeV2(vararg ids: String) = apply { inApps.addAll(ids) }

    fun setConsumable(vararg ids: String) = apply { consumables.addAll(ids) }

    fun setAutoRestore(restore: Boolean) = apply { autoRestore = restore }

    fun build() = BillingConfig(subs.toList(), inApps.toList(), consumables.toList(), autoRestore)
}
