/*
 * Reacts to the results of email authentication steps for the login screen, and the integer type
 * picks which step an instance handles. As an activity-result callback it runs email sign-in again
 * with the entered email and password and the flag set to true. As a task listener it turns a
 * failed account creation or link send into a view-model error state and clears the busy flag. A
 * successful account creation moves on to sending verification instead.
 */
package app.ui.callbacks

import app.auth.LoginMethod
import app.resources2.StringIds
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import identity.AuthException
import app.auth.AuthClient

class EmailLoginTaskListener(
    val activity: EmailLoginActivity,
    val type: Int
): ActivityResultCallback<Any?>, OnCompleteListener<Any?> {
    override fun onActivityResult(result: Any?) {
        result as ActivityResult
        // The fields are read when the result arrives, so the retry uses whatever is typed then;
        // the button handler in EmailLoginUiHandler passes false here instead.
        activity.signInWithEmail(activity.getEmailText(), activity.getPasswordText(), true)
    }

    override fun onComplete(task: Task<Any?>) {
        // 1: account creation result; any other type: sign-in link sending result
        when(type) {
            1 -> {
                if (task.isSuccessful) {
                    // The busy flag is left as is on this path; only the failure branch below
                    // clears it.
                    activity.sendVerification()
                } else {
                    val errorCode = (task.exception as? AuthException)?.errorCode
                    AuthClient.log("Create user failure:$errorCode")
                    AuthClient.trackLoginFailure(LoginMethod.EMAIL)
                    // An already-used email maps to LOGIN_FAILED. Any other or missing code shows
                    // the exception's localized message through CUSTOM, or the unknown-error
                    // string when there is no message.
                    if ((task.exception as? AuthException)?.errorCode
                        == "ERROR_EMAIL_ALREADY_IN_USE") {
                        activity.getViewModel().setState(ViewState.LOGIN_FAILED)
                    } else {
                        val viewModel = activity.getViewModel()
                        viewModel.lastQuery = task.exception?.localizedMessage
                            ?: activity.getString(StringIds.login_unknown_err)
                        viewModel.setState(ViewState.CUSTOM)
                    }
                    activity.getViewModel().busyLiveData.a(false)
                }
            }
            else -> {
                if (!task.isSuccessful) {
                    AuthClient.log("Send auth link failure:" + task.exception?.message)

                    val viewModel = activity.getViewModel()
                    viewModel.lastQuery = task.exception?.localizedMessage
                        ?: activity.getString(StringIds.login_unknown_err)
                    viewModel.setState(ViewState.CUSTOM)

                }
                // For link sending the flag is cleared on success and failure alike.
                activity.getViewModel().busyLiveData.a(false)
            }
        }
    }
}
