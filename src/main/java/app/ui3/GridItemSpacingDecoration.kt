/*
 * Adds a bottom gap under each RecyclerView item, converting spacing from density-independent
 * pixels to pixels with the screen density.
 */
package app.ui3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridItemSpacingDecoration(
    private val context: Context,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // With no adapter the bound is -1, and since positions are never below -1, no item passes
        // and no gap is set.
        if (childAdapterPosition < (parent.getAdapter()?.itemCount ?: -1)) {
            val resources = context.getResources()
            val density = resources.getDisplayMetrics().density
            // The conversion truncates toward zero: spacing 5 at density 2.625 gives 13.125, so 13
            // px.
            outRect.bottom = (spacing * density).toInt()
        }
    }
}
