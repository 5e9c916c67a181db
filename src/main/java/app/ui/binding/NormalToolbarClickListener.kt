package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout
import android.view.View

/**
 * Type 0 runs the back block. Every other type runs the right icon block.
 */
class NormalToolbarClickListener(private val layout: NormalToolbarLayout, private val type: Int) :
    (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> layout.onBackClickBlock?.invoke()
            else -> layout.onRightIcon1ClickBlock?.invoke()
        }
    }
}
