/*
 * Runs the startup consent check and hands one GDPR verdict to a splash callback. initConsent
 * stamps the start times, replaces the shared ConsentState and ConsentManager, gets the UMP and
 * manager results, and passes both to reportConsentResult. reportConsentResult combines them,
 * packs them with timings and the stored geo value into a Bundle, then calls onSplashReady.
 * Results and timings live in companion fields, so each run overwrites the previous one.
 */
package app.consent

import android.app.Activity
import android.os.Bundle
import com.facebook.appevents.c
import kotlinx.coroutines.coroutineScope
import splash.SplashVisibilityCallback

class ConsentInitHelper {
    companion object {
        @JvmField
        var consentState: ConsentState? = null
        @JvmField
        var consentManager: ConsentManager? = null

        @JvmField
        var placement: String? = null
        @JvmField
        var isSubjectToGdpr = false
        @JvmField
        var isUmpSubjectToGdpr = false

        @JvmField
        var initStartTime = 0L
        @JvmField
        var umpStartTime = 0L
        @JvmField
        var umpDuration = 0L

        @JvmStatic
        fun reportConsentResult(
            maxResult: Boolean,
            googleResult: Boolean,
            callback: SplashVisibilityCallback?
        ) {
            // Either source is enough to mark the user as subject to GDPR, and the UMP flag ends
            // up equal to googleResult alone: max true and google false give true and false.
            isSubjectToGdpr = maxResult || googleResult;
            isUmpSubjectToGdpr = isSubjectToGdpr && googleResult;

            var geoConsent = CommonPrefs.prefs.getInt("adsdk_geo_consent", 0)

            val params = Bundle()
            params.putString("maxResult", maxResult.toString())
            params.putString("googleResult", googleResult.toString())
            params.putString("isSubjectToGDPR", isSubjectToGdpr.toString())
            params.putString("isSubjectUMPGDPR", isUmpSubjectToGdpr.toString())
            params.putString("geoConsent", geoConsent.toString())
            // Counted from initStartTime, so this is a real duration only after initConsent has
            // set it; before that it holds the whole epoch time.
            params.putLong("InitDuration", System.currentTimeMillis() - initStartTime)
            params.putLong("initUMPDuration", umpDuration)

            c.i(params, "show_sdk_consent_init")

            callback?.onSplashReady(isSubjectToGdpr)
        }

        @Volatile
        @JvmField
        var instance: ConsentInitHelper? = null

        @JvmStatic
        fun getInstance(): ConsentInitHelper {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two threads that both saw null from each creating one.
            // @Volatile makes the write visible to other threads.
            if (instance == null) {
                synchronized(ConsentInitHelper::class.java) {
                    if (instance == null) {
                        instance = ConsentInitHelper()
                    }
                }
            }
            return instance!!
        }
    }

    suspend fun initConsent(
        activity: Activity,
        placement: String,
        callback: SplashVisibilityCallback
    ) {

        umpStartTime = System.currentTimeMillis()
        initStartTime = umpStartTime;
        ConsentInitHelper.placement = placement;
        // Each call replaces these, so any listener or context set on the previous manager is
        // dropped.
        consentState = ConsentState();
        consentManager = ConsentManager();

        coroutineScope {
            umpDuration = System.currentTimeMillis() - umpStartTime

            try {
                // The UMP consent request: true when a consent form is available. It sets
                // umpDuration when it returns.
                val googleResult = activity.requestUmpConsent()
                val maxResult = consentManager?.isSubjectToGdpr()

                reportConsentResult(maxResult as Boolean, googleResult, callback)
            } catch (e: Exception) {
                umpDuration = System.currentTimeMillis() - umpStartTime
                reportConsentResult(false, false, callback)
                e.printStackTrace();
            }
        }
        consentState?.consentReady = false;

    }

}
