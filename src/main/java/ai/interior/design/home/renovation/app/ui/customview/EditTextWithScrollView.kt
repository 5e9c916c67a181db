/*
 * An EditText that, on each move, decides whether its parent may intercept the drag. While the
 * text can still scroll in the drag direction it keeps the gesture; otherwise the parent may take
 * it. The start y is recorded on ACTION_DOWN and reset on ACTION_UP, and every event still goes on
 * to EditText's own handling.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText

class EditTextWithScrollView : EditText {

    /**
     * y of the last ACTION_DOWN in view coordinates; each move is compared against it, not against
     * the previous move.
     */
    var oldY = 0F

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    // Keeps the touch for itself while the text can still scroll in the drag direction
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                oldY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Scrollable both ways: keep the gesture whatever the direction.
                if ((canScrollVertically(1) && canScrollVertically(-1))) {
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    val newY = event.y
                    // Finger moved up: down at 300 and now at 260 gives −40, so the ability to
                    // scroll toward the end (1) decides.
                    if (newY - oldY < 0) {
                        if (canScrollVertically(1)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    // A zero delta matches neither branch and leaves the last request in place.
                    if (newY - oldY > 0) {
                        if (canScrollVertically(-1)) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                oldY = 0F

                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
