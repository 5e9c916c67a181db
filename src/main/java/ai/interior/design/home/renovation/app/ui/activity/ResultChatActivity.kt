/*
 * Runs a chat screen where the user asks follow-up questions about a generated design result.
 * setupViews copies the launch extras into a DesignChatViewModel, seeds the chat with an initial
 * description message, wires the adapter callbacks and input controls, and then leaves LiveData
 * observers to drive the list, the stop button, the send button and the points counter. The
 * EventBus registration made in setupViews and removed in onDestroy lets a billing success resume
 * a send or regenerate action that had been held back. Back navigation asks for confirmation while
 * an answer is loading or once a successful answer exists; otherwise it saves and leaves.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.ui.adapter.ChatMessageAdapter
import app.ui.adapter.ChatMessageDiffCallback
import ai.interior.design.home.renovation.app.agent.CreateTaskResponse
import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.R
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import app.ui.callbacks.BaseOverlayActivity
import app.interop.DesignerChatSender
import app.interop.send
import com.facebook.appevents.c
import app.binding.ChatInputBinding
import databinding.FeedbackBinding
import androidx.appcompat.app.AlertDialog.Builder as ThemedDialogBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui4.ViewUtils
import app.analytics.DialogHelper
import app.util.BundleUtils
import app.actions.ContextTaskRunner
import org.greenrobot.eventbus.ThreadMode
import app.actions.AgentPointsStore
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui3.AppUtils
import app.chat.DesignChatViewModel
import views.ViewFinder
import java.util.UUID

/**
 * Per-screen state lives in these fields; extraImagePath is set by the resultImage observer, and
 * hideDecoration clears it together with extraImageUrl and selectedImagePath.
 */
class ResultChatActivity : BaseOverlayActivity<ChatInputBinding>() {

    private lateinit var viewModel: DesignChatViewModel
    private lateinit var chatAdapter: ChatMessageAdapter
    private var originalImagePath: String = ""
    private var extraImagePath: String? = null
    private var extraImageUrl: String? = null
    private var hasPendingImage: Boolean = false
    private var selectedImagePath: String? = null
    /**
     * Holds the id last passed to regenerateAnswer, so a billing success for the regenerate entry
     * can repeat the same call.
     */
    private var lastQuery: String? = null
    /**
     * Read from the "requestId" extra and empty when that extra is absent; loadStoredMessages uses
     * it to find a stored chat.
     */
    private var requestId: String = ""

    /**
     * Inflates the layout without a parent and looks up each required view by id. If a lookup
     * fails, it throws a NullPointerException naming the missing resource, so a layout change
     * fails here instead of at first use.
     */
    override fun createBinding(): ChatInputBinding {
        val inflatedView = layoutInflater.inflate(LayoutRes.activity_result_chat, null, false)

        val btnClear = ViewFinder.findChildViewById(ViewIds.btn_clear, inflatedView) as ImageButton?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.btn_clear)}")
        val btnSend = ViewFinder.findChildViewById(ViewIds.btn_send, inflatedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.btn_send)}")
        val btnStopGenerating = ViewFinder.findChildViewById(ViewIds.btn_stop_generating, inflatedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.btn_stop_generating)}")
        val clCount = ViewFinder.findChildViewById(ViewIds.clCount, inflatedView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.clCount)}")
        val etMessage = ViewFinder.findChildViewById(ViewIds.et_message, inflatedView) as EditText?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.et_message)}")
        ViewFinder.findChildViewById(ViewIds.input_container, inflatedView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.input_container)}")
        val ivBack = ViewFinder.findChildViewById(ViewIds.ivBack, inflatedView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.ivBack)}")
        val ivDeleteImage = ViewFinder.findChildViewById(ViewIds.ivDeleteImage, inflatedView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.ivDeleteImage)}")
        val ivEditImage = ViewFinder.findChildViewById(ViewIds.ivEditImage, inflatedView) as ImageFilterView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.ivEditImage)}")
        ViewFinder.findChildViewById(ViewIds.ivStar, inflatedView) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.ivStar)}")
        ViewFinder.findChildViewById(ViewIds.main_toolbar, inflatedView) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.main_toolbar)}")
        val rvChatList = ViewFinder.findChildViewById(ViewIds.rv_chat_list, inflatedView) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.rv_chat_list)}")
        val tvCount = ViewFinder.findChildViewById(ViewIds.tvCount, inflatedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.tvCount)}")
        val tvCounter = ViewFinder.findChildViewById(ViewIds.tv_counter, inflatedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.tv_counter)}")
        val tvTitle = ViewFinder.findChildViewById(ViewIds.tv_title, inflatedView) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(ViewIds.tv_title)}")

        // Arguments are positional, so their order must follow ChatInputBinding's constructor, and
        // the layout's top view must be a ConstraintLayout for the root cast to succeed.
        return ChatInputBinding(
            inflatedView as ConstraintLayout, btnClear, btnSend, btnStopGenerating, clCount, etMessage,
            ivBack, ivDeleteImage, ivEditImage, rvChatList, tvCount, tvCounter, tvTitle
        )
    }

    override fun setupViews() {
        // Registration is paired with the unregister in onDestroy, so onBillingSuccessEvent only
        // receives events while this screen exists.
        EventBus.getDefault().register(this)
        AgentPointsStore.refreshPoints()
        c.j("designer_chat_page_show")
        // A ViewModelProvider on the activity's viewModelStore hands back the same
        // DesignChatViewModel instance while the store is kept.
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[DesignChatViewModel::class.java]

        // Each missing string extra becomes an empty string, "type" defaults to -1 and "mode"
        // defaults to CreateMode.RENOVATION.value.
        requestId = intent.getStringExtra("requestId") ?: ""
        originalImagePath = intent.getStringExtra("original_image_path") ?: ""
        val decorationImagePath = intent.getStringExtra("extra_decoration_image_path") ?: ""
        val decorationImageUrl = intent.getStringExtra("extra_decoration_image_url") ?: ""
        val styleId = intent.getStringExtra("style_id") ?: ""
        val roomId = intent.getStringExtra("room_id") ?: ""
        val hueId = intent.getStringExtra("hue_id") ?: ""
        val type = intent.getIntExtra("type", -1)
        val createMode = intent.getIntExtra("mode", CreateMode.RENOVATION.value)
        val colorValue = intent.getStringExtra("color_value") ?: ""

        viewModel.originalImagePath = originalImagePath
        viewModel.styleId = styleId
        viewModel.roomId = roomId
        viewModel.hueId = hueId
        viewModel.createType = type
        viewModel.createMode = createMode
        viewModel.colorValue = colorValue
        viewModel.defaultImagePath = decorationImagePath
        viewModel.decorationImageUrl = decorationImageUrl
        // A new random session id is made on each call and stamped on the initial message.
        val activePid = UUID.randomUUID().toString()
        viewModel.sessionId = activePid
        viewModel.isFromSavedState = true

        // loadingState stays true while the initial message is built and is set back to false once
        // that work is done.
        val loadingData = viewModel.loadingState
        loadingData.value = true
        if (viewModel.isFromSavedState) {
            // The initial message is added only when a decoration image path is given and
            // BitmapFactory can decode it. The bitmap is decoded only to read its width and
            // height, and it is recycled before the message is appended.
            if (viewModel.defaultImagePath.isNotEmpty()) {
                val imagePath = viewModel.defaultImagePath
                val imageUrl = viewModel.decorationImageUrl
                val initialMessageId = UUID.randomUUID().toString()
                val bitmap = BitmapFactory.decodeFile(imagePath)
                if (bitmap != null) {
                    val appName = getString(StringIds.msg_chat_initial_description)
                    val width = bitmap.width
                    val height = bitmap.height
                    val initialMessage = ChatMessage.InitialDescription(
                        id = initialMessageId,
                        sessionId = activePid,
                        content = appName,
                        imagePath = imagePath,
                        imageUrl = imageUrl,
                        imageWidth = width,
                        imageHeight = height
                    )
                    bitmap.recycle()
                    viewModel.appendMessage(initialMessage)
                }
            }
            loadingData.value = false
        } else {
            val initialMessageId = UUID.randomUUID().toString()
            val bitmap: Bitmap? = if (viewModel.defaultImagePath.isEmpty()) null else BitmapFactory.decodeFile(viewModel.defaultImagePath)
            val initialMessage = ChatMessage.InitialDescription(
                id = initialMessageId,
                sessionId = activePid,
                content = getString(StringIds.msg_chat_initial_description),
                imagePath = viewModel.defaultImagePath,
                imageUrl = viewModel.decorationImageUrl,
                imageWidth = bitmap?.width ?: 0,
                imageHeight = bitmap?.height ?: 0
            )
            viewModel.appendMessage(initialMessage)
        }

        // A chat stored for this result replaces the fresh one.
        viewModel.loadStoredMessages(requestId)

        binding.tvTitle.setText(StringIds.designer)
        // The counter area starts checkLoginRequired, and the stop button cancels every pending
        // request.
        ViewUtils.setClickHandler(binding.ivBack) { onBackPressed() }
        ViewUtils.setClickHandler(binding.clCount) { checkLoginRequired() }
        binding.btnStopGenerating.setOnClickListener { viewModel.cancelAllPending() }
        binding.ivDeleteImage.setOnClickListener { hideDecoration() }

        // The diff callback lets submitList update only the rows that changed when the messages
        // LiveData emits.
        val diffCallback = ChatMessageDiffCallback()
        chatAdapter = ChatMessageAdapter(diffCallback)
        // A failed answer's retry panel hands over its question id.
        chatAdapter.onApplyClick = { regenerateAnswer(it as String?) }
        // The hard cast means this callback expects only Answer items. Applying an answer passes
        // its question id and image path to the view model, shows a toast and closes the screen
        // straight away.
        chatAdapter.onRefreshClick = { message ->
            val answer = message as ChatMessage.Answer
            viewModel.applyMessage(answer.questionId, answer.imagePath)
            Toast.makeText(this, R.string.msg_updated, Toast.LENGTH_SHORT).show()
            finish()
        }
        // A like reports feedback at once with a null type, while a dislike opens the feedback
        // dialog.
        chatAdapter.onLikeClick = { message ->
            (message as? ChatMessage.Answer)?.let { submitFeedback(it.requestId, it.imagePath, it.questionId, viewModel.styleId, viewModel.roomId) }
        }
        chatAdapter.onDislikeClick = { message ->
            (message as? ChatMessage.Answer)?.let { showFeedbackDialog(it.requestId, it.imagePath, it.questionId, viewModel.styleId, viewModel.roomId) }
        }
        // A retry passes null as its first argument and the item's id when the item is a
        // ChatMessage, with the view model's current color, type, mode and default image path.
        chatAdapter.onRetryClick = { message ->
            viewModel.retryRequest(null, (message as? ChatMessage)?.id, viewModel.colorValue, viewModel.createType, viewModel.createMode, viewModel.defaultImagePath)
        }
        chatAdapter.onMoreClick = { message ->
            (message as? ChatMessage.Answer)?.let { viewModel.shareMessage(it) }
        }
        // Regenerating from an answer uses its question id, so regenerateAnswer hands that id to
        // deleteFollowMessages.
        chatAdapter.onRegenerateClick = { message ->
            (message as? ChatMessage.Answer)?.questionId?.let { regenerateAnswer(it) }
        }
        // The answer menu's regenerate hands over the question id.
        chatAdapter.onImageClick = { id ->
            viewModel.regenerateImage(id.toString())
        }
        // Tapping a question's image regenerates from that question's own id.
        chatAdapter.onQuestionImageClick = { message ->
            (message as? ChatMessage.Question)?.let { regenerateAnswer(it.id) }
        }

        val rvChatList = binding.rvChatList
        rvChatList.layoutManager = LinearLayoutManager(this)
        rvChatList.adapter = chatAdapter

        // The text watcher shows btnClear only while the field holds at least one character.
        binding.etMessage.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.etMessage.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.btnClear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })

        binding.etMessage.requestFocus()

        ViewUtils.setClickHandler(binding.etMessage) { }

        binding.btnClear.setOnClickListener {
            binding.etMessage.setText("")
        }

        // The send button also works as a stop button: while loadingState is true, a tap cancels
        // pending work instead of sending. The text goes to sendMessage as typed, with no trimming
        // or empty check here.
        binding.btnSend.setOnClickListener {
            if (viewModel.loadingState.value == true) {
                viewModel.cancelAllPending()
            } else {
                viewModel.sendMessage(binding.etMessage.text.toString())
            }
        }

        // messages feeds the adapter's diff, and isGenerating shows the stop button only when it
        // is exactly true.
        viewModel.messages.observe(this) { chatAdapter.submitList(it) }
        viewModel.isGenerating.observe(this) { generating ->
            binding.btnStopGenerating.visibility = if (generating == true) View.VISIBLE else View.GONE
        }
        // Only a non-empty path is stored; a null or empty emission leaves the current image and
        // icons as they are.
        viewModel.resultImage.observe(this) { path ->
            if (!path.isNullOrEmpty()) {
                extraImagePath = path
                binding.ivEditImage.visibility = View.VISIBLE
                binding.ivDeleteImage.visibility = View.VISIBLE
            }
        }
        viewModel.saveStatus.observe(this) { saved ->
            if (saved == true) {
                Toast.makeText(this, R.string.msg_updated, Toast.LENGTH_SHORT).show()
            }
        }
        // Send stays enabled unless pending is exactly true, so a null value keeps it enabled.
        viewModel.pending.observe(this) { pending -> binding.btnSend.isEnabled = pending != true }
        // The counter is hidden for VIP users and shown in every other case, including a null
        // state.
        AuthManager.vipState.observe(this) { isVip ->
            binding.clCount.visibility = if (isVip == true) View.GONE else View.VISIBLE
        }
        // The counter shows the remaining points and falls back to 0 when no points are loaded.
        AgentPointsStore.agentPoints.observe(this) { points -> binding.tvCount.text = (points?.remain ?: 0).toString() }
    }

    /**
     * The id is recorded before the network check, so a later billing retry can repeat it even if
     * this attempt stops early. Without a network it shows a toast and returns. The entry string
     * "AgentChatRegenerate" is the same one onBillingSuccessEvent matches. Only a callback result
     * of 0 deletes the following messages and turns loading on.
     */
    fun regenerateAnswer(content: String?) {
        lastQuery = content
        if (!BundleUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringIds.hint_no_network, Toast.LENGTH_SHORT).show()
            return
        }
        DesignerChatSender.send(this, viewModel.createType, "AgentChatRegenerate") { result, _ ->
            if (result == 0) {
                viewModel.deleteFollowMessages(content)
                viewModel.setLoading(true)
            }
        }
    }

    /**
     * Hides the result image and its delete icon, drops the drawable and forgets every stored
     * image path or url, so later sends carry no decoration.
     */
    fun hideDecoration() {
        binding.ivEditImage.visibility = View.GONE
        binding.ivDeleteImage.visibility = View.GONE
        binding.ivEditImage.setImageDrawable(null)
        extraImagePath = null
        extraImageUrl = null
        selectedImagePath = null
    }

    /**
     * Finds the question whose id matches questionId to get its text, which is empty when none
     * matches, then shows a dimmed dialog on a transparent background. The dialog width is the
     * screen width less AppUtils.dpToPx(32).
     */
    fun showFeedbackDialog(
        taskId: String?, resultUrl: String?,
        questionId: String?, styleName: String?, spaceName: String?
    ) {
        val messages = viewModel.messages.value ?: emptyList<ChatMessage>()
        val question = messages.firstOrNull { it is ChatMessage.Question && it.id == questionId }
            as? ChatMessage.Question
        val inputText = question?.content ?: ""

        c.j("feedback_pop_show")
        val dialogBinding = FeedbackBinding.bind(
            LayoutInflater.from(this).inflate(LayoutRes.dialog_feedback, null, false)
        )
        val builder = ThemedDialogBuilder(this, 0)
            .setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(ColorRes.transparent)
        dialog.window?.setDimAmount(0.8f)
        dialog.window?.attributes?.let { attrs ->
            attrs.width = (AppUtils.screenWidth() - AppUtils.dpToPx(32))
        }

        // The submit path sets this flag before calling dismiss(). The dismiss listener also runs
        // after that dismiss(), and the flag makes it skip its own report, so each dialog sends
        // exactly one report.
        var isSubmitted = false
        // Closing without submitting still reports the feedback with the "-1" type
        dialog.setOnDismissListener {
            if (!isSubmitted) {
                DialogHelper.submitFeedbackWithTargetHint(taskId, resultUrl, 1, "-1", inputText, styleName, spaceName, 616)
            }
        }
        // The trailing lambda is the submit path; the other lambda only closes the dialog, which
        // then reports through the dismiss listener.
        DialogHelper.bindFeedbackViews(dialogBinding, this, { dialog.dismiss() }) {
            isSubmitted = true
            DialogHelper.submitFeedbackWithTargetHint(taskId, resultUrl, 1, "-1", inputText, styleName, spaceName, 616)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Sends like feedback with no dialog, using the same question lookup as showFeedbackDialog and
     * a null type in place of "-1".
     */
    fun submitFeedback(
        taskId: String?, resultUrl: String?,
        questionId: String?, styleName: String?, spaceName: String?
    ) {
        val messages = viewModel.messages.value ?: emptyList<ChatMessage>()
        val question = messages.firstOrNull { it is ChatMessage.Question && it.id == questionId }
            as? ChatMessage.Question
        val inputText = question?.content ?: ""
        DialogHelper.submitFeedbackWithTargetHint(taskId, resultUrl, 1, null, inputText, styleName, spaceName, 616)
    }

    fun checkLoginRequired() {
        val result = CreateTaskResponse(success = false, errorCode = 40118)
        if (!result.success && result.errorCode == 40118) {
            ContextTaskRunner(this, 0).invoke()
        }
    }

    /**
     * Example cases: [Question, Answer LOADING] has no SUCCESS answer but does have a LOADING one,
     * so the confirm dialog shows. [Question, Answer in any other non-success state] saves and
     * leaves at once. Any SUCCESS answer always leads to the dialog. An empty or null list saves
     * and leaves.
     */
    override fun onBackPressed() {
        c.j("designer_chat_back_click")
        val messages = viewModel.messages.value
        if (messages.isNullOrEmpty() ||
            !messages.any { it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.SUCCESS }) {
            val currentMessages = viewModel.messages.value
            if (!currentMessages.isNullOrEmpty() &&
                currentMessages.any { it is ChatMessage.Answer && it.state == ChatMessage.AnswerState.LOADING }) {
                // Loading message exists, fall through to confirm dialog
            } else {
                viewModel.saveIfLoaded()
                super.onBackPressed()
                return
            }
        }
        // Each back press inflates a new dialog, and setCancelable(true) lets an outside tap close
        // it without leaving.
        val dialogView = LayoutInflater.from(this).inflate(LayoutRes.dialog_exit_confirm, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Discard still calls saveIfLoaded before leaving, the same as the direct exit. The !!
        // throws if the dialog layout lacks btn_discard.
        dialogView.findViewById<View>(ViewIds.btn_discard)!!.setOnClickListener {
            c.j("designer_leave_confirm_discard_ck")
            dialog.dismiss()
            viewModel.saveIfLoaded()
            super.onBackPressed()
        }
        // btn_ok only closes the dialog, and the user stays on the screen.
        dialogView.findViewById<View>(ViewIds.btn_ok)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
        c.j("designer_leave_confirm_pop_show")
    }

    /**
     * MAIN mode delivers the event on the UI thread. Only subRoute "Agent" is handled, and the
     * entry string picks which action resumes after 300 ms. A send retries the last message. A
     * regenerate reruns regenerateAnswer with lastQuery, and nothing happens when lastQuery is
     * null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        if (event.subRoute == "Agent") {
            if (event.agentEntry == "AgentChatSend") {
                binding.btnSend.postDelayed({ viewModel.retryLastMessage() }, 300L)
            } else if (event.agentEntry == "AgentChatRegenerate") {
                lastQuery?.let { text ->
                    Handler().postDelayed({ regenerateAnswer(text) }, 300L)
                }
            }
        }
    }

    /**
     * Unregistering here matches the register in setupViews; without it the bus would keep
     * delivering events to this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
