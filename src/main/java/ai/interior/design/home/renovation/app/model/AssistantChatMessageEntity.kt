package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.network.JsonCodec
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import java.util.concurrent.Executors

/**
 * Compact snapshot of the current assistant conversation, stored as one JSON snapshot.
 */
data class AssistantChatMessageEntity(
    /**
     * Id of the snapshot.
     */
    var id: Long = 0,

    /**
     * Id of the chat session this snapshot belongs to.
     */
    val sessionId: String = "",

    /**
     * Chat summary. This can be edited locally by the user or set from the server.
     */
    val summary: String = "",

    /**
     * True when the summary has been edited by the user and must not later be overwritten by
     * server summaries.
     */
    val summaryModifiedByUser: Boolean = false,

    /**
     * True when the summary came from the server.
     */
    val summaryGeneratedByServer: Boolean = false,

    /**
     * Full ordered message snapshot encoded as JSON.
     */
    val messageContent: String = "",

    /**
     * Task request id of the last loading answer in the snapshot, if any.
     */
    val lastTaskRequestId: String? = null,

    /**
     * Question id of the last loading answer in the snapshot, if any.
     */
    val lastLoadingQuestionId: String? = null,

    /**
     * Numeric answer state of the last answer in the snapshot.
     */
    val state: Int = ChatMessage.AnswerState.SUCCESS.value,

    /**
     * Snapshot creation timestamp in millis.
     */
    val createdAt: Long = System.currentTimeMillis(),

    /**
     * Snapshot update timestamp in millis.
     */
    val updatedAt: Long = System.currentTimeMillis(),

    /**
     * Version marker of the assistant snapshot.
     */
    val chatVersion: Int = CHAT_VERSION_NEW_ASSISTANT
) : ChatSessionSnapshot<AssistantChatMessageEntity> {
    /**
     * Parses the snapshot, applies [block] and returns a copy with the updated JSON and the derived
     * fields, or null when [block] returns false.
     */
    private inline fun updateSnapshotMessages(
        block: MutableList<SnapshotMessage>.() -> Boolean
    ): AssistantChatMessageEntity? {
        val messages = parseSnapshotMessages().toMutableList()
        // When the block returns false, no copy is made and null is returned, so callers can tell
        // that nothing changed and skip saving.
        if (!messages.block()) return null
        // The task id, question id and state are recomputed from the same edited list that is
        // serialized, so they always match messageContent. createdAt and updatedAt are left
        // unchanged.
        return copy(
            messageContent = messages.toSnapshotJson(),
            lastTaskRequestId = messages.findLastLoadingTaskRequestId(),
            lastLoadingQuestionId = messages.findLastLoadingQuestionId(),
            state = messages.findLastAnswerState()
        )
    }

    /**
     * Whether the snapshot state is a loading state.
     */
    fun hasLoadingAnswer(): Boolean = state.toAnswerState().isLoadingState()

    /**
     * Whether the snapshot is polling with a known task request id and question id.
     */
    fun isPolling(): Boolean {
        // A POLLING state still reports false when either id is null or empty, so polling never
        // starts without both ids.
        return state.toAnswerState() == ChatMessage.AnswerState.POLLING &&
            !lastTaskRequestId.isNullOrEmpty() &&
            !lastLoadingQuestionId.isNullOrEmpty()
    }

    /**
     * Normalizes streaming answers restored from a saved snapshot.
     */
    fun normalizeRestoredStreamingAnswers(): AssistantChatMessageEntity? = updateSnapshotMessages {
        // Inside the lambda the receiver is the mutable list, so this call resolves to the list
        // function and not to this entity method, which avoids recursing into itself.
        this.normalizeRestoredStreamingAnswers()
    }

    /**
     * Decodes the stored snapshot into the in-memory message model; an empty or unparsable
     * snapshot gives an empty list.
     */
    fun parseSnapshotMessages(): List<SnapshotMessage> {
        if (messageContent.isEmpty()) return emptyList()
        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // SnapshotMessage objects instead of untyped maps.
        val type = object : TypeToken<List<SnapshotMessage>>() {}.type
        // Malformed JSON gives an empty list instead of throwing, so callers cannot tell a corrupt
        // snapshot from an empty one.
        return runCatching { JsonCodec.gson.fromJson<List<SnapshotMessage>>(messageContent, type) }
            .getOrElse { emptyList() }
    }

    /**
     * Converts the stored snapshot into chat messages used by the UI.
     */
    fun toChatMessages(): List<ChatMessage> = parseSnapshotMessages().map { it.toChatMessage(sessionId) }

    /**
     * Sets a user-edited summary, which wins over server summaries.
     */
    fun updateSummaryByUser(
        summary: String
    ): AssistantChatMessageEntity {
        // A user summary is only trimmed, never checked for blank. An empty edit still marks the
        // summary as user-owned and blocks all later server summaries. summaryGeneratedByServer
        // keeps its previous value.
        return copy(
            summary = summary.trim(),
            summaryModifiedByUser = true
        )
    }

    /**
     * Applies a server summary only when it is non-blank and the summary is not user-owned.
     */
    fun updateSummaryFromServer(summary: String): AssistantChatMessageEntity {
        val serverSummary = summary.trim()
        // A blank server summary is ignored even when the summary is not user-owned, so it never
        // clears an existing summary.
        if (serverSummary.isEmpty()) return this
        // Nothing here resets summaryModifiedByUser, so once set, server summaries stay ignored
        // for this snapshot.
        if (summaryModifiedByUser) return this
        return copy(
            summary = serverSummary,
            summaryGeneratedByServer = true
        )
    }

    override fun bindTaskRequestIdToAnswer(
        questionId: String,
        taskRequestId: String,
        answerTimestamp: Int
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.bindTaskRequestIdToAnswer(questionId, taskRequestId, answerTimestamp)
    }

    override fun markSensitiveImage(
        questionId: String
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.markQuestionSensitiveImage(questionId)
    }

    override fun markSensitiveWord(
        questionId: String,
        keywords: List<String>
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.markQuestionSensitiveWord(questionId, keywords)
    }

    override fun removeLoadingAnswer(
        questionId: String
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.removeLoadingAnswer(questionId, true)
    }

    override fun restoreLoadingAnswer(
        questionId: String,
        answerId: String
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.restoreLoadingAnswer(questionId, answerId)
    }

    override fun updateAnswerToSuccess(
        questionId: String,
        content: String,
        thinkingContent: String?,
        requestDuration: Int?,
        hasMore: Boolean,
        fileId: String?
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.updateAnswerToSuccess(
            currentQuestionId = questionId,
            newContent = content,
            newThinkingContent = thinkingContent,
            newRequestDuration = requestDuration,
            newHasMore = hasMore,
            newFileId = fileId
        )
    }

    override fun updateLoadingAnswerToFail(
        questionId: String,
        state: ChatMessage.AnswerState,
        message: String?,
        errorCode: Int?,
        isError: Boolean
    ): AssistantChatMessageEntity? = updateSnapshotMessages {
        this.updateAnswerToFail(
            currentQuestionId = questionId,
            newState = state,
            newErrorMessage = message,
            newErrorCode = errorCode,
            newError = isError
        )
    }

    companion object {
        /**
         * Current assistant snapshot version.
         */
        const val CHAT_VERSION_NEW_ASSISTANT = 1

        /**
         * Key used to store the temporary assistant chat snapshot.
         */
        private const val KEY_TEMP_ASSISTANT_CHAT_MESSAGE = "key_temp_assistant_chat_message"

        /**
         * Single-threaded dispatcher so temporary snapshot saves run one at a time, in call order.
         */
        private val saveDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

        /**
         * Builds a new snapshot from an in-memory conversation.
         */
        fun fromMessages(
            sessionId: String,
            messages: List<ChatMessage>,
            summary: String,
            summaryModifiedByUser: Boolean = false,
            summaryGeneratedByServer: Boolean = false,
            createdAt: Long = System.currentTimeMillis(),
            updatedAt: Long = System.currentTimeMillis(),
            chatVersion: Int = CHAT_VERSION_NEW_ASSISTANT
        ): AssistantChatMessageEntity {
            // The derived fields come from this one converted list, so they stay consistent with
            // the JSON built from it.
            val snapshot = messages.map { it.toSnapshotMessage() }
            return AssistantChatMessageEntity(
                sessionId = sessionId,
                summary = summary,
                summaryModifiedByUser = summaryModifiedByUser,
                summaryGeneratedByServer = summaryGeneratedByServer,
                messageContent = snapshot.toSnapshotJson(),
                lastTaskRequestId = snapshot.findLastLoadingTaskRequestId(),
                lastLoadingQuestionId = snapshot.findLastLoadingQuestionId(),
                state = snapshot.findLastAnswerState(),
                createdAt = createdAt,
                updatedAt = updatedAt,
                chatVersion = chatVersion
            )
        }

        /**
         * Loads the temporary assistant chat snapshot from MMKV.
         */
        fun getTempData(): AssistantChatMessageEntity? {
            val json = MMKV.defaultMMKV().decodeString(KEY_TEMP_ASSISTANT_CHAT_MESSAGE)
            return if (!json.isNullOrEmpty()) {
                JsonCodec.gson.decode(AssistantChatMessageEntity::class.java, json)
            } else {
                null
            }
        }

        /**
         * Checks if temporary assistant chat snapshot exists.
         */
        fun isHaveTempData(): Boolean {
            val json = MMKV.defaultMMKV().decodeString(KEY_TEMP_ASSISTANT_CHAT_MESSAGE)
            return !json.isNullOrEmpty()
        }

        /**
         * Removes the temporary assistant chat snapshot from MMKV.
         */
        fun removeTempData() {
            // Clearing stores an empty string rather than removing the key. Both readers treat
            // empty as absent, so they must keep using isNullOrEmpty.
            MMKV.defaultMMKV().encode(KEY_TEMP_ASSISTANT_CHAT_MESSAGE, "")
        }

        /**
         * Saves the current assistant chat snapshot to MMKV asynchronously.
         */
        fun saveTempDataAsync(getData: () -> AssistantChatMessageEntity?) {
            // getData runs on a background thread, not the caller's, so it must be safe to call
            // from there. Any exception, from it or from encoding, is swallowed. A null result
            // writes nothing, so the previous snapshot stays stored. Separate calls run one at a
            // time, in the order they were made.
            GlobalScope.launch(saveDispatcher) {
                runCatching {
                    val snapshot = getData()
                    if (snapshot != null) {
                        MMKV.defaultMMKV().encode(KEY_TEMP_ASSISTANT_CHAT_MESSAGE, JsonCodec.gson.toJson(snapshot))
                    }
                }
            }
        }
    }
}
