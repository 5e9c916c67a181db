package app.consent

import errors.ConsentError
import kotlinx.coroutines.CancellableContinuation
import request.ConsentResult
import request.RequestCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * This bridges the consent listener and the request callback into one continuation, so only one of
 * them can resume it.
 */
class ConsentCallback2(val cont: CancellableContinuation<Any?>) : ConsentResultListener,
    RequestCallback<ConsentResult, ConsentError> {
    override fun onResult(showForm: Boolean) {
        cont.resumeWith(Result.success(showForm))
    }

    override fun onSuccess(result: ConsentResult) {
        // Calls that arrive after the continuation has completed or been cancelled are ignored
        // here.
        if (cont.isActive) cont.resume(result)
    }

    override fun onError(e: ConsentError) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
