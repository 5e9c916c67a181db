/*
 * Bridges an Amazon bid request to a waiting interstitial: on either outcome it sets the Amazon
 * error or response on the adapter's interstitial as a local extra parameter, then starts that
 * interstitial's load.
 */
package app.holder

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import app.consent.InterstitialAdapter

class TypedHolder private constructor(val kind: Int, var payload: Any?) : DTBAdCallback {

    /**
     * Takes the payload first and the number second, and hands them to the private constructor in
     * swapped order.
     */
    constructor(value: Any?, num: Int) : this(num, value)

    override fun onFailure(adError: AdError?) {
        // The cast targets a non-null type, so a null or non-adapter payload throws here.
        when (val iAdLoadListener = payload as InterstitialAdapter) {
            else -> {
                if (iAdLoadListener.interstitialAd != null) {
                    // A null error skips the extra parameter, but the load still runs.
                    if (adError != null) {
                        iAdLoadListener.interstitialAd!!.setLocalExtraParameter(
                            "amazon_ad_error",
                            adError
                        )
                    }
                    iAdLoadListener.interstitialAd!!.loadAd()
                }
                return
            }
        }
    }

    override fun onSuccess(response: DTBAdResponse) {
        when (val iAdLoadListener = payload as InterstitialAdapter) {
            else -> {
                // With no interstitial, the response is dropped and nothing loads.
                if (iAdLoadListener.interstitialAd != null) {
                    iAdLoadListener.interstitialAd!!.setLocalExtraParameter(
                        "amazon_ad_response",
                        response
                    )
                    iAdLoadListener.interstitialAd!!.loadAd()
                }
                return
            }
        }
    }
}
