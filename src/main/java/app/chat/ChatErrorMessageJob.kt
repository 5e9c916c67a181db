/*
 * Marks one chat answer as failed, using a message chosen by kind. Kind 0 is a forced logout, kind
 * 1 is a task already in progress, and any other value is a generic failure. Each branch calls
 * DesignChatViewModel.markAnswerError with the same trailing arguments, so the branches differ
 * only in the text and in the logout dialog.
 */
package app.chat

import ai.interior.design.home.renovation.app.BaseApplication
import app.analytics.DialogHelper
import app.common.ViewFinder
import app.resources2.StringIds
import app.upload.LoginMethodsLauncher

class ChatErrorMessageJob(
    private val kind: Int,
    private val viewModel: DesignChatViewModel,
    private val messageId: String
) {
    fun run() {
        when (kind) {
            // Forced logout: show the logout dialog when there is a top activity, then mark the
            // answer with the logout text.
            0 -> {
                BaseApplication.getInstance()
                val activity = ViewFinder.getApp().getTopActivity()
                // With no top activity the dialog is skipped, but the answer is still marked as
                // failed below.
                if (activity != null) {
                    DialogHelper.showForceLogoutDialog(activity, LoginMethodsLauncher(activity, 4))
                }
                val text = ViewFinder.getApp().getString(StringIds.force_logout_dlg_content)
                DesignChatViewModel.markAnswerError(
                    viewModel,
                    messageId,
                    text,
                    null,
                    false,
                    52
                )
            }
            // Another task is still running on this account, so the answer gets the in-progress
            // text.
            1 -> {
                BaseApplication.getInstance()
                val text = ViewFinder.getApp().getString(StringIds.msg_have_task_in_progress)
                DesignChatViewModel.markAnswerError(
                    viewModel,
                    messageId,
                    text,
                    null,
                    false,
                    52
                )
            }
            else -> {
                // Every kind other than 0 or 1 falls through to the generic failure text.
                BaseApplication.getInstance()
                val text = ViewFinder.getApp().getString(StringIds.chat_text_failed_msg)
                DesignChatViewModel.markAnswerError(
                    viewModel,
                    messageId,
                    text,
                    null,
                    false,
                    52
                )
            }
        }
    }
}
