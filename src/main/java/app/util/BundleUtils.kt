package app.util

import java.util.Locale

object BundleUtils {

    /**
     * Upper-case country code; empty for null or blank input.
     */
    @JvmStatic
    fun normalizeCountryCode(code: String?): String = code?.trim()?.uppercase(Locale.ROOT).orEmpty()

    @JvmStatic
    fun getLocaleCountryCode(): String = normalizeCountryCode(Locale.getDefault().country)
}
