package common

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/**
 * The display name of a picked content uri (null when the provider has none).
 */
class UriFileHelper(val kind: Int, val flag: Boolean) {
    var context: Context? = null
    var uri: Uri? = null

    fun getFileName(): String? {
        val uri = uri ?: return null
        return context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
