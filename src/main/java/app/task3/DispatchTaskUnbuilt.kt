package app.task3

import android.content.Context
import callbacks.ListenerEvent
import com.applovin.impl.h2_2
import com.applovin.impl.z4_2
import com.facebook.internal.n_2
import events.RenderedFrameEvent
import video.VideoEventDispatcher

// Kinds of app.task3.DispatchTask that the program never builds: library runnables merged in with
// the chat-history one (Facebook's ad-show session tracking, two AppLovin internals, media3's
// rendered-first-frame event). They stay out of the build (README).
//
// Members of the moved kinds, as they stood in the hub:
/*
    constructor(
        context: Context,
        intentAction: String,
        timeMs: Long
    ) : this(intentAction, context, timeMs, 0)

*/
// Lines of the chat-history restore (the hub's last arm) that read what the built chat lacks: the
// audio, agent (TYPE_AAG), GPT-3 and mini models, deep thinking, normal and agent chat, the mode
// switch, a default assistant (an assistant id), the adapter's message type, the art-model check
// and the vision-pro views. They stood in the arm like this (the hub keeps the rest):
/*
                    // 找到最后一条有效聊天消息，设置消息类型
                    val lastMessage = data.lastOrNull { item ->
                        item.modelType != null && item.modelType != MessageType.TYPE_GPT_4O_MINI_AUDIO
                    }
                    ...
                        // Handle deep thinking flag
                        val thinkingIntent = activity.intent
                        if (thinkingIntent != null) {
                            val isThinking = thinkingIntent.getBooleanExtra("key_is_thinking", false)
                            activity.chatFragment.setCollapsedWebSearch(isThinking)
                        }
                    ...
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
                    ...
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
*/

internal fun DispatchTask.runUnbuilt() {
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
            else -> {}
        }
}
