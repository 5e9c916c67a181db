package feedback

import android.app.Dialog
import android.content.Context
import android.view.View
import app.lambda.MultiLambda
import app.upload.FeedbackSubmitBean
import app.upload.FeedbackUploader
import databinding.FeedbackBinding

/**
 * The feedback dialog's submit: takes the issue text and e-mail into the bean, shows the loading
 * overlay and sends the feedback; MultiLambda kind 20 hides the overlay and reports the result.
 */
class FeedbackSubmitAction(
    val binding: FeedbackBinding,
    val feedbackInfo: FeedbackSubmitBean,
    val context: Context,
    val dialog: Dialog
) : () -> Unit {
    override fun invoke() {
        feedbackInfo.etIssues = binding.etIssues.text.trim().toString()
        feedbackInfo.email = binding.etEmail.text.trim().toString()
        binding.loadingLayout.visibility = View.VISIBLE
        FeedbackUploader.submit(context, feedbackInfo, MultiLambda(binding, dialog, context, 20))
    }
}
