package app.ui3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of spanCount columns: horizontalSpacing between columns, verticalSpacing
 * between rows, none on the outer edges. The first headerCount items get no offsets. Sizes in px.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val headerCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) return
        val column = position % spanCount
        val start = column * horizontalSpacing / spanCount
        val end = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            outRect.set(end, 0, start, 0)
        } else {
            outRect.set(start, 0, end, 0)
        }
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
