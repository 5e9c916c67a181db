package com.facebook.appevents

import android.os.Bundle
import app.threading.AnalyticsHolder

/**
 * The app's event logger. Every event goes to the app's analytics with its parameters, if any.
 */
object c {

    @JvmStatic
    fun j(name: String) {
        i(null, name)
    }

    @JvmStatic
    fun i(params: Bundle?, name: String) {
        AnalyticsHolder.getAnalytics().logEvent(name, params)
    }

    /**
     * A purchase event: the revenue entries join the parameters, which already hold the price.
     */
    @JvmStatic
    fun h(name: String, params: Bundle, revenue: Map<String, String>, price: Double) {
        val bundle = Bundle(params)
        for ((key, value) in revenue) {
            bundle.putString(key, value)
        }
        i(bundle, name)
    }

    @JvmStatic
    fun k(name: String, value: Double, params: Bundle) {
        val bundle = Bundle(params)
        bundle.putDouble("value", value)
        i(bundle, name)
    }
}
