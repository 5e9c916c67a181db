package ai.interior.design.home.renovation.app.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.ui.callbacks.BaseOverlayActivity
import com.canhub.cropper.CropImageOptions
import app.binding.CropBinding
import app.analytics.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.R
import app.chat.DispatcherHolderViewModel
import app.chat.ExceptionHandler

/**
 * Shows the image at "original_image_path" for cropping. The file is decoded off the main thread,
 * and the crop ratio is locked to the given or measured size.
 */
class CropActivity : BaseOverlayActivity<ViewBinding>() {

    var bitmap: Bitmap? = null
    private val cropOptions by lazy { CropImageOptions() }
    private val viewModel by viewModels<DispatcherHolderViewModel>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    var demoType: Int = -1

    override fun createBinding(): ViewBinding = CropBinding.inflate(layoutInflater)

    override fun setupViews() {
        com.facebook.appevents.c.j("crop_page_show")
        intent.getStringExtra("from")
        (getViewBinding() as CropBinding).mainToolbar.setTitle(R.string.crop)
        (getViewBinding() as CropBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (getViewBinding() as CropBinding).mainToolbar.setRightIcon1(R.drawable.ic_crop_rotate)
        (getViewBinding() as CropBinding).mainToolbar.setOnRightIcon1ClickBlock {
            (getViewBinding() as CropBinding).cropImageView.rotateImage(90)
        }
        val path = intent.getStringExtra("original_image_path")

        // "wah" carries the width and height to use; otherwise the image's own size is read
        val widthAndHeight = intent.getIntArrayExtra("wah")
        val imageSize: Pair<Int, Int> = if (widthAndHeight != null) {
            // Index 0 is the width and index 1 is the height.
            widthAndHeight[0] to widthAndHeight[1]
        } else {
            (if (path != null) DialogHelper.getImageSize(path) else null) ?: return
        }

        val vm = viewModel
        val size = intArrayOf(imageSize.first, imageSize.second)
        val onLoadFailed: (Throwable) -> Unit = { finish() }
        val handler = ExceptionHandler(vm, onLoadFailed)
        vm.viewModelScope.launch(vm.dispatcher + handler) {
            // decodeFile returns null for a missing or undecodable file. That case closes the
            // screen on the main thread.
            val decoded = BitmapFactory.decodeFile(path)
            withContext(Dispatchers.Main) {
                if (decoded == null) {
                    finish()
                    return@withContext
                }
                // Kept so that onDestroy can recycle it.
                bitmap = decoded
                (getViewBinding() as CropBinding).cropImageView.setImageBitmap(decoded)
                (getViewBinding() as CropBinding).cropImageView.setAspectRatio(size[0], size[1])
            }
        }

        (getViewBinding() as CropBinding).btnComplete.setOnClickListener {
            (getViewBinding() as CropBinding).cropImageView.croppedImageAsync()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 when the launching intent has no "extra_demo_type".
        demoType = intent.getIntExtra("extra_demo_type", -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        bitmap?.apply {
            // Recycling is skipped for a bitmap that has already been recycled.
            if (!this.isRecycled) {
                this.recycle()
            }
        }
    }
}
