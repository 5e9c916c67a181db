/*
 * Hides the keyboard for ReplaceActivity's edtContent when a touch goes down on some other view
 * while that field has focus. Both modes run the same check. It always returns false, so the
 * touched view still handles the event itself.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import android.view.MotionEvent
import android.view.View
import app.ui3.AppUtils
import app.resources2.ViewIds

class ReplaceTouchListener(
    val activity: ReplaceActivity,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(
        view: View,
        event: MotionEvent?
    ): Boolean {

        when (mode) {
            0 -> {
                // Action 0 is MotionEvent.ACTION_DOWN, so moves and lifts are ignored; a null
                // event never matches.
                if (view.id != ViewIds.edtContent &&
                    event?.action == 0 &&
                    activity.binding.edtContent.hasFocus()
                ) {
                    AppUtils.hideKeyboard(
                        activity,
                        activity.binding.edtContent
                    )
                }
            }

            else -> {
                if (view.id != ViewIds.edtContent &&
                    event?.action == 0 &&
                    activity.binding.edtContent.hasFocus()
                ) {
                    AppUtils.hideKeyboard(
                        activity,
                        activity.binding.edtContent
                    )
                }
            }
        }

        return false
    }
}
