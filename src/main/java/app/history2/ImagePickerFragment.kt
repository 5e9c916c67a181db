/*
 * Base fragment that starts the camera (request 101) or an image picker (request 102) and, on a
 * RESULT_OK reply, passes the image location to dismissProgress on the main thread. launchCamera
 * stores the target file in capturedPath before starting the camera, because the 101 result is
 * handled without reading its data and runInLifecycle reads the path back. selectedImage holds the
 * dialog that ImageSourceHandler stores before either launch, so the base dismissProgress can
 * close it; subclasses may override it to use the path or URI string.
 */
package app.history2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui3.PhotoSource
import androidx.viewbinding.ViewBinding
import com.safedk.android.utils.Logger
import android.app.Dialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class ImagePickerFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    var selectedImage: Dialog? = null
    var capturedPath: String = ""
    val mode: PhotoSource = PhotoSource.DEMO

    /**
     * Uses the external cache when storage is mounted and it exists, otherwise the internal cache;
     * every call targets the same pic/original.jpeg, so a new photo replaces the previous one.
     */
    fun launchCamera(context: Context) {
        try {
            val cache =
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    context.externalCacheDir ?: context.cacheDir
                } else {
                    context.cacheDir
                }

            val baseDir = File(cache, "pic")
            val capturedFile = File(baseDir, "original.jpeg")

            if (!baseDir.exists()) {
                baseDir.mkdirs()
            }

            // From API 24 a file URI passed to another app throws, so a FileProvider URI is used;
            // its authority must match a declared provider, or getUriForFile throws and the catch
            // shows the failure toast.
            val uri: Uri =
                if (Build.VERSION.SDK_INT >= 24) {
                    FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        capturedFile
                    )
                } else {
                    Uri.fromFile(capturedFile)
                }

            capturedPath = capturedFile.absolutePath
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }

            startActivityForResultSafe(this, intent, 101)
        } catch (e: Exception) {
            AppUtils.showLongToast(
                requireContext(),
                getString(StringIds.failed)
            )
        }
    }

    fun pickImage() {
        try {
            val intent = if (Build.VERSION.SDK_INT > 33) {
                Intent(Intent.ACTION_GET_CONTENT)
            } else {
                Intent(Intent.ACTION_PICK)
            }
            intent.type = "image/*"
            startActivityForResultSafe(this, intent, 102)
        } catch (e: Exception) {
            AppUtils.showLongToast(
                requireContext(),
                getString(StringIds.failed)
            )
        }
    }

    open fun dismissProgress(message: String, dismissNow: Boolean) {
        selectedImage?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results stop here, so dismissProgress is not called.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            101 -> {
                // viewLifecycleOwner throws if the view is gone; the catch only prints the error.
                try { runInLifecycle(this) } catch (e: Exception) { e.printStackTrace() }
            }
            102 -> {
                try {
                    // 在 IO 线程处理相册返回的图片
                    lifecycleScope.launch(Dispatchers.IO) {
                        // A missing intent or URI reaches dismissProgress as an empty string.
                        val uri = data?.data
                        withContext(Dispatchers.Main) {
                            dismissProgress(uri?.toString() ?: "", true)
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
    }

    companion object {
        // 在 IO 线程处理拍照得到的图片
        @JvmStatic
        fun runInLifecycle(fragment: ImagePickerFragment<*>) {
            fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    fragment.dismissProgress(fragment.capturedPath, true)
                }
            }
        }

        @JvmStatic
        fun startActivityForResultSafe(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/a0;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent starts nothing and reports nothing to the caller.
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
