/*
 * Removes the chat's loading answer for one question, then emits Unit on the view model's pending
 * data. The emit happens even when no loading answer matches.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessage

class CancelLoadingAnswerJob(
    private val viewModel: DesignChatViewModel,
    private val questionId: String
) {
    fun run() {
        val currentData = viewModel.getMessagesData()
        // A null message list becomes an empty list, so nothing is removed.
        val messages: MutableList<ChatMessage> = currentData.value?.let { fo.e_2.Z(it) } ?: ArrayList()
        var targetIndex = -1
        for (index in messages.indices) {
            val message = messages[index]
            if (message is ChatMessage.Answer && 
                message.state == ChatMessage.AnswerState.LOADING && 
                message.questionId == this.questionId) {
                // The loop has no break, so if several loading answers share this question id,
                // only the last one is removed.
                targetIndex = index
            }
        }
        if (targetIndex != -1) {
            val answerMsg = messages[targetIndex] as ChatMessage.Answer
            viewModel.removeMessage(answerMsg.id)
        }
        viewModel.getPendingData().a(Unit)
    }
}
