/*
 * Handles two activity results for the chat fragment, chosen by the type fixed at construction.
 * Type 0 takes a Boolean and clicks the action button when it is true. Other types take an
 * ActivityResult and append its returned text to the input box.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ChatResultCallback(val fragment: AssistantChatFragment, val type: Int) :
    ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (type) {
            0 -> {
                if (o as Boolean) fragment.binding!!.actionButton.performClick()
            }
            else -> {
                val activityResult = o as ActivityResult
                // -1 is RESULT_OK, so cancelled results change nothing.
                if (activityResult.resultCode == -1) {
                    val data = activityResult.data
                    // A missing intent or extra appends nothing.
                    val content: String = data?.getStringExtra("key_data") ?: ""
                    fragment.binding!!.etInput.setText(
                        fragment.binding!!.etInput.text.toString() + content
                    )
                    // After 300 ms, ChatFragmentTask type 1 restores the input mode and places the
                    // cursor after the appended text.
                    fragment.binding!!.etInput.postDelayed(
                        ChatFragmentTask(
                            fragment,
                            1
                        ), 300L
                    )
                }
            }
        }
    }
}
