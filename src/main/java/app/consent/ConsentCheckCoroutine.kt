/*
 * Suspending Activity extensions turn callback-based consent flows into coroutines, and a third
 * helper opens the subscription screen. requestUmpConsent reads shared ConsentInitHelper state,
 * requests a UMP consent-info update and resumes with whatever ConsentCallback passes back.
 * checkGeoConsent branches on the default ad network. For MAX it hands a ConsentCallback2 to the
 * shared consent manager. Otherwise it answers at once from a stored preference. Each caller stays
 * suspended until something resumes its continuation.
 */
package app.consent

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.app.Activity
import android.content.Intent
import app.auth.AuthManager
import app.threading.AnalyticsHolder
import billing.BillingManager
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import mediation.AdNetwork
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

suspend fun Activity.requestUmpConsent(): Boolean {
    return (suspendCancellableCoroutine<Any?> { cont ->
        val state = ConsentInitHelper.consentState ?: run {
            cont.resume(false); return@suspendCancellableCoroutine
        }
        val callback = ConsentCallback(cont)
        AnalyticsHolder.getAnalytics().logEvent("consent_init", state.platformParams)
        val parameters = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        val consentInfo = UserMessagingPlatform.getConsentInformation(this@requestUmpConsent)
        state.consentInformation = consentInfo
        // Two ConsentInfoListener instances serve as the success and failure listeners, so either
        // outcome resumes through the same callback.
        consentInfo?.requestConsentInfoUpdate(
            this@requestUmpConsent,
            parameters,
            ConsentInfoListener(state, callback, this@requestUmpConsent),
            ConsentInfoListener(state, callback, this@requestUmpConsent)
        )
    } as Boolean).also {
        // Runs after resumption, so the recorded duration spans the whole request measured from
        // umpStartTime.
        ConsentInitHelper.umpDuration = System.currentTimeMillis() - ConsentInitHelper.umpStartTime
    }
}

suspend fun Activity.checkGeoConsent(): Boolean {
    return suspendCancellableCoroutine<Any?> { cont ->
        val geoState = AdConfig.defaultNetwork
        if (geoState == AdNetwork.MAX) {
            val consentManager = ConsentInitHelper.consentManager
            if (consentManager == null) {
                cont.resume(false)
            } else {
                val callback = ConsentCallback2(cont)
                consentManager.context = applicationContext
                AnalyticsHolder.getAnalytics().logEvent("consent_init", consentManager.analyticsParams)
                consentManager.listener = callback
                // The consent flow only starts here once the MAX SDK is initialized.
                if (MaxSdkInitializer.getInstance().state == InitState.INITIALIZED) {
                    consentManager.finishConsent(this@checkGeoConsent)
                }
            }
        } else if (CommonPrefs.prefs.getInt("adsdk_geo_consent", 0) == 1) {
            cont.resume(true)
        } else {
            cont.resume(false)
        }
    } as Boolean
}

suspend fun Activity.openSubscribeScreen() {
    withContext(coroutineContext) { BillingManager.refreshPurchases(false) }
    AuthManager.updateVipStatus(false)
    startActivity(Intent(this, BillingActivity::class.java).putExtra("SUBSCRIBE_ROUTE", "Generate").putExtra("need_post_eventbus", false))
}
