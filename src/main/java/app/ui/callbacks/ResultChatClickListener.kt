/*
 * Click listener for ResultChatActivity, with type choosing the action. Type 0 stops an answer
 * that is still loading, 1 resets the chat and 2 clears the input field. Any other value checks
 * the network and the sending state, then sends through DesignerChatSender with a
 * ResultChatSendCallback.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import android.view.View
import android.widget.Toast
import app.binding.ChatInputBinding
import app.interop.DesignerChatSender
import app.interop.send
import app.util.BundleUtils
import app.resources2.StringIds

class ResultChatClickListener(
    val activity: ResultChatActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // Acts only while loadingData holds true; false or null returns at once.
                if (activity.viewModel.loadingData.value != true) return
                activity.viewModel.loadingData.a(false)
                // The image job is cancelled only if still active, and the reference is then
                // cleared, so a later stop finds nothing to cancel.
                activity.viewModel.imageJob?.takeIf { it.isActive }?.run {
                    cancel()
                    activity.viewModel.imageJob = null
                }
                // Works on a copy, or on an empty list when messagesData is null, just to find the
                // last loading answer. Removal goes through removeMessage by id. For example, in a
                // list of a question, a finished answer and a loading answer, index 2 is found and
                // that answer's id is removed.
                val messages = activity.viewModel.messagesData.value as List<*>?
                (messages?.toMutableList() ?: mutableListOf())
                    .let { currentList ->
                        // 移除最后一条仍在加载中的回答
                        val loadingIndex =
                            currentList.indexOfLast {
                                it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.LOADING
                            }
                        if (loadingIndex != -1) {
                            val loadingMessage = currentList[loadingIndex] as ChatMessage.Answer
                            activity.viewModel.removeMessage(loadingMessage.id)
                        }
                    }

                // Runs after the loading answer is removed.
                activity.viewModel.saveIfLoaded()
            }
            1 -> {
                activity.resetChat()
            }
            2 -> {
                (activity.binding as ChatInputBinding).inputField.text.clear()
            }
            else -> {
                com.facebook.appevents.c.j("designer_chat_send_click")
                // Both strings go to com.facebook.appevents.c.j before the network and sending
                // checks, so they are passed even when the send is refused.
                if ((activity.binding as ChatInputBinding).avatar.visibility == View.VISIBLE) {
                    com.facebook.appevents.c.j("designer_modify_input_send_click")
                }

                if (!BundleUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, StringIds.hint_no_network, Toast.LENGTH_SHORT).show()
                    return
                }

                // While a send is already in progress, a hint is shown instead of a second send.
                if (activity.viewModel.sending.value == true) {
                    activity.showSendingHint()
                    return
                }

                // Sends with REMODEL_INTERIOR's value and the tag AgentChatSend; the reply is
                // handled by ResultChatSendCallback of type 0.
                DesignerChatSender.send(
                    activity,
                    CreateType.REMODEL_INTERIOR.value,
                    "AgentChatSend",
                    ResultChatSendCallback(activity, 0)
                )
            }
        }
    }
}
