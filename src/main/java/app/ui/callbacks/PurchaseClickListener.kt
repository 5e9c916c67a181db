/*
 * Starts a consumable purchase on the activity when a view is clicked and passes the same billing
 * listener for every product. Kinds 0, 1 and 2 buy fixed agent products, and any other kind buys
 * whatever selectedProduct holds at click time.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.ProductItem
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import android.view.View
import billing.BillingFlowListener

class PurchaseClickListener(
    val agentConsumableActivity: AgentConsumableActivity,
    val purchaseFinishedListener: BillingFlowListener,
    val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (kind) {
            0 -> agentConsumableActivity.purchase(ProductItem.CONSUME_ID_AGENT_5, purchaseFinishedListener)
            1 -> agentConsumableActivity.purchase(ProductItem.CONSUME_ID_AGENT_10, purchaseFinishedListener)
            2 -> agentConsumableActivity.purchase(ProductItem.CONSUME_ID_AGENT_20, purchaseFinishedListener)
            else -> agentConsumableActivity.purchase(agentConsumableActivity.selectedProduct, purchaseFinishedListener)
        }
    }
}
