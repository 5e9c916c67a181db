/*
 * Applies the outcome of one image download to the chat answer waiting for it. On success, the
 * newest loading answer for questionId becomes a success carrying the local path, size, source URL
 * and retry flag. On failure, DesignChatViewModel.markAnswerError marks it as an error. run ends
 * by setting viewModel.messages, so it has to be called on the main thread.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessage

import com.facebook.appevents.c

internal class ChatImageUpdater(
    private val imageResult: ImageDownloadResult,
    private val viewModel: DesignChatViewModel,
    private val sourceUrl: String,
    private val questionId: String,
    private val questionText: String,
    private val retryable: Boolean
) {
    suspend fun run() {
        if (imageResult.isSuccess) {
            c.j("designer_chat_image_load_success")
            val path = imageResult.localPath
            val width = imageResult.width
            val height = imageResult.height
            val current = viewModel.messages.value?.toMutableList() ?: mutableListOf()
            // The last match is used. If a question has several loading answers, only the newest
            // is filled, and with none the download result is dropped.
            val index = current.indexOfLast { message ->
                message is ChatMessage.Answer &&
                    message.state == ChatMessage.AnswerState.LOADING &&
                    message.questionId == questionId
            }
            if (index != -1) {
                val answer = current[index] as ChatMessage.Answer
                viewModel.replaceMessage(
                    answer.copy(
                        imagePath = path,
                        questionText = questionText,
                        width = width,
                        height = height,
                        state = ChatMessage.AnswerState.SUCCESS,
                        sourceUrl = sourceUrl,
                        retryable = retryable
                    )
                )
            }
        } else {
            c.j("designer_chat_image_load_fail")
            DesignChatViewModel.markAnswerError(
                viewModel,
                questionId,
                "Failed to download image",
                sourceUrl,
                retryable = retryable
            )
        }
    }
}
