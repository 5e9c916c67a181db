/*
 * Passes every touch to a delegate obtained for the target view, and on ACTION_UP also reports the
 * anchor and target to OverlayEvents while both are still reachable.
 */
package app.ui4

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference
import tracking.OverlayController
import tracking.TouchListenerFactory

class WeakTouchListener(
    val controller: OverlayController,
    anchor: View,
    target: View
) : View.OnTouchListener {

    val targetRef = WeakReference(target)
    val anchorRef = WeakReference(anchor)
    val delegate = TouchListenerFactory.getTouchListener(target)

    val enabled = true

    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        val anchor = anchorRef.get()
        val target = targetRef.get()
        if (anchor != null && target != null && ev.action == MotionEvent.ACTION_UP) {
            OverlayEvents.handleTouchUp(controller, anchor, target)
        }
        // A null delegate makes this return false, so the touch is not consumed.
        return delegate?.onTouch(v, ev) == true
    }
}
