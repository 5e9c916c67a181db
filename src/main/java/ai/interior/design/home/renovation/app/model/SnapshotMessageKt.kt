/*
 * Read-only helpers over a snapshot message list, plus conversion from ChatMessage and Gson
 * serialization. Backward scans find the newest answer, question or loading answer for a question
 * id, and the mutation helpers rely on these indices. Answers point to their question through
 * questionRefId, while questions match on their own messageId. The status helpers use the newest
 * answer, or a sensitive-rejected question newer than it, to give the chat's current state.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.model.ChatMessage.AnswerState
import com.google.gson.Gson

// Message types: 1 = question, 2 = answer.

internal fun List<SnapshotMessage>.indexOfLastAnswer(questionId: String): Int {
    // listIterator(size) starts past the end, so walking with previous() finds the last match
    // first.
    listIterator(size).apply {
        while (hasPrevious()) {
            val message = previous()
            if (message.type == 2 && message.questionRefId == questionId) {
                // After previous() returns an element, nextIndex() is that element's index. For
                // example, a match at index 1 in a list of 3 returns 1.
                return nextIndex()
            }
        }
    }
    return -1
}

/**
 * Unlike the answer scans, this one matches the question's own messageId.
 */
internal fun List<SnapshotMessage>.indexOfLastQuestion(questionId: String): Int {
    listIterator(size).apply {
        while (hasPrevious()) {
            val message = previous()
            if (message.type == 1 && message.messageId == questionId) {
                return nextIndex()
            }
        }
    }
    return -1
}

/**
 * This is the same backward scan as indexOfLastAnswer, but it skips answers that are not in a
 * loading state.
 */
internal fun List<SnapshotMessage>.indexOfLastLoadingAnswer(questionId: String): Int {
    listIterator(size).apply {
        while (hasPrevious()) {
            val message = previous()
            if (message.type == 2 && message.questionRefId == questionId && ChatMessageKt.isLoadingState(message.answerState)) {
                return nextIndex()
            }
        }
    }
    return -1
}

internal fun SnapshotMessage.isLoadingAnswer(): Boolean = type == 2 && ChatMessageKt.isLoadingState(answerState)

internal fun List<SnapshotMessage>.hasLoadingAnswer(): Boolean = any { it.isLoadingAnswer() }

/**
 * It returns null when there is no loading answer or when that answer has no questionRefId.
 */
internal fun List<SnapshotMessage>.findLastLoadingQuestionId(): String? = lastOrNull { it.isLoadingAnswer() }?.questionRefId

/**
 * It picks the same last loading answer as findLastLoadingQuestionId but returns its task request
 * id.
 */
internal fun List<SnapshotMessage>.findLastLoadingTaskRequestId(): String? = lastOrNull { it.isLoadingAnswer() }?.requestTaskId

/**
 * The newest answer decides the result, unless a question with code 40110 or 40126 comes after it.
 * So [answer SUCCESS, question 40110] gives ERROR, and [question 40110, answer LOADING] gives
 * LOADING. It returns null when neither kind of message is found.
 */
internal fun List<SnapshotMessage>.findLatestChatTerminalStatus(): Int? {
    for (index in indices.reversed()) {
        val message = this[index]
        if (message.type == 1) {
            // Questions rejected as sensitive (word / image) end the chat with an error.
            when (message.submitStatusCode) {
                40110, 40126 -> return AnswerState.ERROR.value
            }
        }
        // Questions with any other submit code are skipped, and the scan keeps going back.
        if (message.type == 2) {
            return message.answerState
        }
    }
    return null
}

/**
 * An empty list, or one with no answers, counts as SUCCESS.
 */
internal fun List<SnapshotMessage>.findLastAnswerState(): Int =
    lastOrNull { it.type == 2 }?.answerState ?: AnswerState.SUCCESS.value

internal fun List<SnapshotMessage>.toSnapshotJson(): String {
    // It builds a new Gson on each call and serializes the whole list.
    return Gson().toJson(this)
}

/** The stored form of a message; toChatMessage reads it back. */
internal fun ChatMessage.toSnapshotMessage(): SnapshotMessage = when (this) {
    is ChatMessage.InitialDescription -> SnapshotMessage(
        messageId = id, type = SnapshotMessage.TYPE_INITIAL, content = content, imageUrl = imageUrl,
        imageLocalPath = imagePath, imageWidth = imageWidth, imageHeight = imageHeight,
        isLiked = isLiked, isDisliked = isDisliked,
    )
    is ChatMessage.Question -> SnapshotMessage(
        messageId = id, type = SnapshotMessage.TYPE_QUESTION, content = content, imageUrl = imageUrl,
        imageLocalPath = imagePath, referImageLocalPath = referImagePath, fileLocalPaths = filePaths,
        imageWidth = imageWidth, imageHeight = imageHeight, submitStatusCode = submitStatusCode,
        sensitiveKeywords = sensitiveKeywords, policyViolationDialogShown = policyViolationDialogShown,
        sensitiveImageDialogShown = sensitiveImageDialogShown, materialId = materialId,
    )
    is ChatMessage.Answer -> SnapshotMessage(
        messageId = id, type = SnapshotMessage.TYPE_ANSWER, questionRefId = questionId, content = errorMessage ?: "",
        imageUrl = imageUrl, imageLocalPath = imagePath, imageWidth = imageWidth, imageHeight = imageHeight,
        answerState = state.value, requestTaskId = requestId, createTaskStatusCode = createTaskStatusCode,
        onlyShowMsg = onlyShowMsg, showMsgActions = showMsgActions, isLiked = isLiked, isDisliked = isDisliked,
        isReference = isReference, isReported = isReported, operationJson = operationJson,
    )
}
