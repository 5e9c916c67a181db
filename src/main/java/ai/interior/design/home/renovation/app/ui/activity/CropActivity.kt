/*
 * Shows an image in a cropper and lets the user rotate it 90° at a time. On confirm it writes the
 * crop to a JPEG and returns that file's path to the caller under RESULT_PATH. The source is
 * decoded on the view model's IO dispatcher and handed to the view on the main thread. It is also
 * kept in bitmap so onDestroy can recycle it. Crops under 512 px on either side are refused. When
 * the caller passed a demo type, the saved file is also stored as a custom photo through
 * saveCropPreview.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.UserCustomPhotoBean
import android.app.Activity
import android.content.Intent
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
import com.canhub.cropper.CropImageView
import app.binding.CropBinding
import app.analytics.DialogHelper
import androidx.lifecycle.lifecycleScope
import app.database.migrations.Migrations
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui3.StartTimeHolder
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import math.layout.ShapeFactory
import app.chat.DispatcherHolderViewModel

class CropActivity : BaseOverlayActivity<ViewBinding>() {

    /**
     * Holds the decoded source so that onDestroy can recycle it.
     */
    var bitmap: Bitmap? = null
    private val cropOptions by lazy { CropImageOptions() }
    private val viewModel by viewModels<DispatcherHolderViewModel>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * -1 means the caller passed no demo type, and then the crop is not recorded as a custom
     * photo.
     */
    var demoType: Int = -1
    // The crop's file name, made once per screen.
    val lazyFirst = lazy { "crop_${StartTimeHolder.startTime.incrementAndGet()}.jpeg" }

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
        // If neither the extra nor a readable image size is available, the screen closes before
        // any decode starts or Continue is wired.
        val imageSize: Pair<Int, Int> = if (widthAndHeight != null) {
            widthAndHeight[0] to widthAndHeight[1]
        } else {
            (if (path != null) DialogHelper.getImageSize(path) else null) ?: run {
                finish()
                return
            }
        }

        val vm = viewModel
        // The size fixes the crop box's aspect ratio. For example, wah = [1024, 768] locks the box
        // to 4:3.
        val size = intArrayOf(imageSize.first, imageSize.second)
        val onLoadFailed: (Throwable) -> Unit = { finish() }
        // A failed decode is reported on the main dispatcher, in the view model's scope.
        val handler = CoroutineExceptionHandler { _, throwable ->
            vm.viewModelScope.launch(vm.mainDispatcher) { onLoadFailed(throwable) }
        }
        // Decoding runs on the IO dispatcher. An exception goes to the handler, which finishes the
        // screen.
        vm.viewModelScope.launch(vm.ioDispatcher + handler) {
            val decoded = BitmapFactory.decodeFile(path)
            withContext(Dispatchers.Main) {
                // An unreadable file decodes to null and closes the screen.
                if (decoded == null) {
                    finish()
                    return@withContext
                }
                bitmap = decoded
                (getViewBinding() as CropBinding).cropImageView.setImageBitmap(decoded)
                (getViewBinding() as CropBinding).cropImageView.setAspectRatio(size[0], size[1])
            }
        }

        (getViewBinding() as CropBinding).btnComplete.setOnClickListener {
            com.facebook.appevents.c.j("crop_page_continue_click")
            val resultBitmap = (getViewBinding() as CropBinding).cropImageView.getCroppedImage(
                options = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            )
            // For example, a 600×400 crop is refused because its height is under 512. The toast is
            // shown and nothing is saved.
            if (resultBitmap == null || resultBitmap.width < 512 || resultBitmap.height < 512) {
                AppUtils.showLongToast(this, getString(StringIds.upload_image_limit_des))
                return@setOnClickListener
            }
            // The name comes from lazyFirst, so every save from this screen uses the same file
            // name.
            val output = ShapeFactory.saveBitmap(
                this,
                resultBitmap,
                "CommonCrop",
                lazyFirst.value,
                Bitmap.CompressFormat.JPEG,
            )
            // Recording runs only when a demo type was given and the save returned a path. It runs
            // in its own IO scope, so it is not tied to this screen, which finishes on the next
            // lines.
            if (demoType != -1 && output != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    saveCropPreview(output, resultBitmap)
                }
            }
            // If the save failed, output is null and the extra is null. CleanupActivity's launcher
            // then ignores the result.
            setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_PATH, output))
            finish()
        }
    }

    /**
     * Remembers the crop as a custom photo of this demo type (user_custom_photos), so the photo
     * sheet offers it again.
     */
    suspend fun saveCropPreview(path: String, bitmap: Bitmap) {
        // For example, a 1024×768 crop is stored with proportion "1024:768".
        val bean = UserCustomPhotoBean(
            demoType = demoType,
            photosPath = path,
            proportion = bitmap.width.toString() + ":" + bitmap.height
        )
        withContext(Dispatchers.IO) { Migrations.database.userCustomPhotoDao().insertPhotoAndCap(bean) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read after super.onCreate. An absent extra leaves -1.
        demoType = intent.getIntExtra("extra_demo_type", -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The bitmap is recycled only if it is still live.
        bitmap?.apply {
            if (!this.isRecycled) {
                this.recycle()
            }
        }
    }

    companion object {
        const val RESULT_PATH = "crop_file_path"
    }
}
