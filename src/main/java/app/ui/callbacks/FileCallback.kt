/*
 * Turns a photo-source choice into an image for a BaseSelectPhotoActivity, and the mode given at
 * construction fixes which branch runs. Modes 0 and 1 start a gallery pick or a camera capture for
 * a result. Mode 2 copies a demo drawable into a cache file on the IO dispatcher, handing
 * owner.bitmapToFile a new mode-5 instance that reaches the fallback branch. Modes 3, 4 and any
 * other mode store a given path in owner.photoPath and call reloadPhotos, and every branch but the
 * fallback also sets owner.mode to a PhotoSource.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import app.resources2.StringIds
import app.ui3.PhotoSource
import app.ui3.StartTimeHolder
import app.ui3.AppUtils
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class FileCallback(
    val owner: BaseSelectPhotoActivity<*>,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * The data argument must match the mode: a SelectPhotoBean for modes 0 to 2, a String for
     * modes 3 and 4, and a nullable String otherwise. The casts sit outside the try blocks, so a
     * wrong type throws instead of showing the toast.
     */
    override fun invoke(data: Any?) {
        when (mode) {
            0 -> {
                // Inside with(owner), this.mode is the activity's field, not this callback's mode
                // selector.
                with(owner) {
                    val photoSourceBean = data as SelectPhotoBean
                    com.facebook.appevents.c.j("select_photo_gallery_click")
                    this.mode = PhotoSource.USER_PHOTO
                    try {
                        // API levels above 33 use ACTION_GET_CONTENT and all others use
                        // ACTION_PICK, and the image type set below limits either one.
                        val intent: Intent = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            Intent(Intent.ACTION_GET_CONTENT)
                        } else {
                            Intent(Intent.ACTION_PICK)
                        }
                        intent.type = "image/*"
                        // Request code 102 marks gallery results and 101 marks camera results. If
                        // the start fails, for example when no app handles the intent, the catch
                        // shows the failure toast.
                        owner.startActivityForResult(intent, 102)
                    } catch (e1: Exception) {
                        AppUtils.showLongToast(owner, owner.getString(StringIds.failed))
                    }
                }
            }
            1 -> {
                with(owner) {
                    val photoSourceBean = data as SelectPhotoBean
                    com.facebook.appevents.c.j("select_photo_camera_click")
                    this.mode = PhotoSource.USER_PHOTO
                    try {
                        /*创建拍照存储的图片文件*/
                        val outputImage: File
                        // The external cache is used when storage is mounted and the directory
                        // exists, and the internal cache otherwise, so the file always lands under
                        // some cache directory plus pic.
                        val storageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            owner.externalCacheDir ?: owner.cacheDir
                        } else {
                            owner.cacheDir
                        }
                        val photoDir = File(storageDir, "pic")
                        // The name is fixed, so each capture overwrites the original.jpeg from the
                        // one before.
                        outputImage = File(photoDir, "original" + ".jpeg")
                        if (!photoDir.exists()) {
                            photoDir.mkdirs()
                        }
                        /*将File对象转换为Uri对象，现在android安全支出禁止出现file
                        * 所以只能通过file provider 实现*/
                        val imageUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // The authority must match a FileProvider declared for the app;
                            // getUriForFile throws for an unconfigured authority or path, and that
                            // ends in the catch and its toast.
                            val authority: String = owner.packageName + ".fileprovider"
                            FileProvider.getUriForFile(owner, authority, outputImage)
                        } else {
                            Uri.fromFile(outputImage)
                        }
                        // photoPath is set before the camera starts, because with EXTRA_OUTPUT the
                        // capture is written to this file instead of being returned in the result.
                        this.photoPath = outputImage.absolutePath
                        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                        owner.startActivityForResult(intent, 101)
                    } catch (e: Exception) {
                        AppUtils.showLongToast(owner, owner.getString(StringIds.failed))
                    }
                }
            }
            2 -> {
                with(owner) {
                    val photoSourceBean = data as SelectPhotoBean
                    com.facebook.appevents.c.j("select_photo_demo_click")
                    this.mode = PhotoSource.DEMO
                    val resId = photoSourceBean.resId
                    if (resId != null) {
                        // File the demo image is copied into
                        val outputImage: File
                        val storageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                            owner.externalCacheDir ?: owner.cacheDir
                        } else {
                            owner.cacheDir
                        }
                        val photoDir = File(storageDir, "pic")
                        outputImage = File(
                            photoDir,
                            "${StartTimeHolder.startTime.incrementAndGet()}.jpeg"
                        )
                        if (!photoDir.exists()) {
                            photoDir.mkdirs()
                        }
                        // If resId was null or the drawable cannot be loaded, the branch ends with
                        // mode set to DEMO and photoPath unchanged.
                        val drawable: Drawable? = ContextCompat.getDrawable(owner, resId)
                        drawable?.let {
                            // Mode 5 falls to the else branch, so a non-null path passed to this
                            // callback becomes photoPath and triggers reloadPhotos.
                            val callback = FileCallback(owner, 5)
                            owner.lifecycleScope.launch(Dispatchers.IO) {
                                owner.bitmapToFile(it, outputImage, callback)
                            }
                        }
                    }
                }
            }
            3 -> {
                with(owner) {
                    val photoSourceBean = data as String
                    com.facebook.appevents.c.j("select_photo_recent_list_click")
                    this.mode = PhotoSource.USER_PHOTO
                    photoPath = photoSourceBean
                    BaseSelectPhotoActivity.reloadPhotos(this)
                }
            }
            4 -> {
                with(owner) {
                    val photoSourceBean = data as String
                    this.mode = PhotoSource.USER_CUSTOM_PHOTO
                    photoPath = photoSourceBean
                    BaseSelectPhotoActivity.reloadPhotos(this)
                }
            }
            else -> {
                with(owner) {
                    // A null path is ignored, which leaves photoPath and the shown photos as they
                    // were.
                    val photoSourceBean = data as String?
                    if (photoSourceBean != null) {
                        photoPath = photoSourceBean
                        BaseSelectPhotoActivity.reloadPhotos(this)
                    }
                }
            }
        }
    }

}
