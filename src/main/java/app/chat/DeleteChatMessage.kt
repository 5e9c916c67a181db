/*
 * Finds the chat's row in the current messages snapshot and deletes it; zero or duplicate matches
 * delete nothing, and failures are swallowed.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.HistoryChatModel

class DeleteChatMessage(
    private val viewModel: ChatHistoryViewModel,
    private val chat: HistoryChatModel.Chat
) {
    suspend fun run() {
        viewModel.messages.value
            .singleOrNull { it.messageId == chat.messageId }
            ?.let { runCatching { viewModel.chatDao.deleteMessage(it) } }
    }
}
