package app.ui.adapter

import ai.interior.design.home.renovation.app.model.HistoryItem
import android.view.View

// Click listener for a history item's speed-up button (kind 0) and delete button (kind 1)
class ItemClickListener(
    private val adapter: HistoryAdapter,
    private val item: HistoryItem,
    private val kind: Int
) : (View) -> Unit {
    /**
     * Kind 0 passes only the item's funcType to onFuncClick; every other kind passes the whole
     * item to onItemClick.
     */
    override fun invoke(view: View) {
        when (kind) {
            0 -> adapter.onFuncClick?.invoke(item.funcType)
            else -> adapter.onItemClick?.invoke(item)
        }
    }
}
