/*
 * Edits a mutable snapshot list in place by swapping in copy() results at indices from the
 * backward scans, so only the newest matching question or answer changes. Each function returns
 * true only after it has changed the list. When its target is missing, it returns false and leaves
 * the list as it was. Answers move between loading, success and failure states. Sensitive-content
 * rejections mark the question and drop its pending answer, which findLatestChatTerminalStatus
 * later reports as ERROR.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.model.ChatMessage.AnswerState

/**
 * Moves the latest answer for the question to LOADING (polling its task). Returns false and leaves the list unchanged
 * when no answer exists.
 */
internal fun MutableList<SnapshotMessage>.bindTaskRequestIdToAnswer(
    questionId: String,
    taskRequestId: String,
    createTaskStatusCode: Int
): Boolean {
    val index = indexOfLastAnswer(questionId)
    if (index == -1) return false
    this[index] = this[index].copy(
        answerState = AnswerState.LOADING.value,
        requestTaskId = taskRequestId,
        createTaskStatusCode = createTaskStatusCode
    )
    return true
}

internal fun MutableList<SnapshotMessage>.updateAnswerToSuccess(
    questionId: String,
    content: String,
    reasoning: String? = null,
    createTaskStatusCode: Int? = null,
    flag: Boolean = false,
    operationJson: String? = null
): Boolean {
    val index = indexOfLastAnswer(questionId)
    if (index == -1) return false
    // original is kept so the operationJson fallback reads the value stored before the copy.
    val original = this[index]
    // A null operationJson keeps the stored value, but a null reasoning (the task request id) or createTaskStatusCode
    // clears it.
    this[index] = original.copy(
        content = content,
        requestTaskId = reasoning,
        answerState = AnswerState.SUCCESS.value,
        createTaskStatusCode = createTaskStatusCode,
        isReported = flag,
        operationJson = operationJson ?: original.operationJson
    )
    return true
}

internal fun MutableList<SnapshotMessage>.updateAnswerToFail(
    questionId: String,
    state: AnswerState,
    content: String? = null,
    createTaskStatusCode: Int? = null,
    flag: Boolean = false,
    keepExistingTaskInfoWhenNull: Boolean = false
): Boolean = updateLastAnswer(questionId) {
    // A null content keeps the stored text. A null createTaskStatusCode clears it, unless
    // keepExistingTaskInfoWhenNull is true. isReported is always overwritten, so the default false
    // clears an earlier report. requestTaskId is left as it was.
    it.copy(
        content = content ?: it.content,
        answerState = state.value,
        createTaskStatusCode = if (keepExistingTaskInfoWhenNull && createTaskStatusCode == null) {
            it.createTaskStatusCode
        } else {
            createTaskStatusCode
        },
        isReported = flag
    )
}

internal fun MutableList<SnapshotMessage>.markQuestionSensitiveImage(
    questionId: String
): Boolean {
    // The question and a loading answer must both exist before anything changes, so a miss leaves
    // the list untouched.
    val questionIndex = indexOfLastQuestion(questionId)
    if (questionIndex == -1) return false
    val answerIndex = indexOfLastLoadingAnswer(questionId)
    if (answerIndex == -1) return false

    // 40126: submit status code for a sensitive image
    this[questionIndex] = this[questionIndex].copy(
        submitStatusCode = 40126
    )
    removeAt(answerIndex)
    return true
}

internal fun MutableList<SnapshotMessage>.markQuestionSensitiveWord(
    questionId: String,
    keywords: List<String>
): Boolean {
    // This works like markQuestionSensitiveImage, but it also stores the matched keywords on the
    // question.
    val questionIndex = indexOfLastQuestion(questionId)
    if (questionIndex == -1) return false
    val answerIndex = indexOfLastLoadingAnswer(questionId)
    if (answerIndex == -1) return false

    // 40110: submit status code for sensitive words
    this[questionIndex] = this[questionIndex].copy(
        submitStatusCode = 40110,
        sensitiveKeywords = keywords
    )
    removeAt(answerIndex)
    return true
}

internal fun MutableList<SnapshotMessage>.removeLoadingAnswer(
    questionId: String,
    removeByLoadingState: Boolean = false
): Boolean {
    // In this mode, every loading answer for the question is removed, not just the newest. It
    // returns whether any were removed.
    if (removeByLoadingState) {
        return removeAll { it.questionRefId == questionId && it.isLoadingAnswer() }
    }
    val index = indexOfLastLoadingAnswer(questionId)
    if (index == -1) return false
    removeAt(index)
    return true
}

internal fun MutableList<SnapshotMessage>.restoreLoadingAnswer(
    questionId: String,
    answerId: String
): Boolean {
    // It refuses when a loading answer already exists, so a second placeholder is never added.
    if (indexOfLastLoadingAnswer(questionId) != -1) return false
    val questionIndex = indexOfLastQuestion(questionId)
    if (questionIndex == -1) return false
    // The new answer goes right after the newest question. Fields other than id, type and
    // questionRefId take the SnapshotMessage constructor defaults.
    add(
        questionIndex + 1,
        SnapshotMessage(
            messageId = answerId,
            type = 2,
            questionRefId = questionId
        )
    )
    return true
}

internal fun MutableList<SnapshotMessage>.normalizeRestoredStreamingAnswers(): Boolean {
    var changed = false
    // Every STREAMING answer becomes SUCCESS, and the other messages are left alone.
    forEachIndexed { index, message ->
        if (message.type == 2 && message.answerState == AnswerState.STREAMING.value) {
            this[index] = message.copy(answerState = AnswerState.SUCCESS.value)
            changed = true
        }
    }
    return changed
}

/**
 * This is the shared find-then-replace step used by updateAnswerToFail.
 */
private fun MutableList<SnapshotMessage>.updateLastAnswer(
    questionId: String,
    mutation: (SnapshotMessage) -> SnapshotMessage
): Boolean {
    val index = indexOfLastAnswer(questionId)
    if (index == -1) return false
    this[index] = mutation(this[index])
    return true
}
