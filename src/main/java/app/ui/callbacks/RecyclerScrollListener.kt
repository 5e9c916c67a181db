package app.ui.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import kotlin.math.min

/**
 * Modes 0 and 1 need a Ref.BooleanRef as state. Any other mode needs a q_2.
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
                    val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    // With no adapter itemCount is 0, so the comparison is against -1. An empty
                    // list reports true because findLastCompletelyVisibleItemPosition returns
                    // NO_POSITION (-1) when nothing is laid out.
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
            else -> {
                with(recyclerView) {
                    val offsetX = computeHorizontalScrollOffset()
                    val offsetY = computeVerticalScrollOffset()

                    with(state as androidx.recyclerview.widget.q_2) {
                        val scrollBarWidth = m011

                        val verticalScrollRange = i.computeVerticalScrollRange()
                        val recyclerViewHeight = h
                        // This is true only when content is taller than the view and the height is
                        // at least m011.
                        j = verticalScrollRange - recyclerViewHeight > 0 &&
                                recyclerViewHeight >= scrollBarWidth

                        val horizontalScrollRange = i.computeHorizontalScrollRange()
                        val recyclerViewWidth = g
                        k = horizontalScrollRange - recyclerViewWidth > 0 &&
                                recyclerViewWidth >= scrollBarWidth
                        if (j || k) {
                            if (j) {
                                // Example: height 1000, range 4000, offset 1000 gives b =
                                // 1000*(1000+500)/4000 = 375 and a = min(1000, 1000*1000/4000) =
                                // 250. The a value uses integer division and truncates.
                                b = (recyclerViewHeight * (offsetY + recyclerViewHeight / 2f) / verticalScrollRange).toInt()
                                a = min(recyclerViewHeight, recyclerViewHeight * recyclerViewHeight / verticalScrollRange)
                            }
                            if (k) {
                                e =
                                    (recyclerViewWidth * (offsetX + recyclerViewWidth / 2f) / horizontalScrollRange).toInt()
                                // This is the horizontal counterpart of b and a, using width g
                                // instead of height h.
                                d = min(recyclerViewWidth, recyclerViewWidth * recyclerViewWidth / horizontalScrollRange)
                            }
                            // Hidden (0) or visible (1) scrollbars are switched to visible
                            if (l == 0 || l == 1) {
                                m044(1)
                            }
                        } else {
                            // When neither direction needs a bar, m044(0) is called only if l is
                            // not already 0.
                            if (l != 0) {
                                m044(0)
                            }
                        }
                    }
                }
            }
        }
    }
}
