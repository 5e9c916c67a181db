/*
 * Handles touches for ReplaceActivity in one of two modes picked by type. Type 0 hides the
 * replace-tips overlay when a press lands on its tvGotIt button. Any other type lets edtContent
 * scroll its own lines when they exceed maxLines. Both modes return false, so the event continues
 * to the view's normal handling.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import android.view.MotionEvent
import android.view.View
import app.resources2.ViewIds

class ReplaceTouchListener2 (
    @JvmField val activity: ReplaceActivity,
    @JvmField val type: Int
) : View.OnTouchListener {

    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        return when(type) {

            0 -> {
                try {
                    // Only ACTION_DOWN is checked, so the tips close as the finger goes down
                    // rather than on release.
                    if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                        with(activity.binding) {
                            with(controls.layoutReplaceTips) {
                                event.apply {

                                    val touchX = rawX
                                    val touchY = rawY
                                    val location = IntArray(2)
                                    tvGotIt.getLocationOnScreen(location)
                                    val left = location[0]
                                    val top = location[1]
                                    val right = tvGotIt.width + left
                                    val bottom = tvGotIt.height + top
                                    // Raw screen coordinates are compared with
                                    // getLocationOnScreen, so both use the same frame. Example: a
                                    // button at (100, 200) sized 80x40 accepts x in [100, 180) and
                                    // y in [200, 240). The left < right and top < bottom checks
                                    // reject a zero-sized button.
                                    if (left < right && top < bottom && touchX >= left && touchX < right && touchY >= top && touchY < bottom) {
                                        guideOverlayView.visibility = View.GONE
                                        // Both the guide overlay and the tips layout are hidden,
                                        // so neither is left covering the screen.
                                        root.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors are printed and the touch still returns false.
                    e.printStackTrace()
                }
                false
            }

            else -> {
                if (view != null && view.id == ViewIds.edtContent) {
                    with(activity.binding.edtContent) {
                        // Intercepting stops only when the text holds more lines than maxLines, so
                        // short text leaves the parent's scrolling alone.
                        if (lineCount > maxLines) {
                            view.parent.requestDisallowInterceptTouchEvent(true)
                            if (event?.action == MotionEvent.ACTION_UP) {
                                // On ACTION_UP the parent may intercept again, so the disallow
                                // lasts for a single gesture.
                                view.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                false
            }
        }
    }
}
