package app.callbacks

import android.view.MotionEvent
import android.view.View
import android.os.SystemClock
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.util.adview.n07t
import gesture.TapHandler

// Kinds of TouchListener that the program never builds: the Amazon APS ad SDK's own touch
// listeners (its interstitial activity, its ad-click detector, a tap handler), merged in here with
// BrushLayout's. APS is not served; they stay out of the build (README).
internal fun TouchListener.onTouchUnbuilt(v: View?, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val activity = target as ApsInterstitialActivity
                // Only ACTION_DOWN is consumed. Every other action is left to the view.
                return if (event.action == MotionEvent.ACTION_DOWN) { activity.m022(); true } else false
            }
            1 -> {
                val processor = target as n07t
                return processor.detectAdClick(event)
            }
            2 -> {
                val inputOutputHandler = target as TapHandler
                if (event.action == MotionEvent.ACTION_UP) {
                    // With up events at 1000 ms and 1250 ms, elapsedTime is 250 and recentTap
                    // stays true. At 1400 ms it is 400 and recentTap is cleared before handleTap
                    // runs.
                    val elapsedTime = SystemClock.uptimeMillis() - inputOutputHandler.lastUpTime
                    // Taps more than 300 ms apart do not count as a follow-up tap
                    if (elapsedTime < 0 || elapsedTime > 300) {
                        inputOutputHandler.recentTap = false
                    }
                    inputOutputHandler.handleTap()
                    inputOutputHandler.recentTap = true
                    inputOutputHandler.lastUpTime = SystemClock.uptimeMillis()
                }
                // The return is always false, so the view keeps handling the event after the tap
                // bookkeeping.
                return false
            }
            else -> return false
        }
}
