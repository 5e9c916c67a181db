package ai.interior.design.home.renovation.app.feature.chat.assistantV1.ui

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.model.PromptItem
import ai.interior.design.home.renovation.app.network.UploadLinkResponse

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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import action.ItemActionCallback
import analytics.AdAnalytics
import assistant.BindingClickListener
import assistant.ChatCallback
import assistant.ChatClickListener
import assistant.ChatRunnable
import assistant.ChatTask
import assistant.FeedbackAdapter
import assistant.InputFocusListener
import assistant.InputTextWatcher
import assistant.LoadingDialog
import assistant.SendRequest
import assistant.TtsInitListener
import audio.AudioPlayerHolder
import base.BaseFragment
import chatmodel.AssistantInfo
import chatmodel.ChatContent
import chatmodel.ChatMessage
import chatmodel.DefaultModeListener
import chatmodel.DraftState
import chatmodel.MessageType
import chatmodel.ModelType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mmkv.MMKV
import common.ObserverWrapper
import common.SpeechPlayerListener
import databinding.AssistantChatBinding
import dialog.ExitDialogCallback
import history.ChatHistoryViewModel
import holder.StateHolder
import image.ImageConfig
import listener.ModeListener
import locale.LocaleUtils
import observer.StaticCallback
import picker.ImagePicker
import question.QuestionAdapter
import scroll.ScrollChangeCallback
import state.VoiceState
import task.InitInputRunnable
import ui.ViewUtils
import util.IdGenerator
import util.KeyboardHelper
import util.MultiTransform
import viewmodel.AssistantChatViewModel
import viewmodel.AssistantViewModel
import worker.LoopThread

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.io.File
import java.util.concurrent.LinkedBlockingQueue

open class AssistantChatFragment : BaseFragment<AssistantChatBinding>() {
  var pendingPrompt: PromptItem? = null
  lateinit var textToSpeech: TextToSpeech
  var isInputHidden = false
  @Volatile
  var isTtsSpeaking = false
  var isWebSearchEnabled = false
  var isWebSearchFlag = false
  var isWebSearchSelected = false
  @Volatile
  var speakingPosition = 0
  var isReadOnly = false
  var isEnabledSend = false
  lateinit var chatAdapter: FeedbackAdapter
  var isBackDialogShown = false
  var backDialog: LoadingDialog? = null
  var shouldScrollAfterFinish = false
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
  var modeListener: ModeListener = DefaultModeListener()
  val keyboardHelper by lazy { KeyboardHelper(requireContext()) }
  var isAutoScroll = true
  var isSpeechEnabled = true

  /**
   * Both queues are thread-safe `LinkedBlockingQueue`s, so worker threads and the main thread can
   * add and take without extra locking.
   */
  val answerQueue = LinkedBlockingQueue<String>()
  val typingQueue = LinkedBlockingQueue<String>()
  val mainHandler = Handler(Looper.getMainLooper())
  val tempList = ArrayList<Any>()
  val lock1 = Object()
  val lock2 = Object()
  val lock3 = Object()
  /**
   * Same marker string that isSentenceEnd treats as a sentence boundary.
   */
  var endMarker = "#!end--"
  /**
   * The worker thread starts as soon as the fragment is constructed, before any view exists.
   * onDestroy interrupts it.
   */
  val typingThread = LoopThread(ChatTask(this, 2), 2).apply { start() }

  // Draft text and image kept per model type
  val draftStates = StateHolder(
    buildMap {
      // Only `TYPE_BARD` is seeded. `getState` may return null for other models, which selectModel
      // and the draft setters handle.
      put(ModelType.TYPE_BARD, DraftState().apply {
        imagePath = null
        text = ""
      })
    },
    15
  )
  val content = StringBuilder()
  @Volatile
  var isSpeechIdle = true
  @Volatile
  var isPlaybackIdle = true
  var isFirstChunk = true
  val autoSpeak = true
  val speechThread = LoopThread(ChatTask(this, 3), 2).apply { start() }
  val playerListener = SpeechPlayerListener(this, 1)
  /**
   * Limited to one worker at a time, so speech jobs dispatched here run one after another and
   * never overlap.
   */
  val speechDispatcher = Dispatchers.IO.limitedParallelism(1)
  var currentState: Int = 1
  var placeholderText = ""

  /**
   * Read-only disables every input control and dims it to 0.35 alpha. setInputState and
   * setSendEnabled also refuse changes while `isReadOnly` is set.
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
    imagePicker = ImagePicker(this, true, ImageConfig(3), ChatCallback(this, 4))
  }

  /**
   * This only ever enables the send button. Disabling is left to other callers.
   */
  fun refreshSendEnabled() {
    val text: CharSequence = binding!!.etChat.text
    if (text.length > 0) setSendEnabled(true)
  }

  /**
   * Does nothing once the fragment is detached or being removed. This also ends the retry loop
   * below.
   */
  fun showKeyboard() {
    if (isAdded && !isDetached && !isRemoving) {
      // Ensure the window resizes for the keyboard
      activity?.window?.setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
      )
      binding!!.etChat.requestFocus()
      // The keyboard cannot open until the field's window has focus, so this retries every 500 ms
      // until it does.
      if (!binding!!.etChat.hasWindowFocus()) {
        binding!!.etChat.postDelayed({ showKeyboard() }, 500L)
        return
      }
      keyboardHelper.show(binding!!.etChat)
    }
  }

  fun showSendButton() {
    binding!!.ivSend.visibility = View.VISIBLE
  }

  fun requestInput() {
    if (isInputHidden) return
    activity?.window?.setSoftInputMode(
      WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    )
    // Leaves state 4 and returns to state 1 before the keyboard opens.
    if (currentState == 4) {
      setInputState(1)
    }
    showKeyboard()
  }

  fun stopVoice() {
    AudioPlayerHolder.player?.stop()
    resetSpeech()
    chatAdapter.resetVoiceButtons()
  }

  /**
   * Clearing the queue drops any unspoken sentences. The single space is queued so a consumer
   * blocked waiting for input wakes up. It then notifies on both locks to release threads waiting
   * on them.
   */
  fun resetSpeech() {
    isSpeechIdle = true
    typingQueue.clear()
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
    if (!enabled) isWebSearchFlag = false
    isWebSearchEnabled = enabled
  }

  /**
   * Web search is ruled out only when an assistant is set and no prompt was passed in. Every
   * branch leaves `isWebSearchEnabled` false. Only the selected flag differs: in the history
   * activity it comes from arguments or the current value, elsewhere it is kept as is.
   */
  fun updateWebSearchState(fromArguments: Boolean) {
    val hasAssistant = assistant != null || arguments?.getParcelable<AssistantInfo>("key_assistant") != null
    val promptEmpty = arguments?.getString("chat_prompt").isNullOrEmpty()
    val canSearch = !(hasAssistant && promptEmpty)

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

  /**
   * Starting a response stops any voice playback first.
   */
  fun setResponding(responding: Boolean) {
    if (responding) {
      stopVoice()
    }
    isBackDialogShown = responding
  }

  fun currentModel(): ModelType? {
    return assistantViewModel.selectedModel.value
  }

  companion object {
    @JvmStatic
    fun selectModel(fragment: AssistantChatFragment, model: ModelType) {
      fragment.assistantViewModel.selectedModel.value = model
      val draft = fragment.draftStates.getState(model)
      if (draft != null) {
        fragment.binding!!.etChat.setText(draft.text)
        val editText = fragment.binding!!.etChat
        editText.setSelection(fragment.binding!!.etChat.text.length)
        draft.imagePath?.let { fragment.showSelectedImage(it) } ?: fragment.setInputState(1)
      } else {
        fragment.setInputState(1)
      }
      fragment.binding!!.etChat.hint = fragment.getStringSafely(
        if (fragment.isReadOnly) R.string.history_chat_read_only_hint
        else if (fragment.pendingPrompt != null) R.string.type_here_ai_assistant_has_answers
        else R.string.ask_anything
      )
      // Caps typed input at 3000 characters.
      val filter = InputFilter.LengthFilter(3000)
      fragment.binding!!.etChat.filters = arrayOf(filter)
      val example = fragment.arguments?.getString("chat_example")
      if (example.isNullOrEmpty()) {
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
        fragment.binding!!.chatRecycler.post(ChatRunnable(fragment, 4))
      }
      // Search models and `TYPE_DEEP_SEEK` hide the image selector and switch the input to state
      // 0.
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
      fragment.binding!!.chatRecycler.post(ChatRunnable(fragment, 0))
    }

    @JvmStatic
    fun resetInputState(fragment: AssistantChatFragment) {
      if (fragment.assistant == null) {
        fragment.setInputState(1)
      }
      fragment.draftStates.getState(fragment.currentModel())
      fragment.updateWebSearchState(false)
    }

    @JvmStatic
    fun sendMessage(fragment: AssistantChatFragment, text: String, file: File?, flags: Int) {
      fragment.getStringSafely(R.string.chat_default_errot_msg)
      val model = fragment.currentModel()
      val chatList = fragment.chatAdapter.messages
      val conversationId = chatList.lastOrNull { it.content?.conversationId != null }
        ?.content?.conversationId
      val webSearch = fragment.isWebSearchEnabled
      // Setting bit 0x400000 drops the image. sendInput passes 4194302 (0x3FFFFE), which has that
      // bit clear, so its file is kept.
      val photoFile = if (flags and 0x400000 != 0) null else file
      if (fragment.context == null) return
      AdAnalytics.logEvent(null, "assisstant_chat_start")
      // The web search flag is set for a request only when web search is enabled and no photo is
      // sent.
      fragment.isWebSearchFlag = webSearch && photoFile == null
      if (fragment::chatAdapter.isInitialized) {
        fragment.chatAdapter.isRequesting = true
      }
      val promptId: Int? = fragment.pendingPrompt?.id
      SendRequest(fragment, text, model, photoFile, promptId, 0).invoke(conversationId)
    }

    @JvmStatic
    fun isSentenceEnd(str: String): Boolean {
      return str == "," || str == "." || str == "!" || str == "?" ||
        str == "，" || str == "。" || str == "！" || str == "？" ||
        str == "、" || str == "#!error--" || str == "#!end--"
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  override fun onDestroy() {
    // Wrapped in runCatching because `textToSpeech` is lateinit and unset if the view was never
    // created. It also keeps super.onDestroy reached if any step throws.
    runCatching {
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
    // Redraws the last row when an answer is still pending, so it shows any progress made while
    // paused.
    if (chatAdapter.messages.isNotEmpty() && chatAdapter.hasPendingAnswer()) {
      chatAdapter.notifyItemChanged(chatAdapter.messages.size - 1)
      if (isBackDialogShown) {
        chatAdapter.scrollToBottom()
      }
    }
  }

  fun sendInput() {
    if (context == null) return
    keyboardHelper.hide(binding!!.etChat)

    if (chatAdapter.isSpeaking())
      chatAdapter.stopSpeaking()

    val finalPrompt = binding!!.etChat.text.toString().trim()

    var chatImageFile: File? = null
    if (imagePath != null) {
      val context = requireContext()
      // The picked image is moved into a "pic" folder. That folder sits in external app storage
      // when it is mounted, otherwise in internal storage. A counter-based name keeps files from
      // colliding.
      val externalFilesDir: File = if (Environment.getExternalStorageState() == "mounted") {
        context.getExternalFilesDir(null) ?: context.filesDir
      } else {
        context.filesDir
      }
      val directory = File(externalFilesDir, "pic")
      val name = IdGenerator.counter.incrementAndGet().toString() + ".jpeg"
      chatImageFile = File(directory, name)

      if (!directory.exists()) directory.mkdirs()
      File(imagePath!!).renameTo(chatImageFile)
      com.facebook.appevents.n07t.C(chatImageFile)
    }

    // The question row must be added before the answer placeholder, whose loader shows until the
    // response arrives.
    FeedbackAdapter.addMessage(
      chatAdapter,
      ChatMessage(
        content = ChatContent(
          text = finalPrompt,
          imagePath = chatImageFile?.absolutePath ?: ""
        ),
        type = if (chatImageFile == null) MessageType.TYPE_QUESTION else MessageType.TYPE_PHOTO,
        shouldShowLoader = false,
        shouldShowFeedback = isEnabledSend
      )
    )

    FeedbackAdapter.addMessage(
      chatAdapter,
      ChatMessage(
        content = null,
        type = MessageType.TYPE_ANSWER,
        shouldShowLoader = true
      )
    )

    setResponding(true)

    // Any previous stream is cancelled and its queued chunks discarded before the new request
    // starts.
    cancelStream()
    chatAdapter.onMessageSent()
    sendMessage(this, finalPrompt, chatImageFile, 4194302)
    // Safe to clear here because the text was already captured in `finalPrompt`.
    binding!!.etChat.setText("")
    clearSelectedImage()
    setSendEnabled(false)
  }

  /**
   * Notifying lock1 wakes any thread waiting for stream data, so it can see the cleared queue.
   */
  fun cancelStream() {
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
    binding!!.ivPhoto.visibility = View.GONE
    imagePath = null
    draftStates.getState(currentModel())?.imagePath = null
    setInputState(1)
  }

  /**
   * Only states 0, 1, 3 and 4 are applied, and none while read-only. The add button shows in
   * states 1 and 3. The photo delete button shows in state 3 or whenever an image path is set. The
   * photo view follows the delete button.
   */
  fun setInputState(state: Int) {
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
    AdAnalytics.logEvent(null, "assistant_image_uploading")
    viewBinding.rlSelect.visibility = View.VISIBLE
    val photoView = viewBinding.ivPhoto
    photoView.visibility = View.VISIBLE
    // Memory and disk caching are skipped so each load decodes the file at the path afresh.
    Glide.with(this)
      .load(path)
      .skipMemoryCache(true)
      .transform(MultiTransform(ImageConfig(4), ImageConfig(5)))
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(photoView)
    imagePath = path
    setInputState(3)
    // Attaching an image deselects web search, and the path is saved in the current model's draft.
    setWebSearchSelected(false)
    draftStates.getState(currentModel())?.imagePath = path
  }

  override fun createViewBinding(): AssistantChatBinding {
    return AssistantChatBinding.inflate(layoutInflater)
  }

  /**
   * Returns true when the back press is consumed. While `isBackDialogShown` is true, back is
   * always consumed with no action.
   */
  override fun handleBackPressed(): Boolean {
    var consumed = true
    if (!isBackDialogShown) {
      if (!chatAdapter.isFromHistory()) {
        val lastAnswer = chatAdapter.messages.lastOrNull {
          it.type == MessageType.TYPE_ANSWER && !it.isInterrupted
        }
        // True only when the web search flag is set and the latest uninterrupted answer has no
        // text.
        val isEmptySearchAnswer = if (lastAnswer != null) {
          val hasText: Boolean? = if (isWebSearchFlag) {
            !lastAnswer.content?.text.isNullOrEmpty()
          } else {
            null
          }
          hasText == false
        } else {
          false
        }
        // The exit dialog appears at most once per install, because the preference is written
        // straight after showing it.
        if (!isEmptySearchAnswer &&
          !MMKV.defaultMMKV().decodeBool("pref_is_assistant_back_dialog_shown", false)
        ) {
          AdAnalytics.logEvent(null, "exit_confirm_popup_show")
          val scrollAfterFinish = shouldScrollAfterFinish
          LoadingDialog().also { backDialog = it }.show(childFragmentManager, "")
          backDialog?.onExitListener = ExitDialogCallback(this, scrollAfterFinish)
          MMKV.defaultMMKV().encode("pref_is_assistant_back_dialog_shown", true)
        } else {
          consumed = false
        }
      } else {
        consumed = false
      }
    }
    if (!consumed) {
      AdAnalytics.logEvent(null, "assisstan_chat_page_back")
    }
    return consumed
  }

  fun setSendEnabled(enable: Boolean) {
    if (isAdded && !isDetached && !isRemoving) {
      // Read-only always forces the button off. Disabled shows at 0.3 alpha.
      val e = enable && !isReadOnly
      val sendView = binding!!.ivSend
      sendView.isClickable = e
      sendView.alpha = if (e) 1.0f else 0.3f
      binding!!.ivSend.isClickable = e
      // Logged only when the button is both clickable and visible.
      if (binding!!.ivSend.isClickable) {
        if (binding!!.ivSend.visibility == View.VISIBLE) {
          AdAnalytics.logEvent(null, "assisstant_input_send_enable")
        }
      }
    }
  }

  fun setToolbarClickable(enable: Boolean) {
    binding!!.titleView.apply {
      setBackClickable(enable)
      setRightIcon1Clickable(enable)
    }
  }

  fun initView() {
    if (context == null) return
    AdAnalytics.logEvent(null, "assisstan_chat_page_show")
    isInputHidden = false
    if (MMKV.defaultMMKV().decodeString("key_code_language") != null) {
      val application = BaseApplication.instance
      val language = MMKV.defaultMMKV().decodeString("key_code_language")!!
      com.google.android.material.datepicker.n04c.m011(application, language, false)
    }
    binding!!.etChat.post(ChatRunnable(this, 2))
    pendingPrompt = arguments?.getParcelable("key_prompt_item")
    binding!!.titleView.rightIcon1.setImageResource(R.drawable.bg_more)
    // Title order: localized names, then the prompt's title, then the default chatbot string.
    val nameLans = pendingPrompt?.nameLans?.let { LocaleUtils.localizedText(it) }
      ?: pendingPrompt.let {
        if (it != null) it.title else requireContext().getString(R.string.ai_chatbot)
      }
    binding!!.titleView.setTitle(nameLans)
    binding!!.titleView.setIvIcon(pendingPrompt?.url)
    textToSpeech = TextToSpeech(context, TtsInitListener(this))
    binding!!.titleView.ivBack.setOnClickListener(ChatClickListener(this, 6))
    ViewUtils.setOnSingleClick(binding!!.titleView.rightIcon1, ChatCallback(this, 8))
    binding!!.ivDown.setOnClickListener(ChatClickListener(this, 5))
    binding!!.scrollView.setOnScrollChanged(ScrollChangeCallback(this, 8))
    val adapter = FeedbackAdapter(requireContext())
    adapter.onItemAction = ItemActionCallback(this, 17)
    // chatAdapter must be assigned before selectModel below, which can call it.
    chatAdapter = adapter
    binding!!.chatRecycler.let {
      // This layout manager never scrolls vertically, and no item views are kept in the view
      // cache.
      it.layoutManager = MessageLayoutManager(it.context, RecyclerView.VERTICAL, false)
      it.adapter = chatAdapter
      it.setItemViewCacheSize(0)
    }

    val questions = LocaleUtils.localizedList(
      pendingPrompt?.presetQuestions,
      pendingPrompt?.presetQuestionsLans
    )
    if (questions.isNotEmpty()) {
      val questionAdapter = QuestionAdapter(ChatCallback(this, 6))
      binding!!.rvQuestion.visibility = View.VISIBLE
      ViewUtils.setupRecycler(binding!!.rvQuestion, null)
      binding!!.rvQuestion.adapter = questionAdapter
      questionAdapter.submitList(questions)
    }
    setWebSearchEnabled(false)
    setWebSearchSelected(false)
    uploadLinkResponse = arguments?.getParcelable("upload_link_response")
    // Every screen opens on `TYPE_BARD`, which restores its draft and applies that model's input
    // rules.
    selectModel(this, ModelType.TYPE_BARD)
    val viewBinding = binding!!
    ViewUtils.setOnSingleClick(viewBinding.ivSend, ChatCallback(this, 5))
    viewBinding.ivChatDelete.setOnClickListener(BindingClickListener(viewBinding, 0))
    viewBinding.ivDelete.setOnClickListener(BindingClickListener(viewBinding, 1))
    val editText = viewBinding.etChat
    editText.addTextChangedListener(InputTextWatcher(this, viewBinding))
    editText.onFocusChangeListener = InputFocusListener(this, 0)
    editText.setOnClickListener(ChatClickListener(this, 0))
    val example = arguments?.getString("chat_example")
    val promptText = arguments?.getString("chat_prompt") ?: ""
    if (promptText.length > 0) {
      editText.setText(promptText)
    }
    if (example == null || promptText.length > 0) {
      val shouldShowKeyboard = arguments?.getBoolean("key_should_show_keyboard", true) ?: true
      if (shouldShowKeyboard && pendingPrompt != null) {
        editText.requestFocus()
      }
    }
    editText.post(InitInputRunnable(this, promptText, example, viewBinding, 10))
    val helper = keyboardHelper
    val currentActivity = activity
    val insetsCallback = StateHolder(this, 18)
    if (currentActivity != null && !currentActivity.isFinishing) {
      val decorView = currentActivity.window.decorView
      helper.decorView = decorView
      ViewCompat.setOnApplyWindowInsetsListener(decorView, g8.f_2(insetsCallback, 27))
    }
    binding!!.ivStop.setOnClickListener(ChatClickListener(this, 1))
    binding!!.ivDeletePhoto.setOnClickListener(ChatClickListener(this, 2))
    binding!!.ivAdd.setOnClickListener(ChatClickListener(this, 3))
    binding!!.ivDelete.setOnClickListener(ChatClickListener(this, 4))
    // Re-evaluates web search state whenever the selected model changes.
    lifecycleScope.launch {
      assistantViewModel.selectedModel.collect { updateWebSearchState(false) }
    }
    if (isReadOnly) {
      setReadOnlyMode()
    }
    binding!!.root.postDelayed(ChatRunnable(this, 5), 500L)
    chatViewModel.messageEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 11)))
    chatViewModel.finishEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 12)))
    chatViewModel.errorEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 13)))
    chatViewModel.resultEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 0)))
    chatViewModel.loadingEvent.observe(viewLifecycleOwner, ObserverWrapper(7, StaticCallback(25)))
    chatViewModel.sessionEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 1)))
    chatViewModel.uploadEvent.observeForever(ObserverWrapper(7, ChatCallback(this, 2)))
    chatViewModel.titleEvent.observeForever(ObserverWrapper(7, ChatCallback(this, 3)))
    VoiceState.playbackEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 7)))
    chatViewModel.limitEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 9)))
    chatViewModel.retryEvent.observe(viewLifecycleOwner, ObserverWrapper(7, ChatCallback(this, 10)))
    showSendButton()
    // The right toolbar icon is clickable only when the scene argument is -2.
    val isWebSearch = (arguments?.getInt("key_scene_chat", -1) ?: -1) == -2
    binding!!.titleView.setRightIcon1Clickable(isWebSearch)
  }

  fun isSearchModel(): Boolean {
    return ModelType.isSearchModel(currentModel())
  }

  /**
   * With `startNew` false, this only saves temp data. With true, it also wipes the conversation,
   * drafts, queues and audio player.
   */
  fun saveChat(startNew: Boolean) {
    if (::chatAdapter.isInitialized) {
      ChatMessageEntity.saveTempDataAsync(ChatTask(this, 0))
      if (startNew) {
        keyboardHelper.hide(binding!!.etChat)
        // The entity has to be built before `messages` is cleared, or the history save would be
        // empty.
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
        runCatching { arguments = null }
        isEnabledSend = false
        binding!!.etChat.setText("")
        clearSelectedImage()
        resetInputState(this)
        for (entry in draftStates.states.entries) {
          entry.value.imagePath = null
          entry.value.text = ""
        }
        // The player is released and nulled so the next playback creates a fresh one without this
        // listener.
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
          GlobalScope.launch(Dispatchers.IO) {
            ChatMessageEntity.clearTempData()
          }
        }
      }
    }
  }

  fun speakMessage(message: ChatMessage) {
    isSpeechEnabled = true
    val adapter = chatAdapter
    val size = adapter.messages.size
    // The payload asks every row to refresh only its voice button.
    for (index in 0 until size) {
      val bundle = Bundle()
      bundle.putBoolean("key_refresh_voice_button", true)
      adapter.notifyItemChanged(index, bundle)
    }
    typingQueue.clear()
    val collectedChunkBuilder = StringBuilder()
    // A trailing period is added when the text does not already end in punctuation, so the last
    // fragment is queued too. For example, "Hi, there" is queued as "Hi," and " there.".
    val finalizedAnswer = message
      .content?.text
      ?.let { if (!isSentenceEnd(it.last().toString())) "$it." else it } ?: ""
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

  /**
   * Falls back to the application context when detached, and returns "" if lookup throws.
   */
  fun getStringSafely(resId: Int): String {
    return try {
      if (context == null) {
        BaseApplication.instance.getString(resId)
      } else {
        getString(resId)
      }
    } catch (e: Exception) {
      ""
    }
  }
}
