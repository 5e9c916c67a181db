/*
 * Lays out ExplorationSubBean images as tiles two to a row, each half the screen less 44dp wide
 * and as tall as its stored aspect ratio gives. Glide loads each image at exactly that size. Each
 * bind resets the loading, failed and pro overlays before the request, and TileLoadListener is
 * given the loading and failed views. A tap passes the bound bean to onItemClick, and
 * onCreateViewHolder checks five child views before building the CardImageBinding.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import com.bumptech.glide.Glide
import unnamed.ItemDiffCallback
import views.ViewFinder
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.ui4.ViewUtils

/**
 * With a null onItemClick, taps do nothing.
 */
class ExplorationDetailAdapter(
    val onItemClick: ((Any?) -> Any?)?
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(5)) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapter = holder as ProductListViewHolder
        // Every list item must be an ExplorationSubBean; any other type fails this cast.
        val bean = getItem(position) as ExplorationSubBean
        val screenWidth = AppUtils.screenWidth()
        val margin = AppUtils.dpToPx(44)
        // For example, 1080px at 3px per dp gives (1080 - 132) / 2 = 474px.
        val width = (screenWidth - margin) / 2
        val root = adapter.binding.root
        root.layoutParams.width = width
        // wah holds the image's width and height; the height keeps that ratio
        val height = if (bean.wah.size == 0) {
            width
        } else if (bean.wah.size == 2) {
            // wah[1] / wah[0] scales the width. For example, wah [600, 800] on a 474px tile gives
            // a ratio of about 1.333 and a height of 632px. An empty wah, or one of any length
            // other than two, makes the tile square.
            val ratio = bean.wah[1].toFloat() / bean.wah[0]
            val computed = (width * ratio).toInt()
            root.layoutParams.height = computed
            computed
        } else {
            width
        }
        root.layoutParams.height = height
        // The overlays are reset on each bind because a recycled holder may still show the
        // previous tile's state.
        adapter.binding.loading.visibility = View.VISIBLE
        adapter.binding.failedImg.visibility = View.GONE
        adapter.binding.ivPro.visibility = View.GONE
        val request = Glide.with(root)
            .load(bean.url)
        // override sizes the Glide request to the tile, and centerCrop fills the tile when the
        // ratios differ.
        request.override(width, height)
            .listener(TileLoadListener(adapter.binding.loading, adapter.binding.failedImg))
            .centerCrop()
            .into(adapter.binding.image)
        // The listener is replaced on each bind so it captures this position's bean.
        ViewUtils.setClickHandler(root) { onItemClick?.invoke(bean) }
    }

    /**
     * The lookups run in order, and the first missing view ends creation with a
     * NullPointerException that names its resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_exploration_detail, parent, false)
        val container = ViewFinder.findChildViewById(ViewIds.cl_image, layout) as ConstraintLayout?
        if (container != null) {
            val failed =
                ViewFinder.findChildViewById(ViewIds.failed_img, layout) as androidx.constraintlayout.utils.widget.ImageFilterView?
            if (failed != null) {
                val image =
                    ViewFinder.findChildViewById(ViewIds.image, layout) as androidx.constraintlayout.utils.widget.ImageFilterView?
                if (image != null) {
                    val pro = ViewFinder.findChildViewById(ViewIds.ivPro, layout) as ImageView?
                    if (pro != null) {
                        val loading =
                            ViewFinder.findChildViewById(ViewIds.loading, layout) as android.widget.ProgressBar?
                        if (loading != null) {
                            return ProductListViewHolder(
                                this,
                                CardImageBinding(layout as CardView, failed, image, pro, loading, 1)
                            )
                        }
                        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.loading))
                    }
                    throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.ivPro))
                }
                throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.image))
            }
            throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.failed_img))
        }
        throw NullPointerException("Missing required view with ID: " + layout.resources.getResourceName(ViewIds.cl_image))
    }
}
