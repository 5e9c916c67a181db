package mediation

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.consent.ConsentInitHelper
import kotlinx.coroutines.launch
import splash.SplashVisibilityCallback

/** Starts the splash's ad flow: the consent check for [AdNetwork], whose result the splash hears. */
class AdManager {
    fun loadAd(activity: ComponentActivity, network: AdNetwork, callback: SplashVisibilityCallback) {
        activity.lifecycleScope.launch {
            ConsentInitHelper.getInstance().initConsent(activity, network.name, callback)
        }
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
