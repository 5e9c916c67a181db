package app.consent

import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.os.Bundle
import callback.ConsentResultCallback
import com.facebook.appevents.n09h
import app.ui.callbacks.MultiCallback
import kotlinx.coroutines.coroutineScope
import prefs.ViewFinder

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
            callback: ConsentResultCallback?
        ) {
            // The user counts as GDPR if either source says so. The UMP flag also needs
            // googleResult.
            isSubjectToGdpr = maxResult || googleResult;
            isUmpSubjectToGdpr = isSubjectToGdpr && googleResult;

            var geoConsent = ViewFinder.getIntPref("adsdk_geo_consent", 0)

            val params = Bundle()
            params.putString("maxResult", maxResult.toString())
            params.putString("googleResult", googleResult.toString())
            params.putString("isSubjectToGDPR", isSubjectToGdpr.toString())
            params.putString("isSubjectUMPGDPR", isUmpSubjectToGdpr.toString())
            params.putString("geoConsent", geoConsent.toString())
            params.putLong("InitDuration", System.currentTimeMillis() - initStartTime)
            params.putLong("initUMPDuration", umpDuration)

            n09h.m055("show_sdk_consent_init", params)

            callback?.onResult(isSubjectToGdpr)
        }

        @Volatile
        @JvmField
        var instance: ConsentInitHelper? = null

        /**
         * Double-checked lazy singleton on the class lock.
         */
        @JvmStatic
        fun getInstance(): ConsentInitHelper {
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

    /**
     * Each call replaces the shared timings, placement, state and manager, so only the latest
     * call's values remain.
     */
    suspend fun initConsent(
        activity: SplashActivity,
        placement: String,
        callback: MultiCallback
    ) {

        umpStartTime = System.currentTimeMillis()
        initStartTime = umpStartTime;
        ConsentInitHelper.placement = placement;
        consentState = ConsentState();
        consentManager = ConsentManager();

        coroutineScope {
            // This is taken right after umpStartTime is set, so it is near zero here.
            umpDuration = System.currentTimeMillis() - umpStartTime

            try {
                // True when umpDuration is under 5000 ms, e.g. 1200 gives true and 5000 gives
                // false.
                val googleResult = umpDuration < 5000;
                val maxResult = consentManager?.isSubjectToGdpr()

                reportConsentResult(maxResult as Boolean, googleResult, callback as ConsentResultCallback)
                callback.callback(maxResult);
            } catch (e: Exception) {
                umpDuration = System.currentTimeMillis() - umpStartTime
                reportConsentResult(false, false, callback as ConsentResultCallback)
                e.printStackTrace();
            }
        }
        // Runs only after the coroutineScope block has finished, on both the success and the
        // failure path.
        consentState?.consentReady = false;

    }

}
