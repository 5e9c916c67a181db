/*
 * Keeps a design chat as a LiveData list of questions and answers and drives image generation for
 * each question. sendMessage, the retry methods and regenerateImage all go through
 * startGeneration, which appends a loading answer and launches a DesignChatGenerationTask on the
 * IO dispatcher. The on… methods receive that task's outcome and turn the newest loading answer of
 * currentQuestionId into a success or an error. onGenerationFinished clears the busy flags and
 * saves the whole list under resultRequestId, which loadStoredMessages reads back. The companion
 * holds helpers also used by other classes: marking errors, removing messages, saving a downloaded
 * image and polling a task's result.
 */
package app.chat

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.model.ScanResultBean

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.model.ChatApplyEvent
import ai.interior.design.home.renovation.app.model.ResultChatMessageEntity
import ai.interior.design.home.renovation.app.model.ApiResponse
import ai.interior.design.home.renovation.app.model.CreatingBean
import ai.interior.design.home.renovation.app.model.toSnapshotMessage
import ai.interior.design.home.renovation.app.model.toSnapshotJson

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import java.io.File
import java.util.UUID

import com.bumptech.glide.Glide
import com.facebook.appevents.c

import app.database.migrations.Migrations
import app.resources2.StringIds
import app.upload.HistoryCacheManager
import app.upload.LoginCoroutine
import app.upload.UploadRequest
import math.layout.ShapeFactory
import org.greenrobot.eventbus.EventBus

class DesignChatViewModel : ViewModel() {
    /**
     * Each edit here copies the list, changes the copy and sets it as the new value, so observers
     * always receive a new list.
     */
    private val messagesData = MutableLiveData<List<ChatMessage>>(emptyList())
    private val loadingData = MutableLiveData(false)
    private val progressData = MutableLiveData(false)
    private val resultImageData = MutableLiveData<String>()
    private val saveStatusData = MutableLiveData<Boolean>()
    private val pendingData = MutableLiveData<Boolean>()
    private val sendingData = MutableLiveData(false)

    /**
     * Callers such as ChatImageUpdater and the companion helpers set this MutableLiveData
     * directly, and setting its value must happen on the main thread.
     */
    val messages: MutableLiveData<List<ChatMessage>>
        get() = messagesData
    val loadingState: MutableLiveData<Boolean>
        get() = loadingData
    val resultImage: MutableLiveData<String>
        get() = resultImageData
    val saveStatus: MutableLiveData<Boolean>
        get() = saveStatusData
    val pending: MutableLiveData<Boolean>
        get() = pendingData
    val sending: MutableLiveData<Boolean>
        get() = sendingData

    /**
     * Stamped on every new message; loadStoredMessages replaces it with the stored session's id.
     */
    var sessionId: String = ""
    var lastQuery: String? = null
    var defaultImagePath: String = ""
    var decorationImageUrl: String = ""
    var styleId: String = ""
    var roomId: String = ""
    var lastImagePath: String = ""
    var createType: Int = CreateType.REMODEL_INTERIOR.value
    var createMode: Int = CreateMode.RENOVATION.value
    /**
     * The running generation; startGeneration cancels it through cancelAllPending before launching
     * another.
     */
    var imageJob: Job? = null
    var imageRequested: Boolean = false
    var uploadKey: String? = null
    var pendingFile: String? = null
    var lastError: String = ""
    var originalImagePath: String = ""
    var hueId: String = ""
    var colorValue: String = ""
    var isFromSavedState: Boolean = false
    var currentRequestId: String? = null

    /** The result's request id: the stored chat of this result is found by it. */
    var resultRequestId: String = ""
    /**
     * 0 until a stored row is loaded or saveMessages stores the id that insert returns, so later
     * saves pass the same id.
     */
    private var storedId: Long = 0
    /**
     * The question whose answer the generation callbacks update; startGeneration and
     * deleteFollowMessages set it.
     */
    private var currentQuestionId: String = ""
    private val generatingData = MutableLiveData(false)
    val isGenerating: MutableLiveData<Boolean>
        get() = generatingData

    override fun onCleared() {
    }

    fun appendMessage(message: ChatMessage) {
        // A null list value starts from an empty list, so the first message still appears.
        val current = messagesData.value?.toMutableList() ?: mutableListOf()
        current.add(message)
        messagesData.value = current
    }

    fun replaceMessage(message: ChatMessage) {
        val current = messagesData.value?.toMutableList() ?: mutableListOf()
        // Matches by id, first occurrence; an id not in the list changes nothing and publishes no
        // update.
        val index = current.indexOfFirst { it.id == message.id }
        if (index != -1) {
            current[index] = message
            messagesData.value = current
        }
    }

    fun saveIfLoaded() {
        // Only while loading is shown does the pending request id go to HistoryCacheManager; a
        // null pendingFile, as after onRequestFinished, hands nothing over.
        if (loadingData.value == true) {
            pendingFile?.let { HistoryCacheManager.startRequestById(it) }
        }
    }

    fun showLoadingAnswer(questionId: String) {
        loadingData.value = true
        // A fresh id lets replaceMessage find this answer later, and the LOADING state is what the
        // callbacks and markAnswerError look for.
        val id = UUID.randomUUID().toString()
        appendMessage(
            ChatMessage.Answer(id, sessionId, questionId, state = ChatMessage.AnswerState.LOADING)
        )
    }

    fun sendMessage(text: String) {
        val question = ChatMessage.Question(UUID.randomUUID().toString(), sessionId, text)
        appendMessage(question)
        startGeneration(question, false)
    }

    /** Shows a loading answer for the question and runs one createFlux task for it. */
    private fun startGeneration(question: ChatMessage.Question, isReference: Boolean) {
        // The old job is cancelled before the new loading answer is appended, because
        // cancelAllPending drops every loading answer and resets the busy flags, which are then
        // set again below.
        if (imageJob?.isActive == true) cancelAllPending()
        currentQuestionId = question.id
        showLoadingAnswer(question.id)
        pendingData.value = true
        generatingData.value = true
        val requestId = UUID.randomUUID().toString()
        // Kept so that saveIfLoaded can hand this request over if the generation is cancelled.
        pendingFile = requestId
        imageJob = viewModelScope.launch(Dispatchers.IO) {
            DesignChatGenerationTask(isReference, this@DesignChatViewModel, sessionId, question.content, requestId, null, question.content).run(this)
        }
    }

    private fun questionOf(id: String?): ChatMessage.Question? =
        messages.value?.lastOrNull { it is ChatMessage.Question && (it.id == id || it.content == id) } as ChatMessage.Question?

    /** Stopping drops the loading answer and cancels the task on the server. */
    fun cancelAllPending() {
        imageJob?.cancel()
        // Runs before onGenerationFinished, since saveIfLoaded acts only while loadingData is
        // still true.
        saveIfLoaded()
        messages.value = messages.value?.filterNot { it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.LOADING }
        onGenerationFinished()
    }

    /** Regenerates the question with this id (or text) after deleteFollowMessages. */
    fun setLoading(loading: Boolean) {
        val question = questionOf(currentQuestionId)
        // With loading true but no question found, only loadingData is set, and no generation
        // starts.
        if (loading && question != null) startGeneration(question, false) else loadingData.value = loading
    }

    /** Removes every message after the question with this id (or text). */
    fun deleteFollowMessages(content: String?) {
        val current = messages.value ?: return
        // Example: for [Q1, A1, Q2, A2] and Q2's id, index is 2 and Q1, A1, Q2 remain. toList
        // copies the subList view into a list of its own.
        val index = current.indexOfLast { it is ChatMessage.Question && (it.id == content || it.content == content) }
        if (index == -1) return
        currentQuestionId = current[index].id
        messages.value = current.subList(0, index + 1).toList()
    }

    fun retryLastMessage() {
        questionOf(currentQuestionId)?.let {
            // Trimming first leaves the new loading answer as the only answer after the question.
            deleteFollowMessages(it.id)
            startGeneration(it, false)
        }
    }

    /** Runs the failed answer's question again; the failed answer makes way for the new one. */
    fun retryRequest(content: String?, id: String?, colorValue: String, createType: Int, createMode: Int, imagePath: String) {
        // Returns quietly unless id names an Answer whose question is still in the list.
        val answer = messages.value?.firstOrNull { it.id == id } as? ChatMessage.Answer ?: return
        val question = questionOf(answer.questionId) ?: return
        removeMessage(this, answer.id)
        startGeneration(question, answer.isReference)
    }

    fun regenerateImage(id: String) {
        // id may name an answer or a question. When no message has this id, it is looked up as a
        // question id or text and generation runs without reference.
        val answer = messages.value?.firstOrNull { it.id == id } as ChatMessage.Answer?
        questionOf(answer?.questionId ?: id)?.let { startGeneration(it, answer?.isReference ?: false) }
    }

    /** Applies the answer with this image to the result screen. */
    fun applyMessage(content: String?, imagePath: String?) {
        // Matches on imagePath alone, newest first; nothing is posted when no answer has that
        // path.
        messages.value?.lastOrNull { it is ChatMessage.Answer && it.imagePath == imagePath }
            ?.let { EventBus.getDefault().post(ChatApplyEvent(it as ChatMessage.Answer)) }
    }

    fun shareMessage(answer: ChatMessage.Answer) {
        // Nothing is shared without a current activity or a saved image; the image file is decoded
        // in full to a bitmap for the share.
        val activity = BaseApplication.instance?.getCurrentActivity() ?: return
        val path = answer.imagePath ?: return
        ShapeFactory.shareImage(activity, null, ShapeFactory.bitmapUri(activity, android.graphics.BitmapFactory.decodeFile(path)))
    }

    /** Restores the chat stored for this result, if any. */
    fun loadStoredMessages(requestId: String) {
        // Set before the launch, so a saveMessages that runs before the load finishes still uses
        // this id.
        resultRequestId = requestId
        viewModelScope.launch {
            // Any database error counts as nothing stored.
            val stored = runCatching { Migrations.database.resultChatMessageDao().getByRequestId(requestId) }.getOrNull()
            if (stored != null) {
                storedId = stored.id
                sessionId = stored.sessionId
                val restored = stored.toChatMessages()
                // An empty restored chat keeps the current messages, though storedId and sessionId
                // are still taken from the row.
                if (restored.isNotEmpty()) messages.value = restored
            }
        }
    }

    /** Stores the chat under the result's request id (one row per result). */
    fun saveMessages() {
        // Nothing is saved while the list is null. The snapshot is built on the calling thread, so
        // the IO coroutine never reads the LiveData.
        val snapshot = (messages.value ?: return).map { it.toSnapshotMessage() }
        val entity = ResultChatMessageEntity(storedId, resultRequestId, sessionId, snapshot.toSnapshotJson())
        viewModelScope.launch(Dispatchers.IO) {
            storedId = Migrations.database.resultChatMessageDao().insert(entity)
        }
    }

    // Answers of DesignChatGenerationTask, on the main thread.
    suspend fun pollResult(taskId: String, scope: CoroutineScope): ScanResultBean? = pollScanResult(this, taskId, scope)

    /**
     * A null url is passed on as an empty string.
     */
    suspend fun loadResult(url: String?): ImageDownloadResult = saveBitmapToFile(this, url ?: "")

    fun onRequestFinished() {
        // Cleared so that a later cancel does not hand a finished request to HistoryCacheManager.
        pendingFile = null
    }

    fun onGenerationSucceeded(result: ImageDownloadResult, taskId: String, promptText: String, url: String?, isReference: Boolean) {
        logGenerateSuccess(this)
        val current = messages.value ?: return
        // Only a still-loading answer of the current question is filled. If it was cancelled or
        // removed, the method returns before lastImagePath and resultImage change, though
        // logGenerateSuccess has already run.
        val index = current.indexOfLast { it is ChatMessage.Answer && it.questionId == currentQuestionId && it.state == ChatMessage.AnswerState.LOADING }
        if (index == -1) return
        replaceMessage((current[index] as ChatMessage.Answer).copy(
            state = ChatMessage.AnswerState.SUCCESS, imagePath = result.localPath, imageUrl = url,
            imageWidth = result.width, imageHeight = result.height, requestId = taskId, isReference = isReference
        ))
        lastImagePath = result.localPath
        resultImageData.value = result.localPath
    }

    private fun fail(messageRes: Int, retryable: Boolean) {
        // retryable goes to both allowRetry and retryable, so onlyShowMsg equals !retryable;
        // onQuotaExceeded's false, for example, leaves only the message shown.
        markAnswerError(this, currentQuestionId, BaseApplication.instance!!.getString(messageRes), allowRetry = retryable, retryable = retryable)
    }

    fun onQuotaExceeded(promptText: String) {
        fail(StringIds.chat_default_errot_msg, false)
        // Runs after the answer is marked, and only while an activity is current.
        BaseApplication.instance?.getCurrentActivity()?.let { LoginCoroutine(it, 1).run() }
    }

    fun onResultFailed(promptText: String, response: ApiResponse<CreatingBean>, isReference: Boolean) = fail(StringIds.chat_text_failed_msg, true)

    fun onRequestRejected(promptText: String) = fail(StringIds.chat_default_errot_msg, true)

    fun onMembershipExpired(promptText: String, isReference: Boolean) = fail(StringIds.chat_default_errot_msg, true)

    fun onContentBlocked(promptText: String, response: ApiResponse<CreatingBean>) = fail(StringIds.chat_limited_content, false)

    fun onContentRejected(promptText: String, response: ApiResponse<CreatingBean>) = fail(StringIds.chat_limited_content, false)

    fun onServiceBusy(promptText: String) = fail(StringIds.ai_image_service_busy, true)

    /** The question's sensitive words are marked and its answer removed (40110). */
    fun onInvalidWords(words: List<String>, promptText: String) {
        questionOf(currentQuestionId)?.let { replaceMessage(it.copy(sensitiveKeywords = words, submitStatusCode = 40110)) }
        // Every answer of the question goes, not only the loading one, and no error message is set
        // on it.
        messages.value = messages.value?.filterNot { it is ChatMessage.Answer && it.questionId == currentQuestionId }
    }

    fun onImageRejected(promptText: String) = fail(StringIds.chat_limited_content, false)

    fun onGenerationFailed(promptText: String, response: ApiResponse<CreatingBean>, isReference: Boolean) = fail(StringIds.chat_text_failed_msg, true)

    fun onGenerationError(promptText: String, e: Exception, isReference: Boolean) = fail(StringIds.chat_text_failed_msg, true)

    /**
     * cancelAllPending calls this too, so each ended or cancelled generation clears the flags and
     * persists the chat.
     */
    fun onGenerationFinished() {
        loadingData.value = false
        pendingData.value = false
        generatingData.value = false
        saveMessages()
    }

    companion object {

        fun markAnswerError(
            viewModel: DesignChatViewModel,
            questionId: String,
            message: String,
            sourceUrl: String = "",
            allowEdit: Boolean = false,
            allowRetry: Boolean = false,
            retryable: Boolean = false
        ) {
            val current = viewModel.messages.value?.toMutableList() ?: mutableListOf()
            // ERROR answers match as well, so a later error overwrites the earlier error of the
            // same answer instead of being lost.
            val index = current.indexOfLast { msg ->
                msg is ChatMessage.Answer &&
                    (msg.state == ChatMessage.AnswerState.LOADING || msg.state == ChatMessage.AnswerState.ERROR) &&
                    msg.questionId == questionId
            }
            if (index != -1) {
                val answer = current[index] as ChatMessage.Answer
                viewModel.replaceMessage(
                    answer.copy(
                        state = ChatMessage.AnswerState.ERROR,
                        errorMessage = message,
                        imageUrl = sourceUrl.ifEmpty { answer.imageUrl },
                        showMsgActions = allowEdit,
                        onlyShowMsg = !allowRetry && !retryable
                    )
                )
            }
        }

        fun removeMessage(viewModel: DesignChatViewModel, id: String) {
            val current = viewModel.messages.value?.toMutableList() ?: mutableListOf()
            // Removes only the first message with this id; an unknown id leaves the list and
            // LiveData untouched.
            val index = current.indexOfFirst { it.id == id }
            if (index != -1) {
                current.removeAt(index)
                viewModel.messages.value = current
            }
        }

        suspend fun saveBitmapToFile(
            viewModel: DesignChatViewModel,
            imageUrl: String
        ): ImageDownloadResult {
            return try {
                // Saved as a JPEG in "chat_images" under a name taken from the current time in
                // milliseconds.
                val fileName = "chat_image_${System.currentTimeMillis()}.jpg"
                val bitmap = loadBitmap(imageUrl)
                val file = ShapeFactory.saveBitmap(
                    BaseApplication.instance!!,
                    bitmap,
                    "chat_images",
                    fileName,
                    Bitmap.CompressFormat.JPEG
                )
                // A null path from saveBitmap and any exception while loading or saving both give
                // ImageDownloadResult().
                file?.let { saved ->
                    val outFile = File(saved)
                    // The bitmap stays owned by the image loader, so it is not recycled here.
                    val width = bitmap.width
                    val height = bitmap.height
                    ImageDownloadResult(true, outFile.absolutePath, width, height)
                } ?: ImageDownloadResult()
            } catch (e: Exception) {
                ImageDownloadResult()
            }
        }

        fun logGenerateSuccess(viewModel: DesignChatViewModel) {
            c.j("designer_chat_gen_success")
        }

        suspend fun pollScanResult(
            viewModel: DesignChatViewModel,
            scanId: String,
            scope: CoroutineScope
        ): ScanResultBean? {
            var attempts = 0
            // The first fetch happens before the loop, so a final status on the first try returns
            // without any wait.
            var result = withContext(Dispatchers.IO) {
                UploadRequest(scanId).fetchScanResult()
            }
            // Poll every 3 seconds until the status is final: 1 done, 2 failed, 6 sensitive
            while (scope.isActive) {
                // Statuses 0, 0, 1 give two 3-second waits, about 6 seconds, then the status-1
                // result is returned.
                if (result == null || result.status == 1 || result.status == 2 || result.status == 6) {
                    break
                }
                delay(3000L)
                result = withContext(Dispatchers.IO) {
                    UploadRequest(scanId).fetchScanResult()
                }
                attempts++
            }
            // If scope stops being active first, the last fetched result is returned even when its
            // status is not final; a null fetch ends polling with null.
            return result
        }

        fun getLatestImagePath(viewModel: DesignChatViewModel): String? {
            // Only the newest SUCCESS answer counts: when its path is null or empty, the default
            // path is returned, not an older success's path.
            val messages = viewModel.messages.value ?: emptyList()
            val successAnswers = messages.filterIsInstance<ChatMessage.Answer>()
                .filter { it.state == ChatMessage.AnswerState.SUCCESS }
            return if (successAnswers.isNotEmpty()) {
                val path = successAnswers.last().imagePath
                if (path.isNullOrEmpty()) viewModel.defaultImagePath else successAnswers.last().imagePath
            } else {
                viewModel.defaultImagePath
            }
        }

        fun getLastImagePath(viewModel: DesignChatViewModel): String? {
            // Non-null, and "" until the first successful generation sets it.
            return viewModel.lastImagePath
        }

        suspend fun loadBitmap(imageUrl: String): Bitmap {
            // The coroutine stays suspended until BitmapTarget, which receives the continuation,
            // resumes it with the loaded bitmap or an error.
            return suspendCancellableCoroutine { continuation ->
                val context = BaseApplication.instance!!
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(BitmapTarget(continuation))
                continuation.invokeOnCancellation { }
            }
        }
    }
}
