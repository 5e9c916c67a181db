/*
 * Runs the assistant chat screen on top of BaseChatActivity by inflating its layout, wiring the
 * toolbar, input box, list adapter and image launchers, and sending every question through the
 * shared sendMessage path into AssistantChatV2ViewModel. The session id comes from saved state
 * first, then the launch intent, and otherwise a fresh UUID, and history is then loaded on the IO
 * dispatcher. Once history has been handled, onSavedInstanceHistory resumes any image task still
 * being polled. It also sends the message passed in the intent a single time, and only into an
 * empty conversation. The pendingEntryHandled flag is kept in the saved bundle so that a recreated
 * screen does not send that message again.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV2.ui

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.ui.activity.CropActivity

import analytics.EventLogger

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.p0_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import assistant.AssistantChatV2ViewModel

import chat.BaseChatActivity
import chat.ChatAdapter
import chat.ChatAdapterStyle
import chat.ChatInputView
import chat.ChatPageHelper
import chat.ChatPageType
import chat.ChatPreviewItem

import chatcore.BaseChatViewModel

import databinding.ActivityAssistantChatV2Binding

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import picker.ChatImagePicker

import state.AnswerStatus

import task.ImageTaskPoller

import util.KeyboardUtils

class AssistantChatV2Activity : BaseChatActivity() {

    /**
     * The same instance is also exposed to the base class through chatViewModel, so both sides
     * read and write one shared state.
     */
    private val viewModel by viewModels<AssistantChatV2ViewModel>()

    override val chatType: String = "chat"

    override val chatPageType: ChatPageType = ChatPageType.ASSISTANT

    /**
     * Filled from the launch intent with blank entries dropped and at most two paths kept.
     */
    private var pendingFilePaths: List<String> = emptyList()

    private val chatPageHelper = ChatPageHelper(this)

    private val cropLauncher = registerForActivityResult(p0_2(4)) { result -> onCropResult(result) }
    private val galleryLauncher = registerForActivityResult(p0_2(4)) { result -> imagePicker.onGalleryResult(result) }
    private val cameraLauncher = registerForActivityResult(p0_2(4)) { result -> imagePicker.onCameraResult(result) }

    private lateinit var imagePicker: ChatImagePicker

    override lateinit var chatAdapter: ChatAdapter

    private var pendingRequestTaskId: String? = null
    private var pendingUserMessage: String? = null
    /**
     * Set only by the onSent callback of the automatic send, and restored in onCreate so the
     * automatic send runs at most once per entry, even across recreation.
     */
    private var pendingEntryHandled = false
    /**
     * Blocks a second automatic send while one is under way, and is cleared again if the send is
     * refused.
     */
    private var autoSendInProgress = false
    /**
     * Restored from saved state, and takes precedence over the session id in the intent.
     */
    private var assistantSessionId: String? = null

    override val chatViewModel: BaseChatViewModel
        get() = viewModel

    override val inputView: ChatInputView
        get() = (binding as ActivityAssistantChatV2Binding).inputContainer

    override val rvChatList: RecyclerView
        get() = (binding as ActivityAssistantChatV2Binding).rvChatList

    override val scrollToBottomButton: ImageButton
        get() = (binding as ActivityAssistantChatV2Binding).btnScrollToBottom

    override fun logPageBack() {
        EventLogger.logEvent(null, "assistant_chat_page_back")
    }

    /**
     * When generation starts, streaming is stopped and the loading dialog is closed. The toolbar
     * state is refreshed on both true and false.
     */
    override fun onGeneratingStateChanged(isGenerating: Boolean) {
        if (isGenerating) {
            onAiStopStreaming()
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
            EventLogger.logEvent(null, "assistant_generating")
        }
        updateAiAnswerSubmitEnable()
    }

    override fun clearInputFocus() {
        onAiStopStreaming()
        inputView.getEtMessage().clearFocus()
    }

    override fun onInputTextChanged(text: String?) = Unit

    /**
     * Resumes polling only when the current loading answer is in POLLING state and has a non-empty
     * request task id, and marks the view model as answering with GENERATING_IMAGE.
     */
    override fun onSavedInstanceHistory() {
        val chatViewModel = viewModel
        val pollingAnswer = chatViewModel.getCurrentLoadingAnswer()
            ?.takeIf { it.state == ChatMessage.AnswerState.POLLING && !it.requestTaskId.isNullOrEmpty() }
        if (pollingAnswer != null) {
            // Resume the image task that was still being polled
            chatViewModel.isAnswering.value = true
            chatViewModel.answerStatus.value = AnswerStatus.GENERATING_IMAGE
            ImageTaskPoller.resumePolling(
                chatViewModel.sessionId,
                pollingAnswer.questionId,
                pollingAnswer.requestTaskId.orEmpty(),
            )
        }

        if (pendingEntryHandled || autoSendInProgress) {
            return
        }
        // Example: an intent message "  paint walls " with paths ["", "a.jpg", "b.jpg", "c.jpg"]
        // becomes "paint walls" with a.jpg and b.jpg attached.
        val text = pendingUserMessage?.trim().orEmpty()
        if (text.isEmpty()) {
            return
        }
        // If history already holds messages, the pending text is neither restored nor sent.
        if (viewModel.messages.value.orEmpty().isEmpty()) {
            restoreDraft(text, pendingFilePaths.filterNot { it.isBlank() }.take(2))
            autoSendInProgress = true
            // A false result means the question was not submitted, so the guard is cleared to
            // allow a later attempt.
            if (!sendMessage(text, onSent = { pendingEntryHandled = true })) {
                autoSendInProgress = false
            }
        }
    }

    /**
     * While the AI is busy, the toolbar's back control and right icon are made unclickable.
     */
    override fun updateAiAnswerSubmitEnable() {
        val enabled = !viewModel.isAiBusy()
        (binding as ActivityAssistantChatV2Binding).mainToolbar.setBackClickable(enabled)
        (binding as ActivityAssistantChatV2Binding).mainToolbar.setRightIcon1Clickable(enabled)
    }

    /**
     * Blank paths are ignored, and the crop result is delivered to onCropResult.
     */
    private fun openCropActivity(originalImagePath: String) {
        if (originalImagePath.isBlank()) return
        val intent = Intent(this, CropActivity::class.java).putExtra("original_image_path", originalImagePath)
        cropLauncher.launch(intent)
    }

    /**
     * Puts the caret after the text and replaces any selected files with up to two non-blank
     * paths, refreshing the previews after clearing them.
     */
    private fun restoreDraft(
        text: String,
        filePaths: List<String>,
    ) {
        (binding as ActivityAssistantChatV2Binding).inputContainer.getEtMessage().setText(text)
        (binding as ActivityAssistantChatV2Binding).inputContainer.getEtMessage()
            .setSelection((binding as ActivityAssistantChatV2Binding).inputContainer.getEtMessage().text.length)
        val inputContainer = (binding as ActivityAssistantChatV2Binding).inputContainer
        inputContainer.selectedFilePaths.clear()
        inputContainer.refreshFilePreviews()
        filePaths.filterNot { it.isBlank() }.take(2).forEach {
            (binding as ActivityAssistantChatV2Binding).inputContainer.addSelectedFilePath(it)
        }
    }

    private fun showKeyboard() {
        // Skips the focus and soft input calls when the activity is paused, finishing or
        // destroyed.
        if (isPaused || isFinishing || isDestroyed) return
        (binding as ActivityAssistantChatV2Binding).inputContainer.getEtMessage().requestFocus()
        KeyboardUtils.showSoftInput(this, (binding as ActivityAssistantChatV2Binding).inputContainer.getEtMessage())
    }

    /**
     * With an image path, the selection is replaced by that single image and the answer's request
     * task id is kept; without one, a failure toast is shown.
     */
    private fun onApplyRetryExtras(answer: ChatMessage.Answer, imagePath: String?) {
        if (!imagePath.isNullOrBlank()) {
            val inputContainer = (binding as ActivityAssistantChatV2Binding).inputContainer
            val selectedFilePaths = inputContainer.selectedFilePaths
            selectedFilePaths.clear()
            if (!imagePath.isBlank()) {
                selectedFilePaths.add(imagePath)
            }
            inputContainer.refreshFilePreviews()
            pendingRequestTaskId = answer.requestTaskId
            return
        }
        Toast.makeText(this, R.string.failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * The default file list is read from the input container at each call. The result is whatever
     * submitQuestion returns, and the view model receives the question it passes along.
     */
    private fun sendMessage(
        text: String,
        filePaths: List<String> = (binding as ActivityAssistantChatV2Binding).inputContainer.getSelectedAssistantFilePaths(),
        clearInput: Boolean = true,
        onSent: (() -> Unit)? = null,
    ): Boolean =
        submitQuestion(text, null, false, {}) { question ->
            viewModel.sendQuestion(question, filePaths, clearInput, onSent)
        }

    override fun getContentView(): View = (binding as ActivityAssistantChatV2Binding).inputContainer

    /**
     * Returns the chat list and the scroll-to-bottom button for the base class.
     */
    override fun getEditTextList(): List<View> {
        val rvChatList = (binding as ActivityAssistantChatV2Binding).rvChatList
        val btnScrollToBottom = (binding as ActivityAssistantChatV2Binding).btnScrollToBottom
        return listOf(rvChatList, btnScrollToBottom)
    }

    override fun setupContentView(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_assistant_chat_v2, null, false)
        return ActivityAssistantChatV2Binding.bind(root)
    }

    override fun setupView() {
        EventLogger.logEvent(null, "assistant_chat_page_show")
        // The last argument lets the picker read how many files are already selected in the input
        // box.
        imagePicker = ChatImagePicker(
            this,
            this,
            { intent -> galleryLauncher.launch(intent) },
            { intent -> cameraLauncher.launch(intent) },
            false,
            {},
            { (binding as ActivityAssistantChatV2Binding).inputContainer.selectedFilePaths.size },
        )
        pendingUserMessage = intent.getStringExtra(EXTRA_PENDING_USER_MESSAGE)
        // Keeps the same rules as the automatic send: blank paths are dropped and at most two
        // remain.
        pendingFilePaths = intent.getStringArrayListExtra(EXTRA_PENDING_FILE_PATHS)
            ?.filterNot { it.isBlank() }
            ?.take(2)
            .orEmpty()
        (binding as ActivityAssistantChatV2Binding).mainToolbar.setRightIcon1(2131231232)
        (binding as ActivityAssistantChatV2Binding).mainToolbar.setOnBackClickBlock { finish() }
        (binding as ActivityAssistantChatV2Binding).mainToolbar.setOnRightIcon1ClickBlock { onContinuePath() }

        val inputContainer = (binding as ActivityAssistantChatV2Binding).inputContainer
        // Reads the edit text at click time rather than capturing it when the listener is set.
        inputContainer.onSendClick = { sendMessage(inputView.getEtMessage().text.toString()) }
        inputContainer.onStopClick = { onStopPath(autoStop = false) }
        scrollToBottomButton.setOnClickListener { onScrollToBottomClick() }
        updateAiAnswerSubmitEnable()

        chatAdapter = ChatAdapter(ChatAdapterStyle.ASSISTANT).apply {
            onAnswerImageClick = { answer -> showImagePreview(toPreviewItem(answer)) }
            onEditImageClick = { answer -> onApplyRetryExtras(answer, answer.imagePath) }
            onCropImageClick = { path -> openCropActivity(path) }
            onRetryClick = { answer -> retryAnswer(answer) }
            onCopyClick = { answer -> copyAnswerContent(answer) }
            onLikeClick = { answer -> rateAnswer(answer, true) }
            onDislikeClick = { answer -> rateAnswer(answer, false) }
            onShareClick = { answer -> shareAnswer(answer) }
            onDownloadClick = { answer -> downloadAnswerImage(answer) }
            onSuggestionClick = { suggestion -> sendMessage(suggestion) }
            onQuestionEditClick = { question -> restoreDraft(question, emptyList()) }
            onImagePreviewClick = ::launchChatImagePreview
            onAnswerFinished = { showKeyboard() }
            onStopAnswerClick = { answer -> stopAnswer(answer) }
        }

        // The scroll button is shown only while the list can still scroll further down.
        val recyclerView = rvChatList
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = chatAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollToBottomButton.isVisible = recyclerView.canScrollVertically(1)
            }
        })
        (binding as ActivityAssistantChatV2Binding).inputContainer.setupActions(
            onTextSubmit = { text -> sendMessage(text) },
            onVoiceClick = { showKeyboard() },
        )
        // Keyboard height changes are forwarded to the base class handler for as long as this
        // activity is attached.
        keyboardObserver.attach(this) { keyboardHeight -> onKeyboardHeightChanged(keyboardHeight) }

        initWithConversation()

        val chatViewModel = viewModel
        // A blank or missing session id starts a new session
        val sessionId = (assistantSessionId ?: intent.getStringExtra(EXTRA_ASSISTANT_SESSION_ID))
            ?.takeIf { it.isNotBlank() }
            ?: UUID.randomUUID().toString()
        chatViewModel.sessionId = sessionId
        // Set on the main thread before the load starts, so the loading state is already visible
        // when loadChatHistory runs on IO.
        chatViewModel.isLoadingHistory.value = true
        chatViewModel.viewModelScope.launch(Dispatchers.IO) {
            chatViewModel.loadChatHistory(this@AssistantChatV2Activity)
        }
    }

    override fun onImageFileSelected(filePath: String) {
        openCropActivity(filePath)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both values are read before super.onCreate, so they are in place before the base class's
        // onCreate runs, and pendingEntryHandled stays false on a first launch.
        assistantSessionId = savedInstanceState?.getString(STATE_ASSISTANT_SESSION_ID)
        pendingEntryHandled = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PENDING_ENTRY_HANDLED)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Streaming is stopped before the base class tears the screen down.
        onAiStopStreaming()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the resolved session id, including a newly generated one, so recreation continues
        // the same conversation.
        outState.putString(STATE_ASSISTANT_SESSION_ID, viewModel.sessionId)
        outState.putBoolean(STATE_PENDING_ENTRY_HANDLED, pendingEntryHandled)
        super.onSaveInstanceState(outState)
    }

    private companion object {
        const val EXTRA_PENDING_USER_MESSAGE = "extra_pending_user_message"
        const val EXTRA_PENDING_FILE_PATHS = "extra_pending_file_paths"
        const val EXTRA_ASSISTANT_SESSION_ID = "extra_assistant_session_id"
        const val STATE_ASSISTANT_SESSION_ID = "state_assistant_session_id"
        const val STATE_PENDING_ENTRY_HANDLED = "state_pending_entry_handled"

        /**
         * Builds the preview item from the answer, with a missing content or request task id
         * passed on as an empty string.
         */
        private fun toPreviewItem(answer: ChatMessage.Answer): ChatPreviewItem =
            ChatPreviewItem(
                null,
                answer.imagePath,
                "chat",
                answer.questionId,
                answer.content ?: "",
                answer.requestTaskId ?: "",
            )
    }
}
