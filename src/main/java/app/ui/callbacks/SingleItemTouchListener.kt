/*
 * Passes every touch to SingleItemDesignActivity.onStyleTouch, whatever the mode, and returns
 * false so the event is not consumed here.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.SingleItemDesignActivity
import android.view.MotionEvent
import android.view.View

class SingleItemTouchListener(
    val activity: SingleItemDesignActivity,
    val mode: Int
) : View.OnTouchListener {
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (mode) {
            0 -> activity.onStyleTouch(view, motionEvent)
            else -> activity.onStyleTouch(view, motionEvent)
        }
        return false
    }
}
