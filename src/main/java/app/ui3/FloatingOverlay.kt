/*
 * Shows a countdown overlay on an activity's decor view, fed by TimerManager progress callbacks.
 * onProgress pushes the time into the view, and onComplete removes the view. unregisterActivity
 * detaches this listener from the shared TimerManager and cancels its timer once no listener
 * remains. removeOverlayView saves the view's position to MMKV before taking it out of the window.
 */
package app.ui3

import android.app.Activity
import android.view.ViewGroup
import app.ui.binding.PromotionTimerOverlay
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

class FloatingOverlay : ProgressListener {

    /**
     * Weak, so the overlay does not keep a finished activity alive; it is cleared on unregister.
     */
    var activityRef: WeakReference<Activity>? = null
    var overlayView: PromotionTimerOverlay? = null
    val overlayHelper = TimerManager.getInstance()

    companion object {
        /** Screens that never show the countdown: the promotion and paywall, splash, language. */
        private val EXCLUDED = setOf(
            "ai.interior.design.home.renovation.app.ui.activity.PromotionActivity",
            "ai.interior.design.home.renovation.app.ui.activity.BillingActivity",
            "ai.interior.design.home.renovation.app.ui.activity.SplashActivity",
            "ai.interior.design.home.renovation.app.ui.activity.LanguageActivity",
        )

        /**
         * Compares the exact class (by name, so this helper needn't load those screens), so
         * subclasses of the excluded activities are still allowed.
         */
        @JvmStatic
        fun isOverlayAllowed(activity: Activity): Boolean = activity.javaClass.name !in EXCLUDED
    }

    /**
     * Only hours and minutes reach the view.
     */
    override fun onProgress(hours: Int, minutes: Int, seconds: Int) {
        overlayView?.setTime(hours, minutes)
    }

    override fun onComplete() {
        removeOverlayView()
    }

    fun unregisterActivity(activity: Activity) {
        if (!isOverlayAllowed(activity)) return

        val listeners = overlayHelper.listeners
        listeners.remove(this)
        // The countdown stops once no listener is left
        if (listeners.isEmpty()) {
            overlayHelper.countDownTimer?.cancel()
            overlayHelper.countDownTimer = null
        }
        removeOverlayView()
        activityRef = null
    }

    fun removeOverlayView() {
        val activity = activityRef?.get()
        val view = overlayView
        // The view is only detached while the activity is alive; otherwise the field is simply
        // cleared.
        if (view != null && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                // The left and top margins are stored as the last position, e.g. margins 120 and
                // 300 become overlay_last_x 120 and overlay_last_y 300. Without
                // MarginLayoutParams, nothing is saved.
                val params = view.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    val lastX = params.leftMargin
                    val lastY = params.topMargin
                    MMKV.defaultMMKV().encode("overlay_last_x", lastX)
                    MMKV.defaultMMKV().encode("overlay_last_y", lastY)
                }
                val decorView = activity.getWindow().getDecorView() as ViewGroup
                decorView.removeView(view)
            } catch (e: Exception) {
            } finally {
                // Cleared even when removal throws, so a later call never works on the old view.
                overlayView = null
            }
        } else {
            overlayView = null
        }
    }
}
