/*
 * Runs one of three UI actions chosen by type, casting target and argument to the types that
 * branch expects; any other type throws IllegalArgumentException.
 */
package async

import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.facebook.appevents.c
import java.io.File

class TaskRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    /** Variant that takes the string target as the last argument. */
    constructor(type: Int, argument: Any?, target: String?) : this(type, target, argument)

    override fun run() {
        when (type) {
            20 -> (target as FurnitureSearchResultActivity).binding.resultsView.setItems(argument as ArrayList<*>)
            // Here the roles swap: argument is the activity and target is the message text.
            21 -> (argument as ResultChatActivity).sendMessage(target as String)
            22 -> {
                val resultChatActivity = target as ResultChatActivity
                val list = argument as List<*>
                // Scrolls to the last item; with an empty list, size - 1 is -1, so max clamps it
                // to position 0.
                resultChatActivity.binding.messageList.smoothScrollToPosition(Math.max(list.size - 1, 0))
            }
            else -> throw IllegalArgumentException("TaskRunnable type $type")
        }
    }
}
