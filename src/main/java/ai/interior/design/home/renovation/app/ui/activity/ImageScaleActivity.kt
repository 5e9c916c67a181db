package ai.interior.design.home.renovation.app.ui.activity

import android.graphics.Bitmap
import app.analytics.DialogHelper
import app.binding.ImageScaleBinding
import app.resources2.StringIds
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.BitmapLoadTarget
import com.bumptech.glide.Glide

/**
 * Shows a result image full screen: the image at the "url" extra, with the app's watermark when
 * "show_watermark" is set (a result that is not yet paid for).
 */
class ImageScaleActivity : BaseOverlayActivity<ImageScaleBinding>() {

    override fun createBinding(): ImageScaleBinding = ImageScaleBinding.inflate(layoutInflater)

    override fun setupViews() {
        binding.mainToolbar.setOnBackClickBlock { onBackPressed() }
        val showWatermark = intent.getBooleanExtra("show_watermark", false)
        val url = intent.getStringExtra("url") ?: return
        Glide.with(this).asBitmap().load(url).into(BitmapLoadTarget(this, showWatermark))
    }

    /** The loaded image, watermarked as the result screen saves it. */
    fun showImage(bitmap: Bitmap, showWatermark: Boolean) {
        if (isDestroyed) return
        binding.ivImage.setImageBitmap(DialogHelper.addWatermark(bitmap, showWatermark, getString(StringIds.app_name)))
    }
}
