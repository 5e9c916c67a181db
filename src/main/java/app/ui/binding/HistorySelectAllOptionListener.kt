/*
 * Handles the history view's select-all and delete options. Index 0 passes the inverse of
 * isAllSelected to the main activity's mine fragment, and any other index asks that fragment to
 * delete the selected items.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.customview.HistorySelectAllOptionView
import android.view.View
import app.messaging.MultiTypeHolder

class HistorySelectAllOptionListener(
    val view: HistorySelectAllOptionView,
    val index: Int
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val host = view.selectionHost
        when (index) {
            // Nothing happens while selectionHost is null. The host must be a MultiTypeHolder
            // whose target is a MainActivity, or the casts throw.
            0 -> if (host != null) {
                val selected = view.isAllSelected.not()
                ((host as MultiTypeHolder).target as MainActivity).mineFragment?.setAllSelected(selected)
            }

            else -> if (host != null) {
                ((host as MultiTypeHolder).target as MainActivity).mineFragment?.deleteSelected()
            }
        }
    }
}
