/*
 * Cancellation node that calls a Function1 handler with the cancellation cause at most once. A
 * compare-and-set on _invoked$volatile, from 0 to 1, guards the call, so only one of several
 * threads that cancel at the same moment gets through.
 */
package coroutines;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CancellationNode {
    /**
     * The updater finds the field by its exact name, so renaming _invoked$volatile makes class
     * loading fail.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class,
            "_invoked$volatile");
    /**
     * 0 until the handler has been invoked, then 1 for good.
     */
    private volatile int _invoked$volatile;
    public final Function1 handler;

    public InvokeOnceHandler(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public final void onCancel(Throwable th) {
        // Only the first cancellation reaches the handler
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }

    @Override
    public final boolean handlesCancellation() {
        return true;
    }
}
