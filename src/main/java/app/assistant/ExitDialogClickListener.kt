/*
 * Click handler for the two buttons of the exit confirmation: kind 0 finishes the chat activity
 * and closes the dialog, and any other kind closes it and may scroll the chat back down. Both
 * branches return without effect while the dialog has no presenter.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import android.view.View
import com.facebook.appevents.c

class ExitDialogClickListener(
    val dialog: ChatBackDialogFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val presenter = dialog.presenter ?: return
                c.j("exit_confirm_yes_click")
                val fragment = presenter.fragment
                val activity = fragment.activity as? AssistantChatActivity
                // The activity is finished only when the fragment sits in AssistantChatActivity;
                // the dialog is dismissed in either case.
                if (activity != null) {
                    activity.finish()
                }
                fragment.backDialog?.dismissAllowingStateLoss()
            }
            else -> {
                val presenter = dialog.presenter ?: return
                c.j("exit_confirm_no_click")
                val fragment = presenter.fragment
                // dismissNow removes the dialog synchronously, before the scroll is scheduled.
                fragment.backDialog?.dismissNow()
                if (presenter.animate) {
                    val root = fragment.binding.root
                    // The scroll runs 300 ms later through the root view's message queue.
                    root.postDelayed({ fragment.chatAdapter.scrollToBottom() }, 300L)
                }
            }
        }
    }

}
