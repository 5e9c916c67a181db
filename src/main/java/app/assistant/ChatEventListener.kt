/*
 * Turns the server-sent events of one chat request into updates on ErrorViewModel. Each event is a
 * JSON object with statusCode, msg and a nested JSON string under data. Events with status 200
 * refresh the shared ids and elapsed time and hand an AssistantAnswerResponse to
 * FlagUpdateCoroutine on the main thread. Other codes show sensitive-content, subscription, limit
 * or generic errors. The Ref holders are shared with the caller, so blocked and showErrorDialog
 * set here change what later events and onFailure do, and finished and streaming decide whether
 * onClosed sends an end marker.
 */
package app.assistant

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import ai.interior.design.home.renovation.app.BaseApplication
import app.consent.openSubscribeScreen
import app.resources2.StringIds
import app.upload.ApiClients
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.json.JSONObject

class ChatEventListener(
    val finished: Ref.BooleanRef,
    val streaming: Ref.BooleanRef,
    val viewModel: ErrorViewModel,
    val messageBuffer: ChatMode,
    val messageId: Ref.ObjectRef<String?>,
    val conversationId: Ref.ObjectRef<String?>,
    val elapsedTime: Ref.IntRef,
    val context: Context,
    val blocked: Ref.BooleanRef,
    val showErrorDialog: Ref.BooleanRef
) : EventSourceListener() {

    /**
     * When the stream closes mid-answer and nothing has marked it finished, an end marker is sent
     * through FlagUpdateCoroutine with flag 0 so the current message can be closed.
     */
    override fun onClosed(eventSource: EventSource) {
        if (finished.element) return

        if (streaming.element) {
            val endMessage = AssistantAnswerResponse(answer = "#!end--")
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                FlagUpdateCoroutine(viewModel, endMessage, null, 0).invokeSuspend(Unit)
            }
        }
        super.onClosed(eventSource)
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        // A data string that is not a JSON object makes this constructor throw, so none of the
        // handling below runs for that event.
        val json = JSONObject(data)

        val statusCode: Int? = json.intOrNull("statusCode")
        val msg: String? = json.stringOrNull("msg")
        // The bot payload arrives as JSON text inside the event. A missing key becomes "", whose
        // parse fails, so dataFromBot is null just as for malformed text.
        val dataFromBot = runCatching {
            JSONObject(json.stringOrNull("data") ?: "")
        }.getOrNull()

        if (statusCode == 200) {
            var answer = ""
            var promptToken = "0"
            var completionToken = 0
            var webOrganicData: List<WebOrganic>? = null

            // Any failure while reading the payload keeps the defaults and an unknown Done flag
            val isDone: Boolean? = runCatching {
                // With no payload this throws inside runCatching, so isDone is null and the answer
                // stays empty, while the id Refs keep their values from earlier events.
                val payload = dataFromBot!!
                // Absent keys write null here, clearing ids set by an earlier event.
                conversationId.element = payload.stringOrNull("conversation_id")
                messageId.element = payload.stringOrNull("msg_id")
                payload.stringOrNull("answer")?.let { answer = it }
                elapsedTime.element = payload.intOrNull("time") ?: 0
                payload.stringOrNull("prompt_tokens")?.let { promptToken = it }
                completionToken = payload.intOrNull("completion_tokens") ?: 0

                // Safe parsing of web_organic
                webOrganicData = try {
                    ApiClients.gson.fromJson(
                        payload.getString("web_organic"),
                        object : TypeToken<List<WebOrganic>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }

                // Safe parsing of Done
                try {
                    // This try expression is the block's last value, so it becomes isDone.
                    payload.getBoolean("Done")
                } catch (e: Exception) {
                    null
                }
            }.getOrNull()

            // postValue is used because this callback runs off the main thread.
            viewModel.serverEvents.postValue(messageBuffer)

            val artifact = AssistantAnswerResponse(
                conversationId = conversationId.element,
                msgId = messageId.element,
                answer = answer,
                time = elapsedTime.element,
                promptTokens = promptToken,
                completionTokens = completionToken,
                reasoningContent = "",
                webOrganic = webOrganicData
            )

            // Logs the success event once per message id; for ids "a", "a", "b" it fires twice.
            if (messageId.element != viewModel.lastRequestId) {
                viewModel.lastRequestId = messageId.element
                com.facebook.appevents.c.j("assisstant_gen_success")
            }

            // Done reported with an empty answer
            if (isDone == true && artifact.answer.isNullOrEmpty()) {
                viewModel.showErrorMessage(context, -103)
                return
            }

            // Drops chunks that are exactly a reasoning tag; a chunk with a tag plus other text
            // still passes.
            if (artifact.answer != "<think>" && artifact.answer != "</think>") viewModel.viewModelScope.launch(Dispatchers.Main) {
                FlagUpdateCoroutine(viewModel, artifact, null, 1).invokeSuspend(Unit)
            }
        } else {
            com.facebook.appevents.c.j("assisstant_gen_fail")
            // A missing statusCode is null and falls to the else branch.
            when (statusCode) {
                // Setting blocked makes onFailure ignore the failure that the cancel below can
                // raise. For example, msg "a, b,,c" gives ["a", "b", "c"].
                40110 -> {
                    blocked.element = true
                    // msg carries a comma-separated list
                    val items: List<String> =
                        msg?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.errorMessages.value = MessageItem(AssistantAnswerResponse(answer = context.getString(StringIds.sensitive_keywords_hint), sensitiveKeywords = items), MessageType.TYPE_ERROR)
                    }
                    eventSource.cancel()
                    return
                }

                // Same flow as 40110 but with the image hint and no keyword list.
                40126 -> {
                    blocked.element = true
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.errorMessages.value = MessageItem(AssistantAnswerResponse(answer = context.getString(StringIds.sensitive_img_hint)), MessageType.TYPE_ERROR)
                    }
                    eventSource.cancel()
                    return
                }

                // Shows the error, then opens the subscribe screen on whichever activity is
                // current, if any.
                403 -> {
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        viewModel.showErrorMessage(context, statusCode)
                        BaseApplication.instance?.getCurrentActivity()?.openSubscribeScreen()
                    }
                }

                40124 -> {
                    val text = context.resources.getString(StringIds.daily_creation_limit_reached)
                    val newMsg = MessageItem(
                        content = AssistantAnswerResponse(answer = text),
                        type = MessageType.TYPE_LIMITS
                    )
                    viewModel.errorMessages.postValue(newMsg)
                }

                // Branch 0 of AssistantUiEffect refreshes VIP status and starts login off the main
                // thread. The error message is shown directly on this callback's thread.
                40123 -> {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        AssistantUiEffect(
                            viewModel,
                            0
                        ).invoke()
                    }
                    viewModel.showErrorMessage(context, statusCode)
                }

                else -> {
                    // The dialog appears only while showErrorDialog is still true, that is, when
                    // no earlier event in this stream reached the reset below.
                    viewModel.loadingState.postValue("Server ErrorCode: $statusCode; Server ErrorMsg: $msg")
                    if (showErrorDialog.element) {
                        viewModel.viewModelScope.launch(Dispatchers.Main) {
                            viewModel.showErrorMessage(context, statusCode)
                        }
                    }
                }
            }
        }
        // After any event that gets here, later errors in the same stream, including onFailure,
        // update state without a dialog.
        showErrorDialog.element = false
        super.onEvent(eventSource, id, type, data)
    }

    override fun onFailure(eventSource: EventSource, e: Throwable?, response: Response?) {
        // A failure after a block, or from a closed socket, is ignored entirely.
        if (blocked.element || e?.message == "Socket closed") return
        com.facebook.appevents.c.j("assisstant_gen_fail")

        viewModel.loadingState.postValue(e?.message ?: "null")
        // The error marker goes through FlagUpdateCoroutine with flag 2. The dialog gets the HTTP
        // code, or null when there was no response.
        val artifact = AssistantAnswerResponse(answer = "#!error--")
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            FlagUpdateCoroutine(viewModel, artifact, null, 2).invokeSuspend(Unit)
        }

        if (showErrorDialog.element) {
            val statusCode = response?.code

            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.showErrorMessage(context, statusCode)
            }
        }
        super.onFailure(eventSource, e, response)
    }
}

/**
 * Returns null instead of throwing when the key is missing or getString rejects its value.
 */
private fun JSONObject.stringOrNull(key: String): String? = try {
    getString(key)
} catch (e: Exception) {
    null
}

/**
 * Returns null instead of throwing when the key is missing or getInt rejects its value.
 */
private fun JSONObject.intOrNull(key: String): Int? = try {
    getInt(key)
} catch (e: Exception) {
    null
}
