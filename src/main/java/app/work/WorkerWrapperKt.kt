/*
 * Suspends until a ListenableFuture finishes, then returns its value or rethrows the cause of its
 * failure. A future that is already done is read straight away on the calling thread, with no
 * suspension. Otherwise a listener on a direct executor resumes the coroutine, and cancelling the
 * coroutine stops the given worker.
 */
package app.work

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import workruntime.DirectExecutor
import workruntime.ListenableWorker
import workruntime.Logger2

val TAG: String = Logger2.tagWithPrefix("WorkerWrapper")

/**
 * Awaits for a [ListenableFuture] in a cancellable way.
 */
suspend fun <R> ListenableFuture<R>.awaitFuture(worker: ListenableWorker): R {
    try {
        // A finished future's get does not block, but it can still be interrupted. It is retried
        // until it returns, and the thread's interrupt flag is restored afterwards so callers can
        // still see it.
        if (isDone) {
            var interrupted = false
            try {
                while (true) {
                    try {
                        return get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    } catch (e: ExecutionException) {
        // The wrapper exception is dropped, so callers see the worker's own failure. A
        // CancellationException from a cancelled future is not caught here and passes straight
        // through.
        throw e.cause!!
    }

    return suspendCancellableCoroutine { continuation ->
        addListener(
            {
                try {
                    continuation.resume(get())
                } catch (e: ExecutionException) {
                    // Falls back to the wrapper itself when it has no cause.
                    continuation.resumeWithException(e.cause ?: e)
                } catch (e: CancellationException) {
                    // A cancelled future cancels the coroutine instead of resuming it.
                    continuation.cancel(e)
                }
            },
            DirectExecutor.INSTANCE
        )
        continuation.invokeOnCancellation {
            // Upon cancellation, stop the Worker.
            worker.stop()
        }
    }
}
