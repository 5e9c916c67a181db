/*
 * Forwards list events from an ExplorationListView by index: 0 passes an item to
 * onItemClickListener, and any other index passes a group to onSeeAllClickListener.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.ui.customview.ExplorationListView

class ExplorationListCallback(
    val view: ExplorationListView,
    val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if the argument does not match the branch
                // chosen by index.
                p1 as ExplorationSubBean
                view.onItemClickListener?.invoke(p1)
            }

            else -> {
                p1 as ExplorationBean
                view.onSeeAllClickListener?.invoke(p1)
            }
        }
    }
}
