/*
 * Holds the observable channels a chat screen reads, starts one chat request, and turns numeric
 * error codes into error message items. sendMessage puts its flags in Ref holders, passes them and
 * this ViewModel to a ChatEventListener, and runs ChatMessageSender on the IO dispatcher inside
 * viewModelScope, which is cancelled when the ViewModel is cleared. showErrorMessage picks a
 * string resource and a regenerate flag for the code, then posts the item to errorMessages.
 */
package app.assistant

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.resources2.StringIds
import app.ui3.OnceLiveData
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.sse.EventSource

class ErrorViewModel : ViewModel() {
    /**
     * Receives the item built by showErrorMessage. The type is nullable, but every branch of that
     * method builds a non-null item.
     */
    val errorMessages = OnceLiveData<MessageItem?>()
    val loadingState = OnceLiveData<String>()
    @JvmField
    val retryEvents = OnceLiveData<Boolean>()
    val showErrorMessage = OnceLiveData<Pair<String?, String?>>()
    val networkState = OnceLiveData<Int>()
    @JvmField
    val sessionState = OnceLiveData<Unit>()
    @JvmField
    val uploadProgress = OnceLiveData<Pair<AssistantAnswerResponse, Boolean>>()
    val dismissEvents = OnceLiveData<Unit>()
    val navigationEvents = OnceLiveData<String?>()
    val serverEvents = OnceLiveData<ChatMode>()

    @JvmField
    var eventSource: EventSource? = null
    var lastRequestId: String? = null

    /**
     * Sends one question (POST api/chat/agent); the answer streams back into uploadProgress and
     * ends with the end marker when the stream closes.
     */
    fun sendMessage(context: Context, text: String, model: ChatMode?, photo: File?, promptId: Int?, conversationId: String?) {
        // Both flags start true. The listener gets these same Ref objects, so anything it writes
        // to them during the request shows through these holders.
        val streaming = Ref.BooleanRef().apply { element = true }
        val showErrorDialog = Ref.BooleanRef().apply { element = true }
        // A null model falls back to ChatMode.TYPE_BARD. The unnamed Ref holders start at Kotlin's
        // defaults of false, null and 0.
        val listener = ChatEventListener(Ref.BooleanRef(), streaming, this, model ?: ChatMode.TYPE_BARD, Ref.ObjectRef(),
            Ref.ObjectRef(), Ref.IntRef(), context, Ref.BooleanRef(), showErrorDialog)
        // This coroutine runs on an IO thread, so any LiveData update made from it must use
        // postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // send() is a plain call inside the coroutine, so all of its work before it returns
            // runs on the IO thread.
            ChatMessageSender(promptId, conversationId, text, photo, this@ErrorViewModel, listener).send()
        }
    }

    /**
     * A null code matches no constant and falls to the else branch, which gives
     * msg_without_network. Seven codes hide the regenerate option: -103, 10212, 10201, 40103,
     * 40104, 40108 and 30406. Every other branch shows it, else included. Example: 502 yields
     * msg_502 with regenerate shown, while 10201 yields msg_10201 without it.
     */
    fun showErrorMessage(
        context: Context,
        code: Int?
    ) {
        // Unknown codes fall back to the no-network message; the second 403 branch is never reached.
        val messageItem = when (code) {
            // when takes the first branch that matches, so a 403 gets the check_subscription_msg
            // text.
            403 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.check_subscription_msg)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            // 40123 reuses the force-logout dialog text as the chat answer.
            40123 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.force_logout_dlg_content)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            -103 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_unable_answer)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            10212 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_10212)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40302 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.ai_image_service_busy)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            30402 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_30402)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            10201 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_10201)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40206 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_40206)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            40103 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_40103)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40104 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_40104)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40108 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_error_url_paring_failed)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40109 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_40109)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            30406 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_30406)),MessageType.TYPE_ERROR, isShowRegenerate = false)

            40125 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_40125)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            500 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_500)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            502 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_502)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            400 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_400)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            403 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_403)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            405 -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_405)),MessageType.TYPE_ERROR, isShowRegenerate = true)

            else -> MessageItem(AssistantAnswerResponse(answer = context.resources.getString(
                StringIds.msg_without_network)),MessageType.TYPE_ERROR, isShowRegenerate = true)
        }
        // postValue delivers the item on the main thread, so this method may be called from a
        // background thread.
        errorMessages.postValue(messageItem)
    }

}
