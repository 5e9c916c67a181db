package ai.interior.design.home.renovation.app.model

/**
 * Rows of the chat history list: a date header or a chat.
 */
sealed class HistoryChatModel {
    data class Category(val date: String) : HistoryChatModel()

    data class Chat(val messageId: Long, val title: String, val date: String, val checked: Boolean) : HistoryChatModel()
}
