/*
 * Passes the outcome of a File image load to the ReferenceExamplesDialog, posting both success and
 * failure onto the UI thread before calling it; clearing does nothing.
 */
package app.history2

import android.graphics.drawable.Drawable
import app.imageloader.ImageTarget
import com.luck.picture.lib.thread.PictureThreadUtils
import kotlin.jvm.internal.q_2
import java.io.File

class ImageLoadCallback(
    private val holder: q_2,
    private val listener: ReferenceExamplesDialog
) : ImageTarget<File>() {

    override fun onLoadCleared(placeholder: Drawable?) = Unit

    override fun onResourceReady(resource: File) {
        PictureThreadUtils.runOnUiThread {
            // The holder comes back unchanged with the file and the dialog's detailImageView.
            listener.onReferenceImageReady(
                holder,
                resource,
                listener.detailImageView
            )
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        PictureThreadUtils.runOnUiThread {
            listener.onReferenceImageLoadFailed()
        }
    }
}
