/*
 * On dialog dismiss, submits image feedback with empty reason and content and no callback. The
 * preview, thumbnail and full bitmaps, the media type and the saved path are passed on as
 * received.
 */
package app.ui3

import android.content.DialogInterface
import android.graphics.Bitmap
import app.analytics.DialogHelper
import kotlin.jvm.internal.Ref

class ImageDismissListener(
    val handledRef: Ref.BooleanRef,
    val previewBitmap: Bitmap?,
    val thumbBitmap: Bitmap?,
    val fullBitmap: Bitmap?,
    val mediaType: Int,
    val savedPath: String?
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        // A set flag skips the submission entirely.
        if (handledRef.element) return
        DialogHelper.submitFeedbackWithImages(
            previewBitmap = previewBitmap,
            thumbBitmap = thumbBitmap,
            fullBitmap = fullBitmap,
            mediaType = mediaType,
            mockImagePath = savedPath,
            reason = "",
            content = "",
            callback = null
        )
    }
}
