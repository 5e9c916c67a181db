/*
 * Shows cached exploration places as interior and exterior sections in a list, with a shared
 * overlay for the loading and empty states. refresh puts the overlay into loading mode and starts
 * tryFetchCacheData on the view model's scope. The cacheData observer passes each emitted value to
 * ExploreCallbacks, which calls back into showSections or showEmpty. Clicks inside the list open
 * either a place's detail screen or a section's see-all screen, and the retry button goes through
 * ExploreCallbacks to refresh again.
 */
package app.history2

import androidx.lifecycle.Observer
import ai.interior.design.home.renovation.app.model.ExplorationBean
import app.ui.adapter.Catalog
import app.ui.adapter.CatalogItem
import app.ui.adapter.CatalogAdapter
import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHelper
import app.binding.LoadingEmptyLayoutBinding
import app.binding.NestedListBinding
import app.chat.ExplorationCacheViewModel
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui4.ViewUtils
import app.util.BundleUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ExploreFragment : BaseBindingFragment<NestedListBinding>() {

    /**
     * Scoped to this fragment, so the view model outlives the fragment's view but not the fragment
     * itself.
     */
    private val viewModel: ExplorationCacheViewModel by viewModels()

    override fun createBinding(): NestedListBinding {
        val root = layoutInflater.inflate(LayoutRes.fragment_explore, null, false)
        // id is updated before each lookup, so a missing view is named in the exception; for
        // example, a found loadingEmptyLayout with no rv reports rv.
        var id = ViewIds.loadingEmptyLayout
        val emptyContainer = root.findViewById<View>(id)
        if (emptyContainer != null) {
            val loadingEmptyLayout = LoadingEmptyLayoutBinding.bind(emptyContainer)
            id = ViewIds.rv
            val list = root.findViewById<RecyclerView>(id)
            if (list != null) {
                return NestedListBinding(root as ConstraintLayout, loadingEmptyLayout, list)
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogHelper.setupRecyclerViewDecoration(binding.list, 10)
        binding.list.adapter = CatalogAdapter(
            { id, name ->
                // A place opens its detail screen with its room id and name.
                val context = requireContext()
                val intent = Intent(context, ExplorationDetailActivity::class.java).putExtra("room_id", id)
                    .putExtra("room_name", name)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            },
            ExploreCallbacks(this, 0)
        )
        ViewUtils.setClickHandler(binding.content.tryAgain as TextView, ExploreCallbacks(this, 1))
        // A new ExploreCallbacks with case 2 handles each emitted value. Observing with
        // viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.cacheData.observe(viewLifecycleOwner, Observer { value -> ExploreCallbacks(this, 2).invoke(value) })
        refresh()
    }

    fun refresh() {
        (binding.content.root as ConstraintLayout).visibility = View.VISIBLE
        (binding.content.loading as ProgressBar).visibility = View.VISIBLE
        (binding.content.emptyView as ConstraintLayout).visibility = View.GONE
        // While loading, the overlay shows only the spinner, and it stays that way until
        // showSections or showEmpty changes it.
        binding.list.visibility = View.GONE

        val value = viewModel
        // tryFetchCacheData runs on the IO dispatcher inside viewModelScope, so the call is tied
        // to the view model's lifetime rather than the view's.
        value.viewModelScope.launch(Dispatchers.IO) {
            value.tryFetchCacheData()
        }
    }

    fun showSections(interior: ArrayList<ExplorationBean>, exterior: ArrayList<ExplorationBean>) {
        (binding.content.root as ConstraintLayout).visibility = View.GONE
        binding.list.visibility = View.VISIBLE

        // Only non-empty sections are added. With an empty interior list and two exterior beans,
        // the adapter receives a single exterior item.
        val data = ArrayList<CatalogItem>()
        if (interior.isNotEmpty()) {
            data.add(
                CatalogItem(
                    Catalog.INTERIOR_DESIGN,
                    interior,
                    "\uD83D\uDECF\uFE0F " + requireContext().getString(StringIds.interior_inspirations)
                )
            )
        }
        if (exterior.isNotEmpty()) {
            data.add(
                CatalogItem(
                    Catalog.EXTERIOR_DESIGN,
                    exterior,
                    "🏠 " + requireContext().getString(StringIds.exterior_inspirations)
                )
            )
        }

        (binding.list.adapter as CatalogAdapter).submitList(data)
    }

    fun showEmpty() {
        (binding.content.root as ConstraintLayout).visibility = View.VISIBLE
        (binding.content.loading as ProgressBar).visibility = View.GONE
        (binding.content.emptyView as ConstraintLayout).visibility = View.VISIBLE
        binding.list.visibility = View.GONE

        // The empty state takes its image and message from the network check: online shows the
        // no-more-content pair, offline the no-network pair.
        val isOnline = BundleUtils.isNetworkAvailable(requireContext())
        val imageRes = if (isOnline) DrawableIds.img_default_empty else DrawableIds.img_home_default_nointernet
        val textRes = if (isOnline) StringIds.no_more_content else StringIds.hint_no_network

        (binding.content.ivEmptyHint as ImageView).setImageResource(imageRes)
        (binding.content.tvEmptyHint as TextView).text = getString(textRes)
    }
}
