/*
 * Draws the brush ring at point: a filled inner disc plus a 6 px stroke whose outer edge is at
 * brushSize / 2. BrushLayout moves point to the finger while it moves and recentres it on lift. A
 * size change also recentres it. brushLayout must be set before the first draw.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class BrushPointView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    lateinit var brushLayout: BrushLayout
    val point = PointF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring starts at the view's centre until a move places it.
        point.set(w / 2f, h / 2f)
    }
    override fun onDraw(canvas: Canvas) {
        val brushSize = brushLayout.brushSize

        val shadowWidth = 6f
        android.graphics.Color.parseColor("#33000000").let {
            paint.color = it
            paint.style = Paint.Style.FILL
            canvas.drawCircle(point.x, point.y, brushSize / 2 - shadowWidth, paint)
        }
        val strokeWidth = 6f
        paint.strokeWidth = strokeWidth
        android.graphics.Color.parseColor("#ffffff").let {
            paint.color = it
            paint.style = Paint.Style.STROKE
            canvas.drawCircle(point.x, point.y, brushSize / 2 - strokeWidth / 2, paint)
        }
    }
}
