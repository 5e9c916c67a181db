package app.history2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The design mode sheet's views (layout dialog_design_advanced) that AdvancedDialogFragment keeps:
 * the close button and the two mode rows.
 */
class DesignAdvancedBinding(
    val rootView: ConstraintLayout,
    val close: ImageView,
    val llPreservation: LinearLayout,
    val llRenovation: LinearLayout
) : ViewBinding {
    override fun getRoot(): View = rootView
}
