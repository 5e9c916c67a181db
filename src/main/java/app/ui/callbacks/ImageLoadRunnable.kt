/*
 * Adjusts a BaseResultActivity's result views on the UI thread, in one of two modes picked by
 * type. Type 0 sizes binding.resultImg so the image at originalFilePath fits the screen width and
 * the image container's height less 70 dp. Any other type logs a failure event, clears the loading
 * image, shows the failed image and a long toast. ImageTargetCallback uses the failure mode.
 */
package app.ui.callbacks

import android.view.View
import app.analytics.DialogHelper
import app.resources2.StringIds
import app.ui3.AppUtils
import kotlin.math.roundToInt

class ImageLoadRunnable (
    @JvmField val host: BaseResultActivity,
    @JvmField val type: Int
) : Runnable {

    override fun run() {
        when(type) {

            0 -> with(host) {
                val defaultSize = 100
                val screenWidth = AppUtils.screenWidth()
                val availableHeight = binding.imgContainer.height - AppUtils.dpToPx(70)
                // When the image size can't be read, a 100 by 100 size is assumed.
                val (width, height) = DialogHelper.getImageSize(originalFilePath) ?: Pair(defaultSize, defaultSize)
                val originalWidth = width.toInt()
                val originalHeight = height.toInt()
                val widthScale = screenWidth.toFloat() / originalWidth
                val heightScale = availableHeight.toFloat() / originalHeight
                // The first two branches both take the smaller scale. Example: a 2000x1000 image
                // in a 1000 wide, 800 high area gives scales 0.5 and 0.8, so 0.5 and a 1000x500
                // view. Otherwise the larger axis decides: 2000x400 takes widthScale 0.5, and
                // 500x1600 takes heightScale 0.5.
                val scale = if (originalWidth >= screenWidth && originalHeight >= availableHeight) minOf(widthScale, heightScale)
                else if (originalWidth <= screenWidth && originalHeight <= availableHeight) minOf(widthScale, heightScale)
                else if (originalWidth > screenWidth) widthScale else heightScale
                val newWidth = (width.toFloat() * scale)
                val newHeight = (height.toFloat() * scale)
                binding.resultImg.layoutParams!!.apply {
                    this.width = newWidth.roundToInt()
                    this.height = newHeight.roundToInt()
                }.also { binding.resultImg.layoutParams = it }
            }

            else -> with(host) {
                // Failures while switching views are printed and not rethrown, so they don't
                // escape run on the UI thread.
                try {
                    com.facebook.appevents.c.j("image_load_fail")
                    val requestManager = com.bumptech.glide.Glide.with(this)
                    requestManager.clear(loadingImageView)
                    loadingImageView.visibility = View.GONE
                    failedImageView.visibility = View.VISIBLE
                    AppUtils.showLongToast(this, getString(StringIds.load_img_failed))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
