/*
 * Renames a chat by updating the stored title for its message id; runCatching swallows database
 * failures so the caller continues.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.HistoryChatModel

class UpdateChatTitle(
    private val viewModel: ChatHistoryViewModel,
    private val chat: HistoryChatModel.Chat,
    private val title: String
) {
    suspend fun run() {
        runCatching { viewModel.chatDao.updateMessageTitle(chat.messageId, title) }
    }
}
