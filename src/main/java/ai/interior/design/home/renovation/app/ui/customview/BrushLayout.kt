/*
 * Hosts the painting view inside a pinch-zoom container and moves a magnifier and a brush-ring
 * indicator with the finger. onBrushTouch first hands each event to the brush view, which records
 * the stroke. Then, only if both helper views are attached, it positions the magnifier and the
 * ring. Assigning magnifierView or brushPointView links that view back to this layout, so it can
 * read brushSize and draw the layout. setBitmap hands the photo to the brush view, which sizes
 * itself and the layout's other children to fit.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.callbacks.TouchListener
import app.render.coroutine.ItemBillingBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import views.ViewFinder
import com.otaliastudios.zoom.ZoomLayout

class BrushLayout(context: Context, attrs: AttributeSet?) : ZoomLayout(context, attrs) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    val binding: ItemBillingBinding
    var isTouching: Boolean = false
    /**
     * Casts the binding's child view; this throws a ClassCastException if that child is not a
     * BrushView.
     */
    val brushView: BrushView get() = binding.child as BrushView
    /**
     * The magnifier's parent is shown and hidden as a whole; this is null while no magnifier is
     * set or it has no parent.
     */
    private val magnifierLayout: ViewGroup? get() = magnifierView?.parent as ViewGroup?
    var magnifierView: BrushMagnifierView? = null
        set(value) { field = value; value?.brushLayout = this }
    var lastX: Float? = null
    var lastY: Float? = null
    /**
     * Brush diameter in screen pixels. The brush view divides it by the zoom when drawing, and the
     * magnifier and ring draw it at this size.
     */
    var brushSize = 80f
    var brushPointView: BrushPointView? = null
        set(value) { field = value; value?.brushLayout = this }

    /** Where the current one-finger stroke went down; null once it ended. */
    var downX: Float? = null
    var downY: Float? = null

    /** Set when a second finger joined the gesture (a pinch): the stroke ended, zoom takes over. */
    var touchEnabled: Boolean = false

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // The layout is inflated without attaching and then added, so it becomes this zoom
        // layout's content.
        val root = LayoutInflater.from(context).inflate(LayoutRes.layout_brush, this, false)
        addView(root)
        val brushViewId = ViewIds.brushView
        // Init fails with a NullPointerException naming the missing id if the layout has no
        // BrushView, because brushView depends on this binding.
        val foundView = ViewFinder.findChildViewById(brushViewId, root) as BrushView?
        if (foundView == null) {
            val resourceName = root.resources.getResourceName(brushViewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ItemBillingBinding(18, root as FrameLayout, foundView)

        run {
            // Zoom stays between 1x and 3x. With one-finger scrolling off, a single finger paints,
            // and panning or zooming needs a pinch.
            setMinZoom(1f)
            setMaxZoom(3f)

            setOverScrollHorizontal(true)
            setOverScrollVertical(true)

            setOverPinchable(true)

            setAllowFlingInOverscroll(true)

            setFlingEnabled(false)

            setOneFingerScrollEnabled(false)
        }

        // The brush view reads zoom, pan and brushSize through this link, so it must be set before
        // any touch or draw.
        brushView.brushLayout = this
        setOnTouchListener(TouchListener(this, 3))

        // The other children of the brush layout take the brush view's size.
        brushView.sizeCalculateListener = { lp ->
            for (i in 0 until (binding.root as FrameLayout).childCount) {
                val child = (binding.root as FrameLayout).getChildAt(i)
                if (child != brushView) child.layoutParams = lp
            }
        }
    }

    /** Before the first layout the area has no size to fit the photo into, so it waits for it. */
    fun setBitmap(bitmap: Bitmap) {
        // Posting defers the call until after the first layout. Until the runnable runs, the brush
        // view holds no bitmap, and renderResultBitmap returns null.
        if (width == 0 || height == 0) {
            post { brushView.setResultBitmap(bitmap) }
        } else {
            brushView.setResultBitmap(bitmap)
        }
    }

    fun onBrushTouch(event: MotionEvent, allowSave: Boolean) {
        brushView.handleTouch(event, allowSave)
        // With no magnifier or no point view, only the painting happens.
        val cv = magnifierView ?: return
        val cv2 = brushPointView ?: return
        val touchX = event.x
        val touchY = event.y

        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val point = cv2.point
                // Top-left of the brush circle. For example, brushSize 80 at touch (300, 120)
                // gives left 260 and top 80.
                val halfSize = brushSize / 2
                val left = touchX - halfSize
                val top = touchY - halfSize

                // The magnifier moves to the start side unless the brush is over its area
                var alignStart: Boolean
                val mlp = cv.layoutParams
                // Start alignment is chosen when the brush's left edge is past the magnifier's
                // right edge, or its top edge is below the magnifier's bottom. For example,
                // marginStart 16 and width 200 give 216, and left 260 passes that test.
                if (mlp is ViewGroup.MarginLayoutParams) {
                    alignStart = left > (mlp.marginStart + cv.width)
                    if (!alignStart) {
                        alignStart = top > (mlp.topMargin + cv.height)
                    }
                } else {
                    // Without margin params, only the magnifier's own width and height are
                    // compared.
                    alignStart = left > cv.width
                    if (!alignStart) {
                        alignStart = top > cv.height
                    }
                }

                // The magnifier centres its view on this point when it redraws.
                cv.touchX = touchX
                cv.touchY = touchY
                cv.invalidate()

                // Gravity is applied only for FrameLayout params; assigning the params again
                // requests a new layout.
                val lp = cv.layoutParams as? FrameLayout.LayoutParams
                if (lp != null) {
                    lp.gravity = if (alignStart) {
                        Gravity.START
                    } else {
                        Gravity.END
                    }
                    cv.layoutParams = lp
                }

                magnifierLayout?.visibility = View.VISIBLE

                point.set(touchX, touchY)
                cv2.invalidate()
                showPointView()
            }

            // When the finger lifts or the gesture is cancelled, the magnifier is hidden, and the
            // ring is reset to its view's centre and hidden.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                magnifierLayout?.visibility = View.GONE
                val point = cv2.point
                point.set(cv2.width / 2f, cv2.height / 2f)
                brushPointView?.visibility = View.GONE
            }
        }
    }

    fun showPointView() {
        val point = brushPointView ?: return
        // Visibility is set only when it changes.
        if (point.visibility != View.VISIBLE) {
            brushPointView?.visibility = View.VISIBLE
        }
    }
}
