/*
 * Shows ExplorationBean items in a vertical list. Its adapter takes two ExplorationListCallback
 * objects, each holding this view and differing only by 0 or 1. The view also carries two public
 * listener fields, one for items and one for see-all, and setData passes the list to the adapter's
 * submitList.
 */
package ai.interior.design.home.renovation.app.ui.customview

import app.ui.adapter.ExplorationSeeAllAdapter
import app.ui.binding.ExplorationListCallback
import ai.interior.design.home.renovation.app.model.ExplorationBean
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import ai.interior.design.home.renovation.app.R

class ExplorationListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val adapter: ExplorationSeeAllAdapter by lazy {
        // Created on first access in init; inside the lazy block, this refers to the view, not to
        // the adapter.
        ExplorationSeeAllAdapter(ExplorationListCallback(this, 0), ExplorationListCallback(this, 1))
    }
    /**
     * Null until a caller sets it; it may be assigned any time after construction.
     */
    var onItemClickListener: ((Any?) -> Unit)? = null
    var onSeeAllClickListener: ((Any?) -> Unit)? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_exploration_list, this, false)
        addView(view)
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        recyclerView.apply {
            // Vertical and not reversed, so the first item of the submitted list sits at the top.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@ExplorationListView.adapter
        }
    }

    fun setData(dataList: List<ExplorationBean>) {
        adapter.submitList(dataList)
    }
}
