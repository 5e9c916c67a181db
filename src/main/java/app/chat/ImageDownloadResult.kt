/*
 * Download outcome; the defaults describe a failure with no path and zero size.
 */
package app.chat

data class ImageDownloadResult(

    val isSuccess: Boolean = false,
    val localPath: String = "",
    val width: Int = 0,
    val height: Int = 0)
