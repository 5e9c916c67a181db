/*
 * A flat snapshot of one chat message, with an integer type that decides which ChatMessage
 * subclass toChatMessage rebuilds. The session id is not stored in the snapshot; the caller
 * supplies it at conversion time. Each branch copies only the fields its subclass takes, and the
 * other fields are ignored.
 */
package ai.interior.design.home.renovation.app.model

/**
 * Only messageId and type have no default, so a snapshot can be built from those two alone, with
 * the other fields left empty, false, zero or null.
 */
data class SnapshotMessage(
    val messageId: String,
    val type: Int,
    val questionRefId: String? = null,
    val content: String = "",
    val imageUrl: String? = null,
    val imageLocalPath: String? = null,
    val referImageLocalPath: String? = null,
    val fileLocalPaths: List<String>? = null,
    val imageWidth: Int = 0,
    val imageHeight: Int = 0,
    val answerState: Int = ChatMessage.AnswerState.LOADING.value,
    val requestTaskId: String? = null,
    val createTaskStatusCode: Int? = null,
    val submitStatusCode: Int? = null,
    val sensitiveKeywords: List<String>? = null,
    val policyViolationDialogShown: Boolean = false,
    val sensitiveImageDialogShown: Boolean = false,
    val onlyShowMsg: Boolean = false,
    val showMsgActions: Boolean = false,
    val isLiked: Boolean = false,
    val isDisliked: Boolean = false,
    val isReference: Boolean = false,
    val isReported: Boolean = false,
    val materialId: Long? = null,
    val operationJson: String? = null,
) {
    /** Converts this snapshot to a ChatMessage; any type other than initial or question becomes an answer. */
    fun toChatMessage(sessionId: String): ChatMessage {
        // In the answer branch, content is passed on as errorMessage. A null questionRefId becomes
        // an empty questionId. The stored answerState integer, which defaults to the LOADING
        // value, is mapped back through AnswerState.fromValue.
        return when (type) {
            // The initial description keeps the text, image and like/dislike fields. It does not
            // take the question or answer fields such as status codes or file paths.
            TYPE_INITIAL -> ChatMessage.InitialDescription(
                id = messageId,
                sessionId = sessionId,
                content = content,
                imagePath = imageLocalPath,
                imageUrl = imageUrl,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                isLiked = isLiked,
                isDisliked = isDisliked,
            )
            // Null fileLocalPaths and sensitiveKeywords become empty lists here, so a Question
            // never receives null for either.
            TYPE_QUESTION -> ChatMessage.Question(
                id = messageId,
                sessionId = sessionId,
                content = content,
                imagePath = imageLocalPath,
                imageUrl = imageUrl,
                referImagePath = referImageLocalPath,
                filePaths = fileLocalPaths ?: emptyList(),
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                submitStatusCode = submitStatusCode,
                sensitiveKeywords = sensitiveKeywords ?: emptyList(),
                policyViolationDialogShown = policyViolationDialogShown,
                sensitiveImageDialogShown = sensitiveImageDialogShown,
                materialId = materialId,
            )
            else -> ChatMessage.Answer(
                id = messageId,
                sessionId = sessionId,
                questionId = questionRefId ?: "",
                imagePath = imageLocalPath,
                imageUrl = imageUrl,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                state = ChatMessage.AnswerState.fromValue(answerState),
                errorMessage = content,
                requestId = requestTaskId,
                createTaskStatusCode = createTaskStatusCode,
                onlyShowMsg = onlyShowMsg,
                showMsgActions = showMsgActions,
                isLiked = isLiked,
                isDisliked = isDisliked,
                isReference = isReference,
                isReported = isReported,
                operationJson = operationJson,
            )
        }
    }

    /**
     * These codes are the values stored in type; the when above matches only the first two by
     * name.
     */
    companion object {
        const val TYPE_INITIAL = 0
        const val TYPE_QUESTION = 1
        const val TYPE_ANSWER = 2
    }
}
