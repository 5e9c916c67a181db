/*
 * Groups the weekly, yearly and lifetime products chosen by BillingProductSelector.
 */
package ai.interior.design.home.renovation.app.constants

data class BillingProducts(
    val week: ProductItem,
    val year: ProductItem,
    val lifetime: ProductItem
)
