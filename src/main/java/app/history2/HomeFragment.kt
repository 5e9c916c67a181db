/*
 * Shows a list of tools plus a horizontal category list, with a progress view and an empty state.
 * onViewCreated builds both adapters, observes three HomeCacheViewModel values and then calls
 * loadHomeData, which runs the view model's load on the IO dispatcher. Scrolling the tool list
 * writes its first visible position to visibleCategory, and a value in selectedCategory
 * smooth-scrolls the list to that position. HomeToolsClickHandler instances, told apart by id,
 * take clicks and observed values.
 */
package app.history2

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualListBinding
import app.chat.HomeCacheViewModel
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.adapter.CategoryAdapter
import app.ui.callbacks.CallbackObserver
import app.ui.holder.MultiTypeAdapter
import app.ui4.ViewUtils
import app.upload.HistoryCacheManager
import views.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.BundleUtils

class HomeFragment : BaseBindingFragment<DualListBinding>() {
    var adapter: MultiTypeAdapter? = null
    var categoryAdapter: CategoryAdapter? = null
    var hasLoaded = false
    val viewModel: HomeCacheViewModel by viewModels()

    override fun createBinding(): DualListBinding {
        val childCount: Int
        // Inflated without a parent; the root is cast to ConstraintLayout when the binding is
        // built.
        val inflate = layoutInflater.inflate(LayoutRes.fragment_home, null, false)
        // Each required child is looked up in turn and the id of the first missing one is kept in
        // childCount, so the exception names exactly that view, e.g. a layout without rvCategory
        // reports the rvCategory resource name.
        val findViewById = ViewFinder.findChildViewById(ViewIds.empty_view, inflate) as ConstraintLayout?
        if (findViewById == null) {
            childCount = ViewIds.empty_view
        } else {
            val findViewById2 = ViewFinder.findChildViewById(ViewIds.iv_empty_hint, inflate) as ImageView?
            if (findViewById2 == null) {
                childCount = ViewIds.iv_empty_hint
            } else {
                val findViewById3 = ViewFinder.findChildViewById(ViewIds.loading, inflate) as ProgressBar?
                if (findViewById3 == null) {
                    childCount = ViewIds.loading
                } else {
                    val findViewById4 = ViewFinder.findChildViewById(ViewIds.recycler_view, inflate) as RecyclerView?
                    if (findViewById4 == null) {
                        childCount = ViewIds.recycler_view
                    } else {
                        val findViewById5 = ViewFinder.findChildViewById(ViewIds.rvCategory, inflate) as RecyclerView?
                        if (findViewById5 == null) {
                            childCount = ViewIds.rvCategory
                        } else {
                            val findViewById6 = ViewFinder.findChildViewById(ViewIds.try_again, inflate) as TextView?
                            if (findViewById6 == null) {
                                childCount = ViewIds.try_again
                            } else {
                                val findViewById7 = ViewFinder.findChildViewById(ViewIds.tv_empty_hint, inflate) as TextView?
                                if (findViewById7 == null) {
                                    childCount = ViewIds.tv_empty_hint
                                } else {
                                    // tv_empty_hint is passed ahead of try_again here, unlike the
                                    // lookup order above.
                                    return DualListBinding(inflate as ConstraintLayout, findViewById, findViewById2, findViewById3, findViewById4, findViewById5, findViewById7, findViewById6)
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(childCount))
    }

    fun loadHomeData() {
        // Shows progress and hides mm before the load starts; in this class only showEmptyState
        // reverses that.
        binding.progress.setVisibility(View.VISIBLE)
        binding.mm.setVisibility(View.GONE)
        val scope = viewModel.viewModelScope
        // viewModelScope cancels this work when the view model is cleared, and Dispatchers.IO
        // keeps the load off the main thread.
        scope.launch(Dispatchers.IO) { viewModel.loadHomeData() }
        // Rooms and styles are fetched ahead for the tools; the result is not used here.
        HistoryCacheManager.runTask {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter reports its events to HomeToolsClickHandler id 3.
        val multiTypeAdapter = MultiTypeAdapter(MultiTypeAdapter.HOME_CARDS, HomeToolsClickHandler(this, 3))
        this.adapter = multiTypeAdapter
        val recyclerView = binding.firstList
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setAdapter(multiTypeAdapter)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Tools and categories share one list, so the first tool on screen names the
                // category to highlight.
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // findFirstVisibleItemPosition returns -1 while nothing is laid out, and the value
                // is only written on change, so observers do not rerun for every scrolled pixel.
                if (position >= 0 && position != viewModel.visibleCategory.value) {
                    viewModel.visibleCategory.value = position
                }
            }
        })
        val categoryAdapter = CategoryAdapter(HomeToolsClickHandler(this, 4))
        ViewUtils.setupHorizontalList(binding.secondList, null)
        binding.secondList.setAdapter(categoryAdapter)
        binding.secondList.setItemAnimator(null)
        this.categoryAdapter = categoryAdapter
        // Each visibleCategory change goes to HomeToolsClickHandler id 2.
        viewModel.visibleCategory.observe(viewLifecycleOwner, CallbackObserver(HomeToolsClickHandler(this, 2), 10))
        // SNAP_TO_START ends the smooth scroll with the target item aligned to the top of the tool
        // list instead of merely brought into view.
        val scroller = object : LinearSmoothScroller(context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
        viewModel.selectedCategory.observe(viewLifecycleOwner, CallbackObserver({ position: Int? ->
            position?.let {
                // One scroller object is reused; only its target is reset before each scroll.
                scroller.targetPosition = it
                binding.firstList.layoutManager?.startSmoothScroll(scroller)
            }
        }, 10))
        ViewUtils.setClickHandler(binding.titleText, HomeToolsClickHandler(this, 0))
        // homeCache values go to handler id 1; this observer is attached before loadHomeData runs
        // below.
        viewModel.homeCache.observe(viewLifecycleOwner, CallbackObserver(HomeToolsClickHandler(this, 1), 10))
        loadHomeData()
    }

    /**
     * Hides both lists and the progress view and fills the empty view by network state: offline
     * shows img_home_default_nointernet with hint_no_network, online shows img_default_empty with
     * no_more_content.
     */
    fun showEmptyState() {
        binding.progress.setVisibility(View.GONE)
        binding.mm.setVisibility(View.VISIBLE)
        binding.firstList.setVisibility(View.GONE)
        binding.secondList.setVisibility(View.GONE)
        val requireContext = requireContext()
        val isNetworkConnected = BundleUtils.isNetworkAvailable(requireContext)
        val imageRes = if (!isNetworkConnected) {
            DrawableIds.img_home_default_nointernet
        } else {
            DrawableIds.img_default_empty
        }
        val textRes = if (!isNetworkConnected) {
            StringIds.hint_no_network
        } else {
            StringIds.no_more_content
        }
        binding.icon.setImageResource(imageRes)
        binding.emptyText.setText(getString(textRes))
    }
}
