/*
 * Shows catalog sections as cards, each with a title, a see-all label and a nested list of room
 * tiles. onCreateViewHolder inflates the card, checks each required child and gives the holder its
 * own ExploreSubCatalogAdapter. onBindViewHolder then sets the title, points see-all at
 * seeAllListener with the bound CatalogItem, and submits the item's list to that nested adapter.
 * Tile taps come back through clickListener with a room id and name.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ai.interior.design.home.renovation.app.R
import app.binding.SectionBinding
import app.ui4.ViewUtils
import app.ui4.setClickHandler
import views.ViewFinder.findChildViewById
import unnamed.ItemDiffCallback

/**
 * clickListener is only passed down to each nested adapter, while seeAllListener is invoked with
 * the whole CatalogItem of the tapped card.
 */
class CatalogAdapter(
    val clickListener: (String, String) -> Any?,
    val seeAllListener: (Any?) -> Any?
) : ListAdapter<CatalogItem, RecyclerView.ViewHolder>(ItemDiffCallback(7)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_explore_catalog, parent, false)

        // Tracks the view currently being looked up, reported if it is missing
        var id = R.id.see_all_tv
        // Each lookup runs only if the previous one succeeded, so on failure id still names the
        // first missing view; see_all_tv is checked here but its result is not kept.
        if ((findChildViewById(id, view) as TextView?) != null) {
            id = R.id.subRv
            val subRv = findChildViewById(id, view) as RecyclerView?
            if (subRv != null) {
                id = R.id.topArea
                val topArea = findChildViewById(id, view)
                if (topArea != null) {
                    id = R.id.top_line
                    val topLine = findChildViewById(id, view)
                    if (topLine != null) {
                        id = R.id.tvTitle
                        val title = findChildViewById(id, view) as TextView?
                        if (title != null) {
                            val binding = SectionBinding(view as CardView, subRv, topArea, topLine, title, 4)
                            ViewUtils.setupHorizontalList(subRv, 12)
                            // The nested adapter is created once per holder, so binding a recycled
                            // row only swaps its list through submitList. A tapped reference goes
                            // to clickListener with its room id and name.
                            subRv.adapter = ExploreSubCatalogAdapter { roomId, roomName -> clickListener(roomId, roomName) }
                            // CardViewHolder keeps this adapter, and onBindViewHolder reaches
                            // seeAllListener through it.
                            return CardViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; for example, a layout without subRv reports the
        // resource name of R.id.subRv.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns no other holder type.
        val cardHolder = holder as CardViewHolder
        val item = currentList[position]
        val binding = cardHolder.binding
        binding.title.text = item.title
        val seeAll = binding.seeAll
        val adapter = cardHolder.adapter
        // The handler is replaced on every bind and captures this position's item, so a recycled
        // card reports its new section, not an earlier one.
        seeAll.setClickHandler { adapter.seeAllListener(item) }
        // The nested adapter set in onCreateViewHolder is reused, so this list is diffed against
        // whatever the recycled card showed before.
        val subAdapter = binding.subRv.adapter
        (subAdapter as ExploreSubCatalogAdapter).submitList(item.list)
    }
}
