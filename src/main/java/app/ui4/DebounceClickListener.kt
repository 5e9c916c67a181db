package app.ui4

import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * The click debounce of ViewUtils.setClickHandler (it stood as kind 10, the last branch, of
 * unnamed.ActionClickListener): clicks within 500 ms of the previous accepted one are ignored, and
 * ignored clicks do not move the stored time. Starting from 0, taps at 300, 600 and 900 ms fire at
 * 0 and 600 only.
 */
class DebounceClickListener(
    private val lastClick: Ref.LongRef,
    private val action: (View) -> Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastClick.element >= 500L) {
            lastClick.element = currentTime
            action(view)
        }
    }
}
