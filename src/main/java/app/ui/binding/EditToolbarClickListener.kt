/*
 * Picks a toolbar callback by action code: 0 runs onCloseClickBlock after calling c.j, 1 runs
 * onBackClickBlock, and any other code runs onProClickBlock after calling c.j. A null block is
 * skipped.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import android.view.View
import com.facebook.appevents.c

class EditToolbarClickListener(
    private val owner: EditPageToolbarLayout,
    private val clickAction: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (clickAction) {
            0 -> {
                c.j("designing_close_click")
                owner.onCloseClickBlock?.invoke()
            }
            1 -> {
                owner.onBackClickBlock?.invoke()
            }
            else -> {
                c.j("main_pro_click")
                owner.onProClickBlock?.invoke()
            }
        }
    }
}
