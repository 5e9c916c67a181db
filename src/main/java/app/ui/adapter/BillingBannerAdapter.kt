/*
 * Feeds a banner carousel in which each page plays a Lottie animation from the app's assets.
 * onCreateHolder inflates the billing item layout, checks that its lavPost child exists and wraps
 * it in a binding on a BindingViewHolder. onBindView then loads the page's AssetItem animation and
 * image folder into that view.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.youth.banner.adapter.BannerAdapter
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.render.coroutine.ItemBillingBinding
import views.ViewFinder
import androidx.constraintlayout.widget.ConstraintLayout

class BillingBannerAdapter(mDatas: List<AssetItem>) : BannerAdapter<AssetItem, BindingViewHolder>(
    mDatas
) {
    /**
     * Returns the list that was passed to the constructor, as BannerAdapter holds it in mDatas.
     */
    fun getItems(): List<AssetItem> {
        return mDatas
    }

    override fun onBindView(
        holder: BindingViewHolder?,
        data: AssetItem?,
        position: Int,
        size: Int
    ) {
        // A null item or null holder leaves the page unbound.
        data?.let {item->
            holder?.let { bindingViewHolder ->
                val lavPost = bindingViewHolder.binding.child as LottieAnimationView
                // A failure to switch to hardware rendering is ignored; the animation still loads.
                try {
                    lavPost.setRenderMode(RenderMode.HARDWARE)
                } catch (e: Throwable) {
                }
                lavPost.setAnimation(item.assetName)
                // Sets the image folder so that the images the animation references are looked up
                // under item.assetsFolder.
                lavPost.setImageAssetsFolder(item.assetsFolder)

            }
        }
    }

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes.item_carouse_billing, parent, false)
        val lavPostId = ViewIds.lavPost
        val lavPost = ViewFinder.findChildViewById(lavPostId, view) as LottieAnimationView?
        if (lavPost == null) {
            // If the layout has no lavPost, creation fails at once, and the message gives that
            // id's resource name.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(lavPostId)}")
        }
        val layout = view as ConstraintLayout
        val binding = ItemBillingBinding(14, layout, lavPost)
        val bindingViewHolder = BindingViewHolder(layout)
        bindingViewHolder.binding = binding
        return bindingViewHolder
    }
}
