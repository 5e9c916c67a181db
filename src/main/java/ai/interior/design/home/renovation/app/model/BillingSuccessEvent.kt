/*
 * Bundles an optional subRoute, an Int createTypeValue and an agentEntry that defaults to null.
 */
package ai.interior.design.home.renovation.app.model

class BillingSuccessEvent(
    val subRoute: String?,
    val createTypeValue: Int,
    val agentEntry: String? = null
)
