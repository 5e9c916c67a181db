package app.util

import android.content.Context
import android.net.ConnectivityManager
import java.util.Locale

object BundleUtils {

    /**
     * Upper-case country code; empty for null or blank input.
     */
    @JvmStatic
    fun normalizeCountryCode(code: String?): String = code?.trim()?.uppercase(Locale.ROOT).orEmpty()

    @JvmStatic
    fun getLocaleCountryCode(): String = normalizeCountryCode(Locale.getDefault().country)

    /**
     * True when there is a connected active network.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
