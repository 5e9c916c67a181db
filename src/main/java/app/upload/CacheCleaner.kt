/*
 * Empties three subfolders of the app's cache directory, sparing in one of them only the files the
 * database still lists as custom photos; any failure is printed and ends the whole pass.
 */
package app.upload

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.os.Environment
import app.database.migrations.Migrations
import java.io.File

class CacheCleaner(
    private val activity: MainActivity
) {
    suspend fun clearCaches() {
        try {
            val validPhotoPaths = Migrations.database.userCustomPhotoDao().getAllPhotosPaths()

            val picDir = File(cacheDir(), "pic")
            picDir.listFiles()?.forEach { if (it.exists()) it.delete() }

            val commonCropDir = File(cacheDir(), "CommonCrop")
            commonCropDir.listFiles()?.forEach {
                // A file is kept only when its path string equals a stored path exactly.
                if (it.exists() && !validPhotoPaths.contains(it.path)) it.delete()
            }

            val brushDir = File(cacheDir(), "brush")
            brushDir.listFiles()?.forEach { if (it.exists()) it.delete() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun cacheDir(): File {
        val ctx = activity
        // The external cache is used only when storage is mounted and that directory exists;
        // otherwise the internal cache is used.
        return if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
            ctx.cacheDir
        } else {
            ctx.externalCacheDir ?: ctx.cacheDir
        }
    }
}
