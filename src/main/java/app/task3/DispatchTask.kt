package app.task3

import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.content.Context
import bind.SingleTypeFactory
import callbacks.ListenerEvent
import chat.ChatMessage2
import app.assistant.MessageItem
import chat.MessageType
import collections.CollectionUtilsKt
import collections.EmptyList
import com.applovin.impl.h2_2
import com.applovin.impl.z4_2
import com.facebook.internal.n_2
import app.binding.FragmentChatBinding
import events.RenderedFrameEvent
import excluder.Excluder
import java.lang.reflect.Type
import json.MessageItemAdapter
import json.MessageListType
import app.chat.tools.ModelTypeUtils
import com.google.gson.reflect.TypeToken
import app.permission.DeferredTask
import video.VideoEventDispatcher

class DispatchTask(
    val payload: Any?,
    val context: Any?,
    val timestamp: Long,
    val kind: Int
) : Runnable {

    constructor(
        context: Context,
        intentAction: String,
        timeMs: Long
    ) : this(intentAction, context, timeMs, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val time = timestamp
                val action: String = payload as String
                val appContext: Context = context as Context
                val session = AdShowTracker.session
                val sessionStart: Long? = session?.startTime

                if (AdShowTracker.session == null) {
                    // 首次进入，创建新 session
                    AdShowTracker.session = TrackingSession(time, null)
                    StateMachineOwner.start(appContext, action, AdShowTracker.adKey)
                } else if (sessionStart != null) {
                    val diff = time - sessionStart
                    val loop = n_2.m022(
                        com.facebook.k_2.m022()
                    )?.m022 ?: 60
                    if (diff > loop * 1000) {
                        // 超过循环间隔，发射旧 session 并重置
                        StateMachineOwner.stop(action, AdShowTracker.session, AdShowTracker.adKey)
                        StateMachineOwner.start(appContext, action, AdShowTracker.adKey)
                        AdShowTracker.session = TrackingSession(time, null)
                    } else if (diff > 1000) {
                        // 间隔超过一秒，计数加一
                        AdShowTracker.session?.let { it.count = it.count + 1 }
                    }
                }

                // 更新最后事件时间
                AdShowTracker.session?.startTime = time
                // 持久化到本地
                AdShowTracker.session?.flush()
            }
            1 -> {
                h2_2.m044(payload as h2_2, context as Context, timestamp)
            }
            2 -> {
                z4_2.m011(payload as z4_2, context as Thread, timestamp)
            }
            3 -> {
                val dispatcher = payload as VideoEventDispatcher
                val output = context
                val renderTimeMs = timestamp
                val player = dispatcher.listener.player
                val collector = player.analyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, output, renderTimeMs))
                if (player.videoOutput === output) {
                    player.listeners.sendEvent(26, ListenerEvent(17))
                }
            }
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
                        EmptyList.INSTANCE
                    } else {
                        // 注册消息项适配器后解析消息列表
                        val messageListType: TypeToken<*> = MessageListType()
                        val excluder = Excluder.DEFAULT
                        val fieldNamingPolicy = com.google.gson.n08g.IDENTITY
                        val factories = ArrayList<SingleTypeFactory>()
                        val hierarchyFactories = ArrayList<SingleTypeFactory>()
                        val itemType = TypeToken.get(MessageItem::class.java as Type)
                        factories.add(
                            SingleTypeFactory(MessageItemAdapter(), itemType, itemType.type === itemType.rawType)
                        )
                        val allFactories =
                            ArrayList<SingleTypeFactory>(hierarchyFactories.size + factories.size + 3)
                        allFactories.addAll(factories)
                        allFactories.reverse()
                        val reversedHierarchyFactories = ArrayList(hierarchyFactories)
                        reversedHierarchyFactories.reverse()
                        allFactories.addAll(reversedHierarchyFactories)
                        com.google.gson.c(
                            excluder,
                            fieldNamingPolicy,
                            HashMap(),
                            com.google.gson.c.a,
                            ArrayList(factories),
                            ArrayList(hierarchyFactories),
                            allFactories,
                            com.google.gson.c.c_3,
                            com.google.gson.c.d,
                            ArrayList()
                        ).m077(messageContent, messageListType.type)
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
                        if (CollectionUtilsKt.lastItem(data).modelType === MessageType.TYPE_AAG) {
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
