/*
 * Shows furniture search results as tiles and hands a tapped product to onItemClick. submit
 * replaces the whole list and redraws every row. onCreateViewHolder inflates item_furniture_search
 * and looks up its six child views by id into one binding. onBindViewHolder fills the texts,
 * resets the loading and failure views, and starts a Glide load whose TileLoadListener hides the
 * spinner and, on failure, shows the failure image.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.SearchProductBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemFurnitureSearchBinding
import app.ui4.setClickHandler
import com.bumptech.glide.Glide
import views.ViewFinder

/**
 * The products the furniture search found: picture, title, price (hidden when there is none) and
 * store. A tap reports the product.
 */
class FurnitureProductAdapter(
    private val onItemClick: (SearchProductBean) -> Unit,
) : RecyclerView.Adapter<FurnitureProductAdapter.Holder>() {

    val items = ArrayList<SearchProductBean>()

    class Holder(val binding: ItemFurnitureSearchBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Copies the given elements into items rather than keeping the caller's list, so later changes
     * to that list show only after another submit; an empty list clears every row.
     */
    fun submit(products: List<SearchProductBean>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_furniture_search, parent, false)
        return Holder(
            ItemFurnitureSearchBinding(
                root as ConstraintLayout,
                ViewFinder.requireChildViewById(R.id.failed_img, root) as ImageFilterView,
                ViewFinder.requireChildViewById(R.id.itemMainImage, root) as ImageFilterView,
                ViewFinder.requireChildViewById(R.id.itemPrice, root) as TextView,
                ViewFinder.requireChildViewById(R.id.itemStoreName, root) as TextView,
                ViewFinder.requireChildViewById(R.id.itemTitle, root) as TextView,
                ViewFinder.requireChildViewById(R.id.loading, root) as ProgressBar,
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        val binding = holder.binding
        binding.itemTitle.text = product.title
        // Both null and "" hide the price, and GONE also frees its space in the row.
        if (product.price.isNullOrEmpty()) {
            binding.itemPrice.visibility = View.GONE
        } else {
            binding.itemPrice.visibility = View.VISIBLE
            binding.itemPrice.text = product.price
        }
        binding.itemStoreName.text = product.storeName
        // Both views are reset on every bind because a recycled holder may still show the previous
        // product's failure image or a hidden spinner.
        binding.loading.visibility = View.VISIBLE
        binding.failedImg.visibility = View.GONE
        Glide.with(binding.itemMainImage).load(product.productImg)
            .placeholder(R.drawable.furniture_placeholder_image)
            .listener(TileLoadListener(binding.loading, binding.failedImg))
            .centerCrop()
            .into(binding.itemMainImage)
        binding.root.setClickHandler { onItemClick(product) }
    }
}
