package app.ui4

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

/**
 * The MIME type of a picked uri: the provider's, else the one of its file extension, else "".
 */
fun getMimeType(context: Context, uri: Uri): String =
    context.contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        ?: ""
