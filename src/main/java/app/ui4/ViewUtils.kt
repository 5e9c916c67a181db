package app.ui4

import ai.interior.design.home.renovation.app.model.UiHelpers
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.DialogAnimRes
import app.resources2.DrawableIds
import app.ui.callbacks.BaseOverlayActivity
import app.ui3.GridSpacingDecoration
import app.ui3.RoundRectOutlineProvider
import app.ui3.SpacingItemDecoration
import app.ui3.ViewAnimationListener
import components.ComponentDescriptor
import components.ComponentNode
import components.DependencyCycleException
import components.DependencyKey
import config.ConfigManager
import drawables.DrawableLoader
import fonts.FontLoader
import geometry.FloatSize
import handlers.HandlerFactory
import imaging.ImageConversionException
import kotlin.jvm.internal.p_2
import layouts.ConstraintParams
import shape.CornerSize
import shape.CornerTreatment
import shape.EdgeTreatment
import shape.ShapeAppearanceBuilder
import shape.ShapeDrawable
import math.layout.ShapeFactory
import timeunits.TimeUnitWrapper
import unnamed.ActionClickListener
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer

object ViewUtils {

    fun hasSource(event: MotionEvent, flags: Int): Boolean {
        // True only when every bit of flags is set in the source; flags 0 always matches.
        return event.source and flags == flags
    }

    fun createUnitScale(): FloatSize {
        return FloatSize(1f, 1f)
    }

    fun slideInView(view: View) {
        view.visibility = View.VISIBLE
        val animIn = AnimationUtils.loadAnimation(view.context, DialogAnimRes.bottom_dialog_in)
        animIn.duration = 200
        view.startAnimation(animIn)
    }

    fun createHandlerCompat(looper: Looper): Handler {
        // From API 28 an async Handler can be created publicly. Earlier, the Handler(Looper,
        // Callback, boolean) constructor is hidden and reached by reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.createAsync(looper)
        } else {
            try {
                val constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
                // true makes the messages asynchronous, so synchronization barriers do not hold
                // them back.
                return constructor.newInstance(looper, null, true)
            } catch (illegalAccessException: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", illegalAccessException)
            } catch (instantiationException: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", instantiationException)
            } catch (noSuchMethodException: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", noSuchMethodException)
            } catch (invocationTargetException: InvocationTargetException) {
                // Exceptions thrown by the constructor itself propagate unchanged; a checked cause
                // is wrapped in RuntimeException.
                val cause = invocationTargetException.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            // Reached only after a logged reflection failure; this Handler posts ordinary
            // synchronous messages.
            return Handler(looper)
        }
    }

    // Bit 2 of flags replaces onEnd with a no-op callback.
    fun slideOutView(view: View, onEnd: (() -> Unit)?, flags: Int) {
        val finalOnEnd = if (flags and 2 != 0) ({}) else onEnd
        // An already hidden view is not animated, and onEnd is never called.
        if (view.visibility == View.VISIBLE) {
            val animOut = AnimationUtils.loadAnimation(view.context, DialogAnimRes.bottom_dialog_out)
            animOut.duration = 200
            animOut.setAnimationListener(ViewAnimationListener(view, finalOnEnd))
            view.startAnimation(animOut)
        }
    }

    fun setupHorizontalList(view: RecyclerView, contentPadding: Int?) {
        view.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        val context = view.context
        view.addItemDecoration(SpacingItemDecoration(context, 8, contentPadding))
    }

    fun addSpacingDecoration(view: RecyclerView, spacingPx: Int, columnCount: Int, edgePadding: Int) {
        view.addItemDecoration(GridSpacingDecoration(spacingPx, columnCount, edgePadding, 0))
    }

    fun getViewBounds(view: View): RectF {
        val left = view.left.toFloat()
        val top = view.top.toFloat()
        // Coordinates are relative to the parent, as view.left and view.top are.
        val right = view.width + left
        val bottom = view.height + top
        return RectF(left, top, right, bottom)
    }

    fun setTypefaceById(textView: TextView, context: Context, fontRes: Int) {
        textView.typeface = FontLoader.loadFont(context, fontRes)
    }

    fun requireNonNull(reference: Any?, errorMessage: String) {
        if (reference == null) {
            throw IllegalArgumentException(errorMessage)
        }
    }

    fun setRefreshIcon(button: TextView, isLoading: Boolean) {
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isLoading) {
                DrawableLoader.getDrawable(button.context, DrawableIds.arrow_clockwise)
            } else {
                DrawableLoader.getDrawable(button.context, DrawableIds.ic_button_regenerate_grey)
            },
            null, null, null
        )
    }

    fun addMatchParentView(parent: ConstraintLayout, child: FrameLayout) {
        // -1 requests MATCH_PARENT for both width and height.
        parent.addView(child, ConstraintParams(-1, -1))
    }

    fun setRoundedOutline(radiusDp: Int, view: View) {
        view.outlineProvider = RoundRectOutlineProvider(radiusDp)
        view.clipToOutline = true
    }

    // Transparent background with 16dp rounded top corners.
    fun applyRoundedBackground(view: View) {
        // Unit 1 is COMPLEX_UNIT_DIP, so at density 2.0 this gives 32px.
        val radiusPx = TypedValue.applyDimension(
            1, 16.0f, view.resources.displayMetrics
        )
        val shapeAppearance = ShapeAppearanceBuilder(0).apply {
            topLeftCorner = ShapeFactory.createCornerTreatment(0)
            topRightCorner = ShapeFactory.createCornerTreatment(0)
            bottomRightCorner = CornerTreatment()
            bottomLeftCorner = CornerTreatment()
            topLeftCornerSize = CornerSize(radiusPx)
            topRightCornerSize = CornerSize(radiusPx)
            bottomRightCornerSize = CornerSize(0f)
            bottomLeftCornerSize = CornerSize(0f)
            topEdge = EdgeTreatment(0)
            rightEdge = EdgeTreatment(0)
            bottomEdge = EdgeTreatment(0)
            leftEdge = EdgeTreatment(0)
        }
        val shapeDrawable = ShapeDrawable(shapeAppearance).apply {
            setFillColor(ColorStateList.valueOf(Color.TRANSPARENT))
        }
        view.background = shapeDrawable
        // Clips the view and its content to the rounded outline.
        view.clipToOutline = true
    }

    fun convertTimeUnits(value: Long, fromUnit: TimeUnitWrapper, toUnit: TimeUnitWrapper): Long {
        return toUnit.timeUnit.convert(value, fromUnit.timeUnit)
    }

    fun convertDuration(value: Long, fromUnit: TimeUnitWrapper, toUnit: TimeUnitWrapper): Long {
        return toUnit.timeUnit.convert(value, fromUnit.timeUnit)
    }

    // Clears or sets the light status bar flag (0x2000).
    fun setImmersiveMode(activity: BaseOverlayActivity, enabled: Boolean) {
        try {
            val decorView = activity.window.decorView
            var flags = decorView.systemUiVisibility
            // enabled clears only bit 0x2000 (-8193 is its complement); all other visibility flags
            // keep their values.
            flags = if (enabled) {
                flags and -8193
            } else {
                flags or 8192
            }
            decorView.systemUiVisibility = flags
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Copies one image plane into the output array, advancing by step after each byte.
    fun copyPlanePixels(plane: Image.Plane, width: Int, height: Int, buffer: ByteArray, offset: Int, step: Int) {
        val byteBuffer = plane.buffer
        byteBuffer.rewind()
        val size = byteBuffer.limit()
        // Rounds up because the last row may be shorter than rowStride. An empty buffer yields 0
        // rows and returns early.
        val rowCount = (size + plane.rowStride - 1) / plane.rowStride
        if (rowCount == 0) return

        // Subsampled planes have fewer rows: width 640, height 480 and 240 rows give 480 / 240 =
        // 2, so 320 columns. If rowCount exceeds height, the divisor is 0 and this throws
        // ArithmeticException.
        val scaledWidth = width / (height / rowCount)
        // buffer must hold at least offset + (rowCount * scaledWidth - 1) * step + 1 bytes.
        var outPos = offset
        var rowOffset = 0
        for (row in 0 until rowCount) {
            var colOffset = rowOffset
            for (col in 0 until scaledWidth) {
                // The absolute get leaves the buffer position unchanged.
                buffer[outPos] = byteBuffer.get(colOffset)
                outPos += step
                colOffset += plane.pixelStride
            }
            rowOffset += plane.rowStride
        }
    }

    fun setClickHandler(view: View, action: (View) -> Unit) {
        val viewRef = p_2()
        view.setOnClickListener(ActionClickListener(10, viewRef, action))
    }

    @Throws(ImageConversionException::class)
    fun decodeNv21ToBitmap(buffer: ByteBuffer, width: Int, height: Int): Bitmap {
        val bytes: ByteArray
        // The backing array is used directly only when it starts at index 0. Otherwise the bytes
        // up to limit are copied.
        if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            bytes = buffer.array()
        } else {
            buffer.rewind()
            val size = buffer.limit()
            bytes = ByteArray(size)
            buffer.get(bytes, 0, size)
        }
        val jpegBytes = convertNv21ToJpeg(width, height, bytes)
        val decodedBitmap = android.graphics.BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
        // Full bounds and no matrix, so no rotation or scaling is applied.
        val rotatedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.width, decodedBitmap.height)
        return rotatedBitmap
    }

    @Throws(ImageConversionException::class)
    fun convertNv21ToJpeg(width: Int, height: Int, data: ByteArray): ByteArray {
        // 17 is ImageFormat.NV21, so data must hold width * height * 3 / 2 bytes: 640x480 needs
        // 460800.
        val yuvImage = YuvImage(data, 17, width, height, null)
        return try {
            ByteArrayOutputStream().use { outputStream ->
                yuvImage.compressToJpeg(Rect(0, 0, width, height), 100, outputStream)
                val result = outputStream.toByteArray()
                result
            }
        } catch (e: IOException) {
            Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
            throw ImageConversionException(13, e, "Image conversion error from NV21 format")
        }
    }

    fun getInstance2(): ConfigManager {
        return ConfigManager.getInstance()
    }

    fun makeLogTag(className: String): String {
        // Before API 26, Log.isLoggable rejects tags over 23 characters. "TRuntime." uses 9 of
        // them, leaving 14 for className.
        return if (Build.VERSION.SDK_INT < 26) {
            val fullTag = "TRuntime.$className"
            if (fullTag.length > 23) fullTag.substring(0, 23) else fullTag
        } else {
            "TRuntime.$className"
        }
    }

    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex equal to size is allowed, as for an exclusive end index.
        if (toIndex > size) {
            throw IndexOutOfBoundsException(UiHelpers.formatIntStringInt(toIndex, "toIndex (", size, ") is greater than size (", ")."))
        }
    }

    fun logDebug(tag: String, pattern: String, value: Any?) {
        val logTag = makeLogTag(tag)
        // Debug output appears only when the tag's level has been set to DEBUG or lower; the
        // default level is INFO.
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

    var builderConstructor: Constructor<*>? = null

    var setRotationMethod: Method? = null
    var buildMethod: Method? = null

    fun initRotationBuilder() {
        // The three reflective handles are cached and looked up again until all three are set.
        if (builderConstructor != null && setRotationMethod != null && buildMethod != null) {
            return
        }
        // Throws ClassNotFoundException or NoSuchMethodException when this media3 class or its
        // methods are not on the classpath.
        val builderClass = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation\$Builder")
        builderConstructor = builderClass.getConstructor()
        setRotationMethod = builderClass.getMethod("setRotationDegrees", Float::class.javaPrimitiveType)
        buildMethod = builderClass.getMethod("build")
    }

    // Links every component to its providers, rejects duplicate single providers and
    // peels off nodes without dependents; anything left over forms a cycle.
    fun validateComponentGraph(components: ArrayList<*>) {
        val dependencyMap = HashMap<DependencyKey, HashSet<ComponentNode>>(components.size)
        for (component in components) {
            val node = ComponentNode(component as ComponentDescriptor)
            for (key in node.component.providedTypes) {
                val isPlaceholder = node.component.type == 0
                // The flag is false only for type-0 components, which keeps their keys apart from
                // keys that several components may share.
                val atDependencyKey = DependencyKey(key, isPlaceholder.not())
                if (!dependencyMap.containsKey(atDependencyKey)) {
                    dependencyMap[atDependencyKey] = HashSet()
                }
                val nodeSet = dependencyMap[atDependencyKey]!!
                // Only type-0 providers must be unique; other providers accumulate in the same
                // set.
                if (nodeSet.isNotEmpty() && isPlaceholder) {
                    throw IllegalArgumentException("Multiple components provide $key.")
                }
                nodeSet.add(node)
            }
        }

        for (nodeSet in dependencyMap.values) {
            for (node in nodeSet) {
                for (dep in node.component.dependencies) {
                    // Only injection-0 dependencies become edges. A dependency with no provider in
                    // the map is skipped, not reported.
                    if (dep.injection == 0) {
                        val deps = dependencyMap[DependencyKey(dep.target, dep.type == 2)] ?: continue
                        for (depNode in deps) {
                            node.dependencies.add(depNode)
                            depNode.dependents.add(node)
                        }
                    }
                }
            }
        }

        // A component providing several types sits in several sets but is one node; this set drops
        // the repeats.
        val allNodes = HashSet<ComponentNode>()
        for (nodeSet in dependencyMap.values) {
            allNodes.addAll(nodeSet)
        }

        val queue = HashSet<ComponentNode>()
        for (node in allNodes) {
            if (node.dependents.isEmpty()) {
                queue.add(node)
            }
        }

        var processed = 0
        // Kahn-style peeling: a node leaves once nothing depends on it. Removing it may free its
        // own dependencies in turn.
        while (queue.isNotEmpty()) {
            val node = queue.iterator().next()
            queue.remove(node)
            processed++
            for (dependent in node.dependencies) {
                dependent.dependents.remove(node)
                if (dependent.dependents.isEmpty()) {
                    queue.add(dependent)
                }
            }
        }

        // Nodes that still hold dependents were never freed, so a shortfall means some of them
        // form a cycle.
        if (processed != components.size) {
            val cyclicGroup = ArrayList<Any>()
            for (node in allNodes) {
                // Leftovers without dependencies only sit below a cycle, so they are left out of
                // the report.
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    cyclicGroup.add(node.component)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: ${cyclicGroup.toTypedArray().contentToString()}")
        }
    }
}
