/*
 * Describes each deep-link campaign type by its string value and the flags that choose its route
 * prefix, splash event, welcome, guide, promotion and billing behavior; fromValue turns a raw
 * value into an entry that BillingProductSelector and other callers read.
 */
package ai.interior.design.home.renovation.app.constants

/**
 * The flags default to the common case, so each entry lists only the ones it changes.
 */
enum class AdjustDDLType(
    val value: String,
    val routePrefix: String,
    val splashShowEvent: String,
    val usesDdlWelcome: Boolean = true,
    val usesChristmasGuide: Boolean = false,
    val suppressesPromotion: Boolean = false,
    val usesWeekFreeBilling: Boolean = false,
    val usesWDesignProducts: Boolean = false
) {
    ChristmasDesign(
        value = "christmasDesign",
        routePrefix = "christmas_",
        splashShowEvent = "christmas_splash_page_show",
        usesDdlWelcome = true,
        usesChristmasGuide = true
    ),
    WDesignSubscribe(
        value = "wdesignSubscribe",
        routePrefix = "wdesign_",
        splashShowEvent = "w_splash_page_show",
        usesDdlWelcome = false,
        usesWDesignProducts = true
    ),
    WeekFree(
        value = "weekFree",
        routePrefix = "weekfree_",
        splashShowEvent = "weekfree_splash_page_show",
        usesDdlWelcome = false,
        suppressesPromotion = true,
        usesWeekFreeBilling = true
    ),
    InteriorDesign(
        value = "interiorDesign",
        routePrefix = "interior_",
        splashShowEvent = "interior_splash_page_show",
        usesDdlWelcome = true,
        usesWDesignProducts = true
    );

    companion object {
        /**
         * Trims the input and compares it case-sensitively with each value, so " weekFree " gives
         * WeekFree while "weekfree" or unknown text gives null.
         */
        fun fromValue(value: String?): AdjustDDLType? {
            return entries.find { it.value == value?.trim().orEmpty() }
        }
    }
}
