package app.consent

// The rest of ConsentCallback2: a request-callback half that nothing calls. This file stays out of
// the build (README).

import errors.ConsentError
import request.ConsentResult
import request.RequestCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConsentCallback2Unbuilt(val cont: kotlinx.coroutines.CancellableContinuation<Any?>) : RequestCallback<ConsentResult, ConsentError> {
    override fun onSuccess(result: ConsentResult) {
        // Calls that arrive after the continuation has completed or been cancelled are ignored
        // here.
        if (cont.isActive) cont.resume(result)
    }

    override fun onError(e: ConsentError) {
        if (cont.isActive) cont.resumeWithException(e)
    }
}
