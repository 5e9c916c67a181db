/*
 * Hides a field's error on the feedback screen once its input is acceptable, and refreshes the
 * submit state after every edit; kind picks which field is checked. Errors are only hidden here,
 * never shown.
 */
package app.assistant

import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import android.text.Editable
import android.text.TextWatcher
import android.view.View

class FeedbackTextWatcher(
    val activity: AssistantFeedbackActivity,
    val kind: Int
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val kind = this.kind
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val kind = this.kind
    }

    override fun afterTextChanged(editableParam: Editable) {
        when (kind) {
            0 -> {
                // Length is counted after trimming, so "  hi there  " counts as 8 and keeps the
                // detail error.
                if (activity.getBinding().firstEditor.text.trim().length >= 10) {
                    activity.getBinding().tvDetailError.visibility =
                        View.GONE
                }
                activity.updateSubmitState()
            }
            else -> {
                // Any other kind means the email field, where a single character hides its error
                // with no format check.
                if (activity.getBinding().secondEditor.text.length > 0) {
                    activity.getBinding().tvEmailError.visibility = View.GONE
                }
                activity.updateSubmitState()
            }
        }
    }

}
