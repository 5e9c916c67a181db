package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.ui3.AppUtils

/**
 * A card-like frame: its content is clipped to 16dp rounded corners and it casts a soft shadow
 * through its elevation.
 */
class ShadowLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        val radius = AppUtils.dpToPx(16).toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
        elevation = AppUtils.dpToPx(4).toFloat()
    }
}
