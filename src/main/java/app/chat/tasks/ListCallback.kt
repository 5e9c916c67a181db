/*
 * Handles item clicks for selectable adapter lists. Each kind reads the adapter's current
 * selection index, moves it, refreshes only the old and new rows, then reports the clicked item to
 * the adapter's listener. Kind 1 toggles a colour selection, while kinds 2 and 3 select without
 * toggling.
 */
package app.chat.tasks

import app.ui.adapter.ColorRoomAdapter
import adapter.StyleAdapter
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import android.view.View
import app.ui.binding.ColorTypeLayoutClickListener
import app.callbacks3.CallbackDispatcher

class ListCallback(
    val owner: Any?,
    val position: Int,
    val kind: Int,
    val data: Any?
) : (Any?) -> Unit {
    /**
     * Takes data before position and fixes kind at 0.
     */
    constructor(
        owner: Any?,
        data: Any?,
        position: Int
    ) : this(owner, position, 0, data)

    override fun invoke(p1: Any?) {
        when (kind) {
        1 -> {
            val adapter = owner as ColorRoomAdapter
            val hue = data as HueBean
            p1 as View
            val selectedPosition = adapter.selectedPosition
            val currentSelected = selectedPosition
            // Clicking the selected row again clears the selection. With row 2 selected, a click
            // on row 2 sets -1 and refreshes only row 2, and the listener then receives null
            // instead of the hue.
            adapter.selectedPosition = if (selectedPosition == position) -1 else position

            // The range check skips -1 and any index past the current item count, so
            // notifyItemChanged only gets valid rows.
            if (currentSelected in 0 until adapter.itemCount) {
                adapter.notifyItemChanged(currentSelected)
            }
            if (adapter.selectedPosition in 0 until adapter.itemCount) {
                adapter.notifyItemChanged(adapter.selectedPosition)
            }

            (adapter.listener as ColorTypeLayoutClickListener?)?.invoke(if (adapter.selectedPosition == -1) null else hue)
        }
        2 -> {
            val adapter = owner as ColorRoomAdapter
            val room = data as RoomBean
            p1 as View
            val currentSelected = adapter.selectedPosition
            // A click on the row that is already selected does nothing, so the listener fires only
            // on a real change.
            if (currentSelected != position) {
                adapter.selectedPosition = position
                if (currentSelected in 0 until adapter.itemCount) {
                    adapter.notifyItemChanged(currentSelected)
                }
                if (adapter.selectedPosition in 0 until adapter.itemCount) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                }
                (adapter.listener as CallbackDispatcher?)?.invoke(room)
            }
        }
        3 -> {
            val adapter = owner as StyleAdapter
            val style = data as StyleBean
            p1 as View
            // StyleAdapter keeps its selected index in viewType, which this branch reads and
            // writes as the selection.
            val currentSelected = adapter.viewType
            if (currentSelected != position) {
                adapter.viewType = position
                if (currentSelected in 0 until adapter.itemCount) {
                    adapter.notifyItemChanged(currentSelected)
                }
                if (adapter.viewType in 0 until adapter.itemCount) {
                    adapter.notifyItemChanged(adapter.viewType)
                }
                adapter.listener?.invoke(style)
            }
        }
        else -> throw IllegalArgumentException("ListCallback kind $kind")
    }
        return Unit
    }
}
