/*
 * Selects a segment on click. Tab 0 selects index 0, and any other tab value, not only 1, selects
 * index 1.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.SegmentedControl
import android.view.View

class SegmentedControlClickListener(
    private val control: SegmentedControl,
    private val tab: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (tab) {
            0 -> {
                control.setSelectedIndex(0)
            }
            else -> {
                control.setSelectedIndex(1)
            }
        }
    }
}
