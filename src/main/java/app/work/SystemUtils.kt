/*
 * Wraps single platform calls on job parameters, contexts, activities, locales and pointer icons
 * so callers reach them through one object, plus two routines that use the default MMKV store.
 * removePendingPurchase rewrites a JSON list of PendingPurchase kept under a fixed key, and
 * createLocalizedContext builds a locale-specific context and can save its code under another key.
 */
package app.work

import ai.interior.design.home.renovation.app.model.PendingPurchase
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.res.Configuration
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.UserManager
import android.view.PointerIcon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.Locale

/** Small platform helpers; the ones on library types that the tree lacks are in SystemUtilsUnbuilt.kt. */
object SystemUtils {
    fun getTriggeredUris(jobParameters: JobParameters): Array<Uri?>? {
        return jobParameters.getTriggeredContentUris()
    }

    fun isDeviceProtectedStorage(context: Context): Boolean {
        return context.isDeviceProtectedStorage()
    }

    fun isDeviceProtectedStorageCompat(context: Context): Boolean {
        return context.isDeviceProtectedStorage()
    }

    fun isInMultiWindow(activity: Activity): Boolean {
        return activity.isInMultiWindowMode()
    }

    fun isUserUnlocked2(context: Context): Boolean {
        return context.getSystemService(UserManager::class.java)!!.isUserUnlocked()

    }

    /**
     * Every failure in reading, filtering or writing is printed and swallowed, so callers never
     * see an exception. Every entry whose order_id equals orderId is removed, so duplicates all
     * go; with no match the same list is written back.
     */
    fun removePendingPurchase(orderId: String) {

        try {
            val saved = try {
                val json = MMKV.defaultMMKV()!!.decodeString("pending_agent_points_purchase", null)
                if (json != null) {
                    val type = object : TypeToken<List<PendingPurchase>>() {}.type
                    Gson().fromJson<List<PendingPurchase>>(json, type) ?: emptyList()
                } else emptyList()
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            val newList = saved.toMutableList().apply {
                removeIf {
                    it.order_id == orderId
                }
            }
            val newJson = Gson().toJson(newList)
            MMKV.defaultMMKV()!!.encode("pending_agent_points_purchase", newJson)
        } catch (_e: Exception) {
            _e.printStackTrace()
        }
    }

    /**
     * Expects "language,country": "en,US" splits into ["en", "US"] and gives Locale("en", "US"),
     * and parts after the second are ignored. A code without a comma makes parts[1] throw, so the
     * catch returns baseContext unchanged and nothing is saved.
     */
    fun createLocalizedContext(baseContext: Context, languageCode: String, saveToMMKV: Boolean): Context {
        try {
            val parts = languageCode.split(",")
            val language = parts[0]
            val country = parts[1]
            val locale = Locale(language, country)
            val config = baseContext.resources.configuration
            val newConfig = Configuration(config)
            var updatedContext: Context
            // LocaleList and setLocales need API 24, so older releases set only the single locale.
            if (Build.VERSION.SDK_INT >= 24) {
                newConfig.setLocale(locale)
                newConfig.setLocales(LocaleList(locale))
                updatedContext = baseContext.createConfigurationContext(newConfig)

            } else {
                newConfig.setLocale(locale)
                updatedContext = baseContext.createConfigurationContext(newConfig)

            }
            // The code is stored only after the context was built, so a code that fails above is
            // never saved.
            if (saveToMMKV) {

                MMKV.defaultMMKV()!!.encode("key_code_language", languageCode)
            }
            return updatedContext
        } catch (e: Exception) {

            return baseContext
        }
    }


    fun getTriggeredAuthorities(jobParameters: JobParameters): Array<String?>? {
        return jobParameters.getTriggeredContentAuthorities()
    }

    fun createDeviceProtectedContext(context: Context): Context {
        return context.createDeviceProtectedStorageContext()
    }

    fun createLocaleList(vararg locales: Locale): LocaleList {
        return LocaleList(*locales)
    }

    fun getDataDirectory(context: Context): File? {
        return context.getDataDir()
    }

    fun getDecimalFormatSymbols(locale: Locale?): DecimalFormatSymbols {
        return DecimalFormatSymbols.getInstance(locale)
    }

    fun getConfigLocales(configuration: Configuration): LocaleList {
        return configuration.getLocales()
    }

    fun getSystemPointerIcon(context: Context): PointerIcon {
        return PointerIcon.getSystemIcon(context, 1002)
    }
}
