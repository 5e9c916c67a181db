/*
 * Builds the assistant chat input bar: a message field, send and stop buttons, camera and photo
 * buttons, and two image preview slots. Attached file paths are kept in a list capped at two. Each
 * change to the list refreshes the previews, which in turn updates the enabled state of the attach
 * buttons and whether the preview row is shown. setGenerating swaps the send button for the stop
 * button. The companion's setupListeners wires the text, focus and click handlers for a built
 * view, and bindImagePreview loads or clears a single preview with Glide.
 */
package ai.interior.design.home.renovation.app.feature.chat.assistantV2.ui

import ai.interior.design.home.renovation.app.R
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import databinding.ViewAssistantChatInputBinding
import input.AssistantInput

class AssistantChatInputView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), AssistantInput {

    private val binding: ViewAssistantChatInputBinding

    var onSendClick: callback.ActionCallback? = null
    var onStopClick: callback.ActionCallback? = null


    override val etMessage: EditText
        get() = binding.etMessage

    /**
     * Never holds more than maxSelectedFileCount paths, because addSelectedFilePath replaces the
     * last entry instead of growing the list.
     */
    private val selectedFilePaths: MutableList<String> = mutableListOf()
    private val attachmentsEnabled = true
    private val maxSelectedFileCount = 2

    /**
     * Returns a snapshot copy, so callers cannot change the internal list.
     */
    val selectedAssistantFilePaths: List<String>
        get() = selectedFilePaths.toList()

    fun addSelectedFilePath(imagePath: String) {
        // Blank paths are dropped without refreshing the previews.
        if (imagePath.isBlank()) return

        // When the limit is reached, the newest file replaces the last one.
        if (selectedFilePaths.size < maxSelectedFileCount) {
            selectedFilePaths.add(imagePath)
        } else {
            // For example, with ["a", "b"], adding "c" gives ["a", "c"].
            selectedFilePaths[selectedFilePaths.lastIndex] = imagePath
        }
        refreshFilePreviews()
    }

    /**
     * Returns false once two paths are held, which disables the camera and photo buttons.
     */
    fun canAddFile(): Boolean {
        return attachmentsEnabled && selectedFilePaths.size < maxSelectedFileCount
    }

    private fun bindViews(root: View): ViewAssistantChatInputBinding {
        return ViewAssistantChatInputBinding.bind(root)
    }

    /**
     * The layout is inflated without attaching and then added by hand. binding is assigned here,
     * before any other method can use it.
     */
    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_assistant_chat_input, this, false)
        addView(view)
        binding = bindViews(view)
    }

    fun refreshFilePreviews() {

        // getOrNull yields null for an empty slot, which hides that preview. With one path, only
        // the first slot shows.
        val firstFilePath = selectedFilePaths.getOrNull(0)
        val secondFilePath = selectedFilePaths.getOrNull(1)
        bindImagePreview(firstFilePath != null, firstFilePath, binding.flAssistantFile1, binding.ivAssistantFile1)
        bindImagePreview(secondFilePath != null, secondFilePath, binding.flAssistantFile2, binding.ivAssistantFile2)

        updateActionButtons()
        // The row is visible if either slot is visible. With no paths, both slots are GONE, so the
        // row is too.
        binding.inputImagesContainer.visibility =
            if (binding.flAssistantFile1.getVisibility() == View.VISIBLE || binding.flAssistantFile2.getVisibility() == View.VISIBLE) View.VISIBLE else View.GONE
    }

    fun updateActionButtons() {
        val enabled = canAddFile()
        binding.btnAssistantCamera.setEnabled(enabled)
        binding.btnAssistantPhoto.setEnabled(enabled)
        // Disabled attach buttons are dimmed to 30% opacity.
        binding.btnAssistantCamera.setAlpha(if (enabled) 1f else 0.3f)
        binding.btnAssistantPhoto.setAlpha(if (enabled) 1f else 0.3f)
    }

    override fun onDetachedFromWindow() {
        // Stops the shimmer and hides the indicator before the view leaves the window.
        hideGeneratingIndicator()
        super.onDetachedFromWindow()
    }

    override fun setGenerating(isGenerating: Boolean) {
        // The indicator is hidden in both states. When generating, only the stop button is shown,
        // and otherwise only send.
        hideGeneratingIndicator()
        binding.btnSend.setVisibility(
            if (isGenerating) GONE else View.VISIBLE
        )
        binding.btnStopGenerating.setVisibility(if (isGenerating) VISIBLE else View.GONE)
        updateActionButtons()
    }

    /**
     * Shows a transparent touch blocker over the input to prevent interaction.
     */
    fun setInteractionBlocked(blocked: Boolean) {
        binding.viewTouchBlocker.setVisibility(if (blocked) View.VISIBLE else View.GONE)
    }

    fun setTaskStatusIndicatorVisible(isVisible: Boolean) {
        binding.viewChatRedDot.setVisibility(if (isVisible) VISIBLE else View.GONE)
    }

    fun hideGeneratingIndicator() {
        binding.ivThinkingGif.setVisibility(View.GONE)
        binding.tvGeneratingText.setVisibility(GONE)
        binding.tvGeneratingText.stopShimmer()
    }

    companion object {
        fun setupListeners(
            view: AssistantChatInputView,
            focusCallback: callback.ActionCallback = callback.ActionCallback { },
            stateCallback: callback.StateCallback,
            stopCallback: StopGeneratingHandler? = null,
        ) {
            // The companion can read the private binding because it is nested in the same class.
            val viewBinding = view.binding
            val editText: EditText = viewBinding.etMessage
            val send: ImageView = viewBinding.btnSend
            editText.rawInputType = InputType.TYPE_CLASS_TEXT
            editText.addTextChangedListener(InputTextWatcher(view, 0))

            // Sets the first enabled state from the trimmed text, so an all-space field starts
            // with send disabled.
            send.setEnabled(editText.text.trim().isNotEmpty())
            editText.clearFocus()
            editText.setOnFocusChangeListener(FocusChangeListener(focusCallback))

            // The four attachment controls share one listener class and are told apart by the
            // index 0 to 3.
            viewBinding.btnAssistantCamera.setOnClickListener(AnalyticsTracker(view, 0))
            viewBinding.btnAssistantPhoto.setOnClickListener(AnalyticsTracker(view, 1))
            viewBinding.ivDeleteAssistantFile1.setOnClickListener(AnalyticsTracker(view, 2))
            viewBinding.ivDeleteAssistantFile2.setOnClickListener(AnalyticsTracker(view, 3))
            send.setOnClickListener(SendClickListener(1, view, stateCallback))
            viewBinding.btnStopGenerating.setOnClickListener(InputMode(stopCallback, 0))
            // Syncs the attach buttons with the current file count once the listeners are set.
            view.updateActionButtons()
        }

        fun bindImagePreview(
            visible: Boolean,
            path: String?,
            container: View,
            imageView: ImageView,
        ) {
            container.visibility = if (visible) View.VISIBLE else View.GONE
            // An image is loaded only when the slot is visible and a path exists.
            if (visible && path != null) {
                Glide.with(imageView).load(path).m022().into(imageView)
            } else {
                val requestManager = Glide.with(imageView)
                // Cancels any pending Glide load for this view and drops its image, so an earlier
                // picture does not stay visible in the empty slot.
                requestManager.clear(imageView)
                imageView.setImageDrawable(null)
            }
        }
    }
}
