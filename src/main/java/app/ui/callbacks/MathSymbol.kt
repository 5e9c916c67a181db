/*
 * Reacts to text edits in four different inputs, picked by mode, with target cast to the type that
 * mode expects. Only afterTextChanged does any work. Mode 0 clears a ForgetPwdActivity error and
 * enables its hint for non-blank input, and mode 1 drives a chat input's counter, colors and send
 * state. Mode 2 updates a prompt editor's counter and views and then calls changeGenerateBtnBlock,
 * and other modes toggle an action button's activated state.
 */
package app.ui.callbacks

import app.binding.ChatInputBinding
import app.binding.EditPromptBinding
import app.binding.EditTextBinding
import app.resources2.ColorRes
import app.resources2.DrawableIds
import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout
import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class MathSymbol(
    val target: Any,
    private val mode: Int
) : TextWatcher {
    /**
     * A target of the wrong type for the mode throws a ClassCastException on the first edit.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                with(target as ForgetPwdActivity) {
                    viewModel.errorState.value = null
                    with(binding as EditTextBinding) {
                        hint.isEnabled = input.text.trim().isNotEmpty()
                    }
                }
            }
            1 -> {
                with(target as ResultChatActivity) {
                    with(binding as ChatInputBinding) {
                        // Mode 1 counts trimmed text, so "  hi " shows 2/500 and input made only
                        // of spaces counts as 0.
                        val trim = inputField.text.trim()
                        val length = trim.length
                        counterText.text = "${length}/500"
                        if (length > 0) {
                            sendButton.setImageResource(DrawableIds.ic_chat_delete_black)
                        }else{
                            sendButton.setImageResource(DrawableIds.ic_chat_delete)
                        }

                        // The colors come in three bands: function_error at 500 or more, grey_100
                        // from 1 to 499, and grey_50 at 0.
                        if(length >= 500){
                            counterText.setTextColor(resources.getColor(ColorRes.function_error))
                        }else if (length > 0){
                            counterText.setTextColor(resources.getColor(ColorRes.grey_100))
                        } else{
                            counterText.setTextColor(resources.getColor(ColorRes.grey_50))
                        }

                        // 埋点：send按钮初始为disable状态，输入字符后变为enable状态时，增加埋点
                        if (!title.isEnabled && length > 0){
                            com.facebook.appevents.c.j("designer_chat_send_enable")
                        }

                        // title is read above before it is set here, so the event fires only on
                        // the step from 0 to a non-zero length, not on later keystrokes.
                        title.isEnabled = length > 0
                    }
                }
            }
            2 -> {
                with(target as EditPromptAndColorLayout) {
                    // Unlike mode 1, mode 2 counts untrimmed text, and tvCharCount is activated
                    // only at exactly 500 characters.
                    val length = (toolbarViews.edtCustomStyle as EditTextWithScrollView).text.length
                    (toolbarViews.tvCharCount as TextView).text = "$length /500"
                    (toolbarViews.btnClear as ImageView).visibility = if (length != 0) View.VISIBLE else View.GONE
                    (toolbarViews.tvCharCount as TextView).isActivated = length == 500
                    (toolbarViews.tvHint as TextView).visibility = if (length != 0) View.GONE else View.VISIBLE
                    changeGenerateBtnBlock?.invoke()
                }
            }
            else -> {
                with(target as EditPromptBinding) {
                    with(actionButton) {
                        // The state is written only when blankness changes, so typing into text
                        // that is already non-empty leaves the button alone; null or
                        // whitespace-only text deactivates it.
                        val isActivated = this.isActivated
                        if (s.isNullOrBlank()) {
                            if (isActivated) {
                                this.isActivated = false
                            }
                        } else {
                            if (!isActivated) {
                                this.isActivated = true
                            }
                        }
                    }
                }
            }
        }
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

}
