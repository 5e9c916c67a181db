package async

import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.ui.callbacks.BaseResultActivity
import com.bumptech.glide.Glide
import com.facebook.appevents.c
import app.ui3.StartTimeHolder
import math.layout.ShapeFactory
import java.io.File

/**
 * Runs one of several small jobs chosen by type. Each branch casts target and argument to its own
 * types, so a mismatched pair fails with ClassCastException when run() is called, not at
 * construction.
 */
class TaskRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    /** Variant that takes the string target as the last argument. */
    constructor(type: Int, argument: Any?, target: String?) : this(type, target, argument)

    override fun run() {
        when (type) {
            17 -> {
                val activity = target as BaseResultActivity
                val file = argument as File
                try {
                    // Once the activity is destroyed, nothing here runs.
                    if (!activity.isDestroyed) {
                        c.j("image_load_success")
                        val requestManager = Glide.with(activity)
                        val loadingView: ImageView = activity.loadingImageView
                        requestManager.clear(loadingView)
                        // 8 is View.GONE.
                        activity.loadingImageView.visibility = 8
                        activity.failedImageView.visibility = 8
                        // The counter makes every copy name unique, for example "7.jpeg" after six
                        // earlier calls.
                        activity.imageFile = ShapeFactory.copyFile(
                            activity, file, "pic", StartTimeHolder.startTime.incrementAndGet().toString() + ".jpeg",
                        )
                        activity.setActionsEnabled(true)
                    }
                } catch (e: Exception) {
                    // A failure part way through can leave some views hidden and the result not
                    // marked ready.
                    e.printStackTrace()
                }
            }
            18 -> (target as BrushActivity).brushLayout.setBitmap(argument as Bitmap)
            19 -> {
                val febActivity = target as ExplorationTryActivity
                val file = argument as File
                try {
                    febActivity.imageFile = file
                    febActivity.binding.progressView.visibility = 8
                    febActivity.binding.progressText.visibility = 8
                    febActivity.binding.generateButton.isActivated = true
                    febActivity.binding.generateButton.isEnabled = true
                    febActivity.binding.resultView.visibility = View.VISIBLE
                    febActivity.binding.confirmButton.isActivated = true
                    febActivity.binding.confirmButton.isEnabled = true
                    val requestManager = Glide.with(febActivity)
                    requestManager.`as`(Drawable::class.java).load(file).centerCrop().into(febActivity.binding.photoView)
                } catch (e: Exception) {
                }
            }
            20 -> (target as FurnitureSearchResultActivity).binding.resultsView.setItems(argument as ArrayList<*>)
            21 -> (argument as ResultChatActivity).sendMessage(target as String)
            22 -> {
                val resultChatActivity = target as ResultChatActivity
                val list = argument as List<*>
                // Scrolls to the last index, for example 4 for five messages. An empty list gives
                // 0 instead of -1.
                resultChatActivity.binding.messageList.smoothScrollToPosition(Math.max(list.size - 1, 0))
            }
            else -> throw IllegalArgumentException("TaskRunnable type $type")
        }
    }
}
