/*
 * Shows a draggable floating promotion card whose countdown digits are filled in from outside
 * through setTime. The card takes every down event, so it handles the whole gesture itself, even
 * when the gesture starts on a child view. Moves shift the card's left and top margins and keep it
 * inside the parent's bounds. On release, a movement of less than 10 pixels counts as a tap. The
 * tap goes to closeClickListener when it lands on the close icon, and to overlayClickListener
 * otherwise. Dragging only works when the parent gives the card MarginLayoutParams.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.BaseOverlayActivity
import androidx.core.view.ViewCompat
import app.binding.OverlayPromotionTimerBinding
import app.ui3.AppUtils
import views.ViewFinder
import java.util.Locale
import kotlin.math.sqrt

class PromotionTimerOverlay @JvmOverloads constructor(
    context: BaseOverlayActivity<*>,
) : FrameLayout(context, null, 0) {

    /**
     * Built during construction, so the inflated layout is already a child before init runs and
     * the getters below can read from it.
     */
    private val binding = inflateBinding()
    /**
     * Smallest left margin allowed while dragging; the right limit keeps the same gap from the
     * parent's right edge.
     */
    private val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.overlay_default_horizontal_margin)
    private val tvMinutes: TextView get() = binding.tvOverlayMinutes
    private val tvSeconds: TextView get() = binding.tvOverlaySeconds
    private val overlayRoot: ConstraintLayout get() = binding.overlayRootLayout
    private val ivClose: ImageView get() = binding.ivClose
    /**
     * Extra bottom space that is reserved only when the card is hosted in MainActivity.
     */
    private val bottomNavHeight =
        context.resources.getDimensionPixelSize(R.dimen.main_bottom_navigation_h)
    init {
        ivClose.setOnClickListener {
            closeClickListener?.invoke()
        }
        overlayRoot.setOnClickListener { }

    }

    // Inflates the layout and binds its required child views.
    private fun inflateBinding(): OverlayPromotionTimerBinding {
        // Inflated with attachToRoot false and then added explicitly, so the returned root is the
        // layout's own top view rather than this FrameLayout.
        val root = LayoutInflater.from(context).inflate(R.layout.overlay_promotion_timer, this, false)
        addView(root)
        // Throws with the resource name when an id is absent, so a layout missing any listed view
        // fails at construction.
        fun requireView(id: Int): View = ViewFinder.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Looked up only to check that it is present; the result is not kept.
        requireView(R.id.ivBadge) as ImageView
        val ivClose = requireView(R.id.ivClose) as ImageView
        val overlayRootLayout = requireView(R.id.overlay_root_layout) as ConstraintLayout
        requireView(R.id.timer_layout) as LinearLayout
        requireView(R.id.tvDiscountNum) as TextView
        requireView(R.id.tvOff) as TextView
        val tvOverlayMinutes = requireView(R.id.tvOverlayMinutes) as TextView
        val tvOverlaySeconds = requireView(R.id.tvOverlaySeconds) as TextView
        return OverlayPromotionTimerBinding(root as FrameLayout, ivClose, overlayRootLayout, tvOverlayMinutes, tvOverlaySeconds)
    }

    /**
     * Pads each value to at least two digits, e.g. 5 and 7 show as 05 and 07; a value of 100 or
     * more shows all its digits.
     */
    fun setTime(minutes: Int, seconds: Int) {
        tvMinutes.text = "%02d".format(Locale.getDefault(), minutes)
        tvSeconds.text = "%02d".format(Locale.getDefault(), seconds)
    }

    // 控制拖拽相关的变量
    private var startTouchX = 0f
    /**
     * Each move is measured from these saved values, not from the previous move, so the offset
     * never drifts across events.
     */
    private var startTouchY = 0f
    private var startMarginLeft = 0f
    private var startMarginTop = 0f
    /**
     * Called on a tap that does not land on the close icon.
     */
    var overlayClickListener: (() -> Unit)? = null
    var closeClickListener: (() -> Unit)? = null


    /**
     * Returning true for each down event takes the gesture away from children, including ivClose,
     * and sends it to onTouchEvent, which tells close taps apart by position.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 只拦截按下事件
        return ev.action == MotionEvent.ACTION_DOWN
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without margin params the card cannot be repositioned, so the event gets default
        // handling.
        val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
            ?: return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates stay consistent while the view itself moves under the
                // finger.
                startTouchX = event.rawX
                startTouchY = event.rawY

                // 记录视图开始位置的margin
                startMarginLeft = layoutParams.leftMargin.toFloat()
                startMarginTop = layoutParams.topMargin.toFloat()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                val deltaX = event.rawX - startTouchX
                val deltaY = event.rawY - startTouchY

                // 计算新的位置
                var newLeft = startMarginLeft + deltaX
                var newTop = startMarginTop + deltaY

                // 获取父布局尺寸
                (parent as? ViewGroup)?.let { parentView ->
                    val parentWidth = parentView.width
                    val parentHeight = parentView.height

                    // Bottom inset of type 2 from the window's root insets. It falls back to 0
                    // when the context is not an Activity, when no insets are available, or when
                    // the lookup throws.
                    val bottomSystemNavHeight = try {
                        val ac = this.context as? Activity
                        ac?.window?.decorView?.let { ViewCompat.getRootWindowInsets(it)?.getInsets(2)?.bottom }
                            ?: 0
                    } catch (e: Exception) {
                        0
                    }
                    // Minimums are applied first and maximums last, so when the parent is too
                    // small the maximum wins. E.g. parent width 1080, margin 48 and card width 300
                    // keep the left margin within 48..732.
                    val maxRight = parentWidth - horizontalMargin - width
                    val maxBottom =
                        parentHeight - bottomSystemNavHeight - height
                    newLeft = newLeft.coerceAtLeast(horizontalMargin.toFloat())
                    newTop =
                        newTop.coerceAtLeast(AppUtils.dpToPx(30).toFloat())
                    // In MainActivity the lowest allowed top is raised by a further
                    // bottomNavHeight.
                    if (this.context is MainActivity) {//有底部导航栏
                        newTop = newTop.coerceAtMost((maxBottom - bottomNavHeight).toFloat())
                    } else {
                        newTop = newTop.coerceAtMost(maxBottom.toFloat())
                    }
                    newLeft = newLeft.coerceAtMost(maxRight.toFloat())
                    // 更新布局参数
                    layoutParams.leftMargin = newLeft.toInt()
                    layoutParams.topMargin = newTop.toInt()
                    this.requestLayout()
                } ?: return true

                return true
            }

            MotionEvent.ACTION_UP -> {

                // 检测是否是点击事件
                val totalDeltaX = event.rawX - startTouchX
                val totalDeltaY = event.rawY - startTouchY
                // Straight-line distance from the down point; e.g. dx 6 and dy 8 give exactly 10,
                // which is not a tap.
                val isClick = sqrt(
                    (totalDeltaX * totalDeltaX + totalDeltaY * totalDeltaY).toDouble()
                ) < 10
                if (isClick) {
                    val closeIconLite = Rect()
                    ivClose.getHitRect(closeIconLite)
                    val location = IntArray(2)
                    getLocationOnScreen(location)

                    val clickX = event.rawX
                    val clickY = event.rawY

                    // 转换为相对于overlayRoot的坐标
                    val overlayLocation = IntArray(2)
                    // The touch point is made relative to overlayRoot on screen and tested against
                    // ivClose's bounds shifted by overlayRoot's left and top.
                    overlayRoot.getLocationOnScreen(overlayLocation)
                    val relativeX = clickX - overlayLocation[0]
                    val relativeY = clickY - overlayLocation[1]
                    val closeRect = Rect(
                        ivClose.left + overlayRoot.left,
                        ivClose.top + overlayRoot.top,
                        ivClose.left + overlayRoot.left + ivClose.width,
                        ivClose.top + overlayRoot.top + ivClose.height
                    )
                    // 检查是否点击了关闭按钮
                    if (closeRect.contains(relativeX.toInt(), relativeY.toInt())) {
                        closeClickListener?.invoke()
                    } else {
                        overlayClickListener?.invoke()
                    }
                }

                return true
            }
        }

        // Cancel and other actions fall through to the default View handling.
        return super.onTouchEvent(event)
    }
}
