package ads.loader

import android.app.Activity
import app.consent.AdConfig
import app.consent.AdUnit
import app.consent.InterstitialAdBase
import mediation.AdNetwork

/** One pending interstitial load: its ad unit, the network chosen and the ad made for it. */
class AdLoadMonitor(val activity: Activity) {
    var loadListener: AdLoadListener? = null
    val adUnit: AdUnit = AdConfig.interstitialUnit
    var network: AdNetwork? = null
    val adMap = HashMap<AdNetwork, InterstitialAdBase>()

    /** Extra parameters to pass on to each ad made for this load. */
    val networkErrors = HashMap<String, String>()

    /** Usable until its ad has been shown and closed. */
    fun isValid(): Boolean = loadListener?.closed != true

    fun dispose() {
        for (ad in adMap.values) {
            ad.enabled = false
            ad.reset()
        }
        adMap.clear()
    }
}
