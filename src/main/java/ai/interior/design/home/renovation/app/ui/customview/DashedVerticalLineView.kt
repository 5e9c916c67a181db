/*
 * Draws one vertical dashed line through the horizontal centre of the view, from the top edge to
 * the bottom edge, with a paint that is built once and reused on every draw.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import util.DimensionUtils

/**
 * Helper view vẽ đường kẻ ĐỨT NÉT DỌC (Vertical Dashed Line) ở chính giữa view.
 */
class DashedVerticalLineView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * The dash intervals are 2dp drawn and 2dp skipped with phase 0, so the pattern starts with a
     * drawn segment at the top. The stroke is 1dp wide.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.grey_100)
        strokeWidth = DimensionUtils.dpToPx(1)
        pathEffect = DashPathEffect(
            floatArrayOf(DimensionUtils.dpToPx(2), DimensionUtils.dpToPx(2)),
            0f
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        canvas.drawLine(cx, 0f, cx, height.toFloat(), linePaint)
    }
}
