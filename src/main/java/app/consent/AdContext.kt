package app.consent

import android.content.Context

/** The application context the ad SDK works with, set by DoubleCheckedSingleton.init. */
object AdContext {
    @JvmField
    var context: Context? = null

    @JvmStatic
    fun requireContext(): Context = context ?: throw IllegalStateException("The ad SDK is not initialized")
}
