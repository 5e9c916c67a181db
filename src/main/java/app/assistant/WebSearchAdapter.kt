/*
 * Shows web search results as rows followed by one trailing see-all row. getItemCount adds one
 * slot for that footer, and getItemViewType gives type 1 only to the last position and type 0 to
 * all others. onCreateViewHolder inflates the matching layout and checks its required text views.
 * onBindViewHolder fills result rows with title and link and sets click listeners on both kinds of
 * row.
 */
package app.assistant

import ai.interior.design.home.renovation.app.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.support.ItemSeeAllBinding
import app.binding.ToggleConstraintBinding
import app.ui.adapter.SelectionClickListener
import views.ViewFinder

class WebSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Positions 0 until items.size are results, and position items.size is the footer.
     */
    var items = ArrayList<WebOrganicResult>()
    var itemListener: ap.f_2? = null
    var footerHandler: bp.n09h? = null

    override fun getItemCount(): Int {
        // With no results the count is 1, so the footer still shows. For example, 3 results give 4
        // rows.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Because itemCount includes the footer, with 3 items position 3 is type 1 and positions 0
        // to 2 are type 0.
        return if (position == itemCount - 1) 1 else 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when {
            holder is BindingViewHolder2 -> with(holder.binding) {
                // position is below items.size here, because result holders are only bound at type
                // 0 positions.
                val item = items[position]
                // The listener receives this adapter and the bound position.
                root.setOnClickListener(SelectionClickListener(this@WebSearchAdapter, position, 1))
                // The secondary text shows the URL and the primary text shows the title.
                secondaryText.text = item.link
                primaryText.text = item.title
            }

            holder is BindingViewHolder -> (holder.binding.root as ConstraintLayout).setOnClickListener(
                com.applovin.mediation.nativeAds.n01z(this, 14)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_chat_web_search,
                parent,
                false
            )
            // id always holds the view currently being looked up, so the exception below names
            // whichever required view was missing.
            var id = R.id.tvTitle
            val tvTitle = ViewFinder.findChildViewById(id, view) as TextView?
            if (tvTitle != null) {
                id = R.id.tvUrl
                val tvUrl = ViewFinder.findChildViewById(id, view) as TextView?
                if (tvUrl != null) {
                    return BindingViewHolder2(
                        ToggleConstraintBinding(view as ConstraintLayout, tvTitle, tvUrl, 0)
                    )
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_chat_web_search_see_all,
            parent,
            false
        )
        val id = R.id.tvTitle
        // The footer title is only checked for presence. The binding receives just the root
        // layout.
        if (ViewFinder.findChildViewById(id, view) as TextView? == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return BindingViewHolder(ItemSeeAllBinding(view as ConstraintLayout, 5))
    }
}
