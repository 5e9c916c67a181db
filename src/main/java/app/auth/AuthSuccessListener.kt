package app.auth

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Hands a successful platform sign-in to its callback.
 */
class AuthSuccessListener(private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = callback(result)
}

/**
 * Resumes the waiting sign-in with true; kind 5 is the platform (Google, Apple) sign-in.
 */
class AuthSuccessCallback(private val continuation: Continuation<Boolean>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        AuthClient.log("Platform sign in success ($kind)")
        continuation.resume(true)
    }
}
