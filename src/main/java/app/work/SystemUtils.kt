package app.work

import ai.interior.design.home.renovation.app.model.PendingPurchase
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.res.Configuration
import android.icu.text.DateFormat
import android.icu.text.DecimalFormatSymbols
import android.icu.text.DisplayContext
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.os.UserManager
import android.text.format.DateUtils
import android.view.PointerIcon
import app.upload.ApiClients
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import textintl.LocaleListSpec
import textpaint.TextStyleTarget
import localecompat.LocaleListHolder
import textstreams.CharSequenceStreams
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.stream.IntStream

object SystemUtils {
    fun getTriggeredUris(jobParameters: JobParameters): Array<Uri?>? {
        return jobParameters.getTriggeredContentUris()
    }

    /**
     * Renders a millisecond timestamp as month and year only, reading it in UTC rather than the
     * device zone.
     */
    fun formatMonthYear(time: Long): String {
        if (Build.VERSION.SDK_INT >= 24) {
            val sharedReference = com.google.android.material.datepicker.o_2.m011
            val instanceForSkeleton: DateFormat =
                DateFormat.getInstanceForSkeleton(
                    "yMMMM",
                    Locale.getDefault()
                )
            // UTC keeps a timestamp at midnight UTC in its own month; in a zone behind UTC it
            // would show as the previous month.
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"))
            // Standalone capitalization gives the month name the form used on its own, as in a
            // heading, rather than inside a sentence.
            instanceForSkeleton.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE)
            return instanceForSkeleton.format(Date(time))
        }

        // android.icu is only available from API 24, so older devices use the platform DateUtils
        // formatter.
        return DateUtils.formatDateTime(null, time, 8228)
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
        // Throws if the UserManager service cannot be obtained.
        return context.getSystemService(UserManager::class.java)!!.isUserUnlocked()

    }

    /**
     * Removes every stored pending purchase with this order id and writes the rest back.
     * Unreadable or missing stored JSON counts as an empty list, and that empty list is what gets
     * written.
     */
    fun removePendingPurchase(orderId: String) {

        try {
            val saved = try {
                val json = MMKV.defaultMMKV()!!.decodeString("pending_agent_points_purchase", null)
                if (json != null) {
                    val type = object : TypeToken<List<PendingPurchase>>() {}.type
                    ApiClients.gson.fromJson<List<PendingPurchase>>(json, type) ?: emptyList()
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
            // The list is written back even when nothing matched.
            val newJson = Gson().toJson(newList)
            MMKV.defaultMMKV()!!.encode("pending_agent_points_purchase", newJson)
        } catch (_e: Exception) {
            _e.printStackTrace()
        }
    }

    fun applyLocaleList(configuration: Configuration, localeList: LocaleListHolder){
        configuration.setLocales(localeList.impl.getLocaleList() as LocaleList?)
    }

    fun setTextLocalesFromList(styleTarget: TextStyleTarget, locales: LocaleListSpec) {
        styleTarget.setTextLocales(
            LocaleList(
                *locales.localeList.map { it.platformLocale }.toTypedArray()
            )
        )
    }

    /**
     * languageCode must be "language,country", e.g. "en,US" gives Locale("en", "US"). Without a
     * comma, parts[1] throws, and the base context is returned unchanged with nothing saved.
     */
    fun createLocalizedContext(baseContext: Context, languageCode: String, saveToMMKV: Boolean): Context {
        try {
            val parts = languageCode.split(",")
            val language = parts[0]
            val country = parts[1]
            val locale = Locale(language, country)
            val config = baseContext.resources.configuration
            // A copy is changed so the base context's own configuration is left as it is.
            val newConfig = Configuration(config)
            var updatedContext: Context
            if (Build.VERSION.SDK_INT >= 24) {
                newConfig.setLocale(locale)
                newConfig.setLocales(LocaleList(locale))
                updatedContext = baseContext.createConfigurationContext(newConfig)

            } else {
                newConfig.setLocale(locale)
                updatedContext = baseContext.createConfigurationContext(newConfig)

            }
            if (saveToMMKV) {

                // Saved only after the context was created, so a failed call never stores the
                // code.
                MMKV.defaultMMKV()!!.encode("key_code_language", languageCode)
            }
            return updatedContext
        } catch (e: Exception) {

            return baseContext
        }
    }


    fun toCodePointStream(seq: CharSequence): IntStream {
        return CharSequenceStreams.codePoints(seq)
    }

    fun toCharStream(seq: CharSequence): IntStream {
        return CharSequenceStreams.chars(seq)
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
