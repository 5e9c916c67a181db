/*
 * Runs a chat screen that sends a typed question, optionally with a picked photo, to a view model,
 * streams the answer into a list adapter and can read answers aloud. Two background threads start
 * when the fragment is constructed. One takes streamed chunks from answerQueue and posts them to
 * the main thread, where onAnswerChunk appends them or, on an end or error marker, finishes the
 * answer and saves the chat. The other takes sentences from typingQueue and hands them to
 * TextToSpeech. Draft text and images live in draftStates, which selectModel restores and typing
 * or picking an image updates. initView creates chatAdapter and textToSpeech, which most other
 * methods rely on.
 */
package ai.interior.design.home.renovation.app.ui.chat

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.network.UploadLinkResponse

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.InputFilter
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.assistant.AssistantAnswerResponse
import app.assistant.ChatBackDialogFragment as LoadingDialog
import app.assistant.ChatMode as ModelType
import app.assistant.ClearTextListener as BindingClickListener
import app.assistant.ErrorViewModel as AssistantChatViewModel
import app.assistant.ExitDialogCallback
import app.assistant.FragmentCallback
import app.assistant.MessageItem as ChatMessage
import app.assistant.MessageType
import app.assistant.PromptConfig as AssistantInfo
import app.assistant.TtsInitListener
import app.binding.FragmentChatBinding
import app.chat.AssistantViewModel
import app.chat.ChatHistoryViewModel
import app.history2.BaseBindingFragment
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui3.KeyboardHelper
import app.work.SystemUtils
import assistant.FeedbackAdapter
import audio.AudioPlayerHolder
import androidx.media3.common.Player
import chatmodel.DraftState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import holder.StateHolder
import picker.ImagePicker
import question.QuestionAdapter
import app.ui4.ViewUtils
import util.IdGenerator
import util.LansNames

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * Most methods dereference binding with !!, so they may run only while the view exists; the
 * companion helpers take the fragment as a parameter and are bound by the same rule.
 */
open class AssistantChatFragment : BaseBindingFragment<FragmentChatBinding>() {
  /**
   * Read from the "key_prompt_item" argument in initView. When it is set, it supplies the title,
   * icon, preset questions and the prompt id sent with each message, and it changes the hint and
   * keyboard behaviour in selectModel.
   */
  var pendingPrompt: PromptItem? = null
  /**
   * Created in initView. onDestroy stops it inside runCatching, so an uninitialized access there
   * is swallowed.
   */
  lateinit var textToSpeech: TextToSpeech
  /**
   * saveChat(true) sets this so that requestInput no longer raises the keyboard on a cleared
   * screen; initView resets it.
   */
  var isInputHidden = false
  /**
   * Written on the speech thread when a sentence is handed to TextToSpeech.
   */
  @Volatile
  var isTtsSpeaking = false
  /**
   * sendMessage reads this to derive isWebSearchFlag; turning it off also clears that flag.
   */
  @JvmField
  var isWebSearchEnabled = false
  /**
   * True only when the last send had web search on and no photo attached; onBackIntercepted uses
   * it to spot an empty search answer.
   */
  var isWebSearchFlag = false
  @JvmField
  var isWebSearchSelected = false
  @Volatile
  var speakingPosition = 0
  /**
   * When true, setInputState ignores every call, setSendEnabled never enables, and initView
   * applies setReadOnlyMode.
   */
  var isReadOnly = false
  var isEnabledSend = false
  lateinit var chatAdapter: FeedbackAdapter
  /**
   * Set only by setResponding. It is true from sending until the answer ends, errors or is
   * stopped. While it is true, onBackIntercepted consumes back and onResume scrolls to the bottom.
   */
  var isBackDialogShown = false
  var backDialog: LoadingDialog? = null
  var shouldScrollAfterFinish = false
  /**
   * Path of a picked image that has not been sent yet. sendInput moves the file and
   * clearSelectedImage nulls the path; while it is non-empty, setInputState keeps the photo
   * visible.
   */
  var imagePath: String? = null
  var uploadLinkResponse: UploadLinkResponse? = null
  var isSending = false
  var imagePicker: ImagePicker? = null
  var isPickerShown = false
  var isFirstLoad = false
  var assistant: AssistantInfo? = null
  var pendingAssistant: AssistantInfo? = null

  val chatViewModel by viewModels<AssistantChatViewModel>()
  val historyViewModel by viewModels<ChatHistoryViewModel>()
  val assistantViewModel by viewModels<AssistantViewModel>()
  /**
   * Lazy, because requireContext() throws before the fragment is attached.
   */
  val keyboardHelper by lazy { KeyboardHelper(requireContext()) }
  var isAutoScroll = true
  var isSpeechEnabled = true

  /**
   * Filled on the main thread by the uploadProgress observer and drained by typingThread.
   * cancelStream and saveChat clear it to drop the chunks of an abandoned answer.
   */
  val answerQueue = LinkedBlockingQueue<AssistantAnswerResponse>()
  /**
   * Holds sentences to speak: speakMessage fills it and speechThread drains it.
   */
  val typingQueue = LinkedBlockingQueue<String>()
  /**
   * Carries chunks from the typing thread to the UI thread; onDestroy removes every pending post.
   */
  val mainHandler = Handler(Looper.getMainLooper())
  val tempList = ArrayList<Any>()
  val lock1 = Object()
  val lock2 = Object()
  val lock3 = Object()
  /**
   * A chunk whose answer equals this string finishes the answer in onAnswerChunk; isSentenceEnd
   * also treats it as a sentence boundary.
   */
  var endMarker = "#!end--"
  /**
   * Starts during construction, before any view exists, which is why onAnswerChunk checks
   * chatAdapter and view first. The interrupt in onDestroy ends it.
   */
  val typingThread = Thread { typeAnswers() }.apply { start() }

  // Draft text and image kept per model type
  val draftStates = StateHolder(
    buildMap {
      // Only TYPE_BARD is seeded here; where getState yields no draft, selectModel falls back to
      // input state 1.
      put(ModelType.TYPE_BARD, DraftState().apply {
        imagePath = null
        text = ""
      })
    }
  )
  val content = StringBuilder()
  /**
   * The speech thread checks this after each take, so while it is true any sentence taken is
   * dropped. Tapping play on an answer clears it, and resetSpeech sets it.
   */
  @Volatile
  var isSpeechIdle = true
  @Volatile
  var isPlaybackIdle = true
  var isFirstChunk = true
  val autoSpeak = true
  /**
   * Started at construction like typingThread and interrupted in onDestroy.
   */
  val speechThread = Thread { speakSentences() }.apply { start() }
  /**
   * Resets the voice buttons when the shared player reaches STATE_ENDED. saveChat removes it from
   * the player before releasing the player.
   */
  val playerListener = object : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
      if (playbackState == Player.STATE_ENDED) chatAdapter.resetVoiceButtons()
    }
  }
  val speechDispatcher = Dispatchers.IO.limitedParallelism(1)
  /**
   * Takes the values accepted by setInputState: 0, 1, 3 or 4.
   */
  var currentState: Int = 1
  var placeholderText = ""

  /**
   * Disables editing and all six action buttons and dims them to 35% opacity. Send also loses
   * clickability, which setSendEnabled relies on.
   */
  fun setReadOnlyMode() {
    val viewBinding = binding!!
    val sendView = viewBinding.ivSend
    val editText = viewBinding.etChat
    editText.hint = getString(R.string.history_chat_read_only_hint)
    editText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.grey_70))
    editText.isEnabled = false
    editText.setFocusable(false)
    editText.isFocusableInTouchMode = false
    editText.clearFocus()
    for (view in listOf(
      viewBinding.ivAdd,
      viewBinding.ivAddDelete,
      viewBinding.ivDeletePhoto,
      viewBinding.ivDelete,
      viewBinding.ivSend,
      viewBinding.ivStop
    )) {
      view.alpha = 0.35f
    }
    viewBinding.ivAdd.isEnabled = false
    viewBinding.ivAddDelete.isEnabled = false
    viewBinding.ivDeletePhoto.isEnabled = false
    viewBinding.ivDelete.isEnabled = false
    sendView.isEnabled = false
    sendView.isClickable = false
    viewBinding.ivStop.isEnabled = false
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The picker's callback stores the chosen image as the pending image and shows it.
    imagePicker = ImagePicker(this) { path -> showSelectedImage(path) }
  }

  /**
   * Only ever enables the button. An empty field leaves the button as it is, and turning it off is
   * left to the text watcher and sendInput.
   */
  fun refreshSendEnabled() {
    val text: CharSequence = binding!!.etChat.text
    if (text.length > 0) setSendEnabled(true)
  }

  fun showKeyboard() {
    // Does nothing once the fragment is detached or being removed, so the retry loop below stops
    // by itself.
    if (isAdded && !isDetached && !isRemoving) {
      // Ensure the window resizes for the keyboard
      activity?.window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
      )
      binding!!.etChat.requestFocus()
      // Retries every 500 ms until the field has window focus, then asks KeyboardHelper to show
      // the keyboard.
      if (!binding!!.etChat.hasWindowFocus()) {
        binding!!.etChat.postDelayed({ showKeyboard() }, 500L)
        return
      }
      keyboardHelper.showKeyboard(binding!!.etChat)
    }
  }

  fun showSendButton() {
    binding!!.ivSend.visibility = View.VISIBLE
  }

  fun requestInput() {
    // Stays silent after saveChat has cleared the screen.
    if (isInputHidden) return
    activity?.window?.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
    // Input state 4 switches back to 1 before the keyboard opens.
    if (currentState == 4) {
      setInputState(1)
    }
    showKeyboard()
  }

  fun stopVoice() {
    // Stops the shared player, empties the speech queue and resets the voice buttons.
    AudioPlayerHolder.player?.stop()
    resetSpeech()
    chatAdapter.resetVoiceButtons()
  }

  fun resetSpeech() {
    isSpeechIdle = true
    typingQueue.clear()
    // The blank entry makes a waiting take() return, and speakSentences discards it because it is
    // blank.
    typingQueue.add(" ")
    synchronized(lock2) {
      try {
        lock2.notifyAll()
      } catch (e: InterruptedException) {
      }
    }
    synchronized(lock3) {
      try {
        lock3.notifyAll()
      } catch (e: InterruptedException) {
      }
    }
  }

  fun setWebSearchEnabled(enabled: Boolean) {
    // Turning search off also clears the per-send flag.
    if (!enabled) isWebSearchFlag = false
    isWebSearchEnabled = enabled
  }

  fun updateWebSearchState(fromArguments: Boolean) {
    val hasAssistant = assistant != null || arguments?.getParcelable<AssistantInfo>("key_assistant") != null
    val promptEmpty = arguments?.getString("chat_prompt").isNullOrEmpty()
    // canSearch is false only when an assistant exists, either as the field or as the
    // "key_assistant" argument, and no "chat_prompt" is given. Example: assistant set and prompt
    // "" gives hasAssistant true and promptEmpty true, so canSearch is false and the selection is
    // cleared.
    val canSearch = !(hasAssistant && promptEmpty)

    // Every branch disables web search; only the selection differs. In the history activity,
    // fromArguments reads "key_is_web_search"; otherwise the current selection is kept.
    if (activity is AssistantsHistoryActivity) {
      if (canSearch) {
        setWebSearchEnabled(false)
        val isFromWebSearch = if (fromArguments) {
          arguments?.getBoolean("key_is_web_search") == true
        } else {
          isWebSearchSelected
        }
        setWebSearchSelected(isFromWebSearch)
        return
      }
      setWebSearchEnabled(false)
      setWebSearchSelected(false)
      return
    }
    if (canSearch) {
      setWebSearchEnabled(false)
      setWebSearchSelected(isWebSearchSelected)
      return
    }
    setWebSearchEnabled(false)
    setWebSearchSelected(false)
  }

  fun setWebSearchSelected(selected: Boolean) {
    isWebSearchSelected = selected
  }

  fun setResponding(responding: Boolean) {
    if (responding) {
      // Starting a response silences any answer being read aloud.
      stopVoice()
    }
    isBackDialogShown = responding
  }

  fun currentModel(): ModelType? {
    // Null until selectModel has set a model.
    return assistantViewModel.selectedModel.value
  }

  companion object {
    /**
     * Sets the model, then rebuilds the input for it: restored draft text with the cursor at the
     * end, the hint, a 3000-character cap, the keyboard, scrolling, and the input state for search
     * and DeepSeek models.
     */
    @JvmStatic
    fun selectModel(fragment: AssistantChatFragment, model: ModelType) {
      fragment.assistantViewModel.selectedModel.value = model
      val draft = fragment.draftStates.getState(model)
      if (draft != null) {
        fragment.binding!!.etChat.setText(draft.text)
        val editText = fragment.binding!!.etChat
        editText.setSelection(fragment.binding!!.etChat.text.length)
        // A saved draft image is shown again; without one, the input returns to state 1.
        draft.imagePath?.let { fragment.showSelectedImage(it) } ?: fragment.setInputState(1)
      } else {
        fragment.setInputState(1)
      }
      // Hint priority: the read-only hint first, then the hint for a prompt with answers, then the
      // default.
      fragment.binding!!.etChat.hint = fragment.getStringSafely(
        if (fragment.isReadOnly) R.string.history_chat_read_only_hint
        else if (fragment.pendingPrompt != null) R.string.type_here_ai_assistant_has_answers
        else R.string.ask_anything
      )
      val filter = InputFilter.LengthFilter(3000)
      fragment.binding!!.etChat.filters = arrayOf(filter)
      val example = fragment.arguments?.getString("chat_example")
      if (example.isNullOrEmpty()) {
        // The keyboard opens only when there is no example, "key_should_show_keyboard" is absent
        // or true, and no prompt item is set.
        if ((fragment.arguments?.getBoolean("key_should_show_keyboard", true) ?: true) && fragment.pendingPrompt == null) {
          fragment.requestInput()
        }
      }
      if (fragment.shouldScrollAfterFinish) {
        fragment.chatAdapter.scrollToBottom()
      }
      if (fragment.activity !is AssistantsHistoryActivity && !fragment.isSearchModel()
        && fragment.currentModel() != ModelType.TYPE_MATH_MASTER
      ) {
        fragment.binding!!.chatRecycler.post { fragment.chatAdapter.scrollToBottom() }
      }
      // Search models hide the image row and go to state 0, which makes the add button invisible.
      if (fragment.currentModel() == ModelType.TYPE_REAL_TIME_AI_SEARCH || fragment.isSearchModel()) {
        fragment.binding!!.rlSelect.visibility = View.GONE
        fragment.setInputState(0)
      }
      fragment.updateWebSearchState(true)
      if (fragment.currentModel() == ModelType.TYPE_DEEP_SEEK) {
        fragment.binding!!.rlSelect.visibility = View.GONE
        fragment.setInputState(0)
      }
      fragment.binding!!.ivStop.visibility = View.GONE
      fragment.binding!!.chatRecycler.post { fragment.chatAdapter.scrollToBottom() }
    }

    /**
     * Without an assistant the input returns to state 1. Web search selection is then re-derived
     * from the current selection, not from the arguments.
     */
    @JvmStatic
    fun resetInputState(fragment: AssistantChatFragment) {
      if (fragment.assistant == null) {
        fragment.setInputState(1)
      }
      fragment.draftStates.getState(fragment.currentModel())
      fragment.updateWebSearchState(false)
    }

    /**
     * conversationId comes from the newest message that carries one, so a fresh chat sends null
     * and later sends continue the same conversation.
     */
    @JvmStatic
    fun sendMessage(fragment: AssistantChatFragment, text: String, file: File?, flags: Int) {
      fragment.getStringSafely(R.string.chat_default_errot_msg)
      val model = fragment.currentModel()
      val chatList = fragment.chatAdapter.messages
      val conversationId = chatList.lastOrNull { it.content?.conversationId != null }
        ?.content?.conversationId
      val webSearch = fragment.isWebSearchEnabled
      // The photo is dropped only when bit 0x400000 is set. Both callers pass 4194302, which is
      // below 4194304, so the bit is clear and the file is kept.
      val photoFile = if (flags and 0x400000 != 0) null else file
      if (fragment.context == null) return
      c.j("assisstant_chat_start")
      // A send with a photo never counts as a web search, even when search is enabled.
      fragment.isWebSearchFlag = webSearch && photoFile == null
      if (fragment::chatAdapter.isInitialized) {
        fragment.chatAdapter.isRequesting = true
      }
      // The prompt item's id travels with every request while a prompt item is set.
      val promptId: Int? = fragment.pendingPrompt?.id
      fragment.chatViewModel.sendMessage(fragment.requireContext(), text, model, photoFile, promptId, conversationId)
    }

    /**
     * Compares whole strings: one comma, period, exclamation or question mark in ASCII or
     * full-width form, the ideographic comma, or one of the two markers. So "." is true and "a."
     * is false.
     */
    @JvmStatic
    fun isSentenceEnd(str: String): Boolean {
      return str == "," || str == "." || str == "!" || str == "?" ||
        str == "，" || str == "。" || str == "！" || str == "？" ||
        str == "、" || str == "#!error--" || str == "#!end--"
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // All view setup happens in initView.
    initView()
  }

  override fun onDestroy() {
    // A failure in any step skips the rest. The steps remove the insets listener set in initView,
    // end both threads, shut down TTS and drop pending chunk posts.
    runCatching {
      activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
      typingThread.interrupt()
      speechThread.interrupt()
      textToSpeech.stop()
      textToSpeech.shutdown()
      mainHandler.removeCallbacksAndMessages(null)
    }
    super.onDestroy()
  }

  override fun onResume() {
    super.onResume()
    // Rebinds the last row while an answer is pending so it shows the text streamed in the
    // background. chatAdapter exists by now because onViewCreated runs before onResume.
    if (chatAdapter.messages.isNotEmpty() && chatAdapter.hasPendingAnswer()) {
      chatAdapter.notifyItemChanged(chatAdapter.messages.size - 1)
      if (isBackDialogShown) {
        chatAdapter.scrollToBottom()
      }
    }
  }

  fun sendInput() {
    if (context == null) return
    keyboardHelper.hideKeyboard(binding!!.etChat)

    if (chatAdapter.isSpeaking())
      chatAdapter.stopSpeaking()

    // The prompt is trimmed, so "  hi " is sent as "hi".
    val finalPrompt = binding!!.etChat.text.toString().trim()

    var chatImageFile: File? = null
    if (imagePath != null) {
      val context = requireContext()
      // The picked image is moved into a "pic" folder under external files when storage is
      // mounted, otherwise under internal files. It is named from the counter, for example 7 gives
      // "7.jpeg".
      val externalFilesDir: File = if (Environment.getExternalStorageState() == "mounted") {
        context.getExternalFilesDir(null) ?: context.filesDir
      } else {
        context.filesDir
      }
      val directory = File(externalFilesDir, "pic")
      val name = IdGenerator.counter.incrementAndGet().toString() + ".jpeg"
      chatImageFile = File(directory, name)

      // renameTo needs the target directory to exist, so it is created first.
      if (!directory.exists()) directory.mkdirs()
      File(imagePath!!).renameTo(chatImageFile)
      // The new path is appended to the stored temp-picture value.
      ChatMessageEntity.saveTempPic(ChatMessageEntity.getTempPic() + chatImageFile.absolutePath)
    }

    // The question row becomes a photo row when an image was attached.
    FeedbackAdapter.addMessage(
      chatAdapter,
      ChatMessage(
        content = AssistantAnswerResponse(
          answer = finalPrompt,
          imagePath = chatImageFile?.absolutePath ?: ""
        ),
        type = if (chatImageFile == null) MessageType.TYPE_QUESTION else MessageType.TYPE_PHOTO,
        isLoading = false
      )
    )

    // This loading placeholder is the row that appendAnswer fills and finishAnswer completes.
    FeedbackAdapter.addMessage(
      chatAdapter,
      ChatMessage(
        content = null,
        type = MessageType.TYPE_ANSWER,
        isLoading = true,
        isEnd = false
      )
    )

    setResponding(true)

    // Chunks still queued from a previous answer are dropped before the new request starts.
    cancelStream()
    chatAdapter.onMessageSent()
    sendMessage(this, finalPrompt, chatImageFile, 4194302)
    // Clearing the text triggers the watcher, which also clears this model's draft text.
    binding!!.etChat.setText("")
    clearSelectedImage()
    setSendEnabled(false)
  }

  fun cancelStream() {
    // Chunks already posted to mainHandler are not removed here; only the queue is emptied.
    chatViewModel.eventSource?.cancel()
    answerQueue.clear()
    isFirstLoad = false
    synchronized(lock1) {
      try {
        lock1.notifyAll()
      } catch (e: Exception) {
      }
    }
    binding!!.ivStop.visibility = View.GONE
  }

  fun clearSelectedImage() {
    // The image is removed both as the pending image and from the current model's draft.
    binding!!.ivPhoto.visibility = View.GONE
    imagePath = null
    draftStates.getState(currentModel())?.imagePath = null
    setInputState(1)
  }

  fun setInputState(state: Int) {
    // Values other than 0, 1, 3 and 4 are ignored, as is every call in read-only mode. Add is
    // visible in states 1 and 3 and invisible, keeping its space, otherwise. The photo and its
    // delete button show in state 3 or whenever an image is pending. Example: state 1 with
    // imagePath set shows add, the photo and its delete button.
    if (isReadOnly || state != 0 && state != 1 && state != 3 && state != 4) return
    currentState = state
    binding!!.ivAdd.visibility =
      if (currentState != 1 && currentState != 3) View.INVISIBLE else View.VISIBLE
    binding!!.ivDeletePhoto.visibility =
      if (currentState == 3 || !imagePath.isNullOrEmpty()) View.VISIBLE else View.GONE
    binding!!.ivAddDelete.visibility = if (currentState == 4) View.VISIBLE else View.GONE
    binding!!.ivPhoto.visibility =
      if (binding!!.ivDeletePhoto.visibility != View.VISIBLE) View.GONE else View.VISIBLE
  }

  fun showSelectedImage(path: String) {
    val viewBinding = binding!!
    c.j("assistant_image_uploading")
    viewBinding.rlSelect.visibility = View.VISIBLE
    val photoView = viewBinding.ivPhoto
    photoView.visibility = View.VISIBLE
    // Loads the image with memory and disk caching off, center-cropped with 8 dp rounded corners.
    Glide.with(this)
      .load(path)
      .skipMemoryCache(true)
      .transform(CenterCrop(), RoundedCorners(AppUtils.dpToPx(8)))
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(photoView)
    imagePath = path
    // A picked image moves to state 3 and turns off the web search selection.
    setInputState(3)
    setWebSearchSelected(false)
    draftStates.getState(currentModel())?.imagePath = path
  }

  override fun createBinding(): FragmentChatBinding {
    return FragmentChatBinding.inflate(layoutInflater)
  }

  override fun onBackIntercepted(): Boolean {
    // Returning true consumes back. While an answer is running, consumed stays true, so back is
    // blocked. Chats opened from history always pass through.
    var consumed = true
    if (!isBackDialogShown) {
      if (!chatAdapter.isFromHistory()) {
        val lastAnswer = chatAdapter.messages.lastOrNull {
          it.type == MessageType.TYPE_ANSWER && !it.isInterrupted
        }
        // True only when the last uninterrupted answer exists, the last send used web search, and
        // the answer text is empty; then back passes without a dialog. Example: with
        // isWebSearchFlag false, hasText is null, so this is false.
        val isEmptySearchAnswer = if (lastAnswer != null) {
          val hasText: Boolean? = if (isWebSearchFlag) {
            !lastAnswer.content?.answer.isNullOrEmpty()
          } else {
            null
          }
          hasText == false
        } else {
          false
        }
        // The exit dialog appears only once, because the shown flag is stored in MMKV right after.
        if (!isEmptySearchAnswer &&
          !MMKV.defaultMMKV().decodeBool("pref_is_assistant_back_dialog_shown", false)
        ) {
          c.j("exit_confirm_popup_show")
          val scrollAfterFinish = shouldScrollAfterFinish
          LoadingDialog().also { backDialog = it }.show(childFragmentManager, "")
          backDialog?.presenter = ExitDialogCallback(this, scrollAfterFinish)
          MMKV.defaultMMKV().encode("pref_is_assistant_back_dialog_shown", true)
        } else {
          consumed = false
        }
      } else {
        consumed = false
      }
    }
    if (!consumed) {
      c.j("assisstan_chat_page_back")
    }
    return consumed
  }

  fun setSendEnabled(enable: Boolean) {
    // Does nothing when the fragment is not attached. Read-only mode forces the button off. Only
    // clickability and alpha change (1.0 on, 0.3 off); isEnabled is left as it is.
    if (isAdded && !isDetached && !isRemoving) {
      val e = enable && !isReadOnly
      val sendView = binding!!.ivSend
      sendView.isClickable = e
      sendView.alpha = if (e) 1.0f else 0.3f
      binding!!.ivSend.isClickable = e
      if (binding!!.ivSend.isClickable) {
        if (binding!!.ivSend.visibility == View.VISIBLE) {
          c.j("assisstant_input_send_enable")
        }
      }
    }
  }

  fun setToolbarClickable(enable: Boolean) {
    // Toggles the back and right-icon taps together.
    binding!!.titleView.apply {
      setBackClickable(enable)
      setRightIcon1Clickable(enable)
    }
  }

  fun initView() {
    if (context == null) return
    c.j("assisstan_chat_page_show")
    isInputHidden = false
    // Builds a localized context when a language code is stored.
    if (MMKV.defaultMMKV().decodeString("key_code_language") != null) {
      val application = BaseApplication.instance
      val language = MMKV.defaultMMKV().decodeString("key_code_language")!!
      SystemUtils.createLocalizedContext(application!!, language, false)
    }
    // Send starts disabled after layout; the delayed check at the end of initView turns it back on
    // if the field has text.
    binding!!.etChat.post { setSendEnabled(false) }
    pendingPrompt = arguments?.getParcelable("key_prompt_item")
    binding!!.titleView.rightIcon1.setImageResource(R.drawable.bg_more)
    // Title priority: the localized prompt name, then the prompt title, then the default chatbot
    // string.
    val nameLans = pendingPrompt?.nameLans?.let { LansNames.nameOf(it) }
      ?: pendingPrompt.let {
        if (it != null) it.title else requireContext().getString(R.string.ai_chatbot)
      }
    binding!!.titleView.setTitle(nameLans)
    binding!!.titleView.setIvIcon(pendingPrompt?.url)
    textToSpeech = TextToSpeech(context, TtsInitListener(this))
    binding!!.titleView.ivBack.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    // The right icon saves the chat to history and starts a new one.
    ViewUtils.setClickHandler(binding!!.titleView.rightIcon1) { saveChat(true) }
    binding!!.ivDown.setOnClickListener { chatAdapter.scrollToBottom() }
    binding!!.scrollView.setOnScrollChanged(FragmentCallback(this))
    val adapter = FeedbackAdapter(requireContext())
    adapter.onItemAction = { action, item -> onItemAction(action, item) }
    chatAdapter = adapter
    binding!!.chatRecycler.let {
      // MessageLayoutManager forbids vertical scrolling, so the list never scrolls itself.
      it.layoutManager = MessageLayoutManager(it.context, RecyclerView.VERTICAL, false)
      it.adapter = chatAdapter
      // With no view cache, a row that leaves the screen is rebound when it returns.
      it.setItemViewCacheSize(0)
    }

    // Each question uses the localized entry at the same index when there is one. A shorter
    // localized list gives null from getOrNull, and the original text is used.
    val questions = pendingPrompt?.presetQuestions.orEmpty().mapIndexed { index, question ->
      pendingPrompt?.presetQuestionsLans?.getOrNull(index)?.let { LansNames.nameOf(it) } ?: question
    }
    if (questions.isNotEmpty()) {
      // Tapping a preset question fills the field and sends it at once.
      val questionAdapter = QuestionAdapter { question ->
        binding.etChat.setText(question)
        sendInput()
      }
      binding!!.rvQuestion.visibility = View.VISIBLE
      ViewUtils.setupHorizontalList(binding!!.rvQuestion, null)
      binding!!.rvQuestion.adapter = questionAdapter
      questionAdapter.submitList(questions)
    }
    setWebSearchEnabled(false)
    setWebSearchSelected(false)
    uploadLinkResponse = arguments?.getParcelable("upload_link_response")
    // Every screen starts on TYPE_BARD, which restores its draft and sets the hint and input
    // state.
    selectModel(this, ModelType.TYPE_BARD)
    val viewBinding = binding!!
    ViewUtils.setClickHandler(viewBinding.ivSend) {
      // An empty or blank question is never sent.
      if (viewBinding.etChat.text.toString().trim().isNotEmpty()) sendInput()
    }
    viewBinding.ivChatDelete.setOnClickListener(BindingClickListener(viewBinding, 0))
    viewBinding.ivDelete.setOnClickListener(BindingClickListener(viewBinding, 1))
    val editText = viewBinding.etChat
    // Send follows non-blank text, while the clear button follows non-empty text. So "   " shows
    // the clear button but leaves send off.
    editText.doAfterTextChanged { text ->
      setSendEnabled(!text.isNullOrBlank())
      viewBinding.ivChatDelete.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
      draftStates.getState(currentModel())?.text = text.toString()
    }
    // Gaining focus returns the input to state 1.
    editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) setInputState(1) }
    editText.setOnClickListener { requestInput() }
    val example = arguments?.getString("chat_example")
    val promptText = arguments?.getString("chat_prompt") ?: ""
    // A passed "chat_prompt" is prefilled; the text watcher above then enables send and stores it
    // as the draft.
    if (promptText.length > 0) {
      editText.setText(promptText)
    }
    if (example == null || promptText.length > 0) {
      val shouldShowKeyboard = arguments?.getBoolean("key_should_show_keyboard", true) ?: true
      if (shouldShowKeyboard && pendingPrompt != null) {
        editText.requestFocus()
      }
    }
    editText.post {
      // An example prompt shows as the hint while nothing was passed to send.
      if (!example.isNullOrEmpty() && promptText.isEmpty()) editText.hint = example
      editText.setSelection(editText.text.length)
      refreshSendEnabled()
    }
    val helper = keyboardHelper
    val currentActivity = activity
    if (currentActivity != null && !currentActivity.isFinishing) {
      val decorView = currentActivity.window.decorView
      helper.view = decorView
      // Registered on the activity's decor view and removed again in onDestroy.
      ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, insets ->
        // The latest messages stay in sight while the keyboard is open.
        if (insets.isVisible(WindowInsetsCompat.Type.ime()) && ::chatAdapter.isInitialized) chatAdapter.scrollToBottom()
        ViewCompat.onApplyWindowInsets(view, insets)
      }
    }
    // Stop cancels the stream and marks the current answer as interrupted, which onBackIntercepted
    // then skips. It then completes the answer and ends responding.
    binding!!.ivStop.setOnClickListener {
      cancelStream()
      chatAdapter.currentMessage?.isInterrupted = true
      chatAdapter.finishAnswer()
      setResponding(false)
    }
    binding!!.ivDeletePhoto.setOnClickListener { clearSelectedImage() }
    binding!!.ivAdd.setOnClickListener { imagePicker?.show() }
    binding!!.ivDelete.setOnClickListener { binding.etChat.setText("") }
    viewLifecycleOwner.lifecycleScope.launch {
      // Each model change re-derives the web search state, for as long as the view's lifecycle
      // scope is active.
      assistantViewModel.selectedModel.collect { updateWebSearchState(false) }
    }
    if (isReadOnly) {
      setReadOnlyMode()
    }
    // Checked again after 500 ms, guarded by isAdded because the fragment may have gone by then.
    binding!!.root.postDelayed({ if (isAdded) refreshSendEnabled() }, 500L)
    // Answer chunks go through the typing thread; the end marker completes the answer.
    chatViewModel.uploadProgress.observe(viewLifecycleOwner, Observer { (chunk, _) -> answerQueue.add(chunk) })
    // An error item replaces the loading answer when one is given; responding ends in every case.
    chatViewModel.errorMessages.observe(viewLifecycleOwner, Observer { item ->
      if (item != null) chatAdapter.replaceAnswer(item)
      setResponding(false)
    })
    showSendButton()
    // The right icon is clickable only when "key_scene_chat" is -2; when the argument is absent it
    // reads as -1.
    val isWebSearch = (arguments?.getInt("key_scene_chat", -1) ?: -1) == -2
    binding!!.titleView.setRightIcon1Clickable(isWebSearch)
  }

  fun isSearchModel(): Boolean {
    return ModelType.isSearchModel(currentModel())
  }

  fun saveChat(startNew: Boolean) {
    if (::chatAdapter.isInitialized) {
      // A temporary copy is saved every time an adapter exists. The steps below run only when a
      // new chat starts.
      ChatMessageEntity.saveTempDataAsync { chatAdapter.toEntity() }
      if (startNew) {
        keyboardHelper.hideKeyboard(binding!!.etChat)
        // The snapshot is taken before the messages are cleared; it decides between saving to
        // history and removing the temp data.
        val entity = chatAdapter.toEntity()
        isSending = false
        chatAdapter.currentMessage = null
        isInputHidden = true
        chatViewModel.eventSource?.cancel()
        answerQueue.clear()
        typingQueue.clear()
        isEnabledSend = false
        chatAdapter.messages.clear()
        binding!!.ivStop.visibility = View.GONE
        chatAdapter.notifyDataSetChanged()
        // setArguments throws IllegalStateException once the fragment's state is saved, hence
        // runCatching.
        runCatching { arguments = null }
        isEnabledSend = false
        binding!!.etChat.setText("")
        clearSelectedImage()
        resetInputState(this)
        // Drafts are cleared for every model, not only the current one.
        for (entry in draftStates.states.entries) {
          entry.value.imagePath = null
          entry.value.text = ""
        }
        // The shared player is stopped, released and nulled, so the next playback has to create a
        // new one.
        if (AudioPlayerHolder.player != null) {
          val listener = playerListener
          AudioPlayerHolder.player?.removeListener(listener)
          AudioPlayerHolder.player?.stop()
          AudioPlayerHolder.player?.release()
          AudioPlayerHolder.player = null
        }
        if (entity != null) {
          historyViewModel.saveHistory(entity)
        } else if (activity !is AssistantsHistoryActivity) {
          // With nothing to save, the temp data is removed on IO, except in the history activity.
          GlobalScope.launch(Dispatchers.IO) {
            ChatMessageEntity.removeTempData()
          }
        }
      }
    }
  }

  fun speakMessage(message: ChatMessage) {
    isSpeechEnabled = true
    val adapter = chatAdapter
    val size = adapter.messages.size
    // A payload bundle asks each row to refresh only its voice button.
    for (index in 0 until size) {
      val bundle = Bundle()
      bundle.putBoolean("key_refresh_voice_button", true)
      adapter.notifyItemChanged(index, bundle)
    }
    typingQueue.clear()
    val collectedChunkBuilder = StringBuilder()
    // A final "." is added when the answer does not end on a boundary, so the last fragment is
    // also queued. Example: "Hi there. Bye" queues "Hi there." and " Bye.". An empty answer queues
    // nothing.
    val finalizedAnswer = message
      .content?.answer
      ?.let { if (it.isNotEmpty() && !isSentenceEnd(it.last().toString())) "$it." else it } ?: ""
    for (character in finalizedAnswer) {
      collectedChunkBuilder.append(character)
      if (isSentenceEnd(character.toString()) && collectedChunkBuilder.isNotEmpty()) {
        typingQueue.add(collectedChunkBuilder.toString())
        collectedChunkBuilder.clear()
      }
    }
    synchronized(lock2) {
      try {
        lock2.notifyAll()
      } catch (e: InterruptedException) {
      }
    }
    synchronized(lock3) {
      try {
        lock3.notifyAll()
      } catch (e: InterruptedException) {
      }
    }
  }

  fun getStringSafely(resId: Int): String {
    return try {
      if (context == null) {
        // Falls back to the application context when the fragment is detached, and returns "" on
        // any failure.
        BaseApplication.instance!!.getString(resId)
      } else {
        getString(resId)
      }
    } catch (e: Exception) {
      ""
    }
  }

  /**
   * The host activity pauses: a finishing chat goes to the history, otherwise it is kept as temp
   * data.
   */
  fun onHostPause(finishing: Boolean) {
    saveChat(finishing)
  }

  /** The typing thread: streamed chunks reach the answer row in order, on the main thread. */
  fun typeAnswers() {
    // take() blocks until a chunk arrives; the interrupt from onDestroy raises
    // InterruptedException and ends the loop.
    try {
      while (true) {
        val chunk = answerQueue.take()
        mainHandler.post { onAnswerChunk(chunk) }
      }
    } catch (e: InterruptedException) {
    }
  }

  fun onAnswerChunk(chunk: AssistantAnswerResponse) {
    // Posts can still run after the view is gone, so these guards come first.
    if (!::chatAdapter.isInitialized || view == null) return
    when (chunk.answer) {
      // An end or error chunk completes the answer and saves a temp copy without clearing the
      // screen.
      endMarker, "#!error--" -> {
        chatAdapter.finishAnswer()
        setResponding(false)
        saveChat(false)
      }
      else -> chatAdapter.appendAnswer(chunk)
    }
  }

  /** The speech thread: queued sentences are read aloud one after another. */
  fun speakSentences() {
    try {
      while (true) {
        val sentence = typingQueue.take()
        // Sentences are dropped when blank, when speech is off, or when idle is set. QUEUE_ADD
        // plays them back to back, and each sentence is also its own utterance id.
        if (sentence.isNotBlank() && isSpeechEnabled && !isSpeechIdle) {
          isTtsSpeaking = true
          textToSpeech.speak(sentence, TextToSpeech.QUEUE_ADD, null, sentence)
        }
      }
    } catch (e: InterruptedException) {
    }
  }

  /** The buttons of an answer row: copy, read aloud, regenerate, report, like and dislike. */
  fun onItemAction(action: Int, item: ChatMessage) {
    // Does nothing once the fragment is detached.
    val context = context ?: return
    when (action) {
      FeedbackAdapter.ACTION_COPY -> {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", item.content?.answer.orEmpty()))
        AppUtils.showShortToast(context, getString(StringIds.chat_copied))
      }
      // Tapping voice on the answer being read stops it; tapping another answer switches reading
      // to that one.
      FeedbackAdapter.ACTION_VOICE -> if (chatAdapter.speakingItem === item) {
        textToSpeech.stop()
        stopVoice()
        chatAdapter.stopSpeaking()
      } else {
        chatAdapter.speakingItem = item
        isSpeechIdle = false
        speakMessage(item)
      }
      FeedbackAdapter.ACTION_REGENERATE -> {
        val index = chatAdapter.messages.indexOf(item)
        // Finds the nearest question or photo above the answer. If there is none, for example when
        // index -1 is coerced to 0 and gives an empty sublist, nothing changes.
        val question = chatAdapter.messages.subList(0, index.coerceAtLeast(0))
          .lastOrNull { it.type == MessageType.TYPE_QUESTION || it.type == MessageType.TYPE_PHOTO } ?: return
        chatAdapter.messages.removeAt(index)
        chatAdapter.notifyItemRemoved(index)
        FeedbackAdapter.addMessage(chatAdapter, ChatMessage(content = null, type = MessageType.TYPE_ANSWER, isLoading = true, isEnd = false))
        setResponding(true)
        cancelStream()
        chatAdapter.onMessageSent()
        // A photo question is resent with its stored file.
        val photo = question.content?.imagePath?.takeIf { it.isNotEmpty() }?.let { File(it) }
        sendMessage(this, question.content?.answer.orEmpty(), photo, 4194302)
      }
      FeedbackAdapter.ACTION_REPORT -> {
        // The row is marked as reported before the feedback screen opens with the message id,
        // conversation id and title.
        item.markReported()
        chatAdapter.notifyItemChanged(chatAdapter.messages.indexOf(item))
        val intent = Intent(context, AssistantFeedbackActivity::class.java)
          .putExtra("key_msg_id", item.content?.msgId)
          .putExtra("kye_conversation_id", item.content?.conversationId)
          .putExtra("kye_assistant_title", pendingPrompt?.title ?: getString(R.string.ai_chatbot))
        startActivity(intent)
      }
      else -> {
        // Any other action counts as a rating; isGood is true only for ACTION_GOOD.
        item.isGood = action == FeedbackAdapter.ACTION_GOOD
        chatAdapter.notifyItemChanged(chatAdapter.messages.indexOf(item))
      }
    }
  }
}
