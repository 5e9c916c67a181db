package app.chat

import ai.interior.design.home.renovation.app.model.ChatMessageEntity

class InsertChatMessage(
    private val viewModel: ChatHistoryViewModel,
    private val entity: ChatMessageEntity
) {
    suspend fun run() {
        runCatching { viewModel.chatDao.insertMessage(entity) }
            // Temp data is cleared only when the insert succeeds, so an unsaved message is kept.
            .onSuccess { ChatMessageEntity.removeTempData() }
    }
}
