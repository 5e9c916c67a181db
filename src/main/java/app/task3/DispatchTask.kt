package app.task3

import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import chat.ChatMessage2
import app.assistant.MessageItem
import chat.MessageType
import app.binding.FragmentChatBinding
import app.ui3.ConfigListHolder
import com.google.gson.Gson
import app.chat.tools.ModelTypeUtils
import com.google.gson.reflect.TypeToken
import app.permission.DeferredTask

class DispatchTask(
    val payload: Any?,
    val context: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            else -> {
                // Handle chat history logic
                val assistantHisMessageResponseDto = payload as ChatMessageEntity?
                val activity: AssistantsHistoryActivity = context as AssistantsHistoryActivity
                val baseChatTime = timestamp
                val messageContent = assistantHisMessageResponseDto?.messageContent
                assistantHisMessageResponseDto?.messageTitle?.let { messageTitle ->
                    (activity.chatFragment.binding!! as FragmentChatBinding).chatTitle.setTitle(messageTitle)
                }
                activity.chatFragment.chatAdapter().llKeyboard = baseChatTime
                activity.chatFragment.chatAdapter().donwStreamNetType =
                    assistantHisMessageResponseDto?.messageTitle
                var isOpenAssistantChat = 0
                if (messageContent != null) {
                    val data: List<MessageItem> = if (messageContent.isEmpty()) {
                        emptyList()
                    } else {
                        // Parses the stored message list.
                        val messageListType: TypeToken<*> = ConfigListHolder()
                        Gson().fromJson<List<MessageItem>>(messageContent, messageListType.type)
                    }
                    val navigationData = activity.chatFragment
                    val items = navigationData.chatAdapter()
                    val messages = items.messages
                    messages.clear()
                    messages.addAll(data)
                    items.notifyDataSetChanged()

                    // 找到最后一条有效聊天消息，设置消息类型
                    val lastMessage = data.lastOrNull { item ->
                        item.modelType != null && item.modelType != MessageType.TYPE_GPT_4O_MINI_AUDIO
                    }
                    val messageType = lastMessage?.modelType
                    if (null != messageType) {
                        AssistantChatFragment.isFirstLaunch(activity.chatFragment, messageType)

                        // Handle deep thinking flag
                        val thinkingIntent = activity.intent
                        if (thinkingIntent != null) {
                            val isThinking = thinkingIntent.getBooleanExtra("key_is_thinking", false)
                            activity.chatFragment.setCollapsedWebSearch(isThinking)
                        }

                        // Handle web search flag
                        val webSearchIntent = activity.intent
                        if (webSearchIntent != null) {
                            val isWebSearch = webSearchIntent.getBooleanExtra("key_is_web_search", false)
                            activity.chatFragment.setShowRegenerate(isWebSearch)
                        }
                    }

                    // 判断是否存在普通对话
                    val hasNormalChat = data.firstOrNull { _item -> _item.isNormalChat }
                    if (null != hasNormalChat) {
                        activity.chatFragment.hasNormalChat = true
                        val currentModelType = activity.chatFragment.currentModelType()
                        AssistantChatFragment.isFirstLaunch(activity.chatFragment, currentModelType)
                    }

                    // 处理 AI 助手消息
                    val agentMessage = data.lastOrNull { _item -> _item.agentModelType != null }
                    val agentModelType = agentMessage?.agentModelType
                    if (null != agentMessage && null != agentModelType) {
                        isOpenAssistantChat = 1
                        if (data.last().modelType === MessageType.TYPE_AAG) {
                            AssistantChatFragment.isFirstLaunch(activity.chatFragment, agentModelType)
                        }
                    }

                    val assistantMessage = data.lastOrNull { _item -> _item.assistant != null }
                    if (null != assistantMessage) {
                        activity.chatFragment.switchMode(2, false)
                        activity.chatFragment.selectedAssistant = assistantMessage.assistant
                    }

                    // 查找第一条带助手的问题消息
                    val ended = data.firstOrNull { item_2 ->
                        item_2.type === ChatMessage2.TYPE_QUESTION &&
                            item_2.assistant != null &&
                            (activity.chatFragment.arguments
                                ?.getInt("key_scene_chat", -1)
                                ?: -1) < 0
                    }

                    if (ended != null) {
                        val assistant = ended.assistant
                        if (assistant != null && assistant.id == -1) {
                            activity.chatFragment.defaultAssistant = ended.assistant
                        } else {
                            activity.chatFragment.selectedAssistant = ended.assistant
                        }
                    }
                    // 消息类型设为 GPT_3
                    activity.chatFragment.chatAdapter().messageType = MessageType.TYPE_GPT_3

                    // 查找最后一条问题或图片消息
                    val lastAiMessage = activity.chatFragment.chatAdapter().messages.lastOrNull { _item ->
                        _item.type === ChatMessage2.TYPE_QUESTION || _item.type === ChatMessage2.TYPE_PHOTO
                    }
                    if (lastAiMessage?.type === ChatMessage2.TYPE_PHOTO) {
                    }
                    activity.chatFragment
                }
                val isArtImages =
                    if (isOpenAssistantChat != 0) {
                        ModelTypeUtils.isArtModel(activity.chatFragment.currentModelType())
                    } else {
                        false
                    }

                if (activity.chatFragment.currentModelType() != MessageType.TYPE_MINI_GPT &&
                    !isArtImages &&
                    (activity.chatFragment.selectedAssistant != null ||
                            ModelTypeUtils.isArtModel(activity.chatFragment.currentModelType()) ||
                            activity.chatFragment.shouldHideOptions())
                ) {
                    (activity.chatFragment.binding!! as FragmentChatBinding).chatVisionPro.visibility = 8
                    (activity.chatFragment.binding!! as FragmentChatBinding).chatVisionPro2.visibility = 8
                }

                (activity.chatFragment.binding!! as FragmentChatBinding).chatRecyclerView
                    .post(DeferredTask(activity, 19))
            }
        }
    }
}
