/*
 * Shows product search results in a RecyclerView through a ListAdapter whose rows are matched by
 * SearchProductBean id. onCreateViewHolder inflates item_furniture_search and resolves each needed
 * child view by id into an ItemFurnitureSearchBinding, wrapped in an ItemViewHolder together with
 * the click callback. onBindViewHolder fills title, price and store name, shows the loading
 * indicator and starts a Glide image load whose listener is a VisibilityCallback given the holder.
 * It then attaches an ActionClickListener that carries the row's bean.
 */
package unnamed

import ai.interior.design.home.renovation.app.model.SearchProductBean
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.ItemFurnitureSearchBinding
import views.ViewFinder
import app.ui.binding.FurnitureSearchResultCallback
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.ViewIds
import android.widget.ProgressBar

class SearchProductAdapter(
    val onItemClick: FurnitureSearchResultCallback
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * One shared ItemDiffCallback with code 0, which matches rows by SearchProductBean id and
         * compares their content with equals.
         */
        val diffCallback = ItemDiffCallback<Any>(0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other class are left unbound.
        if (holder !is ItemViewHolder) {
            return
        }
        // Items are held as Any, so an item that is not a SearchProductBean throws
        // ClassCastException here.
        val searchProductBean = getItem(position) as SearchProductBean
        holder.binding.run {
            itemTitle.text = searchProductBean.title
            // Both branches set visibility because a recycled holder keeps the state left by its
            // previous item; a null or empty price hides the row.
            if (searchProductBean.price.isNullOrEmpty()) {
                itemPrice.visibility = View.GONE
            } else {
                itemPrice.visibility = View.VISIBLE
                itemPrice.text = searchProductBean.price
            }
            itemStoreName.text = searchProductBean.storeName
            // Resets the loading and failure views on every bind, since a recycled holder may
            // still show an earlier item's state.
            loading.visibility = View.VISIBLE
            failedImg.visibility = View.GONE
            // The placeholder shows until the image arrives; centerCrop scales the image to fill
            // itemMainImage.
            Glide.with(holder.itemView.context).load(searchProductBean.productImg)
                .placeholder(DrawableIds.furniture_placeholder_image)
                .listener(
                    VisibilityCallback(holder, 0)
                ).centerCrop().into(itemMainImage)
            // The listener is replaced on every bind with kind 0, the holder and this row's bean,
            // so a recycled row never carries an earlier item.
            holder.itemView.setOnClickListener(ActionClickListener(0, holder, searchProductBean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each lookup runs only if the previous one found its view, and viewId is set just before
        // each, so the exception below names the first missing id. cl_image must exist but is not
        // kept in the binding.
        return LayoutInflater.from(parent.context).inflate(LayoutRes.item_furniture_search, parent, false).let { root ->
            // id of the child view looked up last, reported when it is missing
            var viewId = ViewIds.cl_image
            (ViewFinder.findChildViewById(viewId, root) as ConstraintLayout?)?.let { clImage ->
                viewId = ViewIds.failed_img
                (ViewFinder.findChildViewById(viewId, root) as ImageFilterView?)?.let { failedImg ->
                    viewId = ViewIds.itemMainImage
                    (ViewFinder.findChildViewById(viewId, root) as ImageFilterView?)?.let { itemMainImage ->
                        viewId = ViewIds.itemPrice
                        (ViewFinder.findChildViewById(viewId, root) as TextView?)?.let { itemPrice ->
                            viewId = ViewIds.itemStoreName
                            (ViewFinder.findChildViewById(viewId, root) as TextView?)?.let { itemStoreName ->
                                viewId = ViewIds.itemTitle
                                (ViewFinder.findChildViewById(viewId, root) as TextView?)?.let {
                                    itemTitle ->
                                    viewId = ViewIds.loading
                                    (ViewFinder.findChildViewById(viewId, root) as ProgressBar?)?.let { loading ->
                                        return ItemViewHolder(
                                            ItemFurnitureSearchBinding(
                                                root as ConstraintLayout,
                                                failedImg,
                                                itemMainImage,
                                                itemPrice,
                                                itemStoreName,
                                                itemTitle,
                                                loading
                                            ),
                                            onItemClick = onItemClick
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the numeric id into
            // its resource name for the message.
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(viewId)}")
        }
    }

}
