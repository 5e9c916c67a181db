/*
 * Routes a click on an AddPhotoRectView by type: 0 runs the add block; any other value hides the
 * photo first, then runs the remove block if one is set.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoRectView
import android.view.View

class AddPhotoRectViewClickListener(private val view: AddPhotoRectView, private val type: Int) :
    Function1<View, Unit> {
    override fun invoke(clicked: View) {
        when (type) {
            0 -> view.addPhotoClickBlock?.invoke()
            else -> {
                view.setPhotoShown(false)
                view.removePhotoClickBlock?.invoke()
            }
        }
    }
}
