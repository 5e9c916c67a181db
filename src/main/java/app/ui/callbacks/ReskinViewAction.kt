/*
 * Dispatches reskin-screen callbacks by mode. Mode 0 takes a clicked View and starts remodel
 * generation. Mode 1 takes a nullable Boolean and refreshes the toolbar view states. Any other
 * mode takes a non-null Boolean and opens the photo selection dialog.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ReskinActivity
import android.view.View
import app.binding.AddPhotoPageBinding
import app.ui3.DemoType

class ReskinViewAction(val activity: ReskinActivity, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                target as View
                val defaultIndex = ReskinActivity.DEFAULT_INDEX
                activity.startRemodelGeneration()
                return
            }
            1 -> {
                target as Boolean?
                val defaultIndex = ReskinActivity.DEFAULT_INDEX
                (activity.binding as AddPhotoPageBinding).toolbar.refreshViewStates()
                return
            }
            else -> {
                // A null argument throws here, unlike in mode 1, whose cast allows null.
                target as Boolean
                val defaultIndex = ReskinActivity.DEFAULT_INDEX
                val demoType = DemoType.DEMO_INTERIOR
                // The dialog is opened with 5 and null, and the Boolean's value plays no part.
                activity.showSelectPhotoDialog(5, null)
                return

            }
        }

    }


}
