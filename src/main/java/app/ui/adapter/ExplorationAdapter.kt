/*
 * Shows exploration images at a fixed height of 120 dp, with each item's width taken from its
 * stored size ratio. onCreateViewHolder inflates the item layout, records the width the layout
 * declares and checks that each child view exists. onBindViewHolder sizes the card, resets its
 * loading state, loads the url with Glide and passes clicks, with the bean, to onItemClick.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import app.binding.CardImageBinding
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.sequence.DispatchingFunction1
import app.ui3.AppUtils
import app.ui4.ViewUtils
import com.bumptech.glide.Glide
import views.ViewFinder

class ExplorationAdapter(
    val onItemClick: DispatchingFunction1
) : ListAdapter<ExplorationSubBean, ProductViewHolder>(unnamed.ItemDiffCallback(4)) {

    /**
     * Width the item layout declares, refreshed on every inflation and used for items without a
     * usable wah pair. It is WRAP_CONTENT until the first holder is created.
     */
    private var layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBindViewHolder(
        holder: ProductViewHolder,
        position: Int
    ) {
        val album = getItem(position)
        val height = AppUtils.dpToPx(120)
        holder.binding.root.layoutParams.height = height
        // The width is set from wah only when it holds exactly two values. Otherwise it goes back
        // to the width declared in the item layout.
        if (album.wah.isNotEmpty() && album.wah.size == 2) {
            // Width keeps the wah ratio at the fixed height. For example, wah [800, 600] with a
            // height of 360 px gives 800 / 600 * 360 = 480 px.
            val width = (album.wah[0].toFloat() / album.wah[1] * height)
            holder.binding.root.layoutParams.width = width.toInt()
        } else {
            holder.binding.root.layoutParams.width = layoutWidth
        }
        // The progress bar shows and the pro badge and error image hide on every bind, because
        // holders are recycled.
        holder.binding.loading.visibility = View.VISIBLE
        holder.binding.ivPro.visibility = View.GONE
        holder.binding.failedImg.visibility = View.GONE
        Glide.with(holder.binding.root).load(album.url)
            .listener(TileLoadListener(holder.binding.loading, holder.binding.failedImg))
            .centerCrop().into(holder.binding.image)
        // The lambda captures this item, so a click reports the bean the holder was last bound to.
        ViewUtils.setClickHandler(holder.binding.root) { onItemClick(album) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_exploration, parent, false)
        // Read before any bind changes the width, so the fallback restores the layout's own value.
        layoutWidth = view.layoutParams.width
        var viewId = ViewIds.cl_image
        // The cl_image container is only checked for presence; it is not kept in the binding.
        if (ViewFinder.findChildViewById(viewId, view) as ConstraintLayout? != null) {
            viewId = ViewIds.failed_img
            val failedImg = ViewFinder.findChildViewById(viewId, view) as ImageFilterView?
            if (failedImg != null) {
                viewId = ViewIds.image
                val image = ViewFinder.findChildViewById(viewId, view) as ImageFilterView?
                if (image != null) {
                    viewId = ViewIds.ivPro
                    val ivPro = ViewFinder.findChildViewById(viewId, view) as ImageView?
                    if (ivPro != null) {
                        viewId = ViewIds.loading
                        val loading = ViewFinder.findChildViewById(viewId, view) as ProgressBar?
                        if (loading != null) {
                            return ProductViewHolder(
                                this,
                                CardImageBinding(view as CardView, failedImg, image, ivPro, loading, 0)
                            )
                        }
                    }
                }
            }
        }
        // viewId is the id of the first lookup that failed.
        throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(viewId)}")
    }
}
