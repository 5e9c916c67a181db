/*
 * Declares a job that can be started, cancelled with a CancellationException, and joined through a
 * continuation. Its completion can be observed with handlers, each returning a DisposableHandle
 * for removal. Children are attached through attachChild and listed by getChildren.
 */
package coroutines;

import app.sequence.Sequence;
import kotlin.coroutines.Continuation;
import coroutine.context.CoroutineContextElement;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.CancellationException;

public interface CoroutineJob extends CoroutineContextElement {
    boolean start();

    void cancel(CancellationException cancellationException);

    Sequence getChildren();

    DisposableHandle invokeOnCompletion(Function1 handler);

    DisposableHandle invokeOnCompletion(boolean z, boolean z2, Function1 handler);

    boolean isActive();

    boolean isCancelled();

    Object join(Continuation continuation);

    CancellationException getCancellationException();

    ChildHandle attachChild(ChildJob childJob);
}
