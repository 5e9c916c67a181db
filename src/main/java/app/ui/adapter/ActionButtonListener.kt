/*
 * Implements a view click handler that opens a popup of answer actions through
 * AppHelper.showMoreOptionsPopup. The constructor fixes kind, and kind chooses which AnswerAction
 * callbacks and which pair of boolean flags the popup receives.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ChatMessage
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.chat.tools.AppHelper

/**
 * Opens the answer's action menu anchored on the tertiary action button.
 */
class ActionButtonListener(
    val holder: ChatAnswerViewHolder,
    val showMenu: Boolean,
    val chatScreen: ChatMessageAdapter,
    val answer: ChatMessage.Answer,
    val kind: Int
) : (View) -> Unit {

    /**
     * Both branches anchor the menu on btnMore and pass showMenu through unchanged.
     */
    override fun invoke(view: View) {
        // kind 0 passes AnswerAction kinds 0 and 1, an extra action built with the two-argument
        // constructor, and flags true, false. Any other kind passes kinds 3 and 4, no extra
        // action, and flags false, true.
        when (kind) {
            0 -> {
                val binding = holder.binding
                val context = binding.root.context
                // The cast throws ClassCastException if btnMore is not an AppCompatButton in this
                // layout.
                val actionBtn = binding.btnMore as AppCompatButton
                val firstAction = AnswerAction(chatScreen, answer, 0)
                val secondAction = AnswerAction(chatScreen, answer, 1)
                val extraAction = AnswerAction(answer, chatScreen)
                AppHelper.showMoreOptionsPopup(
                    context,
                    actionBtn,
                    firstAction,
                    secondAction,
                    showMenu,
                    extraAction,
                    true,
                    false
                )
            }
            else -> {
                val binding = holder.binding
                val context = binding.root.context
                AppHelper.showMoreOptionsPopup(
                    context,
                    binding.btnMore as AppCompatButton,
                    AnswerAction(chatScreen, answer, 3),
                    AnswerAction(chatScreen, answer, 4),
                    showMenu,
                    null,
                    false,
                    true
                )
            }
        }
    }
}
