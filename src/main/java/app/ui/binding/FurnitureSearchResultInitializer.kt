/*
 * Sets up or tears down a FurnitureSearchResultView by index. Index 0 sizes the bottom sheet and
 * its children. It then connects the retry button, the product adapter and the result observer to
 * FurnitureSearchResultCallback with indexes 0, 1 and 2, and starts the search. Any other index
 * hides the loading state and calls onLoadingFinished.
 */
package app.ui.binding

import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.luck.picture.lib.utils.DensityUtil
import extensions.setClickHandler
import observers.FunctionObserver
import unnamed.SearchProductAdapter
import app.ui3.AppUtils

class FurnitureSearchResultInitializer(
    val view: FurnitureSearchResultView,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // The sheet height is the screen height minus the status bar and one screen width.
                // For example, a screen 2400 px tall and 1080 px wide with an 80 px status bar
                // gives 1240 px.
                val bottomSheetTop = AppUtils.screenHeight() - DensityUtil.getStatusBarHeight() - AppUtils.screenWidth()
                view.bottomSheetBehavior = BottomSheetBehavior.q(view).apply {
                    w(bottomSheetTop)
                    v(true)
                    x(4)
                    v(false)
                    z = false
                    x(4)
                    A = false
                }
                view.binding.apply {
                    // The loading indicator is 63 dp shorter than the sheet, and the content area
                    // takes the full sheet height.
                    sheet.minimumHeight = bottomSheetTop
                    (loadingIndicator.layoutParams as ViewGroup.MarginLayoutParams).height =
                        bottomSheetTop - AppUtils.dpToPx(63)
                    (content.layoutParams as ViewGroup.MarginLayoutParams).height = bottomSheetTop
                    (retry as TextView).setClickHandler(FurnitureSearchResultCallback(view, 0))
                    val recyclerView = list as RecyclerView
                    // The list shows two vertical staggered columns.
                    recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    view.listAdapter = SearchProductAdapter(FurnitureSearchResultCallback(view, 1))
                    recyclerView.setHasFixedSize(true)
                    // listAdapter is stored on the view before it is attached, so the view can
                    // reach the same adapter later.
                    recyclerView.adapter = view.listAdapter
                }
                // Results are observed and the search is started only when the context is a
                // LifecycleOwner. With any other context, neither happens.
                if (view.context is LifecycleOwner) {
                    view.viewModel.searchResult.observe(
                        view.context as LifecycleOwner,
                        FunctionObserver(FurnitureSearchResultCallback(view, 2), 14)
                    )
                    view.startSearch()
                }
            }

            else -> {
                // An exception before the last call also skips onLoadingFinished.
                try {
                    view.binding.loadingIndicator.visibility = View.GONE
                    (view.binding.lottie as LottieAnimationView).m033()
                    view.onLoadingFinished?.invoke()
                } catch (e: Exception) {
                    // failures while hiding the loading state are ignored
                }
            }
        }
    }
}
