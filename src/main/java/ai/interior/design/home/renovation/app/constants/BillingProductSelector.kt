/*
 * Picks product sets, yearly price texts and route names from a raw campaign type string. Each
 * method parses the string with AdjustDDLType.fromValue and branches on usesWDesignProducts, so
 * WDesignSubscribe and InteriorDesign share one product set, while every other or unrecognized
 * type falls back to the default products.
 */
package ai.interior.design.home.renovation.app.constants

object BillingProductSelector {
    fun billingProducts(
        adjustDDLType: String,
        isChristmas: Boolean
    ): BillingProducts {
        val type = AdjustDDLType.fromValue(adjustDDLType)
        return if (type?.usesWDesignProducts == true) {
            BillingProducts(
                week = ProductItem.ONE_WEEK2,
                year = ProductItem.ONE_YEAR_WDESIGN,
                lifetime = ProductItem.LIFETIME_WDESIGN
            )
        } else {
            // In the default branch only the lifetime product depends on isChristmas.
            BillingProducts(
                week = ProductItem.ONE_WEEK,
                year = ProductItem.ONE_YEAR,
                lifetime = if (isChristmas) ProductItem.LIFETIME3 else ProductItem.LIFETIME
            )
        }
    }

    fun billingYearDisplay(
        adjustDDLType: String,
        isChristmas: Boolean,
        yearPrice: String,
        weeklyPriceText: String,
        compactWeeklyPriceText: String
    ): BillingYearDisplay {
        val type = AdjustDDLType.fromValue(adjustDDLType)
        // The WDesign check comes first, so a WDesign type shows "83%" even when isChristmas is
        // true. The default branch moves yearPrice into the second field and wraps the weekly text
        // in parentheses.
        return when {
            type?.usesWDesignProducts == true ->
                BillingYearDisplay(yearPrice, compactWeeklyPriceText, "83%")
            isChristmas ->
                BillingYearDisplay(yearPrice, compactWeeklyPriceText, "90%")
            else ->
                BillingYearDisplay("($weeklyPriceText)", yearPrice, "90%")
        }
    }

    fun promotionProducts(adjustDDLType: String): PromotionProducts {
        return if (AdjustDDLType.fromValue(adjustDDLType)?.usesWDesignProducts == true) {
            PromotionProducts(
                discountYear = ProductItem.ONE_YEAR_WDESIGN_DISCOUNT,
                originalYear = ProductItem.ONE_YEAR_WDESIGN
            )
        } else {
            PromotionProducts(
                discountYear = ProductItem.ONE_YEAR_DISCOUNT,
                originalYear = ProductItem.ONE_YEAR
            )
        }
    }

    fun route(
        adjustDDLType: String,
        base: String?
    ): String? {
        // Prepends the type's prefix, so "weekFree" with "paywall" gives "weekfree_paywall"; an
        // unrecognized type returns base unchanged.
        return AdjustDDLType.fromValue(adjustDDLType)?.let { "${it.routePrefix}$base" } ?: base
    }
}
