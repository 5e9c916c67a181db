/*
 * Shows the photo fitted into the zoom layout and records painted strokes with undo and redo.
 * handleTouch maps screen touches into this view's unzoomed coordinates and builds a path. On
 * lift, it pushes a BrushAction whose size is stored in bitmap pixels (brushSize / zoom / scale)
 * and clears the redo stack. onDraw redraws each action at size × scale, which gives back the
 * on-screen width. renderResultBitmap scales the paths by 1 / scale into a black-and-white mask at
 * the bitmap's own size. Each stack change calls notifyActionChanged, which reports whether undo
 * and redo are possible.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.model.BrushAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import app.ui.binding.VisibilityCallback
import java.util.Stack
import kotlin.math.min
import kotlin.math.roundToInt

class BrushView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * These read live values from brushLayout, so brushLayout must be set before any draw or
     * touch.
     */
    private val brushSize: Float get() = brushLayout.brushSize
    private val zoom: Float get() = brushLayout.realZoom
    private val panX: Float get() = brushLayout.panX
    private val panY: Float get() = brushLayout.panY
    /** Told the size this view takes, so the brush layout's other children can take it too. */
    var sizeCalculateListener: ((FrameLayout.LayoutParams) -> Unit)? = null
    var sourceBm: Bitmap? = null
    /**
     * Receives (canUndo, canRedo) after each change to the stacks.
     */
    var actionChangeListener: VisibilityCallback? = null
    lateinit var brushLayout: BrushLayout

    /**
     * View pixels per bitmap pixel, set by updateLayoutSize; stroke sizes convert through it.
     */
    var scale: Float = 1f

    val bounds: Rect = Rect()
    private val paint =
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // XOR acts inside the layer saved in onDraw. It combines strokes with each other, not
            // with the photo drawn below.
            color = Color.parseColor("#66F64B53")
            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        }
    private val path = Path()
    val actions: Stack<BrushAction> = Stack()
    val undoneActions: Stack<BrushAction> = Stack()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The bitmap passed in is recycled here.
        sourceBm?.let {
            if (!it.isRecycled) it.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val sourceBm = sourceBm ?: return

        // The bitmap is stretched into bounds, which match the view, which updateLayoutSize sizes
        // to the bitmap's aspect.
        canvas.drawBitmap(sourceBm, null, bounds, null)

        // The strokes go into an offscreen layer so the XOR blend cannot touch the photo.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        run {
            val emptyStack = actions.isEmpty()
            val isEmptyPath = path.isEmpty
            if (emptyStack && isEmptyPath) return@run

            val paint = paint
            actions.forEach { action ->
                paint.strokeWidth = action.size * scale
                canvas.drawPath(action.path, paint)
            }

            // The stroke in progress uses the current zoom directly, so a finished stroke keeps
            // the width it showed while drawn.
            paint.strokeWidth = brushSize / zoom
            if (!path.isEmpty) {
                canvas.drawPath(path, paint)
            }
        }
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0, 0, w, h)
    }

    fun setResultBitmap(bitmap: Bitmap) {
        sourceBm = bitmap
        updateLayoutSize()
    }

    fun updateLayoutSize() {
        val source = sourceBm ?: return

        val sourceWidth = source.width
        val sourceHeight = source.height
        val cvParent = brushLayout
        val parentWidth = cvParent.width
        val parentHeight = cvParent.height
        // Every branch ends with the smaller of the two ratios, so the bitmap fits inside the
        // layout and keeps its aspect. For example, 2000×1000 in 1000×1500 matches no branch and
        // keeps 0.5, which gives 1000×500.
        var scale = parentWidth.toFloat() / sourceWidth
        val scaleParent = parentHeight.toFloat() / sourceHeight
        when {
            sourceWidth >= parentWidth && sourceHeight >= parentHeight -> scale = min(scale, scaleParent)
            sourceWidth <= parentWidth && sourceHeight <= parentHeight -> scale = min(scale, scaleParent)
            sourceWidth <= parentWidth -> scale = scaleParent
        }
        val lpWidth = (sourceWidth * scale).roundToInt()
        val lpHeight = (sourceHeight * scale).roundToInt()
        // Must be set before further strokes, since their stored sizes divide by it.
        this.scale = scale
        val lp = FrameLayout.LayoutParams(lpWidth, lpHeight)
        layoutParams = lp
        // The other children of the brush layout take the same size as this view
        sizeCalculateListener?.invoke(lp)
    }

    fun handleTouch(event: MotionEvent, allowSave: Boolean) {
        val zoom = zoom
        val panX = panX
        val panY = panY

        var rawX = event.x
        var rawY = event.y
        // Map the touch point into the unzoomed coordinates of this view
        val adjustedX = (rawX - zoom * panX) / zoom
        val adjustedY = (rawY - zoom * panY) / zoom
        val brushSize = brushSize

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // ACTION_DOWN is not handled, so the path starts at the first move.
                if (path.isEmpty) {
                    path.moveTo(adjustedX, adjustedY)
                } else {
                    path.lineTo(adjustedX, adjustedY)
                }

                invalidate()
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                val isEmpty = path.isEmpty
                if (isEmpty.not()) {
                    // The path is copied because the live path is rewound below.
                    actions.push(
                        BrushAction(
                            Path(path),
                            brushSize / zoom / scale,
                        ),
                    )
                    // A new stroke ends the redo history.
                    undoneActions.clear()
                    notifyActionChanged()
                } else if (allowSave) {
                    path.moveTo(adjustedX, adjustedY)
                    path.lineTo(adjustedX, adjustedY)
                    actions.push(
                        BrushAction(
                            Path(path),
                            brushSize / zoom / scale,
                        ),
                    )
                    undoneActions.clear()
                    notifyActionChanged()
                }

                invalidate()
                // invalidate only schedules a draw, so that later draw shows the pushed action
                // without the cleared path.
                path.rewind()
            }
        }
    }

    /** The finished strokes (the undo stack). */
    val strokes: Stack<BrushAction> get() = actions

    /** Moves the last stroke to the redo stack; nothing happens without strokes. */
    fun undo() {
        if (actions.isEmpty()) return
        undoneActions.push(actions.pop())
        notifyActionChanged()
        invalidate()
    }

    /** Brings back the last undone stroke; nothing happens without one. */
    fun redo() {
        if (undoneActions.isEmpty()) return
        actions.push(undoneActions.pop())
        notifyActionChanged()
        invalidate()
    }

    /** Drops every stroke, undone ones too, and the stroke in progress. */
    fun clearCanvasAll() {
        actions.clear()
        undoneActions.clear()
        path.rewind()
        notifyActionChanged()
        invalidate()
    }

    fun notifyActionChanged() {
        val backAvailable = actions.isNotEmpty()
        val nextAvailable = undoneActions.isNotEmpty()
        actionChangeListener?.onVisibilityChanged(backAvailable, nextAvailable)
    }

    /**
     * Reset before each use, and shared by every call to renderResultBitmap.
     */
    val transformMatrix = Matrix()

    // Renders the strokes as a white mask on black, in the source bitmap's size
    fun renderResultBitmap(): Bitmap? {
        val source = sourceBm ?: return null

        val resultImageBitmap =
            Bitmap.createBitmap(
                source.width,
                source.height,
                Bitmap.Config.ARGB_8888,
            )
        val resultImageCanvas = Canvas(resultImageBitmap)

        resultImageCanvas.drawColor(android.graphics.Color.BLACK)

        val paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = android.graphics.Color.WHITE
        }
        actions.forEach { action ->
            paint.strokeWidth = action.size
            val path = action.path

            val inverseScale = 1 / scale
            val scaledPath = run {
                transformMatrix.reset()
                transformMatrix.setScale(inverseScale, inverseScale)
                val dst = Path()
                path.transform(transformMatrix, dst)
                dst
            }
            val offsetPath = run {
                transformMatrix.reset()
                transformMatrix.setTranslate(-bounds.left * inverseScale, -bounds.top * inverseScale)
                val dst = Path()
                scaledPath.transform(transformMatrix, dst)
                dst
            }

            resultImageCanvas.drawPath(offsetPath, paint)
        }

        return resultImageBitmap
    }
}
