package app.consent

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the geo consent check with the consent listener's result (its request-callback half is in
 * ConsentCallback2Unbuilt.kt).
 */
class ConsentCallback2(val cont: CancellableContinuation<Any?>) : ConsentResultListener {
    override fun onResult(showForm: Boolean) {
        cont.resumeWith(Result.success(showForm))
    }
}
