package unnamed

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of a list tile; kind picks the holder type (0: the furniture search product
 * row). The spinner goes away when the load ends; a failed load shows the failure image. Glide
 * still sets the image or error drawable itself (both answers are false).
 */
class VisibilityCallback(val holder: Any, val kind: Int) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> (holder as ItemViewHolder).binding.run {
                loading.visibility = View.GONE
                failedImg.visibility = View.VISIBLE
            }
        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> (holder as ItemViewHolder).binding.loading.visibility = View.GONE
        }
        return false
    }
}
