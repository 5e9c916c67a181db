/*
 * Sends the user's edited prompt from a chat result dialog as feedback. On invoke it shows the
 * loading layout and reads both prompt fields. It then passes them to DialogHelper.submitFeedback
 * with the image, session, room, style and original prompts. The callback is a MultiLambda built
 * from the binding, dialog and activity.
 */
package app.ui3

import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.view.View
import app.analytics.DialogHelper
import app.binding.EditPromptBinding
import androidx.appcompat.app.AlertDialog
import app.lambda.MultiLambda
import kotlin.jvm.internal.Ref

class ChatSendAction(
    val handled: Ref.BooleanRef,
    val activity: ResultChatActivity,
    val dialogHolder: EditPromptBinding,
    val imageUrl: String,
    val sessionId: String,
    val roomName: String,
    val styleName: String,
    val prompt: String?,
    val negativePrompt: String?,
    val dialog: AlertDialog
) : Function0<Unit> {

    override fun invoke() {
        // Set before anything else, so other code holding this shared ref can see that the send
        // path was taken.
        handled.element = true
        val binding = this.dialogHolder
        AppUtils.hideKeyboard(this.activity, binding.promptInput)
        binding.loadingLayout.visibility = View.VISIBLE
        val feedback = binding.promptInput.text.toString()
        val feedbackNegativePrompt = binding.negativePromptInput.text.toString()

        val callback = MultiLambda(binding, dialog, activity, 23)
        DialogHelper.submitFeedback(
            imageUrl,
            sessionId,
            2,
            roomName,
            styleName,
            feedback,
            feedbackNegativePrompt,
            prompt,
            negativePrompt,
            callback
        )
    }
}
