/*
 * Draws a rounded loupe showing the brush layout around the touch point, at the layout's own scale
 * with no extra enlargement. BrushLayout sets touchX and touchY on each move and invalidates. Each
 * draw paints the fill first, then the layout clipped to the rounded shape, then the border, then
 * a brush-sized ring at the centre. brushLayout must be set before the first draw; assigning
 * BrushLayout.magnifierView does that.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.resources2.ColorRes
import app.resources2.DimenRes

class BrushMagnifierView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val borderRadius: Float =
        context.resources.getDimensionPixelSize(DimenRes.magnifier_border_radius).toFloat()
    private val borderWidth: Float =
        context.resources.getDimensionPixelSize(DimenRes.magnifier_border_width).toFloat()
    private val clipPath: Path = Path()
    private val bounds: RectF = RectF()
    private val fillPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorRes.grey_20)
            style = Paint.Style.FILL
        }
    private val borderPaint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = resources.getColor(ColorRes.grey_00)
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
lateinit var brushLayout: BrushLayout
    var touchX = 0f
    var touchY = 0f
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Draws the layers in order from bottom to top, so the border and ring stay above the copied
     * content.
     */
    override fun onDraw(canvas: Canvas) {
        drawBackground(canvas)
        // The clip is saved and restored, so only the copied content is confined to the rounded
        // corners.
        canvas.save()
        canvas.clipPath(clipPath)

        // Centre the touched point of the brush layout inside the magnifier
        val dx = width / 2f - touchX
        // For example, a 200×200 magnifier with touch (300, 120) gives dx = −200 and dy = −20, so
        // the touched point lands at (100, 100).
        val dy = height / 2f - touchY
        canvas.translate(dx, dy)
        brushLayout.draw(canvas)
        canvas.restore()

        // The border is drawn after the restore, so the clip does not cut off its outer half.
        canvas.drawRoundRect(
            bounds.left,
            bounds.top,
            bounds.right,
            bounds.bottom,
            borderRadius,
            borderRadius,
            borderPaint,
        )

        val cx = width / 2f
        val cy = height / 2f
        val brushSize = brushLayout.brushSize
        val shadowWidth = 6f
        android.graphics.Color.parseColor("#33000000").let {
            shadowPaint.color = it
            shadowPaint.style = Paint.Style.FILL
            // The fill radius is brushSize / 2 − 6. The 6 px stroke below sits at brushSize / 2 −
            // 3, so its outer edge meets brushSize / 2. With brushSize 80, those radii are 34, 37
            // and 40.
            canvas.drawCircle(cx, cy, brushSize / 2 - shadowWidth, shadowPaint)
        }
        val strokeWidth = 6f
        shadowPaint.strokeWidth = strokeWidth
        android.graphics.Color.parseColor("#ffffff").let {
            shadowPaint.color = it
            shadowPaint.style = Paint.Style.STROKE
            canvas.drawCircle(cx, cy, brushSize / 2 - strokeWidth / 2, shadowPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Insetting by half the border width keeps the whole stroke inside the view.
        bounds.set(
            borderWidth / 2,
            borderWidth / 2,
            w - borderWidth / 2,
            h - borderWidth / 2,
        )
        // The path is rewound before rebuilding, so the old outline is not added to the new one.
        clipPath.rewind()
        clipPath.addRoundRect(bounds, borderRadius, borderRadius, Path.Direction.CW)
    }
    private fun drawBackground(canvas: Canvas) {
        canvas.drawRoundRect(bounds, borderRadius, borderRadius, fillPaint)
    }
}
