package app.threading

import ai.interior.design.home.renovation.app.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance.
 */
object AnalyticsHolder {

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(BaseApplication.instance!!)
    }
}
