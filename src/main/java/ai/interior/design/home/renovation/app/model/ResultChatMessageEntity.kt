/*
 * Keeps one chat session's messages as a JSON array in messageContent and offers read queries and
 * copy-on-write edits over it. Each method parses that JSON afresh into SnapshotMessage objects
 * and runs a list helper on the result. Edit methods return a copy with re-serialized content and
 * a recomputed lastTaskRequestId, or null when the helper reports no change, so callers keep the
 * old entity in that case. The companion keeps one temporary entity in default MMKV storage as
 * Gson JSON, written in the background and cleared by storing an empty string.
 */
package ai.interior.design.home.renovation.app.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

data class ResultChatMessageEntity(
    var id: Long = 0,
    val requestId: String = "",
    val sessionId: String = "",
    val messageContent: String = "",
    val lastTaskRequestId: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
) : ChatSessionSnapshot<ResultChatMessageEntity> {

    /**
     * Nothing is cached, so every query or edit pays for a full parse; empty content and JSON that
     * Gson cannot parse both come back as an empty list rather than throwing.
     */
    private fun parseSnapshotMessages(): List<SnapshotMessage> {
        if (messageContent.isEmpty()) return emptyList()
        return runCatching {
            Gson().fromJson<List<SnapshotMessage>>(
                messageContent,
                object : TypeToken<List<SnapshotMessage>>() {}.type
            )
        }.getOrDefault(emptyList())
    }

    // Applies the mutation to a copy of the messages; null when nothing changed
    private inline fun updateSnapshotMessages(transform: (MutableList<SnapshotMessage>) -> Boolean): ResultChatMessageEntity? {
        val mutableMessages = parseSnapshotMessages().toMutableList()
        if (!transform(mutableMessages)) {
            return null
        }
        // lastTaskRequestId is derived from the edited list, not carried over, so it always
        // matches the loading task left in the new JSON.
        return copy(
            messageContent = mutableMessages.toSnapshotJson(),
            lastTaskRequestId = mutableMessages.findLastLoadingTaskRequestId()
        )
    }

    fun findLastLoadingQuestionId(): String? =
        parseSnapshotMessages().findLastLoadingQuestionId()

    fun findLastLoadingTaskRequestId(): String? =
        parseSnapshotMessages().findLastLoadingTaskRequestId()

    fun findLatestChatTerminalStatus(): Int? =
        parseSnapshotMessages().findLatestChatTerminalStatus()

    fun hasLoadingAnswer(): Boolean =
        parseSnapshotMessages().hasLoadingAnswer()

    /**
     * Written out like updateSnapshotMessages: a false result from the list helper means nothing
     * was rewritten and null is returned.
     */
    fun normalizeRestoredStreamingAnswers(): ResultChatMessageEntity? {
        val mutableMessages = parseSnapshotMessages().toMutableList()
        if (!mutableMessages.normalizeRestoredStreamingAnswers()) {
            return null
        }
        return copy(
            messageContent = mutableMessages.toSnapshotJson(),
            lastTaskRequestId = mutableMessages.findLastLoadingTaskRequestId()
        )
    }

    /**
     * Removes a message only when the very last one is a loading answer; an empty list or any
     * other final message gives null. On success it hands back the copy plus the removed message's
     * questionRefId and requestTaskId.
     */
    fun removeLastLoadingAnswer(): LoadingAnswerRemovalResult? {
        val mutableMessages = parseSnapshotMessages().toMutableList()
        val loadingMessage = mutableMessages.lastOrNull() ?: return null
        if (!loadingMessage.isLoadingAnswer()) {
            return null
        }
        mutableMessages.removeAt(mutableMessages.lastIndex)
        return LoadingAnswerRemovalResult(
            copy(
                messageContent = mutableMessages.toSnapshotJson(),
                lastTaskRequestId = mutableMessages.findLastLoadingTaskRequestId()
            ),
            loadingMessage.questionRefId,
            loadingMessage.requestTaskId
        )
    }

    /**
     * Each snapshot message is converted using this entity's sessionId.
     */
    fun toChatMessages(): List<ChatMessage> =
        parseSnapshotMessages().map { it.toChatMessage(sessionId) }

    /**
     * The overrides below each delegate to a list helper through updateSnapshotMessages, so each
     * returns null whenever the helper reports that no message changed.
     */
    override fun bindTaskRequestIdToAnswer(
        questionId: String,
        taskRequestId: String,
        createdAt: Int
    ): ResultChatMessageEntity? = updateSnapshotMessages {
        it.bindTaskRequestIdToAnswer(questionId, taskRequestId, createdAt)
    }

    override fun markSensitiveImage(questionId: String): ResultChatMessageEntity? =
        updateSnapshotMessages { it.markQuestionSensitiveImage(questionId) }

    override fun markSensitiveWord(
        questionId: String,
        keywords: List<String>
    ): ResultChatMessageEntity? = updateSnapshotMessages {
        it.markQuestionSensitiveWord(questionId, keywords)
    }

    override fun removeLoadingAnswer(questionId: String): ResultChatMessageEntity? =
        updateSnapshotMessages {
            it.removeLoadingAnswer(questionId)
        }

    override fun restoreLoadingAnswer(
        questionId: String,
        answerId: String
    ): ResultChatMessageEntity? = updateSnapshotMessages {
        it.restoreLoadingAnswer(questionId, answerId)
    }

    override fun updateAnswerToSuccess(
        questionId: String,
        content: String,
        taskRequestId: String?,
        createdAt: Int?,
        reported: Boolean,
        deviceTaskId: String?
    ): ResultChatMessageEntity? = updateSnapshotMessages {
        it.updateAnswerToSuccess(
            questionId,
            content,
            taskRequestId,
            createdAt,
            reported,
            deviceTaskId
        )
    }

    override fun updateLoadingAnswerToFail(
        questionId: String,
        state: ChatMessage.AnswerState,
        errorMessage: String?,
        createdAt: Int?,
        reported: Boolean
    ): ResultChatMessageEntity? = updateSnapshotMessages {
        // The last argument is always true from this method.
        it.updateAnswerToFail(
            questionId,
            state,
            errorMessage,
            createdAt,
            reported,
            true
        )
    }

    companion object {
        private const val KEY_TEMP_RESULT_CHAT_MESSAGE = "key_temp_result_chat_message"

        /**
         * A missing or empty stored string reads as no data; otherwise the stored JSON is turned
         * back into an entity by Gson.
         */
        val tempData: ResultChatMessageEntity?
            get() {
                val dataStr = MMKV.defaultMMKV().decodeString(KEY_TEMP_RESULT_CHAT_MESSAGE)
                return if (dataStr.isNullOrEmpty()) null
                else Gson().fromJson(dataStr, ResultChatMessageEntity::class.java)
            }

        /**
         * True only when the stored string is non-empty, matching the null check in tempData.
         */
        fun isHaveTempData() = MMKV.defaultMMKV()
            .decodeString(KEY_TEMP_RESULT_CHAT_MESSAGE)
            .isNullOrEmpty().not()

        /**
         * The key is overwritten with an empty string rather than deleted; tempData and
         * isHaveTempData both treat that as absent.
         */
        fun removeTempData() {
            MMKV.defaultMMKV().encode(KEY_TEMP_RESULT_CHAT_MESSAGE, "")
        }

        // 保存临时结果对话数据
        fun saveTempDataAsync(getData: () -> ResultChatMessageEntity?) {
            // getData runs on an IO thread, not the caller's thread. A null result leaves any
            // earlier saved entity in place, and any exception is swallowed, so a failed save is
            // silent. The launch is not awaited, so a tempData read right after this call may
            // still see the old value.
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    getData()?.let {
                        MMKV.defaultMMKV().encode(
                            KEY_TEMP_RESULT_CHAT_MESSAGE,
                            Gson().toJson(it)
                        )
                    }
                } catch (_: Exception) {
                }
            }
        }

    }
}

