/*
 * Action 0 passes selectedColor, which may be null, to regenerateClickBlock; every other action
 * runs onCloseBlock.
 */
package app.ui.binding

import android.view.View

class SelectColorClickListener(
    private val view: SelectColorView,
    private val clickAction: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (clickAction) {
            0 -> this.view.regenerateClickBlock?.invoke(this.view.selectedColor)
            1 -> this.view.onCloseBlock?.invoke()
            else -> this.view.onCloseBlock?.invoke()
        }
    }
}
