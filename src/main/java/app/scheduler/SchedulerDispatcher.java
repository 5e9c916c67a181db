/*
 * Base for dispatchers that forward every block to a CoroutineScheduler held in a mutable field.
 * dispatch and dispatchYield differ only in the mode number they pass.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class SchedulerDispatcher extends CoroutineDispatcher {
    /**
     * Null until a subclass assigns it; DefaultScheduler does so in its static block right after
     * construction.
     */
    public CoroutineScheduler scheduler;
    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatchWithMode(this.scheduler, block, 6);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        CoroutineScheduler.dispatchWithMode(this.scheduler, block, 2);
    }
}
