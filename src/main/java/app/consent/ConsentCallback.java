package app.consent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes a continuation with a consent result or with the outcome of a completed {@link Task}.
 */
public final class ConsentCallback implements ConsentResultListener, OnCompleteListener {

    public final CancellableContinuation continuation;

    public ConsentCallback(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(boolean value) {
        continuation.resumeWith(value);
    }

    /**
     * Resumes with the task result, cancels on a cancelled task, or resumes with a failure.
     *
     * @param task the completed Task
     */
    @Override
    public void onComplete(Task task) {
        // An exception takes precedence over cancellation. A cancelled task without an exception
        // cancels with a null cause.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        // The failure is wrapped as a failed Result before resuming.
        continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }

}
