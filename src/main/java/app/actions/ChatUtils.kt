/*
 * Stateless helpers for the chat popup code: a binding lookup that fails outside the view's
 * lifetime, small integer code checks, a bit test, and string, map and analytics shortcuts. Each
 * function works only on its arguments, except sendEvent, which goes through AnalyticsHolder.
 */
package app.actions

import android.graphics.Color
import androidx.viewbinding.ViewBinding
import app.threading.AnalyticsHolder
import okio.Path
import ui.dialog.BindingHost

object ChatUtils {
    @JvmStatic
    fun requireViewBinding(fragment: BindingHost): ViewBinding {
        // error() throws IllegalStateException when the host returns no binding, so callers never
        // receive null.
        return fragment.getBinding() ?: error("Cannot access view after onDestroyView or before onCreateView")
    }

    /**
     * Codes outside 1 to 5 return the four-letter string "null", not a null reference.
     */
    fun dataSourceName(value: Int): String {
        return when (value) {
            1 -> "LOCAL"
            2 -> "REMOTE"
            3 -> "DATA_DISK_CACHE"
            4 -> "RESOURCE_DISK_CACHE"
            5 -> "MEMORY_CACHE"
            else -> "null"
        }
    }

    fun combineFlags(first: Int, second: Int, third: Int, fourth: Int): Int {
        // Bit 0x80 is set in every result whatever the inputs; for example 1, 2, 4 and 8 give
        // 0x8F.
        return first or second or third or 0x80 or fourth
    }

    // Accepts only the values 1 to 4 and returns them unchanged
    fun requireKnownType(value: Int): Int {
        // Any other value, including 0, throws NullPointerException rather than an argument error.
        return when (value) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    fun isEndOrStartMarker(value: Int, includeStart: Boolean): Boolean {
        // Only the low three bits count: 12 gives 4 and returns true, while 11 gives 3 and returns
        // true only when includeStart is set.
        val lowBits = value and 7
        return lowBits == 4 || includeStart && lowBits == 3
    }

    fun classCastAfterNext(iterator: Iterator<*>): ClassCastException {
        // Consumes one element, and a null element throws NullPointerException here. The returned
        // exception is built but not thrown.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    fun elementFromEnd(offset: Int, list: ArrayList<*>): Any? {
        // An offset of 1 returns the last element, and an offset of 0 or one above the size throws
        // IndexOutOfBoundsException.
        return list[list.size - offset]
    }

    fun concatWithChar(last: Char, first: String, second: String?): String {
        // Output order is first, second, then last, and a null second appends the text "null".
        return StringBuilder(first).append(second).append(last).toString()
    }

    fun classNameWithSuffix(number: Number, suffix: String): String {
        return number.javaClass.name + suffix
    }

    fun concatWithBuilder(prefix: String, builder: StringBuilder?): String {
        // The cast to Any? selects the append(Object) overload, so a null builder appends "null".
        return StringBuilder(prefix).append(builder as Any?).toString()
    }

    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
        // Mutates the caller's builder, so text from earlier calls stays in front.
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    fun concatWithPath(path: Path?, prefix: String): String {
        return StringBuilder(prefix).append(path).toString()
    }

    fun builderWithNumber(number: Int, prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(number).append(suffix)
    }

    fun builderOf(first: String, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    }

    fun singleEntryMap(key: String?, value: String?): HashMap<String?, Any?> {
        val map = HashMap<String?, Any?>()
        map[key] = value
        return map
    }

    fun putColor(red: Int, green: Int, blue: Int, map: HashMap<String?, Any?>, key: String?) {
        // Color.rgb packs the 0 to 255 channels into one opaque ARGB int.
        map[key] = Color.rgb(red, green, blue)
    }

    fun putTwoInts(first: Int, map: HashMap<String?, Any?>, firstKey: String?, second: Int, secondKey: String?) {
        map[firstKey] = first
        map[secondKey] = second
    }

    fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?) {
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    fun sendEvent(name: String?) {
        // Sends only the event name, with null parameters.
        AnalyticsHolder.getAnalytics().logEvent(name, null)
    }

}
