/*
 * Glide target for a chat description's result image. When the bitmap arrives, it is passed with
 * the adapter's showWatermark flag and the app name string to DialogHelper.addWatermark. The
 * returned bitmap then goes into ivInitialImage.
 */
package app.ui.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.DialogHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.resources2.StringIds
import com.google.android.material.imageview.ShapeableImageView

/**
 * Passes a loaded bitmap through DialogHelper.addWatermark and shows it in the description's result image.
 */
class ResultPreviewTarget(
    private val imageLoader: ChatMessageAdapter,
    private val holder: ChatDescriptionViewHolder
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // The flag is read when the bitmap is delivered, not when the request started.
            val addWatermark = imageLoader.showWatermark
            val watermarkedBitmap = DialogHelper.addWatermark(resource, addWatermark, (holder.binding.root as ConstraintLayout).context.getString(StringIds.app_name))
            (holder.binding.ivInitialImage as ShapeableImageView).setImageBitmap(watermarkedBitmap)
        } catch (e: Exception) {
            // Any exception, including a failed cast of the holder's root, is printed, and the
            // image view is left as it was.
            e.printStackTrace()
        }
    }

    /**
     * The empty body sets no placeholder when Glide clears this target, so the view keeps whatever
     * bitmap it last showed.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
