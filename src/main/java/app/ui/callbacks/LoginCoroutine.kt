/*
 * Finishes a login on LoginMethodsActivity by trading the platform sign-in for a server user
 * through AuthManager.signInToServer. A null user records a failure keyed by loginMethod, shows a
 * toast, resets the login state and returns. Otherwise it records success, stores the user and
 * closes the activity.
 */
package app.ui.callbacks

import app.auth.AuthManager
import app.auth.LoginMethod
import androidx.core.os.bundleOf
import ai.interior.design.home.renovation.app.model.LocalUser
import app.resources2.StringIds
import app.threading.AnalyticsHolder
import ai.interior.design.home.renovation.app.ui.activity.LoginMethodsActivity
import app.ui3.AppUtils
import kotlinx.coroutines.withContext

suspend fun LoginMethodsActivity.signInWithServer() {
    val user: LocalUser? = AuthManager.signInToServer(this)
    if (user == null) {
        // Used as an expression, this when must cover every LoginMethod, and each one maps to a
        // label; a GOOGLE failure sends way=google with login_failed_backend.
        val analyticsEvent = when (loginMethod) {
            LoginMethod.GOOGLE -> {
                com.facebook.appevents.c.j("google_login_failure_backend")
                "google"
            }

            LoginMethod.APPLE -> {
                com.facebook.appevents.c.j("apple_login_failure_backend")
                "apple"
            }

            LoginMethod.EMAIL -> {
                com.facebook.appevents.c.j("mail_login_failure_backend")
                "mail"
            }
        }
        val bundle = bundleOf("way" to analyticsEvent)
        AnalyticsHolder.getAnalytics().logEvent(
            "login_failed_backend",
            bundle
        )
        com.facebook.appevents.c.j("total_login_failure")
        AppUtils.showShortToast(this, getString(StringIds.platform_auth_failure))
        // The failure path returns here, so saveUser is never called and the activity stays open.
        LoginMethodsActivity.resetLoginState(this)
        return
    }

    when (loginMethod) {
        LoginMethod.GOOGLE -> {
            com.facebook.appevents.c.j("google_login_succeed")
        }

        LoginMethod.APPLE -> com.facebook.appevents.c.j("apple_login_succeed")
        LoginMethod.EMAIL -> com.facebook.appevents.c.j("mail_login_succeed")
    }
    com.facebook.appevents.c.j("total_login_succeed")

    // finish() runs only after saveUser returns on AuthManager.ioDispatcher, so the activity closes
    // once the user is stored.
    withContext(AuthManager.ioDispatcher) {
        AuthManager.saveUser(user)
    }
    finish()
}
