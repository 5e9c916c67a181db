package app.ui.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide listener of a list tile: the spinner goes away when the load ends, and a failed load
 * shows the failure image. Glide still sets the image or error drawable itself (both answers are
 * false).
 */
class TileLoadListener(private val loading: View, private val failed: View?) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        loading.visibility = View.GONE
        failed?.visibility = View.VISIBLE
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        loading.visibility = View.GONE
        return false
    }
}
