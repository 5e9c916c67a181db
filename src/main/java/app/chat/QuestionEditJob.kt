/*
 * Replaces the images of one question in the chat and removes that question's loading answer, then
 * emits Unit on the save-status data. The list is read twice because replaceMessage changes the
 * messages between the two steps.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessage

class QuestionEditJob(
    private val viewModel: DesignChatViewModel,
    private val images: List<String>,
    private val questionId: String
) {
    fun run() {
        val currentData = viewModel.getMessagesData()
        val messages: MutableList<ChatMessage> = currentData.value?.let { fo.e_2.Z(it) } ?: ArrayList()
        var qIdx = -1
        for (index in messages.indices) {
            val message = messages[index]
            if (message is ChatMessage.Question && message.id == this.questionId) {
                qIdx = index
                // The break means only the first question with this id is edited.
                break
            }
        }
        if (qIdx != -1) {
            val originalMsg = messages[qIdx] as ChatMessage.Question
            val updatedMsg = originalMsg.copy(images = this.images)
            viewModel.replaceMessage(updatedMsg)
        }

        // The list is read again so that the answer search sees the list after the question was
        // replaced.
        val updatedData = viewModel.getMessagesData()
        val msgsList: MutableList<ChatMessage> = updatedData.value?.let { fo.e_2.Z(it) } ?: ArrayList()
        var answerIdx = -1
        for (index in msgsList.indices) {
            val message = msgsList[index]
            if (message is ChatMessage.Answer && 
                message.state == ChatMessage.AnswerState.LOADING && 
                message.questionId == this.questionId) {
                // With no break, the last loading answer for the question is the one removed.
                answerIdx = index
            }
        }

        if (answerIdx != -1) {
            val answerMsg = msgsList[answerIdx] as ChatMessage.Answer
            viewModel.removeMessage(answerMsg.id)
        }
        
        // The signal is emitted even when neither the question nor a loading answer was found.
        viewModel.getSaveStatusData().a(Unit)
    }
}
