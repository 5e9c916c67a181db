/*
 * Holds the two price texts and the save percentage for the yearly option.
 */
package ai.interior.design.home.renovation.app.constants

data class BillingYearDisplay(
    val subOnlyText: String,
    val subYearText: String,
    val savePercent: String
)
