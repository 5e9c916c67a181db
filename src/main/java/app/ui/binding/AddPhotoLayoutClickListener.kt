/*
 * Routes a click on an AddPhotoLayout to one of its optional blocks by type: 0 add, 1 clear the
 * photo then remove, 2 tips, any other value room; unset blocks are skipped.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout
import android.view.View

class AddPhotoLayoutClickListener(private val layout: AddPhotoLayout, private val type: Int) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        when (type) {
            0 -> layout.addPhotoClickBlock?.invoke()
            1 -> {
                layout.clearPhoto()
                layout.removePhotoClickBlock?.invoke()
            }

            2 -> layout.photoTipsClickBlock?.invoke()
            else -> layout.roomClickBlock?.invoke()
        }
    }
}
