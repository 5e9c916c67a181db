package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui.adapter.ChatAnswerViewHolder
import app.analytics.DialogHelper
import app.image.ImageTarget
import app.resources2.StringIds
import async.TaskRunnable
import app.runnable2.ActivityRunnable
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

/**
 * The host must match the type: 0 is BaseResultActivity and 1 is ExplorationTryActivity, with a
 * File resource. Anything else is ChatAnswerViewHolder with a Bitmap. A mismatch throws
 * ClassCastException.
 */
class ImageTargetCallback (
    @JvmField val host: Any,
    @JvmField val type: Int
) : ImageTarget() {

    override fun onLoadCleared(placeholder: Drawable?) {
        // Nothing is held by these targets, so there is nothing to release.
    }

    override fun onResourceReady(resource: Any) {
        when(type) {

            0 -> {
                val file = resource as File
                with(host as BaseResultActivity) {
                    // runOnUiThread runs the task at once when already on the UI thread and posts
                    // it otherwise.
                    runOnUiThread(TaskRunnable(17, this, file))
                }
            }

            1 -> {
                val file = resource as File
                with(host as ExplorationTryActivity) {
                    runOnUiThread(TaskRunnable(19, this, file))
                }
            }

            else -> {
                val bitmap = resource as Bitmap
                val holder = host as ChatAnswerViewHolder

                // If watermarking throws, the plain bitmap is shown so the view is not left
                // without the image.
                try {
                    (holder.binding.photoView as ShapeableImageView).setImageBitmap(
                            DialogHelper.addWatermark(
                                bitmap,
                                (holder.callbacks.showWatermark),
                                holder.binding.root.context.getString(StringIds.app_name)
                            ))
                } catch (e: Exception) {
                    e.printStackTrace()
                    (holder.binding.photoView as ShapeableImageView).setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when(type) {

            0 -> with(host as BaseResultActivity) {
                // Type 1 of ImageLoadRunnable is its failure path.
                runOnUiThread(ImageLoadRunnable(this, 1))
            }

            1 -> with(host as ExplorationTryActivity) {
                runOnUiThread(ActivityRunnable(this, 7))
            }

            else -> {}
        }
    }
}
