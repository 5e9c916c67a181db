package app.assistant

/**
 * The kind of one row of the assistant chat: the user's text or photo question, an answer, a
 * server error or the daily-limit notice (40124).
 */
enum class MessageType {
    TYPE_QUESTION,
    TYPE_PHOTO,
    TYPE_ANSWER,
    TYPE_ERROR,
    TYPE_LIMITS
}
