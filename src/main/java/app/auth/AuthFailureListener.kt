/*
 * Turns a failed Google Play services task into a plain false result for a suspended coroutine. It
 * also logs a message chosen by the operation kind.
 */
package app.auth

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation

// kind: 0 = Apple sign-in, 1 = deregistration, 2 = Google credential sign-in, anything else = Apple
// re-authentication
class AuthFailureListener(private val continuation: Continuation<Boolean>, private val kind: Int): OnFailureListener {
    /**
     * Every branch resumes with success(false), never with an exception, so the waiting caller
     * sees any failure as false. Only kind 0 also records APPLE as the login method, and it does
     * so before logging.
     */
    override fun onFailure(exception: Exception) {
        when (kind) {
            0 -> {
                AuthClient.setLoginMethod(LoginMethod.APPLE)
                AuthClient.log("Auth with AppleId failure:${exception.message}")
                continuation.resumeWith(Result.success(false))
            }
            1 -> {
                AuthClient.log("Deregister failure:${exception.message}")
                continuation.resumeWith(Result.success(false))
            }
            2 -> {
                AuthClient.log("Sign in with google credential failure:${exception.message}")
                continuation.resumeWith(Result.success(false))
            }
            else -> {
                AuthClient.log("ReAuth with AppleId failure:${exception.message}")
                continuation.resumeWith(Result.success(false))
            }
        }
    }
}
