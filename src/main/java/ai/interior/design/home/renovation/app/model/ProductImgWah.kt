/*
 * Immutable data class holding two Int values, w and h.
 */
package ai.interior.design.home.renovation.app.model

data class ProductImgWah(
    val w: Int,
    val h: Int,
)
