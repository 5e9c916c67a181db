/*
 * Holds standalone helpers in one object. They cover key-event dispatch and unhandled-key routing
 * below API 28, cost-based choice among six text modes, and merging of adjacent text nodes and
 * removal of size spans. They also cover bitmap conversion, size-limit tiers, module loading by
 * reflection, and packing of durations into a Long. In that Long, the lowest bit marks whether the
 * rest counts nanoseconds or milliseconds. The reflection results are cached in the object's
 * fields on the first call and reused on every later one, and findWordBreak relies on
 * findMinCostLine to rank its six counters.
 */
package app.analytics

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.UiHelpers
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.fragment.app.x_2
import com.bumptech.glide.integration.webp.WebpGlideModule
import app.ui4.ViewUtils
import app.work.SystemUtils
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays
import keyevents.KeyEventCompat
import keyevents.KeyEventComponent
import keyevents.UnhandledKeyEventTag
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import locale.LocaleListHolder
import locale.PlatformLocaleList
import markdown.Container
import markdown.Node
import sizing.BitmapSizer
import textstyle.TextSizeHolder
import time.TimeUnitWrapper
import tools.AppLogger


/**
 * DialogHelper members that are copies of libraries' insides (nothing in the program calls them); this
 * file stays off the build list.
 */
internal object DialogHelperUnbuilt {

    @JvmField
    var enabled = false

    @JvmField
    var appContext: Context? = null

    /**
     * Set once the lookup of onMenuKeyEvent has been attempted, even if it failed, so the
     * reflection runs at most once. onMenuKeyEventMethod stays null when the method was not found.
     */
    @JvmField
    var actionBarMenuResolved = false

    @JvmField
    var onMenuKeyEventMethod: Method? = null

    /**
     * Works like actionBarMenuResolved, but for the Dialog field lookup stored in
     * onKeyListenerField.
     */
    @JvmField
    var dialogKeyListenerResolved = false

    @JvmField
    var onKeyListenerField: Field? = null

    @JvmField
    var mode = 2

    /**
     * -Float.MAX_VALUE is the unset marker: it passes through unchanged, and an unknown mode also
     * yields it. Mode 0 scales by primary, so mode 0 with value 0.5 and primary 200 gives 100;
     * mode 1 scales by secondary, and mode 2 returns value as it is.
     */
    fun resolveScale(mode: Int, value: Float, secondary: Int, primary: Int): Float {
        if (value == -Float.MAX_VALUE) return -Float.MAX_VALUE
        return when (mode) {
            0 -> primary * value
            1 -> secondary * value
            2 -> value
            else -> -Float.MAX_VALUE
        }
    }

    fun runBlockingSuspend(block: suspend CoroutineScope.() -> Any?): Any? {
        // The interrupt flag is cleared before blocking, so an earlier interrupt is not carried
        // into runBlocking's wait. The flag is not restored afterwards.
        Thread.interrupted()
        return runBlocking(EmptyCoroutineContext, androidx.lifecycle.n10j(block, null))
    }

    /**
     * Copies the three Cloudbridge settings from appData into private SharedPreferences, each
     * stored as its toString(). This happens only when all three are present; if any key is
     * missing, nothing is written and nothing is logged.
     */
    fun saveCloudBridgeCredentials(appData: HashMap<String, Any?>) {
        val sharedPrefs = com.facebook.k_2.m011()
            .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", Context.MODE_PRIVATE)
            ?: return

        val datasetId = appData["dataset_id"]
        val url = appData["endpoint"]
        val accessKey = appData["access_key"]

        if (datasetId == null || url == null || accessKey == null) return

        sharedPrefs.edit().apply {
            putString("dataset_id", datasetId.toString())
            putString("endpoint", url.toString())
            putString("access_key", accessKey.toString())
            apply()
        }

        // The access key itself is kept out of the log.
        AppLogger.log(
            com.facebook.y_2.APP_EVENTS,
            "we.n03x",
            " \n\nSaving Cloudbridge settings from saved Prefs: \n" +
            "================\n" +
            " DATASETID: %s\n" +
            " URL: %s \n" +
            " ACCESSKEY: %s \n\n ",
            datasetId, url, "****"
        )
    }

    /**
     * Shifts left by one and leaves bit 0 clear, which durationOfLong uses to mark nanosecond
     * values. For example, 1500 becomes 3000.
     */
    fun toRawDuration(value: Long): Long = value shl 1

    /**
     * Rounds the first six costs up into roundedCost and returns the smallest. optimalLine ends
     * with 1 at each index that holds that minimum and 0 elsewhere, so its sum counts ties. Costs
     * 1.0, 2.5, 2.0, 0.75, 3.0, 1.25 round to 1, 3, 2, 1, 3, 2, which gives 1 with marks at
     * indices 0 and 3.
     */
    fun findMinCostLine(
        cost: FloatArray,
        roundedCost: IntArray,
        optimalLine: ByteArray
    ): Int {
        Arrays.fill(
            optimalLine,
            0.toByte()
        )
        var minCostFirstLine = Integer.MAX_VALUE
        for (widowOrphanPenalty in 0..<6) {
            roundedCost[widowOrphanPenalty] =
                Math.ceil(cost.get(widowOrphanPenalty).toDouble()).toInt()
            val cost1stLine = roundedCost[widowOrphanPenalty]
            // A strictly lower cost wipes all earlier marks; the check below then marks the new
            // minimum.
            if (minCostFirstLine > cost1stLine) {
                Arrays.fill(
                    optimalLine,
                    0.toByte()
                )
                minCostFirstLine = cost1stLine
            }

            if (minCostFirstLine == cost1stLine) {
                optimalLine[widowOrphanPenalty]++
            }
        }
        return minCostFirstLine
    }

    // The larger the fixed dimension, the smaller the limit left for the other one.
    fun computeSafeBitmapSize(
        svcTextToNode: Int,
        svcBuildTopLevelNodes: Int,
        srcX: Int,
        srcY: Int
    ): Long {
        // Both inputs are capped at 262142. A srcY of Int.MAX_VALUE means Y is unbounded, and in
        // that case the capped X value picks the tier.
        var maxSizeDstXy = 262142
        val maxSizeDstX = Math.min(srcX, 262142)
        val maxSizeDstY = if (srcY == Int.MAX_VALUE) Int.MAX_VALUE
        else Math.min(srcY, 262142)
        val maxSizeSrcXy = if (maxSizeDstY == Int.MAX_VALUE) maxSizeDstX
        else maxSizeDstY
        // Below 8191 the other limit stays at 262142; from 8191 up it drops in tiers. A value
        // below 32767 gives 65534, srcY 40000 gives 32766, and srcY 100000 gives 8190.
        if (maxSizeSrcXy >= 8191) {
            maxSizeDstXy = if (maxSizeSrcXy < 32767) 65534
            else if (maxSizeSrcXy < 65535) 32766
            else if (maxSizeSrcXy < 262143) 8190
            else {
                BitmapSizer.check(maxSizeSrcXy)
                throw x_2()
            }
        }
        // An svcBuildTopLevelNodes of Int.MAX_VALUE stays unbounded instead of being capped by the
        // tier, whereas svcTextToNode is always capped.
        val maxSizeDstX2 = if (svcBuildTopLevelNodes != Int.MAX_VALUE)
            Math.min(maxSizeDstXy, svcBuildTopLevelNodes)
        else Int.MAX_VALUE
        return BitmapSizer.compute(
            Math.min(maxSizeDstXy, svcTextToNode),
            maxSizeDstX2,
            maxSizeDstX, maxSizeDstY
        )
    }

    /**
     * Uses the same tiers as computeSafeBitmapSize with the argument roles swapped. initialSize
     * and i choose the tier and go first to BitmapSizer.compute, while mv and maxSize are capped
     * and go last.
     */
    fun computeSafeBitmapSizeAlt(
        initialSize: Int,
        i: Int,
        mv: Int,
        maxSize: Int
    ): Long {
        var maxSizeDstXy = 262142
        val maxSizeDstX = Math.min(initialSize, 262142)
        val maxSizeDstY = if (i == Int.MAX_VALUE) Int.MAX_VALUE
        else Math.min(i, 262142)
        val maxSizeSrcXy = if (maxSizeDstY == Int.MAX_VALUE) maxSizeDstX
        else maxSizeDstY
        if (maxSizeSrcXy >= 8191) {
            maxSizeDstXy = if (maxSizeSrcXy < 32767) 65534
            else if (maxSizeSrcXy < 65535) 32766
            else if (maxSizeSrcXy < 262143) 8190
            else {
                BitmapSizer.check(maxSizeSrcXy)
                throw x_2()
            }
        }
        val maxSizeDstX2 = if (maxSize != Int.MAX_VALUE)
            Math.min(maxSizeDstXy, maxSize)
        else Int.MAX_VALUE
        return BitmapSizer.compute(
            maxSizeDstX,
            maxSizeDstY,
            Math.min(maxSizeDstXy, mv),
            maxSizeDstX2
        )
    }

    /**
     * From API 24 the configuration's full platform locale list is wrapped. Older versions only
     * have config.locale, so the list then holds that single locale.
     */
    fun getLocaleList(config: Configuration): LocaleListHolder {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleListHolder(PlatformLocaleList(SystemUtils.getConfigLocales(config)))
        } else {
            LocaleListHolder.wrap(config.locale)
        }
    }

    fun throwIllegalChar(c: Char) {
        // The code is printed as at least four lowercase hex digits; a tab character, for example,
        // gives 0009.
        val hex = c.code.toString(16).padStart(4, '0')
        throw IllegalArgumentException("Illegal character: $c (0x$hex)")
    }

    /**
     * Reads the 5-bit field that starts at bit position order, giving a value in 0..31. For
     * example, m = 96 with order 5 gives 3.
     */
    fun extractBits(m: Int, order: Int) = (m shr order) and 31

    /**
     * Returns a new array two slots longer, with e1 and e2 at index and index + 1 and the rest
     * shifted right. For example, [a, b] at index 1 becomes [a, e1, e2, b]. index must lie within
     * 0..size, and the input array is left unchanged.
     */
    fun insertPair(oldArray: Array<Any?>, index: Int, e1: Any?, e2: Any?) =
        arrayOfNulls<Any?>(oldArray.size + 2).also {
            oldArray.copyInto(it, 0, 0, index)
            oldArray.copyInto(it, index + 2, index, oldArray.size)
            it[index] = e1
            it[index + 1] = e2
        }

    /**
     * Copies into a new array without the two slots at index and index + 1. index + 2 must not
     * exceed the size, or copyInto throws.
     */
    fun removeAtPair(index: Int, oldArray: Array<Any?>) =
        arrayOfNulls<Any?>(oldArray.size - 2).also {
            oldArray.copyInto(it, 0, 0, index)
            oldArray.copyInto(it, index, index + 2, oldArray.size)
        }

    /**
     * Works like removeAtPair but drops only the slot at index, so index must be below the size.
     */
    fun removeAtSingle(index: Int, oldArray: Array<Any?>) =
        arrayOfNulls<Any?>(oldArray.size - 1).also {
            oldArray.copyInto(it, 0, 0, index)
            oldArray.copyInto(it, index, index + 1, oldArray.size)
        }

    fun checkNonNegative(value: Long, name: String) {
        // Fails with IllegalArgumentException, for example "timeout (-5) must be >= 0"; zero
        // passes.
        require(value >= 0) { "$name ($value) must be >= 0" }
    }

    // Below API 28 a key event is routed back to the view that saw its key-down.
    fun handleUnhandledKeyEvent(view: View, event: KeyEvent): Boolean {
        // From API 28 the platform delivers unhandled key events to its own listeners, so this
        // method does nothing there.
        if (Build.VERSION.SDK_INT >= 28) return false

        // The per-view state is kept in a view tag and is created, with all three fields null, on
        // first use.
        val tag = view.getTag(R.id.tag_unhandled_key_event_manager) as UnhandledKeyEventTag?
            ?: UnhandledKeyEventTag().also {
                it.mPressedKeys = null
                it.mViewsWaitingForKeyUp = null
                it.mDispatchedKeyHashCode = null
                view.setTag(R.id.tag_unhandled_key_event_manager, it)
            }

        // Seeing the same event object a second time returns false without dispatching; only the
        // latest event is held, through a weak reference.
        if (tag.mDispatchedKeyHashCode?.get() === event) return false
        tag.mDispatchedKeyHashCode = WeakReference(event)

        if (tag.mViewsWaitingForKeyUp == null) {
            tag.mViewsWaitingForKeyUp = SparseArray()
        }
        val savedViews = tag.mViewsWaitingForKeyUp!!
        var target: WeakReference<View>? = null
        // On key-up, the waiting view for that key code is taken out of the map, so a later key-up
        // with the same code no longer finds it. Other actions only look the view up.
        if (event.action == KeyEvent.ACTION_UP) {
            val idx = savedViews.indexOfKey(event.keyCode)
            if (idx >= 0) {
                target = savedViews.valueAt(idx)
                savedViews.removeAt(idx)
            }
        }
        if (target == null) {
            target = savedViews[event.keyCode]
        }

        // Once a waiting entry exists, true is returned whether or not any listener handled the
        // event, even when the view has been collected or detached.
        if (target != null) {
            val targetView = target.get()
            if (targetView != null && targetView.isAttachedToWindow) {
                val listeners = targetView.getTag(R.id.tag_unhandled_key_listeners) as ArrayList<*>?
                if (listeners != null) {
                    val last = listeners.size - 1
                    // The newest listener is asked first; the first that handles the event stops it.
                    for (i in last downTo 0) {
                        if ((listeners[i] as ViewCompat.OnUnhandledKeyEventListenerCompat).onUnhandledKeyEvent(targetView, event)) break
                    }
                }
            }

            return true
        }

        return false
    }

    @Suppress("ExtractKtxExtension", "UseKtx")
    fun dispatchKeyEventCompat(
        dispatcher: KeyEventComponent?,
        focusedView: View?,
        windowCallback: Window.Callback?,
        event: KeyEvent
    ): Boolean {
        // Without a dispatcher nothing is sent. From API 28, the dispatcher's own
        // superDispatchKeyEvent handles the event.
        if (dispatcher == null) return false
        if (Build.VERSION.SDK_INT >= 28) {
            return dispatcher.superDispatchKeyEvent(event)
        }

        // Below API 28 the dispatch is rebuilt according to the callback's type. An Activity and a
        // Dialog each go through their window, and any other callback tries the focused view
        // first.
        return when (windowCallback) {
            is Activity -> {
                windowCallback.onUserInteraction()
                val window = windowCallback.window
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar = windowCallback.actionBar
                    // The menu key is offered first to the action bar's onMenuKeyEvent, which is
                    // looked up by reflection once. A missing method, a null result or a failed
                    // invoke all count as not handled.
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null) {
                        if (!actionBarMenuResolved) {
                            try {
                                onMenuKeyEventMethod = actionBar.javaClass
                                    .getMethod("onMenuKeyEvent", KeyEvent::class.java)
                            } catch (e: NoSuchMethodException) { }
                            actionBarMenuResolved = true
                        }
                        val m = onMenuKeyEventMethod
                        var handled = false
                        if (m != null) {
                            handled = try {
                                m.invoke(actionBar, event) as Boolean? ?: false
                            } catch (e: IllegalAccessException) { false }
                            catch (e: InvocationTargetException) { false }
                        }
                        if (handled) return true
                    }
                }
                // The window handles the event first. If it does not, the decor view's
                // pre-hierarchy hook gets it, and only then does KeyEvent.dispatch send it to the
                // callback with the decor's dispatcher state. result stays true whenever an
                // earlier step consumed the event.
                var result = true
                if (!window.superDispatchKeyEvent(event)) {
                    val decor = window.decorView
                    if (!KeyEventCompat.dispatchBeforeHierarchy(decor, event)) {
                        result = event.dispatch(windowCallback, decor?.keyDispatcherState, windowCallback)
                    }
                }
                result
            }
            is Dialog -> {
                // mOnKeyListener is a private field of Dialog that is read by reflection and
                // looked up only once. A missing or unreadable field means the listener step is
                // skipped.
                if (!dialogKeyListenerResolved) {
                    try {
                        onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            .apply { isAccessible = true }
                    } catch (e: NoSuchFieldException) { }
                    dialogKeyListenerResolved = true
                }
                val listener = onKeyListenerField?.let {
                    try { it.get(windowCallback) as DialogInterface.OnKeyListener? } catch (e: IllegalAccessException) { null }
                }
                var result = true
                // A listener that returns true ends the dispatch with result true. Otherwise the
                // same window, decor and dispatch chain follows as for an Activity.
                if (listener == null || !listener.onKey(windowCallback, event.keyCode, event)) {
                    val window = windowCallback.window!!
                    if (!window.superDispatchKeyEvent(event)) {
                        val decor = window.decorView
                        if (!KeyEventCompat.dispatchBeforeHierarchy(decor, event)) {
                            result = event.dispatch(windowCallback, decor?.keyDispatcherState, windowCallback)
                        }
                    }
                }
                result
            }
            else -> {
                // For any other callback, the focused view's pre-hierarchy hook is tried first and
                // then the dispatcher itself.
                val ok = focusedView != null && KeyEventCompat.dispatchBeforeHierarchy(focusedView, event)
                if (ok) true else dispatcher.superDispatchKeyEvent(event)
            }
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. Any other drawable is drawn into a new
     * ARGB_8888 bitmap at its intrinsic size, which must be positive because createBitmap rejects
     * 0 or less. setBounds also leaves the drawable with bounds 0, 0, width, height.
     */
    fun drawableToBitmap(drawable: Drawable): Bitmap =
        if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val bmp = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            Canvas(bmp).apply {
                drawable.setBounds(0, 0, width, height)
                drawable.draw(this)
            }
            bmp
        }

    /**
     * Shifts left and sets bit 0, the marker durationOfLong uses for millisecond values. For
     * example, 1500 becomes 3001.
     */
    fun shiftLeftPlusOne(value: Long): Long = (value shl 1) + 1L

    fun isDigitChar(c: Char) = c >= '0' && c <= '9'

    /**
     * Only chars 128..255 count; anything above 255 does not.
     */
    fun isHighLatinChar(c: Char) = c.code in 128..255

    fun isUpperAlnumOrSeparator(c: Char) =
        c == '\r' || c == '*' || c == '>' || c == ' ' ||
        c in '0'..'9' || c in 'A'..'Z'

    // Picks the cheapest of six encoding modes for the text ahead by accumulating a cost per mode.
    fun findWordBreak(text: CharSequence, start: Int, hyphenPenalty: Int): Int {
        // With no text left to look at, the current mode hyphenPenalty is returned unchanged.
        if (start >= text.length) return hyphenPenalty
        // The starting costs depend on the current mode. For mode 0, mode 0 starts at 0 and the
        // others at 1 or 1.25. For any other mode all start one higher and that mode's own entry
        // is set to 0, which favours staying in it.
        val minimaArray: FloatArray =
            if (hyphenPenalty == 0) floatArrayOf(
                0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f
            ) else floatArrayOf(
                1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f
            ).also { it[hyphenPenalty] = 0.0f }

        var lookaheadOffset = 0
        var delta: Float
        while (true) {
            val lookaheadIndex = start + lookaheadOffset
            // At the end of the text the cheapest mode wins, and mode 0 wins every tie it is part
            // of. Otherwise a single cheapest mode among 5, 4, 2 and 3 is picked; a tie among
            // them, or mode 1 being cheapest, gives 1.
            if (lookaheadIndex == text.length) {
                val roundedCost = IntArray(6)
                val optimalLine = ByteArray(6)
                val minCost = findMinCostLine(minimaArray, roundedCost, optimalLine)

                var multimin = optimalLine.sum()

                return if (roundedCost[0] == minCost) 0
                else when {
                    multimin == 1 && optimalLine[5] > 0 -> 5
                    multimin == 1 && optimalLine[4] > 0 -> 4
                    multimin == 1 && optimalLine[2] > 0 -> 2
                    multimin == 1 && optimalLine[3] > 0 -> 3
                    else -> 1
                }
            }

            val c = text[lookaheadIndex]
            when {
                // Mode 0 adds half a unit per digit. Any other char first rounds the running cost
                // up, then adds 2 for chars 128..255 and 1 otherwise. Starting from 0, "12a" goes
                // 0.5, 1.0, then 2.0.
                isDigitChar(c) -> minimaArray[0] += 0.5f
                isHighLatinChar(c) -> minimaArray[0] = kotlin.math.ceil(minimaArray[0]).toFloat() + 2.0f
                else -> minimaArray[0] = kotlin.math.ceil(minimaArray[0]).toFloat() + 1.0f
            }

            when {
                // Modes 1 and 2 cost 2/3 per char of their own set: space, digits and upper-case
                // letters for mode 1, and space, digits and lower-case letters for mode 2. Both
                // cost 8/3 for chars 128..255 and 4/3 for anything else.
                c == ' ' || c in '0'..'9' || c in 'A'..'Z' -> minimaArray[1] += 1.0f / 1.5f
                isHighLatinChar(c) -> minimaArray[1] += 8.0f / 3.0f
                else -> minimaArray[1] += 4.0f / 3.0f
            }

            when {
                c == ' ' || c in '0'..'9' || c in 'a'..'z' -> minimaArray[2] += 1.0f / 1.5f
                isHighLatinChar(c) -> minimaArray[2] += 8.0f / 3.0f
                else -> minimaArray[2] += 4.0f / 3.0f
            }

            when {
                // Mode 3 also charges 2/3 for chars in the isUpperAlnumOrSeparator set, but 13/3
                // and 10/3 outside it. Mode 4 charges 0.75 for ' '..'^', and mode 5 a flat 1 per
                // char.
                isUpperAlnumOrSeparator(c) -> minimaArray[3] += 1.0f / 1.5f
                isHighLatinChar(c) -> minimaArray[3] += 13.0f / 3.0f
                else -> minimaArray[3] += 10.0f / 3.0f
            }

            when {
                c in ' '..'^' -> minimaArray[4] += 0.75f
                isHighLatinChar(c) -> minimaArray[4] += 4.25f
                else -> minimaArray[4] += 3.25f
            }

            delta = 1.0f
            minimaArray[5] += delta

            lookaheadOffset++
            if (lookaheadOffset < 4) {
                continue
            } else {
                val n = 6
                val roundedCost = IntArray(n)
                val optimalLine = ByteArray(n)
                findMinCostLine(minimaArray, roundedCost, optimalLine)

                var multimin = optimalLine.sum()

                when {
                    // Mode 0 is returned only when it is strictly cheaper than all the others.
                    // Mode 5 leaves the loop as soon as it is strictly cheaper than mode 0, and
                    // the return after the loop gives 5.
                    roundedCost[0] < roundedCost[5] &&
                            roundedCost[0] < roundedCost[1] &&
                            roundedCost[0] < roundedCost[2] &&
                            roundedCost[0] < roundedCost[3] &&
                            roundedCost[0] < roundedCost[4] -> return 0

                    roundedCost[5] < roundedCost[0] -> {
                        break
                    }

                    // 5 is chosen when the minimum is held only by modes 0 and 5.
                    optimalLine[1] + optimalLine[2] + optimalLine[3] + optimalLine[4] == 0 -> return 5
                    multimin == 1 && optimalLine[4] > 0 -> return 4
                    multimin == 1 && optimalLine[2] > 0 -> return 2
                    multimin == 1 && optimalLine[3] > 0 -> return 3

                    // Mode 1 needs a margin: its rounded cost plus 1 must stay below modes 0, 5, 4
                    // and 2. It then beats a costlier mode 3 outright. On a tie with mode 3, the
                    // rest of the text is scanned: \r, * or > gives 3, any char outside mode 3's
                    // set gives 1, and reaching the end gives 1. If mode 3 is cheaper, the loop
                    // reads on.
                    roundedCost[1] + 1 < roundedCost[0] &&
                            (roundedCost[1] + 1) < roundedCost[5] &&
                            (roundedCost[1] + 1) < roundedCost[4] &&
                            (roundedCost[1] + 1) < roundedCost[2] -> {
                        when {
                            roundedCost[1] < roundedCost[3] -> return 1
                            roundedCost[1] == roundedCost[3] -> {
                                for (i in (start + lookaheadOffset + 1) until text.length) {
                                    val fidelity = text[i]
                                    when (fidelity) {
                                        '\r', '*', '>' -> return 3
                                    }
                                    if (!isUpperAlnumOrSeparator(fidelity)) {
                                        return 1
                                    }
                                }

                                return 1
                            }
                        }
                    }
                }
            }
        }

        return 5
    }

    /**
     * Joins the text of groupStart through groupEnd, inclusive, into groupStart and detaches every
     * other node of the run. A null bound or a one-node run changes nothing. Every node up to
     * groupEnd must be a Container, and groupEnd must be reachable through next; totalLen only
     * sizes the builder.
     */
    fun mergeTextSpans(groupStart: Container?, groupEnd: Container?, totalLen: Int) {
        if (groupStart == null || groupEnd == null || groupStart === groupEnd) return
        val combined = StringBuilder(totalLen)
        combined.append(groupStart.text)
        var node: Node? = groupStart.next
        val stop: Node? = groupEnd.next
        while (node !== stop) {
            combined.append((node as Container).text)
            // next is read before detach, so the walk does not depend on the detached node's
            // links.
            val next: Node? = node.next
            node.detach()
            node = next
        }
        groupStart.text = combined.toString()
    }

    /**
     * Walks from start to end, inclusive, and merges each run of consecutive Container nodes; any
     * other node closes the current run. Text nodes a and b, then another node, then c, give ab,
     * the other node and c, with the lone c left as it is. The run still open when the walk stops
     * is merged after the loop.
     */
    fun flushSpanGroup(start: Node?, end: Node?) {
        var group: Container? = null
        var groupEnd: Container? = null
        var totalLen = 0
        var node: Node? = start
        while (node != null) {
            if (node is Container) {
                val span = node
                if (group == null) group = span
                groupEnd = span
                totalLen += span.text.length
            } else {
                mergeTextSpans(group, groupEnd, totalLen)
                group = null
                groupEnd = null
                totalLen = 0
            }
            if (node === end) break
            node = node.next
        }
        mergeTextSpans(group, groupEnd, totalLen)
    }

    /**
     * textSize and maxLines are set to their unset markers. Read-only Spanned text is first copied
     * into a SpannableString so that spans can be removed, and that copy replaces helper.text.
     * Every AbsoluteSizeSpan and RelativeSizeSpan is then dropped, while text without spans is
     * left as it is.
     */
    fun resetTextSizeSpans(helper: TextSizeHolder) {
        helper.textSize = -Float.MAX_VALUE
        helper.maxLines = Int.MIN_VALUE
        val t = helper.text
        if (t is Spanned) {
            if (t !is Spannable) {
                helper.text = SpannableString.valueOf(t)
            }
            val ssb = helper.text as Spannable
            for (span in ssb.getSpans(0, ssb.length, Any::class.java)) {
                if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                    ssb.removeSpan(span)
                }
            }
        }
    }

    /**
     * Loads the class by name and builds it through its no-argument constructor. A missing class
     * gives IllegalArgumentException, and any reflection failure is rethrown as RuntimeException
     * naming the class. An instance of any other type fails the WebpGlideModule check.
     */
    fun instantiateGlideModule(className: String): WebpGlideModule {
        val clazz = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }

        var module: Any? = null

        try {
            module = clazz.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwGlideModuleError(clazz, e)
        } catch (e: IllegalAccessException) {
            throwGlideModuleError(clazz, e)
        } catch (e: NoSuchMethodException) {
            throwGlideModuleError(clazz, e)
        } catch (e: InvocationTargetException) {
            throwGlideModuleError(clazz, e)
        }

        if (module !is WebpGlideModule) {
            throw RuntimeException("Expected instanceof GlideModule, but found: $module")
        }

        return module
    }

    fun throwGlideModuleError(clazz: Class<*>, e: ReflectiveOperationException): Nothing {
        throw RuntimeException(UiHelpers.appendClassName(clazz, "Unable to instantiate GlideModule implementation for "), e)
    }

    /**
     * Units up to SECONDS always fit in nanoseconds for an Int, so they skip the range check. For
     * example, 3 seconds is 3,000,000,000 ns and packs to 6,000,000,000.
     */
    fun durationOfInt(value: Int, unit: TimeUnitWrapper) =
        if (unit <= TimeUnitWrapper.SECONDS)
            toRawDuration(ViewUtils.convertTimeUnits(value.toLong(), unit, TimeUnitWrapper.NANOSECONDS))
        else durationOfLong(value.toLong(), unit)

    fun durationOfLong(value: Long, unit: TimeUnitWrapper): Long {
        // Values within about ±4.6e18 ns, expressed in the given unit, are stored as nanoseconds
        // with bit 0 clear. Larger values, such as 1,000,000 days, are converted to milliseconds,
        // clamped to ±(2^62 − 1) and stored with bit 0 set.
        val maxInUnit = ViewUtils.convertTimeUnits(4611686018426999999L, TimeUnitWrapper.NANOSECONDS, unit)
        if (-maxInUnit <= value && value <= maxInUnit)
            return toRawDuration(ViewUtils.convertTimeUnits(value, unit, TimeUnitWrapper.NANOSECONDS))
        return shiftLeftPlusOne(
            ViewUtils.convertTimeUnits(value, unit, TimeUnitWrapper.MILLISECONDS)
                .coerceIn(-4611686018427387903L, 4611686018427387903L)
        )
    }
}
