/*
 * Receives the result of an image load and applies it to the host that type names. Type 0 copies a
 * downloaded file for a BaseResultActivity and enables its actions. Type 1 shows an idea's file in
 * an ExplorationTryActivity. Any other type puts a watermarked bitmap into a ChatAnswerViewHolder.
 * On a failed load, type 0 switches to ImageLoadRunnable's failure mode and type 1 shows its
 * failed image. The other type does nothing on failure. For types 0 and 1, view changes are posted
 * with runOnUiThread.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.ui.adapter.ChatAnswerViewHolder
import app.analytics.DialogHelper
import app.image.ImageTarget
import app.resources2.StringIds
import android.view.View
import app.binding.ExplorationBinding
import app.ui3.StartTimeHolder
import com.bumptech.glide.Glide
import com.facebook.appevents.c
import math.layout.ShapeFactory
import com.google.android.material.imageview.ShapeableImageView
import java.io.File

/**
 * host must match type: BaseResultActivity for 0, ExplorationTryActivity for 1, and
 * ChatAnswerViewHolder otherwise. For types 0 and 1 the cast sits outside any try, so a mismatch
 * throws ClassCastException.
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
                val activity = host as BaseResultActivity
                activity.runOnUiThread {
                    try {
                        // The destroyed check runs inside the posted block, when the views are
                        // actually touched, not when the load finished.
                        if (!activity.isDestroyed) {
                            c.j("image_load_success")
                            Glide.with(activity).clear(activity.loadingImageView)
                            activity.loadingImageView.visibility = View.GONE
                            activity.failedImageView.visibility = View.GONE
                            // The counter makes every copy name unique.
                            activity.imageFile = ShapeFactory.copyFile(
                                activity, file, "pic", StartTimeHolder.startTime.incrementAndGet().toString() + ".jpeg",
                            )
                            // Actions are enabled only after the copy succeeds. If copyFile
                            // throws, the catch below shows the failure state instead.
                            activity.setActionsEnabled(true)
                        }
                    } catch (e: Exception) {
                        // A failure part way through takes the failure path, so the user is
                        // shown the error.
                        e.printStackTrace()
                        if (!activity.isDestroyed) {
                            // This is called directly rather than posted, because this block
                            // already runs on the UI thread.
                            ImageLoadRunnable(activity, 1).run()
                        }
                    }
                }
            }

            1 -> {
                val file = resource as File
                val activity = host as ExplorationTryActivity
                activity.runOnUiThread {
                    try {
                        // The idea's image is ready: both actions are enabled and it is shown.
                        activity.imageFile = file
                        val binding = activity.binding as ExplorationBinding
                        binding.loading.visibility = View.GONE
                        binding.tryThis.isActivated = true
                        binding.tryThis.isEnabled = true
                        binding.findFurniture.isActivated = true
                        binding.findFurniture.isEnabled = true
                        // The same file is loaded again by Glide into the visible image, centre
                        // cropped.
                        Glide.with(activity).load(file).centerCrop().into(binding.image)
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {
                // This branch touches the view without runOnUiThread, so it relies on being called
                // on the UI thread.
                val bitmap = resource as Bitmap
                val holder = host as ChatAnswerViewHolder

                try {
                    (holder.binding.ivGeneratedImage as ShapeableImageView).setImageBitmap(
                            DialogHelper.addWatermark(
                                bitmap,
                                (holder.callbacks.showWatermark),
                                holder.binding.root.context.getString(StringIds.app_name)
                            ))
                } catch (e: Exception) {
                    e.printStackTrace()
                    (holder.binding.ivGeneratedImage as ShapeableImageView).setImageBitmap(bitmap)
                }
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        when(type) {

            0 -> with(host as BaseResultActivity) {
                // The failure mode is posted to the UI thread because it changes views and shows a
                // toast.
                runOnUiThread(ImageLoadRunnable(this, 1))
            }

            1 -> with(host as ExplorationTryActivity) {
                runOnUiThread {
                    try {
                        (binding as ExplorationBinding).loading.visibility = View.GONE
                        (binding as ExplorationBinding).failedImg.visibility = View.VISIBLE
                    } catch (e: Exception) {
                    }
                }
            }

            else -> {}
        }
    }
}
