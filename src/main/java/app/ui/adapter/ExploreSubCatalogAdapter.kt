/*
 * Shows the room tiles of one catalog section: a cover image, the room name and a count of its
 * references. onCreateViewHolder inflates the tile and checks each required child.
 * onBindViewHolder sizes the tile from the screen width, fills the texts, sends taps to
 * clickListener with the room id and name, and starts a Glide load of the cover. Each bind shows
 * the loading spinner and hides the failure image before the load, and TileLoadListener is handed
 * those two views, so every load starts from the same visible state.
 */
package app.ui.adapter

import app.ui3.AppUtils
import ai.interior.design.home.renovation.app.model.ExplorationBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ai.interior.design.home.renovation.app.R
import app.binding.ExploreSubItemBinding
import app.ui4.setClickHandler
import com.bumptech.glide.Glide
import views.ViewFinder.findChildViewById
import kotlin.math.roundToInt
import unnamed.ItemDiffCallback

class ExploreSubCatalogAdapter(
    val clickListener: (String, String) -> Any?
) :
    ListAdapter<ExplorationBean, RecyclerView.ViewHolder>(ItemDiffCallback(8)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_sub_catalog, parent, false)

        // Tracks the view currently being looked up, reported if it is missing
        var id = R.id.count
        // Lookups are chained so that, on failure, id holds the first missing view for the
        // exception below.
        val count = findChildViewById(id, view) as TextView?
        if (count != null) {
            id = R.id.cover
            val cover = findChildViewById(id, view) as ImageFilterView?
            if (cover != null) {
                id = R.id.failed_img
                val failedImg = findChildViewById(id, view) as ImageFilterView?
                if (failedImg != null) {
                    id = R.id.loading
                    val loading = findChildViewById(id, view) as ProgressBar?
                    if (loading != null) {
                        id = R.id.name
                        val name = findChildViewById(id, view) as TextView?
                        if (name != null) {
                            val binding = ExploreSubItemBinding(
                                view as ConstraintLayout, count, cover, failedImg, loading, name
                            )
                            // GroupViewHolder keeps this adapter, and onBindViewHolder reaches
                            // clickListener through it.
                            return GroupViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached only after one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only GroupViewHolder.
        val groupHolder = holder as GroupViewHolder
        // s__ is the bean at this position; its references list drives both the count label and
        // the cover image.
        val s__ = currentList[position]
        // Two tiles fit the screen width minus 79dp, and the height keeps a 144:186 ratio. For
        // example, with AppUtils.dpToPx(79) = 237 on a 1080px screen, the width is (1080 − 237) / 2 =
        // 421.5, which rounds to 422. The height is then 422 / 144 × 186 = 545.08, which rounds to
        // 545.
        val width = ((AppUtils.screenWidth() - AppUtils.dpToPx(79)) / 2.0f).roundToInt()
        // The height is derived from the already rounded width, so both stay whole pixels and keep
        // the ratio.
        val height = (width / 144.0f * 186).roundToInt()
        val binding = groupHolder.binding

        (binding.root as ConstraintLayout).layoutParams.width = width
        // The root's layout params are overwritten on every bind, so a recycled tile always takes
        // the size computed here.
        val root: View = binding.root as ConstraintLayout
        root.layoutParams.height = height
        (binding.count as TextView).text = "+" + s__.references.size
        (binding.name as TextView).text = s__.roomName

        // Rebinding replaces the handler, so a recycled tile reports the room it now shows. With
        // an empty references list, the count reads +0 and Glide gets a null model.
        root.setClickHandler { groupHolder.adapter.clickListener(s__.roomId, s__.roomName) }
        (binding.loading as ProgressBar).visibility = View.VISIBLE
        (binding.failedImg as ImageFilterView).visibility = View.GONE

        // The requested image size is the computed tile size, so it matches the layout set above.
        // The room's first reference picture is its cover.
        Glide.with(root).load(s__.references.firstOrNull()?.url).override(width, height)
            .listener(TileLoadListener(binding.loading as View, binding.failedImg as View)).centerCrop().into(binding.cover as ImageFilterView)
    }
}
