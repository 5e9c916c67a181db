/*
 * Adds result access to CoroutineJob: awaiting, reading directly, or reading the failure.
 */
package coroutines;

import kotlin.coroutines.Continuation;

public interface Deferred2 extends CoroutineJob {
    Object await(Continuation continuation);

    Object getCompleted();

    Throwable getCompletionExceptionOrNull();
}
