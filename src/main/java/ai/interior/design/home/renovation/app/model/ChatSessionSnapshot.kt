/*
 * Declares the updates a chat session snapshot must support, each keyed by questionId. Each update
 * returns an E or null. Because of the self-type E, applySessionMutationToSnapshot can hand back
 * the concrete snapshot type rather than the interface.
 */
package ai.interior.design.home.renovation.app.model

internal interface ChatSessionSnapshot<E> {
    fun bindTaskRequestIdToAnswer(
        questionId: String,
        requestId: String,
        expectedState: Int
    ): E?

    fun updateLoadingAnswerToFail(
        questionId: String,
        state: ChatMessage.AnswerState,
        requestId: String?,
        secondsUsed: Int?,
        clearAvailability: Boolean = false
    ): E?

    fun updateAnswerToSuccess(
        questionId: String,
        content: String,
        taskRequestId: String?,
        secondsUsed: Int?,
        isSystemLabel: Boolean,
        answerType: String? = null
    ): E?

    fun markSensitiveWord(questionId: String, words: List<String>): E?
    fun markSensitiveImage(questionId: String): E?
    fun removeLoadingAnswer(questionId: String): E?
    fun restoreLoadingAnswer(questionId: String, answerId: String): E?
}
