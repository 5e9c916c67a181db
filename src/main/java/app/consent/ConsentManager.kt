/*
 * Decides whether the user is subject to GDPR and reports that once to a waiting listener and to
 * analytics. When MAX is the default network, the answer comes from AppLovin's consent-flow user
 * geography; otherwise it comes from the stored geo consent value.
 */
package app.consent

import android.content.Context
import androidx.core.os.bundleOf
import app.threading.AnalyticsHolder
import mediation.AdNetwork
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

class ConsentManager {
    var context: Context? = null
    var listener: ConsentResultListener? = null
    val analyticsParams = bundleOf("platform" to "max")

    fun finishConsent(context: Context) {
        // One-shot: the listener is cleared after use, so later calls skip both the callback and
        // the event.
        if (listener != null) {
            // 返回 GDPR 相关状态,true 是 gdpr
            val subjectToGDPR = isSubjectToGdpr()
            this.listener?.onResult(subjectToGDPR)
            this.listener = null

            analyticsParams.putBoolean("subject_to_gdpr", subjectToGDPR)
            AnalyticsHolder.getAnalytics().logEvent("consent_init_finish", analyticsParams)
        }
    }

    fun isSubjectToGdpr(): Boolean {
        if (context == null) context = AdConfig.resolveContext()
        if (context == null) AdConfig.resolveContext()

        var consent =
            if (AdConfig.defaultNetwork == AdNetwork.MAX) {
                AppLovinSdk.getInstance(this.context).isInitialized
                val geo = AppLovinSdk.getInstance(this.context).configuration
                if (geo?.consentFlowUserGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
                    1
                } else {
                    0
                }
            } else {
                //google
                // 以 geo 结果为准
                CommonPrefs.prefs.getInt("adsdk_geo_consent", 0)
            }

        // Only the value 1 means GDPR; the pref default of 0 and any other number give false.
        if (consent == 1) {
            return true
        }
        return false
    }

}
