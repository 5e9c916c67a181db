/*
 * Holds observable channels for a screen and maps numeric error codes to error message items
 * posted on errorMessages. There is no request method. showErrorMessage differs from
 * ErrorViewModel's version in two ways: it puts the text in AssistantAnswerResponse.errorMessage
 * instead of answer, and it passes speaking = false plus one positional boolean to MessageItem.
 * None of the fields has @JvmField, so Java callers reach them through generated getters and
 * setters.
 */
package app.assistant

import android.content.Context
import androidx.lifecycle.ViewModel
import app.resources2.StringIds
import app.ui3.OnceLiveData
import okhttp3.sse.EventSource

class StyleSelection : ViewModel() {
    val errorMessages = OnceLiveData<MessageItem?>()
    val loadingState = OnceLiveData<Boolean>()
    /**
     * Unlike ErrorViewModel, retryEvents carries a WebSocketState paired with a string rather than
     * a Boolean. Likewise loadingState carries a Boolean rather than a String.
     */
    val retryEvents = OnceLiveData<Pair<WebSocketState?, String?>>()
    val showErrorMessage = OnceLiveData<Pair<String?, String?>>()
    val networkState = OnceLiveData<Int>()
    val sessionState = OnceLiveData<Boolean>()
    val uploadProgress = OnceLiveData<Int>()
    val dismissEvents = OnceLiveData<Unit>()
    val navigationEvents = OnceLiveData<String?>()
    val serverEvents = OnceLiveData<Boolean>()

    var eventSource: EventSource? = null
    var lastRequestId: String? = null

    /**
     * The trailing boolean in each branch follows the same pattern as isShowRegenerate in
     * ErrorViewModel. It is false for -103, 10212, 10201, 40103, 40104, 40108 and 30406, and true
     * for every other code and for else. A null code falls to the else branch, which gives
     * msg_without_network.
     */
    fun showErrorMessage(
        context: Context,
        code: Int?
    ) {
        // Unknown codes fall back to the no-network message; the second 403 branch is never reached.
        val messageItem = when (code) {
            // Kotlin lets a positional argument follow named ones only when those named arguments
            // sit in their own positions. So the final true goes to the parameter right after
            // speaking.
            403 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.check_subscription_msg)),MessageType.TYPE_ERROR, speaking = false,true)

            40123 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.force_logout_dlg_content)),MessageType.TYPE_ERROR, speaking = false,true)

            -103 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_unable_answer)),MessageType.TYPE_ERROR, speaking = false,false)

            // Example: code 10212 posts msg_10212 as the errorMessage, with the trailing flag
            // false.
            10212 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_10212)),MessageType.TYPE_ERROR, speaking = false,false)

            40302 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.ai_image_service_busy)),MessageType.TYPE_ERROR, speaking = false,true)

            30402 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_30402)),MessageType.TYPE_ERROR, speaking = false,true)

            10201 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_10201)),MessageType.TYPE_ERROR, speaking = false,false)

            40206 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_40206)),MessageType.TYPE_ERROR, speaking = false,true)

            40103 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_40103)),MessageType.TYPE_ERROR, speaking = false,false)

            40104 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_40104)),MessageType.TYPE_ERROR, speaking = false,false)

            40108 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_error_url_paring_failed)),MessageType.TYPE_ERROR, speaking = false,false)

            40109 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_40109)),MessageType.TYPE_ERROR, speaking = false,true)

            30406 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_30406)),MessageType.TYPE_ERROR, speaking = false,false)

            40125 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_40125)),MessageType.TYPE_ERROR, speaking = false,true)

            500 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_500)),MessageType.TYPE_ERROR, speaking = false,true)

            502 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_502)),MessageType.TYPE_ERROR, speaking = false,true)

            400 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_400)),MessageType.TYPE_ERROR, speaking = false,true)

            403 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_403)),MessageType.TYPE_ERROR, speaking = false,true)

            405 -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_405)),MessageType.TYPE_ERROR, speaking = false,true)

            else -> MessageItem(AssistantAnswerResponse(errorMessage = context.resources.getString(
                StringIds.msg_without_network)),MessageType.TYPE_ERROR, speaking = false,true)
        }
        // postValue lets this run off the main thread, and observers receive the item on the main
        // thread.
        errorMessages.postValue(messageItem)
    }

}
