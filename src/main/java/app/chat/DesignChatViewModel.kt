package app.chat

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.model.ScanResultBean

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import java.io.File
import java.util.UUID

import com.bumptech.glide.Glide
import com.facebook.appevents.c

import common.ViewFinder
import app.upload.HistoryCacheManager
import math.layout.ShapeFactory

/**
 * Holds the chat state. The message list is never mutated in place; each change assigns a new list
 * so observers are notified.
 */
class DesignChatViewModel : ViewModel() {
    /**
     * Starts as an empty list, so readers fall back to an empty list only if null is assigned
     * later.
     */
    private val messagesData = MutableLiveData<List<ChatMessage>>(emptyList())
    private val loadingData = MutableLiveData(false)
    private val progressData = MutableLiveData(false)
    private val resultImageData = MutableLiveData<String>()
    private val saveStatusData = MutableLiveData<ScanResultBean>()
    private val pendingData = MutableLiveData<String>()
    private val sendingData = MutableLiveData(false)

    val messages: MutableLiveData<List<ChatMessage>>
        get() = messagesData
    val loadingState: MutableLiveData<Boolean>
        get() = loadingData
    val resultImage: MutableLiveData<String>
        get() = resultImageData
    val saveStatus: MutableLiveData<ScanResultBean>
        get() = saveStatusData
    val pending: MutableLiveData<String>
        get() = pendingData
    val sending: MutableLiveData<Boolean>
        get() = sendingData

    var sessionId: String = ""
    var lastQuery: String? = null
    var defaultImagePath: String = ""
    var draftText: String = ""
    var draftTitle: String = ""
    var draftDescription: String = ""
    var lastImagePath: String = ""
    var createType: Int = CreateType.REMODEL_INTERIOR.value
    var createMode: Int = CreateMode.RENOVATION.value
    var imageJob: Job? = null
    var imageRequested: Boolean = false
    var uploadKey: String? = null
    var pendingFile: String? = null
    var lastError: String = ""

    override fun onCleared() {
    }

    fun appendMessage(message: ChatMessage) {
        // Uses setValue, so this must run on the main thread.
        val current = messagesData.value?.toMutableList() ?: mutableListOf()
        current.add(message)
        messagesData.value = current
    }

    fun replaceMessage(message: ChatMessage) {
        val current = messagesData.value?.toMutableList() ?: mutableListOf()
        // No matching id leaves the list untouched and triggers no update.
        val index = current.indexOfFirst { it.id == message.id }
        if (index != -1) {
            current[index] = message
            messagesData.value = current
        }
    }

    fun saveIfLoaded() {
        if (loadingData.value == true) {
            pendingFile?.let { HistoryCacheManager.startRequestById(it) }
        }
    }

    /**
     * The placeholder gets a random id; it is later resolved by questionId, not by this id.
     */
    fun showLoadingAnswer(questionId: String) {
        loadingData.value = true
        val id = UUID.randomUUID().toString()
        appendMessage(
            ChatMessage.Answer(id, sessionId, questionId, state = ChatMessage.AnswerState.LOADING)
        )
    }

    companion object {

        /**
         * Flags, edit, retry and retryable default to false, so callers must pass each one they
         * want kept.
         */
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
            // Also matches ERROR answers, so a retry that fails again updates the same answer.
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
                        sourceUrl = sourceUrl,
                        allowEdit = allowEdit,
                        allowRetry = allowRetry,
                        retryable = retryable
                    )
                )
            }
        }

        fun removeMessage(viewModel: DesignChatViewModel, id: String) {
            val current = viewModel.messages.value?.toMutableList() ?: mutableListOf()
            val index = current.indexOfFirst { it.id == id }
            if (index != -1) {
                current.removeAt(index)
                viewModel.messages.value = current
            }
        }

        /**
         * Returns a default ImageDownloadResult when saving yields null or any step throws.
         */
        suspend fun saveBitmapToFile(
            viewModel: DesignChatViewModel,
            imageUrl: String
        ): ImageDownloadResult {
            return try {
                val fileName = "chat_image_${System.currentTimeMillis()}.jpg"
                val bitmap = loadBitmap(imageUrl)
                val file = ShapeFactory.saveBitmap(
                    ViewFinder.getApplication(),
                    bitmap,
                    "chat_images",
                    fileName,
                    Bitmap.CompressFormat.JPEG
                )
                file?.let { saved ->
                    val outFile = File(saved)
                    // Dimensions are read before recycle because a recycled bitmap must not be
                    // used.
                    val width = bitmap.width
                    val height = bitmap.height
                    bitmap.recycle()
                    ImageDownloadResult(width, height, outFile.absolutePath, true)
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
            // The first fetch happens before the loop; a null or other-status first result returns
            // with no delay.
            var result = withContext(Dispatchers.IO) {
                HistoryCacheManager.fetchImageByName(scanId)
            }
            // Poll every 3 seconds while the status is 3 or 4
            while (scope.isActive) {
                // Statuses 3, 3, 5 give two 3-second waits, about 6 seconds, then the status-5
                // result is returned.
                if (result == null || (result.status != 3 && result.status != 4)) {
                    break
                }
                // Cancellation of the calling coroutine makes delay throw; scope.isActive is
                // checked only between rounds, so an inactive scope returns the last result,
                // possibly still status 3 or 4.
                delay(3000L)
                result = withContext(Dispatchers.IO) {
                    HistoryCacheManager.fetchImageByName(scanId)
                }
                attempts++
            }
            return result
        }

        /**
         * Uses the newest SUCCESS answer's path; no such answer, or an empty path, falls back to
         * defaultImagePath.
         */
        fun getLatestImagePath(viewModel: DesignChatViewModel): String? {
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
            return viewModel.lastImagePath
        }

        /**
         * Suspends until the continuation given to BitmapTarget is resumed; the application
         * context ties the Glide request to no activity lifecycle.
         */
        suspend fun loadBitmap(imageUrl: String): Bitmap {
            return suspendCancellableCoroutine { continuation ->
                val context = ViewFinder.getApplication()
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(BitmapTarget(continuation))
                continuation.invokeOnCancellation { }
            }
        }
    }
}
