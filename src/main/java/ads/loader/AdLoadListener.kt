package ads.loader

import android.app.Activity

/**
 * Hears the ad of one load, asked for by [activity] at [requestTime] (elapsed realtime). Once that
 * ad has been shown and closed, the load is used up.
 */
class AdLoadListener(val requestTime: Long, val activity: Activity) {
    var closed = false

    fun onAdClosed() {
        closed = true
    }
}
