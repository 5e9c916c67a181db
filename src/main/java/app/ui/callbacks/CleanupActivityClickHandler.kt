/*
 * Adapts CleanupActivity callbacks to one function type, with the behaviour chosen by the mode
 * fixed at construction: mode 0 starts cleanup from a View click, mode 1 refreshes the toolbar
 * state, and any other mode opens the photo picker dialog.
 */
package app.ui.callbacks

import app.binding.AddPhotoSheetBinding
import ai.interior.design.home.renovation.app.ui.activity.CleanupActivity

import android.view.View

class CleanupActivityClickHandler(private val activity: CleanupActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(param0: Any?) {
        when (mode) {
            0 -> {
                val it = param0 as View
                activity.startCleanup()
            }
            1 -> {
                // Null is accepted in this branch, and the value is not read.
                val it = param0 as Boolean?
                (activity.getViewBinding() as AddPhotoSheetBinding).toolbar.refreshViewStates()
            }
            else -> {
                // Any mode other than 0 or 1 ends up here, so a null or non-Boolean argument makes
                // this cast throw.
                val it = param0 as Boolean
                activity.showSelectPhotoDialog(6, null)
            }
        }
    }
}
