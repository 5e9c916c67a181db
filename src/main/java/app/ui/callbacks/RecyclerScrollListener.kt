/*
 * Checks on each scroll whether a RecyclerView has reached its end and writes the answer into a
 * Ref.BooleanRef shared with the caller. Modes 0 and 1 run the same check, and any other mode does
 * nothing.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Modes 0 and 1 need a Ref.BooleanRef as state.
 */
class RecyclerScrollListener(
    private val state: Any,
    private val mode: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            0 -> {
                with(recyclerView) {
                    val layoutManager = layoutManager as LinearLayoutManager
                    // With 10 items, a last fully visible position of 9 sets true and 8 sets
                    // false. An empty list gives itemCount - 1 = -1, which equals NO_POSITION when
                    // nothing is visible, so the flag becomes true.
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = adapter?.itemCount ?: 0
                    (state as Ref.BooleanRef).element = lastCompletelyVisibleItemPosition == itemCount - 1
                }
            }
            1 -> {
                with(recyclerView) {
                    val layoutManager = layoutManager as LinearLayoutManager
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = adapter?.itemCount ?: 0
                    (state as Ref.BooleanRef).element = lastCompletelyVisibleItemPosition == itemCount - 1
                }
            }
        }
    }
}
