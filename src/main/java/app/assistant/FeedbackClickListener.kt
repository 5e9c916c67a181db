/*
 * Three click handlers for an assistant answer row. Each one holds the row's view holder, its
 * message and the bound views, and runs as a Function1<View, Unit>. The feedback handler records a
 * negative rating once and then opens a feedback dialog through the holder's listener payload. The
 * two action handlers pass the message to ChatUtils.performAction with different codes, then
 * change the visibility of their own view.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.view.View
import app.actions.ChatUtils
import app.analytics.DialogHelper
import app.binding.ChatAnswerBinding
import app.resources2.DrawableIds
import app.upload.FeedbackSubmitBean
import com.facebook.appevents.c

internal class FeedbackClickListener(
    private val itemState: AssistantMessageViewHolder,
    private val message: MessageItem,
    private val views: ChatAnswerBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // This acts only while no rating is set. After the first tap good is false, so repeated
        // taps do nothing.
        if (message.good == null) {
            message.good = false
            // Hides the good button and swaps both images so the bad button shows its clicked
            // state.
            views.goodButton.visibility = View.GONE
            views.goodButton.setImageResource(DrawableIds.ic_chat_good_n)
            views.badButton.setImageResource(DrawableIds.ic_chat_bad_clicked)
            itemState.listener?.let { l ->
                val bfg = l.payload as AssistantChatFragment
                // When the fragment is detached, both the event and the dialog are skipped,
                // because requireActivity would throw.
                if (bfg.activity != null) {
                    c.j("result_bad_click")
                    val prompt = bfg.promptItem

                    // The message's msgId becomes styleId and its conversationId becomes
                    // requestId. The title falls back to "chat" when the prompt or its title is
                    // null.
                    DialogHelper.showFeedbackDialog(
                        bfg.requireActivity(),
                        FeedbackSubmitBean(
                            conversationId = "chat",
                            styleId = message.content?.msgId,
                            assistantTitle = prompt?.title ?: "chat",
                            requestId = message.content?.conversationId
                        )
                    )
                }
            }
        }
    }

}

internal class ActionResultClickListener(
    private val itemState: AssistantMessageViewHolder,
    private val message: MessageItem,
    private val views: ChatAnswerBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        itemState.listener?.let { l ->
            ChatUtils.performAction(l, message, 4)
        }
        // The result view is shown even when the listener is null.
        views.actionResultView.visibility = View.VISIBLE
    }
}

internal class OptionalActionClickListener(
    private val itemState: AssistantMessageViewHolder,
    private val message: MessageItem,
    private val views: ChatAnswerBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val l = itemState.listener
        // The optional view is hidden only when performAction returns false. A null listener
        // changes nothing.
        if (l != null && !ChatUtils.performAction(l, message, 6)) {
            views.optionalActionView.visibility = View.GONE
        }
    }
}
