package ai.interior.design.home.renovation.app.model

/**
 * An agent-points purchase whose server check has not gone through yet; the list of them is kept
 * as JSON under MMKV "pending_agent_points_purchase" and checked again on the next start.
 */
data class PendingPurchase(
    val order_id: String,
    val product_id: String,
    val purchase_token: String,
)
