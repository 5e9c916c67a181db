/*
 * Shows an image scaled to fit inside the bounds of a sibling view with id ViewIds.ivBg, sizing
 * itself to the image's aspect ratio rather than to its layout params. loadImage records the
 * image's pixel size, taken from the caller or from AppUtils.imageSize, queues a Coil load into
 * this view and requests a new layout. onMeasure then reads that stored size and the sibling's
 * current width and height to pick one scale factor for both axes. Before any load, or when the
 * sibling cannot be found, measuring falls back to ImageFilterView's own rules.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import coil.Coil
import coil.request.ImageRequest
import kotlin.math.min
import kotlin.math.roundToInt
import app.resources2.ViewIds
import app.ui3.AppUtils

class AdaptiveImageFilterView(context: Context, attrs: AttributeSet?) : ImageFilterView(context, attrs) {

    /**
     * Pixel width and height of the current image; it stays null until loadImage runs, and while
     * null onMeasure uses the default measuring.
     */
    private var imageSize: Pair<Int, Int>? = null

    init {
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Looks the sibling up by id through the parent, so it returns null when the parent is not a
     * ViewGroup or holds no such view; the sibling reports 0 by 0 until it has been laid out.
     */
    private fun getAvailableSize(): Pair<Int, Int>? {
        val bgView = (parent as? ViewGroup)?.findViewById<View>(ViewIds.ivBg)
        return bgView?.run {
            Pair(width, height)
        }
    }

    fun loadImage(path: String, size: IntArray?) {
        // A non-null size must hold at least two entries: width at index 0 and height at index 1.
        imageSize = if (size != null) {
            Pair(size[0], size[1])
        } else {
            AppUtils.imageSize(path)
        }
        // load right away only once the view has been laid out
        if (width == 0 || height == 0) {
            // Going through post runs the request after the pending layout pass, once the view has
            // a size.
            post {
                Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).apply {
                    data(path)
                    target(this@AdaptiveImageFilterView)
                }.build())
            }
        } else {
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).apply {
                data(path)
                target(this@AdaptiveImageFilterView)
            }.build())
        }
        // Makes onMeasure run again with the new imageSize.
        requestLayout()
    }

    // Size the view from the image's aspect ratio and the bounds of the sibling background view
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        imageSize?.let { size ->
            val imageWidth = size.first
            val imageHeight = size.second
            val availableSize = getAvailableSize()
            if (availableSize == null || availableSize.first < 0 || availableSize.second < 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // Both axes share one scale so the aspect ratio is kept. When the image is larger
                // than the bounds on both axes, or smaller on both, the smaller ratio wins: a
                // 2000x1000 image in 1000x800 gives min(0.5, 0.8) = 0.5, so 1000x500. When only
                // one axis overflows, that axis's ratio is used: 500x1200 in 1000x800 overflows
                // only in height, so scaleY = 800/1200 ≈ 0.667, giving 333x800.
                val targetWidth = availableSize.first
                val targetHeight = availableSize.second
                var scale = targetWidth.toFloat() / imageWidth.toFloat()
                val scaleY = targetHeight.toFloat() / imageHeight.toFloat()
                scale = if (imageWidth >= targetWidth && imageHeight >= targetHeight) {
                    min(scale, scaleY)
                } else if (imageWidth <= targetWidth && imageHeight <= targetHeight) {
                    min(scale, scaleY)
                } else if (imageWidth <= targetWidth) {
                    scaleY
                } else {
                    scale
                }
                setMeasuredDimension(
                    MeasureSpec.makeMeasureSpec((imageWidth.toFloat() * scale).roundToInt(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((imageHeight.toFloat() * scale).roundToInt(), MeasureSpec.EXACTLY)
                )
            }
        } ?: super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
