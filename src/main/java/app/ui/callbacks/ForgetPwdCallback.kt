/*
 * Handles forgot-password screen events by type code. Code 0 hides the keyboard, reads the trimmed
 * email, sets the view model's loading flag and asks Firebase Auth for a reset email, handing
 * completion to a TaskCompleteListener. SHOW_MESSAGE sets the message text with a transition.
 * Every other code shows or hides the loading layout from a Boolean argument.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import android.view.View
import app.anim.LayoutTransitions
import app.auth.AuthClient
import app.listeners.TaskCompleteListener
import app.ui3.AppUtils
import com.google.firebase.auth.FirebaseAuth

class ForgetPwdCallback(
    private val activity: ForgetPwdActivity,
    private val type: Int
) : (Any?) -> Unit {

    companion object {
        const val DEFAULT_VALUE = 0
        const val SHOW_MESSAGE = 1
    }
    
    override fun invoke(p1: Any?) {
        when (type) {
            DEFAULT_VALUE -> {
                // 发送重置密码邮件
                AppUtils.hideKeyboard(activity, activity.binding.root)
                // The text is trimmed but not checked, so an empty string still reaches
                // sendPasswordResetEmail.
                val email = activity.binding.input.text.trim().toString()
                activity.viewModel.loading.update(true)
                val firebaseAuth: FirebaseAuth = AuthClient.getAuth()
                // Passing the activity scopes the completion listener to that activity's
                // lifecycle. The value 13 is passed on unchanged.
                firebaseAuth.sendPasswordResetEmail(
                    email
                ).addOnCompleteListener(
                    activity,
                    TaskCompleteListener(13, activity, email)
                )
            }
            SHOW_MESSAGE -> {
                // A null message is allowed, and setText(null) shows empty text.
                val message = p1 as String?
                LayoutTransitions.beginDelayedTransition(activity.binding.root, null)
                activity.binding.messageText.setText(message)
            }
            else -> {
                // 加载状态
                val loading = p1 as Boolean?
                LayoutTransitions.beginDelayedTransition(activity.binding.root, null)
                // The !! throws if p1 is null, so this branch needs a non-null Boolean.
                activity.binding.loadingLayout.setVisibility(if (loading!!) View.VISIBLE else View.GONE)
            }
        }
    }
}
