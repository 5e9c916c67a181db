package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.ui3.AppUtils

/**
 * The furniture search photo: the picture fitted into a square of the view's width at the top, the
 * selected object's region framed and the rest dimmed. A tap selects the detected region under the
 * finger (the smallest, when they overlap); outside every region the frame moves there, keeping its
 * size. Each selection (and performClick) reports the region in picture pixels, its frame on
 * screen and its index among the regions (-1 for a moved frame) to onObjectClickListener. While
 * loading, the inside of the frame is veiled too.
 */
class ImageClickableView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /** (view, region in picture pixels, frame left/top/right/bottom on screen, region index). */
    var onObjectClickListener: ((ImageClickableView, Rect, Float, Float, Float, Float, Int) -> Unit)? = null

    /** Detected object regions, in picture pixels. */
    val regions = ArrayList<Rect>()

    var selectedRegion: Rect? = null
        private set

    private var bitmap: Bitmap? = null
    private var loading = false
    private val dimPaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = AppUtils.dpToPx(2).toFloat()
    }
    private val corner = AppUtils.dpToPx(8).toFloat()

    init {
        scaleType = ScaleType.MATRIX
        isClickable = true
    }

    override fun setImageBitmap(bm: Bitmap?) {
        bitmap = bm
        super.setImageBitmap(bm)
        updateMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    /** Fits the picture inside a width x width square at the top, centred. */
    private fun updateMatrix() {
        val bm = bitmap ?: return
        if (width == 0 || bm.width == 0 || bm.height == 0) return
        val box = minOf(width, height).toFloat()
        val scale = minOf(box / bm.width, box / bm.height)
        val dx = (width - bm.width * scale) / 2f
        val dy = (box - bm.height * scale) / 2f
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(dx, dy)
        }
        invalidate()
    }

    /** Selects region (adding it to the regions) without reporting it; performClick reports it. */
    fun setInitialSelectedRegion(region: Rect) {
        if (regions.none { it == region }) regions.add(region)
        selectedRegion = Rect(region)
        invalidate()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        invalidate()
    }

    override fun performClick(): Boolean {
        val handled = super.performClick()
        report()
        return handled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val point = floatArrayOf(event.x, event.y)
            val inverse = Matrix()
            if (imageMatrix.invert(inverse)) {
                inverse.mapPoints(point)
                selectAt(point[0].toInt(), point[1].toInt())
            }
            super.performClick()
            report()
            return true
        }
        return event.actionMasked == MotionEvent.ACTION_DOWN || super.onTouchEvent(event)
    }

    /** Picks the smallest region containing (x, y) in picture pixels, or moves the frame there. */
    fun selectAt(x: Int, y: Int) {
        val bm = bitmap
        val hit = regions.filter { it.contains(x, y) }.minByOrNull { it.width().toLong() * it.height() }
        if (hit != null) {
            selectedRegion = Rect(hit)
        } else {
            val current = selectedRegion ?: return
            if (bm != null && (x !in 0 until bm.width || y !in 0 until bm.height)) return
            val moved = Rect(current)
            moved.offsetTo(x - current.width() / 2, y - current.height() / 2)
            if (bm != null) {
                if (moved.left < 0) moved.offset(-moved.left, 0)
                if (moved.top < 0) moved.offset(0, -moved.top)
                if (moved.right > bm.width) moved.offset(bm.width - moved.right, 0)
                if (moved.bottom > bm.height) moved.offset(0, bm.height - moved.bottom)
            }
            selectedRegion = moved
        }
        invalidate()
    }

    private fun frameOnScreen(region: Rect): RectF = RectF(region).also { imageMatrix.mapRect(it) }

    private fun report() {
        val region = selectedRegion ?: return
        val frame = frameOnScreen(region)
        onObjectClickListener?.invoke(this, Rect(region), frame.left, frame.top, frame.right, frame.bottom, regions.indexOf(region))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val region = selectedRegion ?: return
        val frame = frameOnScreen(region)
        val outside = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            if (!loading) addRoundRect(frame, corner, corner, Path.Direction.CW)
        }
        canvas.drawPath(outside, dimPaint)
        canvas.drawRoundRect(frame, corner, corner, framePaint)
    }

    /** What the view shows now (picture, frame and veil), for feedback uploads. */
    fun captureBitmap(): Bitmap {
        val out = Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888)
        draw(Canvas(out))
        return out
    }
}
