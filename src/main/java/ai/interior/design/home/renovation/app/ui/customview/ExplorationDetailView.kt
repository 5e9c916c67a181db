/*
 * Shows ExplorationSubBean items in a two-column vertical staggered grid and passes each item tap
 * from the adapter to onItemClickListener. setData hands the list to the adapter's submitList.
 */
package ai.interior.design.home.renovation.app.ui.customview

import app.ui.adapter.ExplorationDetailAdapter
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import views.ViewFinder
import ai.interior.design.home.renovation.app.R

class ExplorationDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Built on first use in init. The lambda reads onItemClickListener at tap time, so the
     * listener may be set after construction, and while it is null taps do nothing.
     */
    private val adapter: ExplorationDetailAdapter by lazy {
        ExplorationDetailAdapter { bean -> onItemClickListener?.invoke(bean) }
    }
    var onItemClickListener: ((Any?) -> Any?)? = null

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.view_exploration_detail, this, false)
        addView(view)
        val recyclerView = ViewFinder.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
        recyclerView.apply {
            // A staggered grid packs items of different heights into two columns without aligning
            // rows.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            this.adapter = this@ExplorationDetailView.adapter
        }
    }

    fun setData(dataList: List<ExplorationSubBean>) {
        adapter.submitList(dataList)
    }
}
