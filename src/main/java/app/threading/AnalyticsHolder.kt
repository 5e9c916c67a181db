package app.threading

import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Holds the app's Firebase Analytics instance, made for the default FirebaseApp.
 */
object AnalyticsHolder {

    @JvmStatic
    fun getAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
    }
}
