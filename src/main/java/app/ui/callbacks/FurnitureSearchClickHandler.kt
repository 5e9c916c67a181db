/*
 * Adapts FurnitureSearchActivity callbacks to one function type, selected by a construction-time
 * mode: mode 0 generates from the activity's current imagePath, mode 1 refreshes the toolbar, and
 * any other mode opens the photo picker dialog.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchActivity

import android.view.View

class FurnitureSearchClickHandler(private val activity: FurnitureSearchActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(param0: Any?) {
        when (mode) {
            0 -> {
                val it = param0 as View
                // 原始的图片
                activity.startGenerate(activity.imagePath)
            }
            1 -> {
                // Null is accepted here, and the value is ignored.
                val it = param0 as Boolean?
                activity.binding.toolbar.refreshViewStates()
            }
            else -> {
                // This cast to a non-null Boolean throws on null.
                val it = param0 as Boolean
                activity.showSelectPhotoDialog(9, null)
            }
        }
    }
}
