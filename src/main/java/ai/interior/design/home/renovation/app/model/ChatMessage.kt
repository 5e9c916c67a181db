/*
 * Models the entries of a chat session as a sealed hierarchy of a user question, a generated
 * answer and an initial description, all keyed by id and sessionId. An Answer points back to its
 * Question through questionId. An Answer's progress is held as an AnswerState, which converts to
 * and from an integer code for stored snapshots.
 */
package ai.interior.design.home.renovation.app.model

/**
 * Because the class is sealed, a when over ChatMessage can cover Question, Answer and
 * InitialDescription without an else branch.
 */
sealed class ChatMessage {
    abstract val id: String
    abstract val sessionId: String

    data class Question(
        override val id: String,
        override val sessionId: String,
        val content: String,
        val imagePath: String? = null,
        val imageUrl: String? = null,
        val imageWidth: Int = 0,
        val imageHeight: Int = 0,
        val sensitiveKeywords: List<String> = emptyList(),
        val referImagePath: String? = null,
        val filePaths: List<String> = emptyList(),
        val submitStatusCode: Int? = null,
        val policyViolationDialogShown: Boolean = false,
        val sensitiveImageDialogShown: Boolean = false,
        val materialId: Long? = null
    ) : ChatMessage()

    /**
     * The isLiked, isDisliked, isReference and isReported flags are var constructor properties, so
     * they count in equals and hashCode, and changing one in place changes how that instance
     * compares.
     */
    data class Answer(
        override val id: String,
        override val sessionId: String,
        val questionId: String,
        val imagePath: String? = null,
        val imageUrl: String? = null,
        val imageWidth: Int = 0,
        val imageHeight: Int = 0,
        val state: AnswerState = AnswerState.LOADING,
        val errorMessage: String? = null,
        val requestId: String? = null,
        val onlyShowMsg: Boolean = false,
        val showMsgActions: Boolean = false,
        var isLiked: Boolean = false,
        var isDisliked: Boolean = false,
        var isReference: Boolean = false,
        val createTaskStatusCode: Int? = null,
        var isReported: Boolean = false,
        val operationJson: String? = null
    ) : ChatMessage()

    data class InitialDescription(
        override val id: String,
        override val sessionId: String,
        val content: String,
        val imagePath: String? = null,
        val imageUrl: String? = null,
        val imageWidth: Int = 0,
        val imageHeight: Int = 0,
        var isLiked: Boolean = false,
        var isDisliked: Boolean = false
    ) : ChatMessage()

    /**
     * value is the code kept in stored snapshots (the task-state codes of ResultChatTaskState);
     * STREAMING is an answer whose text was still arriving when it was stored.
     */
    enum class AnswerState(val value: Int) {
        LOADING(ResultChatTaskState.LOADING),
        SUCCESS(ResultChatTaskState.SUCCESS),
        ERROR(ResultChatTaskState.FAILED),
        STREAMING(4);

        // STREAMING counts as loading, so an answer whose text is still arriving is treated as in
        // progress, like LOADING.
        fun isLoadingState(): Boolean = this == LOADING || this == STREAMING

        // fromValue scans entries in declaration order and returns the first matching code, so
        // fromValue(4) gives STREAMING.
        companion object {
            /** An unknown code reads as ERROR. */
            fun fromValue(value: Int): AnswerState = entries.firstOrNull { it.value == value } ?: ERROR
        }
    }
}
