/*
 * Draws the text with a light band that sweeps across it in a loop while the view is attached to a
 * window. startShimmer caches a gradient built from the text colour and view size, then runs an
 * endless animator that writes offset and invalidates. onDraw translates the cached gradient by
 * offset and lends it to the text paint for the parent draw only. A size change drops the cache
 * and restarts the shimmer when running is set.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView

class ShimmerTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {

    private val matrix = Matrix()

    private var gradient: LinearGradient? = null
    private var offset = 0f

    private var animator: ValueAnimator? = null
    private var gradientWidth = 0f
    private var viewHeight = 0f
    private var textColor = 0
    private var running = false

    /**
     * running is set before the size check so that a later onSizeChanged still restarts the
     * shimmer. With no size yet, the method re-posts itself to the UI queue until layout provides
     * one.
     */
    private fun startShimmer() {
        running = true

        if (width <= 0 || height <= 0) {
            post { startShimmer() }
            return
        }

        // The cache keys are the gradient width, the view height and the text colour, so a colour
        // change is only picked up on the next call.
        if (
            gradient == null ||
            gradientWidth != width * 2.4f ||
            viewHeight != height.toFloat() ||
            textColor != currentTextColor
        ) {
            gradientWidth = width * 2.4f
            viewHeight = height.toFloat()
            textColor = currentTextColor

            val baseColor = textColor

            // For a 100px-wide view the gradient is 240px long and tilted down to 35% of the
            // height. Its colours run base, lightened, white, lightened, base at stops 0, 0.34,
            // 0.5, 0.66 and 1, and CLAMP extends the base colour beyond its ends.
            gradient = LinearGradient(
                0f,
                0f,
                gradientWidth,
                viewHeight * 0.35f,
                intArrayOf(
                    baseColor,
                    lightenColor(baseColor),
                    Color.WHITE,
                    lightenColor(baseColor),
                    baseColor,
                ),
                floatArrayOf(
                    0f,
                    0.34f,
                    0.50f,
                    0.66f,
                    1f,
                ),
                Shader.TileMode.CLAMP
            )
        }

        val shader = gradient ?: return

        // In that example offset runs from -240 to 340, so the band enters from beyond the left
        // edge and leaves past the right edge.
        val fromOffset = -gradientWidth
        val toOffset = width + gradientWidth

        // Cancelling first means only one animator writes offset at a time.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(
            fromOffset,
            toOffset,
        ).apply {
            duration = 1600L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()

            // Moves the gradient horizontally across the text
            addUpdateListener { animation ->
                offset = animation.animatedValue as Float
                invalidate()
            }

            start()
        }

        shader.setLocalMatrix(matrix)
    }

    private fun stopShimmer() {
        running = false
        animator?.cancel()
        animator = null
        offset = 0f
        paint.shader = null
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        stopShimmer()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The gradient sits on the paint only for the parent draw, and the previous shader is then
        // restored. Any cached gradient is applied even when no animator runs, which after a stop
        // means at offset 0.
        val oldShader = paint.shader

        gradient?.let { shader ->
            matrix.setTranslate(offset, 0f)
            shader.setLocalMatrix(matrix)

            paint.shader = shader
        }

        super.onDraw(canvas)

        paint.shader = oldShader
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(
            w,
            h,
            oldw,
            oldh,
        )

        if (
            w != oldw ||
            h != oldh
        ) {
            gradient = null

            if (running) {
                startShimmer()
            }
        }
    }

    companion object {
        private const val DEFAULT_STYLE = 0

        /**
         * Blends each RGB channel 45% toward 255 and keeps alpha. For example, red 100 becomes 100
         * × 0.55 + 114.75 = 169.75, which truncates to 169.
         */
        private fun lightenColor(color: Int): Int {
            val alpha = Color.alpha(color)

            val lightFactor = 0.45f

            val red = (
                    Color.red(color) *
                            (1f - lightFactor) +
                            255f * lightFactor
                    ).toInt()

            val green = (
                    Color.green(color) *
                            (1f - lightFactor) +
                            255f * lightFactor
                    ).toInt()

            val blue = (
                    Color.blue(color) *
                            (1f - lightFactor) +
                            255f * lightFactor
                    ).toInt()

            return Color.argb(
                alpha,
                red.coerceIn(0, 255),
                green.coerceIn(0, 255),
                blue.coerceIn(0, 255),
            )
        }
    }
}
