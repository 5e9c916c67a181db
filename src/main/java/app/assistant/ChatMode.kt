package app.assistant

/**
 * The answering model of the assistant chat. Every chat opens on TYPE_BARD; the search models
 * take no photo.
 */
enum class ChatMode {
    TYPE_BARD,
    TYPE_MATH_MASTER,
    TYPE_REAL_TIME_AI_SEARCH,
    TYPE_DEEP_SEEK;

    companion object {
        @JvmStatic
        fun isSearchModel(mode: ChatMode?): Boolean = mode == TYPE_REAL_TIME_AI_SEARCH
    }
}
