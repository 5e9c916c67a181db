package app.history2

import ai.interior.design.home.renovation.app.ui.activity.PromotionActivity
import android.app.Activity
import android.content.Intent
import app.ui3.FloatingOverlay
import com.tencent.mmkv.MMKV

class DeferredTask(
    val data: Any?,
    val action: Int
) : () -> Any? {

    /**
     * The promotion timer overlay's taps: 2 opens the yearly offer, 3 closes the overlay. data must
     * have the type its branch casts to, or a ClassCastException is thrown.
     */
    override operator fun invoke(): Any? {
        val data = this.data
        return when (action) {
            2 -> {
                com.facebook.appevents.c.j("yearly_50per_limit_popup_click")
                val activity = data as Activity
                activity.startActivity(Intent(activity, PromotionActivity::class.java).putExtra("SUBSCRIBE_ROUTE", "Yearlyicon"))
                Unit
            }

            else -> {
                (data as FloatingOverlay).removeOverlayView()
                // Stored in MMKV, so the dismissal outlives this popup instance.
                MMKV.defaultMMKV().encode("overlay_session_dismissed", true)
                com.facebook.appevents.c.j("yearly_50per_limit_popup_close")
                Unit
            }
        }
    }
}
