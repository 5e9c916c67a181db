package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.view.View

/**
 * Type 0 runs the left block. Every other type runs the right block.
 */
class NormalToolbarClickListener(private val layout: NormalToolbarLayout, private val type: Int) :
    (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> layout.leftClickBlock?.invoke()
            else -> layout.rightClickBlock?.invoke()
        }
    }
}
