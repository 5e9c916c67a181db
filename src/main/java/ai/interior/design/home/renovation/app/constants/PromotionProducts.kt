/*
 * Pairs the discounted yearly product with its regular yearly counterpart.
 */
package ai.interior.design.home.renovation.app.constants

data class PromotionProducts(
    val discountYear: ProductItem,
    val originalYear: ProductItem
)
