/*
 * Watches text fields and behaves by kind. Kind 1 saves the description field's length into an
 * IntRef before each edit. After each edit, kind 0 reads that IntRef as the previous length,
 * updates the character counter and clear button, and logs an event when text first appears. Any
 * other kind serves the assistant chat input: it toggles the preset questions and the send, voice
 * and add buttons, and saves the draft for the current prompt.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.binding.FragmentChatBinding
import kotlin.jvm.internal.Ref

/**
 * 文本变化监听器 - 用于替换页的描述输入框和助手聊天输入框
 */
class TextChangeListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val state: Any
) : TextWatcher {

    /**
     * Builds the kind-1 watcher that records lengths into state; a kind-0 watcher that shares the
     * same IntRef reads those lengths.
     */
    constructor(state: Ref.IntRef, target: ReplaceActivity) : this(1, target, state)

    private fun onEditableChangedStub(editable: Editable) {}

    private fun onBeforeTextStub(start: Int, before: Int, count: Int, sequence: CharSequence) {}

    private fun onTextChangedStub(start: Int, before: Int, count: Int, sequence: CharSequence) {}

    private fun onTextChangedAltStub(start: Int, before: Int, count: Int, sequence: CharSequence) {}

    private fun onTextChangedAltStub2(start: Int, before: Int, count: Int, sequence: CharSequence) {}

    private fun onTextChangedAltStub3(start: Int, before: Int, count: Int, sequence: CharSequence) {}

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> { }
            1 -> {
                // 记录变化前的文本长度
                (state as Ref.IntRef).element = (target as ReplaceActivity).binding.editDescription.text.length
            }
            else -> return
        }
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                // Counts trimmed text, so surrounding spaces neither raise the counter nor show
                // the clear button; the counter is activated only at exactly 500.
                val trimmedLength2 = (target as ReplaceActivity).binding.editDescription.text.trim().length
                (target as ReplaceActivity).binding.textCount.setText("$trimmedLength2 /500")
                (target as ReplaceActivity).binding.clearButton.setVisibility(
                    if (trimmedLength2 != 0) View.VISIBLE else View.GONE
                )
                (target as ReplaceActivity).binding.textCount.setActivated(trimmedLength2 == 500)

                // 首次输入内容时上报
                if ((state as Ref.IntRef).element == 0 && trimmedLength2 != 0) {
                    // With a saved length of 0 and a trimmed length of 1, as when typing a first
                    // letter into an empty field, the event fires. Typing only spaces keeps the
                    // trimmed length at 0 and logs nothing.
                    com.facebook.appevents.c.j("replace_object_enter_des")
                }
                (target as ReplaceActivity).onDescriptionChanged()
            }
            1 -> { }
            else -> {
                val chatBinding = state as FragmentChatBinding
                val assistantTarget = target as AssistantChatFragment
                // A fragment with no context is not attached to its host, so the watcher returns
                // before touching its binding.
                if (assistantTarget.getContext() == null) {
                    return
                }

                // 输入框为空时才显示预设问题
                assistantTarget.binding!!.presetQuestionsView.setVisibility(
                    if (assistantTarget.presetDismissed) {
                        View.GONE
                    } else {
                        // Presets show only when they are not dismissed, the prompt has at least
                        // one preset question and the raw input is empty; a single space already
                        // hides them.
                        val items = assistantTarget.promptItem?.presetQuestions

                        if (items == null || items.isEmpty()) {
                            View.GONE
                        } else {
                            val length = chatBinding.editInput.text.toString().length
                            if (length == 0) View.VISIBLE else View.GONE
                        }
                    }
                )

                // The current input is stored as the secondaryText of the prompt under
                // currentPromptKey, if that prompt exists.
                val promptData = assistantTarget.promptDataMap
                    .get(assistantTarget.currentPromptKey())

                if (promptData != null) {
                    promptData.secondaryText = chatBinding.editInput.text.toString()
                }

                if (chatBinding.editInput.text.length > 0 && assistantTarget.isFirstInput) {
                    assistantTarget.isFirstInput = false
                }

                // Input made only of spaces counts as blank, which disables send and add and
                // enables voice. With real text, voice is off, add is on, and send stays off while
                // isGenerating is set.
                if (chatBinding.editInput.text.length == 0 ||
                    chatBinding.editInput.text.toString().trim().length == 0
                ) {
                    assistantTarget.setSendEnabled(false)
                    assistantTarget.setVoiceEnabled(true)
                    assistantTarget.setAddEnabled(false)
                } else {
                    assistantTarget.setVoiceEnabled(false)
                    assistantTarget.setAddEnabled(true)
                    assistantTarget.setSendEnabled(!assistantTarget.isGenerating)
                }

                assistantTarget.getContext()
            }
        }
    }
}
