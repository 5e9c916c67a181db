/*
 * Gathers independent helpers for views, list decorations, slide animations, Handler creation,
 * logging and time conversion, most of which keep no state between calls. The only shared state is
 * the three reflection fields, which initRotationBuilder fills once for later callers to read.
 * logDebug and logError both build their tag through makeLogTag, and the top-level extensions
 * either forward to this object or add a grid decoration.
 */
package app.ui4

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.RectF
import android.media.Image
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DialogAnimRes
import app.resources2.DrawableIds
import app.ui3.GridSpacingDecoration
import app.ui3.RoundRectOutlineProvider
import app.ui3.SpacingItemDecoration
import app.ui3.ViewAnimationListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.jvm.internal.Ref
import unnamed.ActionClickListener
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ViewUtils {

    /**
     * True only when every bit of flags is set in the event source, so flags 0 always yields true.
     */
    fun hasSource(event: MotionEvent, flags: Int): Boolean {
        return event.source and flags == flags
    }

    /**
     * The view is made visible first so the entrance animation is drawn, and the loaded duration
     * is overridden to 200 ms.
     */
    fun slideInView(view: View) {
        view.visibility = View.VISIBLE
        val animIn = AnimationUtils.loadAnimation(view.context, DialogAnimRes.bottom_dialog_in)
        animIn.duration = 200
        view.startAnimation(animIn)
    }

    /**
     * From API 28 the platform factory gives an asynchronous Handler, and older versions try the
     * hidden three-argument constructor with async set to true. Lookup or access failures are
     * logged and fall through to a plain synchronous Handler. An exception thrown inside the
     * constructor is unwrapped and rethrown, and is wrapped in RuntimeException only when it is
     * checked.
     */
    fun createHandlerCompat(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper)
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                return constructor.newInstance(looper, null, true)
            } catch (illegalAccessException: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", illegalAccessException)
            } catch (instantiationException: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", instantiationException)
            } catch (noSuchMethodException: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", noSuchMethodException)
            } catch (invocationTargetException: InvocationTargetException) {
                val cause = invocationTargetException.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            return Handler(looper)
        }
    }

    // Bit 2 of flags replaces onEnd with a no-op callback.
    @JvmStatic
    fun slideOutView(view: View, onEnd: (() -> Unit)?, flags: Int) {
        val finalOnEnd = if (flags and 2 != 0) ({}) else onEnd
        // A view that is not visible is not animated, and its callback is never run, so callers
        // cannot rely on it for cleanup in that case.
        if (view.visibility == View.VISIBLE) {
            val animOut = AnimationUtils.loadAnimation(view.context, DialogAnimRes.bottom_dialog_out)
            animOut.duration = 200
            animOut.setAnimationListener(ViewAnimationListener(view, finalOnEnd))
            view.startAnimation(animOut)
        }
    }

    /**
     * Each call adds another decoration instead of replacing one, so this should run once per
     * RecyclerView.
     */
    fun setupHorizontalList(view: RecyclerView, contentPadding: Int?) {
        view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        val context = view.context
        view.addItemDecoration(SpacingItemDecoration(context, 8, contentPadding))
    }

    /**
     * Uses the layout position in parent coordinates and ignores translation: left 10, top 20,
     * width 100 and height 50 give (10, 20, 110, 70).
     */
    fun getViewBounds(view: View): RectF {
        val left = view.left.toFloat()
        val top = view.top.toFloat()
        val right = view.width + left
        val bottom = view.height + top
        return RectF(left, top, right, bottom)
    }

    @JvmStatic
    fun setTypefaceById(textView: TextView, context: Context, fontRes: Int) {
        textView.typeface = ResourcesCompat.getFont(context, fontRes)
    }

    /**
     * Throws IllegalArgumentException rather than NullPointerException, and gives the caller no
     * smart cast afterwards.
     */
    fun requireNonNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Sets only the start drawable and clears the other three, with the clockwise arrow shown
     * while loading.
     */
    fun setRefreshIcon(button: TextView, isLoading: Boolean) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isLoading) {
                ContextCompat.getDrawable(button.context, DrawableIds.arrow_clockwise)
            } else {
                ContextCompat.getDrawable(button.context, DrawableIds.ic_button_regenerate_grey)
            },
            null, null, null
        )
    }

    fun addMatchParentView(parent: ConstraintLayout, child: FrameLayout) {
        // Both -1 values are MATCH_PARENT, so the child fills the parent, and no constraints are
        // added.
        parent.addView(child, ConstraintLayout.LayoutParams(-1, -1))
    }

    fun setRoundedOutline(radiusDp: Int, view: View) {
        view.outlineProvider = RoundRectOutlineProvider(radiusDp)
        view.clipToOutline = true
    }

    // Transparent background with 16dp rounded top corners.
    fun applyRoundedBackground(view: View) {
        // Unit 1 is dip, so at density 2.0 the radius is 32 px. The bottom corners get size 0 and
        // stay square.
        val radiusPx = TypedValue.applyDimension(
            1, 16.0f, view.resources.displayMetrics
        )
        val shapeAppearance = ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(RoundedCornerTreatment())
            setTopRightCorner(RoundedCornerTreatment())
            setBottomRightCorner(CornerTreatment())
            setBottomLeftCorner(CornerTreatment())
            setTopLeftCornerSize(AbsoluteCornerSize(radiusPx))
            setTopRightCornerSize(AbsoluteCornerSize(radiusPx))
            setBottomRightCornerSize(AbsoluteCornerSize(0f))
            setBottomLeftCornerSize(AbsoluteCornerSize(0f))
            setTopEdge(EdgeTreatment())
            setRightEdge(EdgeTreatment())
            setBottomEdge(EdgeTreatment())
            setLeftEdge(EdgeTreatment())
        }.build()
        val shapeDrawable = MaterialShapeDrawable(shapeAppearance).apply {
            setFillColor(ColorStateList.valueOf(Color.TRANSPARENT))
        }
        view.background = shapeDrawable
        view.clipToOutline = true
    }

    /**
     * TimeUnit.convert truncates toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE, so
     * 1500 milliseconds converts to 1 second.
     */
    fun convertTimeUnits(value: Long, fromUnit: DurationUnit, toUnit: DurationUnit): Long {
        return toUnit.toTimeUnit().convert(value, fromUnit.toTimeUnit())
    }

    /**
     * Computes exactly what convertTimeUnits does.
     */
    fun convertDuration(value: Long, fromUnit: DurationUnit, toUnit: DurationUnit): Long {
        return toUnit.toTimeUnit().convert(value, fromUnit.toTimeUnit())
    }

    // Clears or sets the light status bar flag (0x2000).
    fun setImmersiveMode(activity: Activity, enabled: Boolean) {
        try {
            val decorView = activity.window.decorView
            var flags = decorView.systemUiVisibility
            // -8193 is the complement of 8192, so AND clears only that bit and OR sets it, and all
            // other visibility flags are kept.
            flags = if (enabled) {
                flags and -8193
            } else {
                flags or 8192
            }
            decorView.systemUiVisibility = flags
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers get no signal that the flags were
            // not applied.
            e.printStackTrace()
        }
    }

    // Copies one image plane into the output array, advancing by step after each byte.
    fun copyPlanePixels(plane: Image.Plane, width: Int, height: Int, buffer: ByteArray, offset: Int, step: Int) {
        val byteBuffer = plane.buffer
        byteBuffer.rewind()
        // Reads below use absolute indexes, and the limit gives the plane's byte count.
        val size = byteBuffer.limit()
        // Dividing by rowStride and rounding up counts a last row that lacks its padding: 76,800
        // bytes with rowStride 320 gives 240 rows.
        val rowCount = (size + plane.rowStride - 1) / plane.rowStride
        if (rowCount == 0) return

        // Scales the width by the subsampling ratio. With height 480 and 240 rows the ratio is 2,
        // so a width of 640 copies 320 pixels per row.
        val scaledWidth = width / (height / rowCount)
        var outPos = offset
        var rowOffset = 0
        for (row in 0 until rowCount) {
            var colOffset = rowOffset
            for (col in 0 until scaledWidth) {
                // Reads step by pixelStride from each row start and writes advance by step, so
                // several planes can be interleaved into one array by giving each plane its own
                // offset.
                buffer[outPos] = byteBuffer.get(colOffset)
                outPos += step
                colOffset += plane.pixelStride
            }
            rowOffset += plane.rowStride
        }
    }

    @JvmStatic
    fun setClickHandler(view: View, action: (View) -> Any?) {
        // A new Ref.LongRef is made per call, so each listener keeps its own value apart from
        // other views.
        val viewRef = Ref.LongRef()
        view.setOnClickListener(ActionClickListener(10, viewRef, action))
    }

    fun getInstance2(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    fun makeLogTag(className: String): String {
        // Below API 26 the tag is cut to 23 characters. The 9-character prefix leaves 14 for the
        // class name, so a 15-character name loses its last character.
        return if (Build.VERSION.SDK_INT < 26) {
            val fullTag = "TRuntime.$className"
            if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
        } else {
            "TRuntime.$className"
        }
    }

    fun logDebug(tag: String, pattern: String, value: Any?) {
        val logTag = makeLogTag(tag)
        // isLoggable is checked first, so String.format is skipped when debug output is off for
        // this tag.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(pattern, value))
        }
    }

    fun logError(tag: String, message: String, throwable: Exception) {
        val logTag = makeLogTag(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, throwable)
        }
    }

    /**
     * Reflection handles for the media3 ScaleAndRotateTransformation builder, which stay null
     * until initRotationBuilder sets them.
     */
    var builderConstructor: Constructor<*>? = null

    var setRotationMethod: Method? = null
    var buildMethod: Method? = null

    fun initRotationBuilder() {
        // Returns early only when all three handles are cached, and otherwise looks them all up
        // again. Class.forName throws ClassNotFoundException when the class is absent, and a later
        // failed lookup can leave earlier fields already set.
        if (builderConstructor != null && setRotationMethod != null && buildMethod != null) {
            return
        }
        val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
        builderConstructor = builderClass.getConstructor()
        setRotationMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
        buildMethod = builderClass.getMethod("build")
    }
}

fun RecyclerView.addSpacingDecoration(spanCount: Int, horizontalSpacing: Int, verticalSpacing: Int) {
    addItemDecoration(GridSpacingDecoration(spanCount, horizontalSpacing, verticalSpacing, 0))
}

fun View.setClickHandler(action: (View) -> Any?) {
    ViewUtils.setClickHandler(this, action)
}
