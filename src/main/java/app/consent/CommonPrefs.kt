/*
 * Private "AdSdkCommon" preferences, opened on first use of the object, which needs AdContext's
 * context set.
 */
package app.consent

import android.content.Context
import android.content.SharedPreferences

/**
 * 公共的SharePreferences
 */
object CommonPrefs {
    val prefs: SharedPreferences =
        AdContext.requireContext().getSharedPreferences("AdSdkCommon", Context.MODE_PRIVATE)
}
