/*
 * Dispatches login-screen UI events, with the integer type choosing both the action and the
 * expected argument. Types 0, 1 and 2 take a View for clicks, type 3 takes a ViewState or null for
 * the error line, type 4 takes a Boolean for password visibility, and any other type takes a
 * Boolean for the progress view. A wrong argument type throws ClassCastException at the cast. Type
 * 3 reads lastQuery when it gets CUSTOM, so that text must be stored before the state is set.
 */
package app.ui.callbacks

import app.binding.EmailLoginBinding
import app.resources2.DrawableIds
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import ai.interior.design.home.renovation.app.ui.activity.ForgetPwdActivity
import app.ui3.AppUtils
import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.safedk.android.utils.Logger
import java.util.regex.Matcher
import java.util.regex.Pattern
import transitions.LayoutTransitions

class EmailLoginUiHandler(
    val activity: EmailLoginActivity,
    val type: Int
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            2 -> {
                p1 as View
                // Opens the password reset screen through the logging helper in the companion
                // object.
                startActivityWithLog(activity, Intent(activity, ForgetPwdActivity::class.java))
            }
            0 -> {
                p1 as View
                activity.getViewModel().flagLiveData.let {
                    // A null value counts as false, so the first tap on an unset flag sets it to
                    // true.
                    it.value = it.value != true
                }
            }
            3 -> {
                p1 as ViewState?
                val h1Root: ConstraintLayout = (activity.getBinding() as EmailLoginBinding).root
                // Animates the error line's change in visibility and text on the root layout.
                LayoutTransitions.beginDelayedTransition(h1Root, null)
                (activity.getBinding() as EmailLoginBinding).errorText.visibility =
                    if (p1 == null) View.INVISIBLE else View.VISIBLE
                if (p1 != null) {
                    // CUSTOM carries free text in lastQuery, and every other state shows its own
                    // string resource textRes.
                    if (p1 == ViewState.CUSTOM) {
                        (activity.getBinding() as EmailLoginBinding).errorText.text =
                            activity.getViewModel().lastQuery
                    } else {
                        (activity.getBinding() as EmailLoginBinding).errorText.setText(p1.textRes)
                    }
                } else {
                    (activity.getBinding() as EmailLoginBinding).errorText.text = null
                }
            }
            1 -> {
                p1 as View
                val passwordText = activity.getPasswordText()
                // At least one lowercase letter, uppercase letter, digit and special character; 6+ characters
                val passwordRex = "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)" +
                        "(?=.*[\\^$*.\\[\\]{}()?\"!@#%&/\\\\,><':;|_~]).{6,}\$"
                val pattern: Pattern = Pattern.compile(passwordRex)
                val matcher: Matcher = pattern.matcher(passwordText)
                // The whole string must match: "Abc1!x" passes, "abc1!x" fails for lacking an
                // uppercase letter, and "Ab1!" fails at four characters.
                if (!matcher.matches()) {
                    activity.getViewModel().setState(ViewState.INVALID_PWD)
                } else {
                    // If the screen was opened with an email extra, the typed email must equal it
                    // exactly, case included; with no extra, any email is accepted.
                    val email = activity.intent.getStringExtra("email")
                    if (email == null || email == activity.getEmailText()) {
                        AppUtils.hideKeyboard(
                            activity,
                            (activity.getBinding() as EmailLoginBinding).root
                        )
                        // The password passed the pattern and the keyboard is hidden before
                        // sign-in starts, with the flag false here.
                        activity.signInWithEmail(activity.getEmailText(), activity.getPasswordText(), false)
                    } else {
                        activity.getViewModel().setState(ViewState.EMAIL_NOT_MATCH)
                    }
                }
            }
            4 -> {
                p1 as Boolean
                val h1Root: ConstraintLayout = (activity.getBinding() as EmailLoginBinding).root
                LayoutTransitions.beginDelayedTransition(h1Root, null)
                // True shows the password as plain text with the show icon, and false masks it
                // with the hide icon.
                if (p1) {
                    (activity.getBinding() as EmailLoginBinding).passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    (activity.getBinding() as EmailLoginBinding)
                        .passwordToggle
                        .setImageResource(DrawableIds.ic_pwd_show)
                } else {
                    (activity.getBinding() as EmailLoginBinding).passwordInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    (activity.getBinding() as EmailLoginBinding)
                        .passwordToggle
                        .setImageResource(DrawableIds.ic_pwd_hide)
                }
            }
            else -> {
                // This branch takes every type not matched above, so an unlisted type still needs
                // a Boolean argument.
                p1 as Boolean
                val h1Root: ConstraintLayout = (activity.getBinding() as EmailLoginBinding).root
                LayoutTransitions.beginDelayedTransition(h1Root, null)
                (activity.getBinding() as EmailLoginBinding).progressView.visibility =
                    if (p1) View.VISIBLE else View.GONE
            }
        }
    }

    companion object {
        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
