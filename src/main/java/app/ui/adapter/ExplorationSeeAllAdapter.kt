/*
 * Shows a list of rooms, each an ExplorationBean with a title, a see-all link and a horizontal
 * list of its references in a nested ExplorationAdapter. The nested list and its adapter are built
 * once per holder in onCreateViewHolder. Binding therefore only sets the title, submits the room's
 * references and rewires the see-all click.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ExplorationBean
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActionClickListener
import unnamed.ItemDiffCallback
import views.ViewFinder
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui.binding.ExplorationListCallback
import app.sequence.DispatchingFunction1
import app.binding.ExplorationSeeAllItemBinding

class ExplorationSeeAllAdapter(
    val referenceHandler: ExplorationListCallback,
    val seeAllHandler: ExplorationListCallback
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(6)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as RoomViewHolder
        val bean = getItem(position) as ExplorationBean
        adapter.binding.title.text = bean.roomName
        // This cast relies on onCreateViewHolder having installed an ExplorationAdapter;
        // submitList diffs against whatever list the recycled row showed before.
        val recyclerAdapter = adapter.binding.recyclerView.adapter as ExplorationAdapter
        recyclerAdapter.submitList(bean.references)
        // The listener is replaced on each bind so it captures the current bean.
        adapter.binding.seeAll.setOnClickListener(ActionClickListener(5, adapter.adapter, bean))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_exploration_see_all, parent, false)
        val recycler = ViewFinder.findChildViewById(ViewIds.recycler_view, layout) as RecyclerView?
        if (recycler != null) {
            val seeAll = ViewFinder.findChildViewById(ViewIds.see_all_tv, layout) as TextView?
            if (seeAll != null) {
                val title = ViewFinder.findChildViewById(ViewIds.title, layout) as TextView?
                if (title != null) {
                    val binding = ExplorationSeeAllItemBinding(layout as ConstraintLayout, recycler, seeAll, title)
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, with reverseLayout off.
                    recycler.layoutManager = LinearLayoutManager(layout.context, 0, false)
                    // Each holder gets its own handler and nested adapter, both built before the
                    // holder is returned.
                    val handler = DispatchingFunction1(this, 20)
                    recycler.adapter = ExplorationAdapter(handler)
                    return RoomViewHolder(this, binding)
                }
                throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.title))
            }
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.see_all_tv))
        }
        // The first missing view, checked in this order, ends creation with a NullPointerException
        // that names its resource.
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.recycler_view))
    }
}
