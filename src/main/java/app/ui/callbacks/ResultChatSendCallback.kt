/*
 * Sends a chat message or just closes the keyboard, depending on the code fixed at construction.
 * Code 0 takes the trimmed input. If the text is non-empty, it chooses the reference id, photo
 * name and photo path by whether the avatar view is visible, passes them to viewModel.send, then
 * clears the input and reference and hides the keyboard. Other codes only hide the keyboard.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.view.View
import android.view.inputmethod.InputMethodManager

class ResultChatSendCallback(
    private val activity: ResultChatActivity,
    private val type: Int
) : () -> Unit {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    
    override fun invoke() {
        when (type) {
            DEFAULT_VALUE -> {
                val text =
                    activity.binding.inputField.text.toString().trim().toString()
                // Whitespace-only input trims to empty, so nothing is sent and the keyboard stays
                // open.
                if (text.isNotEmpty()) {
                    // With the avatar visible, all three values come from the selected reference;
                    // otherwise referId and photoName are null and photoPath falls back to
                    // defaultPhotoPath.
                    val referId =
                        if (activity.binding.avatar.visibility == View.VISIBLE) activity.referId else null
                    val photoName =
                        if (activity.binding.avatar.visibility == View.VISIBLE) activity.photoName else null
                    val photoPath =
                        if (activity.binding.avatar.visibility == View.VISIBLE) activity.photoPath else activity.defaultPhotoPath
                    activity.viewModel.send(
                        photoPath,
                        photoName,
                        text,
                        referId
                    )
                    activity.binding.inputField.text.clear()
                    // The reference is cleared only when a referId was sent; if the avatar is
                    // visible but referId is null, the reference stays.
                    if (referId != null) {
                        activity.clearReference()
                    }
                    // The string "input_method" is the value of Context.INPUT_METHOD_SERVICE; flag
                    // 0 hides the keyboard unconditionally.
                    val systemService = activity.getSystemService("input_method") as InputMethodManager
                    systemService.hideSoftInputFromWindow(activity.binding.inputField.windowToken, 0)
                }
            }
            else -> {
                val systemService = activity.getSystemService("input_method") as InputMethodManager
                systemService.hideSoftInputFromWindow(activity.binding.inputField.windowToken, 0)
            }
        }
    }
}
