/*
 * Handles clicks on an UploadPhotoView by action code. Code 0 passes the view's path to
 * applyClickBlock, but only while applyLayout is activated. Every other code runs onCloseBlock.
 */
package app.ui.binding

import android.view.View

class PanelClickListener(
    private val view: UploadPhotoView,
    private val clickAction: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (clickAction) {
            0 -> {
                if (this.view.binding.applyLayout.isActivated) {
                    this.view.applyClickBlock?.invoke(this.view.path)
                }
            }
            1 -> this.view.onCloseBlock?.invoke()
            else -> this.view.onCloseBlock?.invoke()
        }
    }
}
