package app.ui3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a fixed gap between items and an optional extra margin before the first and after the last
 * item. Both sizes are in dp.
 */
class SpacingItemDecoration(
    val context: Context,
    val spacingDp: Int,
    val edgeSpacingDp: Int?
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val edgeSpacingDp = this.edgeSpacingDp

        // This is NO_POSITION for a view that is not bound to an adapter position. The early
        // return below then leaves the rect without offsets.
        val position = parent.getChildAdapterPosition(view)
        // This is 0 when no adapter is set.
        val itemCount = parent.adapter?.itemCount ?: 0

        if (position == RecyclerView.NO_POSITION) return

        val density = context.resources.displayMetrics.density
        // Truncates to whole pixels. For example, 8 dp at density 2.75 gives 22 px, and 16 dp
        // gives 44 px.
        val spacingPx = (spacingDp * density).toInt()
        val horizontalSpacingPx = edgeSpacingDp?.let { (it * density).toInt() } ?: 0

        if (isRtl) {
            // RTL: gaps go on the left; the first item gets the edge spacing on the right, the last one on the left
            if (position < itemCount - 1) outRect.left = spacingPx
            // A single item is both first and last, so it gets the edge spacing on both sides.
            if (position == 0 && edgeSpacingDp != null) outRect.right = horizontalSpacingPx
            if (position == itemCount - 1 && edgeSpacingDp != null) outRect.left = horizontalSpacingPx
        } else {
            // LTR: gaps go on the right; the first item gets the edge spacing on the left, the last one on the right
            if (position < itemCount - 1) outRect.right = spacingPx
            if (position == 0 && edgeSpacingDp != null) outRect.left = horizontalSpacingPx
            if (position == itemCount - 1 && edgeSpacingDp != null) outRect.right = horizontalSpacingPx
        }
    }
}
