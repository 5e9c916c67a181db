/*
 * Formats and converts values for platform and library types: a month-and-year label for an epoch
 * time, locale lists applied to a configuration or a text style target, and int streams over a
 * character sequence. Each function stands alone and keeps no state. formatMonthYear picks the ICU
 * skeleton path on API 24 and up, and otherwise falls back to DateUtils.
 */
package app.work

// The rest of SystemUtils: helpers on library types the tree lacks (material date picker, text
// locale spans, char streams). This file stays out of the build (README).

import android.content.res.Configuration
import android.icu.text.DateFormat
import android.icu.text.DisplayContext
import android.icu.util.TimeZone
import android.os.Build
import android.os.LocaleList
import android.text.format.DateUtils
import textintl.LocaleListSpec
import textpaint.TextStyleTarget
import localecompat.LocaleListHolder
import textstreams.CharSequenceStreams
import java.util.Date
import java.util.Locale
import java.util.stream.IntStream

object SystemUtilsUnbuilt {
    /**
     * The time is in milliseconds since the epoch. On the ICU path it is read in UTC, so a value
     * at midnight UTC names its own month whatever the device zone is.
     */
    fun formatMonthYear(time: Long): String {
        if (Build.VERSION.SDK_INT >= 24) {
            val sharedReference = com.google.android.material.datepicker.o_2.m011
            // The skeleton yMMMM asks for the full month name and the year, and ICU orders them
            // for the default locale.
            val instanceForSkeleton: DateFormat =
                DateFormat.getInstanceForSkeleton(
                    "yMMMM",
                    Locale.getDefault()
                )
            instanceForSkeleton.setTimeZone(TimeZone.getTimeZone("UTC"))
            // Standalone capitalization gives the form used on its own, as in a title, not the
            // form used inside a sentence.
            instanceForSkeleton.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE)
            return instanceForSkeleton.format(Date(time))
        }

        return DateUtils.formatDateTime(null, time, 8228)
    }

    fun applyLocaleList(configuration: Configuration, localeList: LocaleListHolder){
        // The holder's list is cast to LocaleList, so any other type there throws
        // ClassCastException.
        configuration.setLocales(localeList.impl.getLocaleList() as LocaleList?)
    }

    fun setTextLocalesFromList(styleTarget: TextStyleTarget, locales: LocaleListSpec) {
        styleTarget.setTextLocales(
            LocaleList(
                *locales.localeList.map { it.platformLocale }.toTypedArray()
            )
        )
    }

    fun toCodePointStream(seq: CharSequence): IntStream {
        return CharSequenceStreams.codePoints(seq)
    }

    fun toCharStream(seq: CharSequence): IntStream {
        return CharSequenceStreams.chars(seq)
    }
}
