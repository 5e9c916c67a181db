package androidx.lifecycle

import android.content.Intent
import android.os.Environment
import app.ui.callbacks.BaseSelectPhotoActivity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies picked by kind, each with the two values it captured. Kind 24 takes the
 * gallery result of a BaseSelectPhotoActivity (the intent, then the activity): the picked image
 * is copied under pic/ in the cache and handled as the chosen photo.
 */
class a_2(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            24 -> {
                val intent = first as Intent
                val activity = second as BaseSelectPhotoActivity<*>
                val uri = intent.data ?: return
                val storageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    activity.externalCacheDir ?: activity.cacheDir
                } else {
                    activity.cacheDir
                }
                val photoDir = File(storageDir, "pic")
                if (!photoDir.exists()) {
                    photoDir.mkdirs()
                }
                val outputImage = File(photoDir, "${System.currentTimeMillis()}.jpeg")
                try {
                    val input = activity.contentResolver.openInputStream(uri) ?: return
                    input.use { source -> outputImage.outputStream().use { source.copyTo(it) } }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                activity.photoPath = outputImage.absolutePath
                BaseSelectPhotoActivity.reloadPhotos(activity)
            }
        }
    }
}
