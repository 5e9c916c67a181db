/*
 * Recomputes fast-scroller geometry on each scroll. It reads the view's current offsets, casts the
 * state to q_2, decides per axis whether that axis can scroll, then sets each scrollable axis's
 * thumb centre and length and switches the scroller's mode through m044.
 */
package app.ui.callbacks

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

// The other mode of RecyclerScrollListener: RecyclerView's own fast-scroller listener
// (androidx.recyclerview.widget.FastScroller, package-private there), which nothing in the program
// builds; it stays out of the build (README, "Files that stay out of the build").
internal fun RecyclerScrollListener.onScrolledUnbuilt(recyclerView: RecyclerView, state: Any) {
        when {
            else -> {
                with(recyclerView) {
                    val offsetX = computeHorizontalScrollOffset()
                    val offsetY = computeVerticalScrollOffset()

                    with(state as androidx.recyclerview.widget.q_2) {
                        val scrollBarWidth = m011

                        val verticalScrollRange = i.computeVerticalScrollRange()
                        val recyclerViewHeight = h
                        // An axis counts only when its range exceeds the view's size and the view
                        // is at least m011 long. A view shorter than m011 gets no vertical thumb
                        // even with long content.
                        j = verticalScrollRange - recyclerViewHeight > 0 &&
                                recyclerViewHeight >= scrollBarWidth

                        val horizontalScrollRange = i.computeHorizontalScrollRange()
                        val recyclerViewWidth = g
                        k = horizontalScrollRange - recyclerViewWidth > 0 &&
                                recyclerViewWidth >= scrollBarWidth
                        if (j || k) {
                            if (j) {
                                // Example: offsetY 500, height 1000 and range 3000 give b = 1000 *
                                // 1000 / 3000 = 333 after truncation. They give a = min(1000,
                                // 1000000 / 3000) = 333 by integer division. The horizontal pair
                                // below uses the same formulas with the width.
                                b = (recyclerViewHeight * (offsetY + recyclerViewHeight / 2f) / verticalScrollRange).toInt()
                                a = min(recyclerViewHeight, recyclerViewHeight * recyclerViewHeight / verticalScrollRange)
                            }
                            if (k) {
                                e =
                                    (recyclerViewWidth * (offsetX + recyclerViewWidth / 2f) / horizontalScrollRange).toInt()
                                d = min(recyclerViewWidth, recyclerViewWidth * recyclerViewWidth / horizontalScrollRange)
                            }
                            // Hidden (0) or visible (1) scrollbars are switched to visible
                            if (l == 0 || l == 1) {
                                m044(1)
                            }
                        } else {
                            // With neither axis scrollable, m044(0) is called only if l is not
                            // already 0.
                            if (l != 0) {
                                m044(0)
                            }
                        }
                    }
                }
            }
        }
}
