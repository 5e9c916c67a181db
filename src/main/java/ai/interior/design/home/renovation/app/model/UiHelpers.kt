/*
 * Groups stateless static helpers: string builders, small Parcel, JSON and binder utilities, a
 * Room open-callback bridge, empty lifecycle hooks, and a fragment view-state applier with
 * matching code-to-name mappings. The helpers share no state. Helpers that take a StringBuilder
 * mutate the caller's builder, so repeated calls accumulate text, and the returned string includes
 * everything appended before. Several helpers pass the finished text to a logger or adapter
 * instead of returning it. Null arguments to append are written as the text "null".
 */
package ai.interior.design.home.renovation.app.model

import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a0_2
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.o4_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sdk.utils.JsonUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.adapters.ByteDanceMediationAdapter
import com.bytedance.sdk.component.adexpress.dynamic.ex.so
import com.bytedance.sdk.openadsdk.si.ZYk.oJ
import com.google.android.gms.dynamic.IObjectWrapper

import driver.WrappedDatabaseConnection
import enums.StateOrdinals
import room.DatabaseCallback
import sqlite.DatabaseConnection

import java.util.Collections
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONObject

object UiHelpers {
    @JvmStatic
    fun appendLongAndString(value: Long, suffix: String?, sb: StringBuilder): String {
        sb.append(value); sb.append(suffix); return sb.toString()
    }

    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.exceptionLabel()); return sb.toString()
    }

    @JvmStatic
    fun concatClass(type: Class<*>?, prefix: String): String {
        // A Class appends as its toString form, for example "class Foo", and a null type appends
        // "null".
        return StringBuilder(prefix).append(type).toString()
    }

    @JvmStatic
    fun concatWithObject(prefix: String, value: a0_2?, suffix: String?): String {
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    @JvmStatic
    fun concatThree(first: String, second: String?, third: String?): String {
        return StringBuilder(first).append(second).append(third).toString()
    }

    @JvmStatic
    fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
        return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
    }

    @JvmStatic
    fun appendIntAndChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value); sb.append(suffix); return sb.toString()
    }

    @JvmStatic
    fun appendIntAndString(sb: StringBuilder, value: Int, suffix: String?): String {
        sb.append(value); sb.append(suffix); return sb.toString()
    }

    @JvmStatic
    fun buildWithTwoInts(first: Int, prefix: String, second: Int, middle: String?, suffix: String?): StringBuilder {
        // The first int follows the prefix regardless of parameter order. For example, (3, "a", 5,
        // "-", "!") gives "a3-5!".
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)
    }

    @JvmStatic
    fun buildWithThree(first: String, second: String?, third: String?): StringBuilder {
        return StringBuilder(first).append(second).append(third)
    }

    @JvmStatic
    fun newSynchronizedMap(): MutableMap<Any?, Any?> {
        // Each single call on the returned map synchronizes on it, but iterating over it still
        // needs a manual synchronized block on the map.
        return Collections.synchronizedMap(HashMap<Any?, Any?>())
    }

    @JvmStatic
    fun getJsonArrayOrEmpty(key: String?, json: JSONObject?): JSONArray? {
        // Passes a fresh empty JSONArray as the fallback for JsonUtils.getJSONArray.
        return JsonUtils.getJSONArray(json, key, JSONArray())
    }

    @JvmStatic
    fun writeIntPair(parcel: Parcel, first: Int, second: Int?) {
        parcel.writeInt(first)
        // A null second value throws NullPointerException after first has already been written,
        // leaving one int in the parcel.
        parcel.writeInt(second!!)
    }

    // No-op lifecycle callbacks.
    @JvmStatic
    fun onCreate(owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onOpen(callback: DatabaseCallback, connection: DatabaseConnection) {
        // Only a WrappedDatabaseConnection forwards its db to the callback; any other connection
        // type is ignored.
        when (connection) {
            is WrappedDatabaseConnection -> {
                callback.onOpen(connection.db)
            }
            else -> {}
        }
    }

    @JvmStatic
    fun onStart(owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onResume(owner: LifecycleOwner) {
    }

    // Moves the view into the given state: removed from its parent, visible, gone or invisible.
    @JvmStatic
    fun applyState(state: Int, view: View, container: ViewGroup) {
        // Level 2 is Log.VERBOSE, so these messages appear only when verbose fragment logging is
        // on.
        if (FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "SpecialEffectsController: Calling apply state")
        }
        when (StateOrdinals.ordinal(state)) {
            0 -> {
                // If the view has no parent, there is nothing to remove and nothing happens.
                val parent = view.parent as? ViewGroup
                if (parent != null) {
                    if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Removing view $view from container $parent")
                    parent.removeView(view)
                }
            }
            1 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to VISIBLE")
                val parent = view.parent as? ViewGroup
                // The view is added to container only when it is detached. A view already attached
                // to some other parent stays there.
                if (parent == null) {
                    if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Adding view $view to Container $container")
                    container.addView(view)
                }
                // The visibility values are 0 for View.VISIBLE, 8 for View.GONE and 4 for
                // View.INVISIBLE.
                view.visibility = 0
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to GONE")
                view.visibility = 8
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(2)) Log.v("FragmentManager", "SpecialEffectsController: Setting view $view to INVISIBLE")
                view.visibility = 4
            }
        }
    }

    @JvmStatic
    fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
        // Multiplies before dividing, and the division truncates. For example, (10, 3, 4, 1) gives
        // 30 / 4 = 7, plus 1, so 8. A zero denominator throws ArithmeticException, and value *
        // numerator can overflow Int.
        return (value * numerator / denominator) + offset
    }

    @JvmStatic
    fun millisSetting(name: String?, duration: Long, unit: TimeUnit): o4_2? {
        // The duration is converted to milliseconds before being passed on, so 2 SECONDS becomes
        // 2000.
        return o4_2.a(name, unit.toMillis(duration))
    }

    @JvmStatic
    fun createWithString(value: String?): oJ {
        val result = oJ()
        result.ZYk(value)
        return result
    }

    @JvmStatic
    fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
        // The binder is read before the parcel is recycled, so the caller must not touch the
        // parcel after this call.
        val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return wrapper
    }

    @JvmStatic
    fun concatWithTwoInts(first: Int, prefix: String, second: Int, middle: String?, suffix: String?): String {
        // Uses the same ordering as buildWithTwoInts but returns a String.
        return StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString()
    }

    @JvmStatic
    fun appendFormatLabel(format: MaxAdFormat, sb: StringBuilder, suffix: String?) {
        sb.append(format.label)
        sb.append(suffix)
    }

    @JvmStatic
    fun logConcat(prefix: String, suffix: String?, logger: n_2, tag: String?) {
        // Joins prefix and suffix, then hands the tag and that text to logger.a.
        logger.a(tag, StringBuilder(prefix).append(suffix).toString())
    }

    @JvmStatic
    fun appendTwoIntsWithSuffixes(sb: StringBuilder, first: Int, firstSuffix: String?, second: Int, secondSuffix: String?) {
        sb.append(first)
        sb.append(firstSuffix)
        sb.append(second)
        sb.append(secondSuffix)
    }

    @JvmStatic
    fun appendListenerAndLog(sb: StringBuilder, listener: MaxAdListener?, logger: n_2, tag: String?) {
        sb.append(listener)
        // The whole builder content is logged, including anything appended earlier, with a null
        // listener shown as "null".
        logger.a(tag, sb.toString())
    }

    @JvmStatic
    fun appendAndLog(sb: StringBuilder, text: String?, adapter: ByteDanceMediationAdapter) {
        sb.append(text)
        // The adapter receives the full accumulated builder text, not only the new text.
        adapter.log(sb.toString())
    }

    @JvmStatic
    fun appendStringsWithInt(sb: StringBuilder, first: String?, second: String?, value: Int, suffix: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(value)
        sb.append(suffix)
    }

    @JvmStatic
    fun appendFourStrings(sb: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
        sb.append(first)
        sb.append(second)
        sb.append(third)
        sb.append(fourth)
    }

    @JvmStatic
    fun matchesValue(source: so, value: String?): Boolean {
        // TextUtils.equals treats two nulls as equal, so a null value matches a null source
        // string.
        return TextUtils.equals(source.kkU().ZYk(), value)
    }

    @JvmStatic
    fun lifecycleImpactToString(value: Int): String {
        // Codes outside 1 to 3 return the four-letter string "null", not a null reference.
        return when (value) {
            1 -> "NONE"
            2 -> "ADDING"
            3 -> "REMOVING"
            else -> "null"
        }
    }

    @JvmStatic
    fun stateToString(value: Int): String {
        // Codes 1 to 4 map to names, and anything else returns the string "null".
        return when (value) {
            1 -> "REMOVED"
            2 -> "VISIBLE"
            3 -> "GONE"
            4 -> "INVISIBLE"
            else -> "null"
        }
    }

}
