/*
 * Holds one chat message and its display flags. Gson serializes it under snake_case keys through
 * the n02z alias, and @Parcelize makes it Parcelable. Fields declared var can be changed in place
 * after creation. markReported and markEnd each set one flag to true, and nothing here sets either
 * back.
 */
package app.assistant

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as n02z
import kotlinx.parcelize.Parcelize

/**
 * content and type have no defaults, so there is no no-argument constructor. When a key is missing
 * from the JSON, Gson leaves that field false or null instead of the default written here; for
 * example, isEnd becomes false.
 */
@Parcelize
data class MessageItem(
    @n02z("content")
    var content: AssistantAnswerResponse?,
    @n02z("type")
    val type: MessageType,

    @n02z("is_loading")
    var isLoading: Boolean = false,
    @n02z("is_good")
    var isGood: Boolean? = null,
    @n02z("is_end")
    var isEnd: Boolean = true,
    @n02z("model_type")
    val modelType: ChatMode? = null,
    @n02z("is_show_regenerate")
    var isShowRegenerate: Boolean = false,
    @n02z("is_support_history_chat")
    var isSupportHistoryChat: Boolean = false,
    @n02z("flow_up_question_response")
    val flowUpResponse: FlowUpResponse? = null,
    @n02z("is_new_answer")
    var isNewAnswer: Boolean = true,
    @n02z("assistant")
    var assistant: PromptConfig? = null,
    @n02z("change_scene")
    var changeScene: Int? = null,
    @n02z("is_normal_chat")
    var isNormalChat: Boolean = false,
    @n02z("is_to_chat_tab")
    val isToChatTab: Boolean = true,
    @n02z("is_thinking")
    val isThinking: Boolean = false,
    @n02z("is_collapsed_thinking")
    var isCollapsedThinking: Boolean = false,
    @n02z("is_reported")
    var isReported: Boolean = false,
    @n02z("is_web_search")
    var isWebSearch: Boolean = false,
    @n02z("is_collapsed_web_search")
    var isCollapsedWebSearch: Boolean = false,
    @n02z("agent_model_type")
    var agentModelType: ChatMode? = null,
    @n02z("is_interrupted")
    var isInterrupted: Boolean = false,
) : Parcelable {

    fun markReported() {
        isReported = true
    }

    fun markEnd() {
        isEnd = true
    }
}
