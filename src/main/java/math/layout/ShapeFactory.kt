package math.layout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Image files in the app's cache (the external cache while storage is mounted, else the internal
 * one), one folder per use ("pic", "CommonCrop", "furniture", "history_cache" ...), and sharing.
 */
object ShapeFactory {

    private fun cacheFolder(context: Context, dir: String): File {
        val base = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }
        return File(base, dir).apply { mkdirs() }
    }

    /** Writes bitmap to dir/name at full quality; the file's path, or null when writing fails. */
    fun saveBitmap(context: Context, bitmap: Bitmap, dir: String, name: String, format: Bitmap.CompressFormat): String? =
        try {
            val file = File(cacheFolder(context, dir), name)
            FileOutputStream(file).use { bitmap.compress(format, 100, it) }
            file.path
        } catch (e: IOException) {
            null
        }

    /** Copies source to dir/name, replacing what is there; null when the copy fails. */
    fun copyFile(context: Context, source: File, dir: String, name: String): File? =
        try {
            source.copyTo(File(cacheFolder(context, dir), name), true)
        } catch (e: IOException) {
            null
        }

    /**
     * Writes bitmap to pic/ and returns its content uri from the app's FileProvider (authority
     * packageName + ".fileprovider"), for sharing; null when it cannot be written.
     */
    fun bitmapUri(context: Context, bitmap: Bitmap): Uri? {
        val path = saveBitmap(context, bitmap, "pic", "share_${System.currentTimeMillis()}.jpeg", Bitmap.CompressFormat.JPEG)
            ?: return null
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
    }

    /** Sends the image to packageName, or through the system chooser when it is null. */
    fun shareImage(activity: Activity, packageName: String?, uri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (packageName != null) {
            activity.startActivity(intent.setPackage(packageName))
        } else {
            activity.startActivity(Intent.createChooser(intent, null))
        }
    }
}
