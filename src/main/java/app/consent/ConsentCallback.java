package app.consent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import consentflow.ConsentFlowListener;

import coroutines.ResumableContinuation;

/**
 * Resumes a continuation with a consent result or with the outcome of a completed {@link Task}.
 */
public final class ConsentCallback implements ConsentFlowListener, OnCompleteListener {

    public final ResumableContinuation continuation;

    public ConsentCallback(ResumableContinuation continuation) {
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
        // The failure is wrapped by n07t.m077 before resuming.
        continuation.resumeWith(com.facebook.appevents.n07t.m077(exception));
    }

}
