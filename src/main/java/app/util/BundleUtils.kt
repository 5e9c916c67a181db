package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
     * True when the active network has internet capability.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
