/*
 * Restores a saved chat into the chat fragment of an AssistantsHistoryActivity when run. The
 * payload is read as a ChatMessageEntity, the context as that activity, and the timestamp becomes
 * the adapter's history id. The stored JSON message list replaces the adapter's messages. The
 * model and assistant are then taken from the latest messages that carry them, and finally a
 * DeferredTask is posted to the chat list.
 */
package app.task3

import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import app.assistant.MessageItem
import app.assistant.MessageType
import app.permission.DeferredTask
import app.ui3.ConfigListHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DispatchTask(
    val payload: Any?,
    val context: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {

    override fun run() {
        // The when has only an else branch, so every kind value takes the same path.
        when (kind) {
            else -> {
                // Handle chat history logic
                val assistantHisMessageResponseDto = payload as ChatMessageEntity?
                val activity: AssistantsHistoryActivity = context as AssistantsHistoryActivity
                val baseChatTime = timestamp
                val messageContent = assistantHisMessageResponseDto?.messageContent
                assistantHisMessageResponseDto?.messageTitle?.let { messageTitle ->
                    activity.chatFragment.binding.titleView.setTitle(messageTitle)
                }
                // The chat keeps its history row, so saving it again updates that row.
                activity.chatFragment.chatAdapter.historyId = baseChatTime
                activity.chatFragment.chatAdapter.historyTitle =
                    assistantHisMessageResponseDto?.messageTitle
                if (messageContent != null) {
                    // Empty content gives an empty list without calling Gson. Null content skips
                    // this whole block, leaving the adapter's current messages in place.
                    val data: List<MessageItem> = if (messageContent.isEmpty()) {
                        emptyList()
                    } else {
                        // Parses the stored message list.
                        val messageListType: TypeToken<*> = ConfigListHolder()
                        // The token's type tells Gson which list element type to build.
                        Gson().fromJson<List<MessageItem>>(messageContent, messageListType.type)
                    }
                    val navigationData = activity.chatFragment
                    val items = navigationData.chatAdapter
                    val messages = items.messages
                    // Clearing before adding replaces the list rather than appending to it.
                    // notifyDataSetChanged then redraws every row.
                    messages.clear()
                    messages.addAll(data)
                    items.notifyDataSetChanged()

                    // 找到最后一条有效聊天消息，设置消息类型
                    val lastMessage = data.lastOrNull { item -> item.modelType != null }
                    val messageType = lastMessage?.modelType
                    if (null != messageType) {
                        AssistantChatFragment.selectModel(activity.chatFragment, messageType)

                        // Handle web search flag
                        val webSearchIntent = activity.intent
                        // The web search extra is applied only when a model was found, and
                        // defaults to false.
                        if (webSearchIntent != null) {
                            val isWebSearch = webSearchIntent.getBooleanExtra("key_is_web_search", false)
                            activity.chatFragment.setWebSearchSelected(isWebSearch)
                        }
                    }

                    val assistantMessage = data.lastOrNull { _item -> _item.assistant != null }
                    // If no message carries an assistant, the fragment keeps its current one.
                    if (null != assistantMessage) {
                        activity.chatFragment.assistant = assistantMessage.assistant
                    }

                    // 查找最后一条问题或图片消息
                    val lastAiMessage = activity.chatFragment.chatAdapter.messages.lastOrNull { _item ->
                        _item.type === MessageType.TYPE_QUESTION || _item.type === MessageType.TYPE_PHOTO
                    }
                    if (lastAiMessage?.type === MessageType.TYPE_PHOTO) {
                    }
                    activity.chatFragment
                }

                // This runs even when messageContent is null.
                activity.chatFragment.binding.chatRecycler
                    .post(DeferredTask(activity, 19))
            }
        }
    }
}
