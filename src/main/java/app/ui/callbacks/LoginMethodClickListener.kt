/*
 * Handles taps on LoginMethodsActivity's sign-in buttons, with one listener for each mode. Each
 * branch first sets activity.loginMethod, the value signInWithServer branches on, and then starts
 * its flow. Mode 0 opens EmailLoginActivity through emailLauncher. Mode 1 gets a Google account
 * and then signs in to Firebase with its token, and any other mode awaits
 * GoogleAuthUseCase.signIn. The coroutine branches show loading first; on failure they show a
 * toast and call resetLoginState, and on success they call onLoginSuccess.
 */
package app.ui.callbacks

import app.auth.AuthClient
import app.auth.AuthFailureListener
import app.auth.AuthSuccessCallback
import app.auth.AuthSuccessListener
import app.auth.GoogleAuthUseCase
import app.auth.LoginMethod
import app.resources2.StringIds
import ai.interior.design.home.renovation.app.ui.activity.EmailLoginActivity
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import app.ui3.AppUtils
import android.content.Intent
import android.view.View
import com.google.firebase.auth.GoogleAuthProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class LoginMethodClickListener(private val activity: LoginMethodsActivity, private val mode: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                com.facebook.appevents.c.j("login_page_mail_click")
                activity.loginMethod = LoginMethod.EMAIL
                val intent = Intent(activity, EmailLoginActivity::class.java)
                activity.emailLauncher.launch(intent)
            }
            1 -> {
                com.facebook.appevents.c.j("login_page_google_click")
                activity.loginMethod = LoginMethod.GOOGLE
                // lifecycleScope ties the sign-in to the activity, so the coroutine is cancelled
                // if the activity is destroyed.
                activity.lifecycleScope.launch {
                    activity.showLoading()
                    val googleAccount = GoogleAuthUseCase.getGoogleAccount(activity)

                    // A null account stops the flow before any Firebase call is made.
                    if (googleAccount == null) {
                        AppUtils.showShortToast(activity, activity.getString(StringIds.platform_auth_failure))
                        LoginMethodsActivity.resetLoginState(activity)
                        return@launch
                    }

                    // suspendCoroutine turns the Task listeners into a Boolean, and the coroutine
                    // resumes with whatever value the success or failure listener passes to the
                    // continuation.
                    val first = suspendCoroutine<Boolean> { continuation ->
                        AuthClient
                            .getAuth()
                            .signInWithCredential(GoogleAuthProvider.getCredential(googleAccount.idToken, null))
                            .addOnSuccessListener(AuthSuccessListener(AuthSuccessCallback(continuation, 5)))
                            .addOnFailureListener(AuthFailureListener(continuation, 2))
                    }

                    if (!first) {
                        // On a false result the Google side is signed out before the toast and the
                        // reset.
                        AuthClient.signOut(LoginMethod.GOOGLE)
                        AppUtils.showShortToast(activity, activity.getString(StringIds.platform_auth_failure))
                        LoginMethodsActivity.resetLoginState(activity)
                        return@launch
                    }

                    activity.onLoginSuccess()
                }
            }
            else -> {
                com.facebook.appevents.c.j("login_page_apple_click")
                activity.loginMethod = LoginMethod.APPLE
                activity.lifecycleScope.launch {
                    activity.showLoading()

                    // This branch sets APPLE but awaits GoogleAuthUseCase.signIn, and a false
                    // result takes the same toast-and-reset path.
                    val success = GoogleAuthUseCase.signIn(activity)

                    if (!success) {
                        AppUtils.showShortToast(activity, activity.getString(StringIds.platform_auth_failure))
                        LoginMethodsActivity.resetLoginState(activity)
                        return@launch
                    }

                    activity.onLoginSuccess()
                }
            }
        }
    }
}
