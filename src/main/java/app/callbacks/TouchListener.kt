/*
 * Turns raw touch events on a BrushLayout into brush strokes and forwards them through
 * onBrushTouch only after a stroke has begun. A down event records the start point, moves are
 * forwarded once the finger has travelled 20 pixels on either axis, and up or cancel ends the
 * stroke and resets state. A second pointer ends any current stroke with a made-up up event and
 * sets touchEnabled, which blocks drawing until the gesture ends; onTouch always returns false.
 */
package app.callbacks

import ai.interior.design.home.renovation.app.ui.customview.BrushLayout
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class TouchListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnTouchListener {
    private var drawing = false

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            else -> {
                val brushLayout = target as BrushLayout
                // A second pointer ends the current stroke
                if (event.pointerCount > 1) {
                    if (!brushLayout.touchEnabled) {
                        // A copy is changed to ACTION_UP so the caller's event is left as it was,
                        // and the copy is recycled after use.
                        val event = MotionEvent.obtain(event)
                        event.action = MotionEvent.ACTION_UP
                        brushLayout.onBrushTouch(event, false)
                        event.recycle()
                    }
                    brushLayout.touchEnabled = true
                }
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        drawing = false
                        if (!brushLayout.touchEnabled) {
                            brushLayout.downX = event.x
                            brushLayout.downY = event.y
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if (!brushLayout.touchEnabled) {
                            val downX = brushLayout.downX ?: return false
                            val downY = brushLayout.downY ?: return false
                            val dx = abs(event.x - downX)
                            val dy = abs(event.y - downY)
                            // For example, with a down at (100, 100), a move to (110, 115) is
                            // ignored, but a move to (100, 121) has dy 21 and starts drawing;
                            // after that, later moves are forwarded whatever the distance.
                            if (drawing || dx >= 20f || dy >= 20f) {
                                drawing = true
                                brushLayout.onBrushTouch(event, false)
                            }
                        }
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        drawing = false
                        brushLayout.downX = null
                        brushLayout.downY = null
                        // The second argument is true only when no second pointer interrupted this
                        // gesture.
                        brushLayout.onBrushTouch(event, !brushLayout.touchEnabled)
                        brushLayout.touchEnabled = false
                    }
                }
                return false
            }
        }
    }
}
