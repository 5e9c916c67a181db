package image

import android.graphics.Bitmap

/**
 * Receives the outcome of loading one image: the bitmap, or the failure (null when none is known).
 */
interface ImageLoadListener {
    fun onImageLoaded(bitmap: Bitmap)

    fun onImageFailed(error: Throwable?)
}
