/*
 * Turns touches on a view into either a delayed action or a click. ACTION_DOWN records the start
 * point and launches a ProductSyncCoroutine, whose Job is stored in jobRef. Moving past 50 px, or
 * a cancel event, calls AuthClient.cancelLongPress. On ACTION_UP a click is performed only when
 * that call returns false. The start coordinates and the job are kept in Ref holders passed in by
 * the creator.
 */
package app.callbacks2

import android.view.MotionEvent
import android.view.View
import app.auth.AuthClient
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.m_2
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TouchTrackListener(
    val startX: Ref.FloatRef,
    val startY: Ref.FloatRef,
    val view: View,
    val jobRef: Ref.ObjectRef<Job?>,
    val timeoutMillis: Long,
    val callback: m_2,
    val eventName: String,
    val handler: ActionCallback,
) :
    View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX.element = event.x
                startY.element = event.y
                // The launched job runs handler on the main thread after timeoutMillis unless it
                // is cancelled first.
                jobRef.element =
                    CoroutineScope(Dispatchers.IO).launch {
                        ProductSyncCoroutine(
                            timeoutMillis,
                            callback,
                            eventName,
                            handler,
                            view,
                        ).run()
                    }
            }

            // For example, from a start at x 100 a move to x 151 cancels, while a move to x 150
            // does not, because the test is strictly greater than 50.
            MotionEvent.ACTION_MOVE -> {
                // Drift beyond 50 px on either axis cancels only while the job is still
                // active.
                if (jobRef.element?.isActive == true && (abs(event.x - startX.element) > 50f ||
                    abs(event.y - startY.element) > 50f)
                ) {
                    // User moved too far
                    AuthClient.cancelLongPress(jobRef, callback)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!AuthClient.cancelLongPress(
                        jobRef,
                        callback,
                    )
                ) {
                    // The click fires only when cancelLongPress returns false for the current job
                    // and callback.
                    view.performClick()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                AuthClient.cancelLongPress(jobRef, callback)
            }
        }

        // Returning true consumes every event, including actions outside the four handled here, so
        // the view's own onTouchEvent is not called.
        return true // consume
    }
}
