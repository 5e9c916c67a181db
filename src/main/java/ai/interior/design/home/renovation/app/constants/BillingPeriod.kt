package ai.interior.design.home.renovation.app.constants

/**
 * The plan period picked on the paywall.
 */
enum class BillingPeriod {
    YEAR,
    WEEK,
    LIFETIME
}
