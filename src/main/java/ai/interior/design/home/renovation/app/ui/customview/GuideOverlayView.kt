package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The first-use guide over the brush screen: a dim layer with clear, rounded holes at
 * highlightRects (in this view's coordinates), so the areas to paint show through.
 */
class GuideOverlayView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val highlightRects = ArrayList<RectF>()
    private var cornerRadius = 0f
    private val dimPaint = Paint().apply { color = Color.parseColor("#CC000000") }
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // The holes are cut with CLEAR, which needs an offscreen layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setRoundedCorner(radius: Int) {
        cornerRadius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dimPaint)
        for (rect in highlightRects) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, clearPaint)
        }
    }
}
