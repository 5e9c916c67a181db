/*
 * Dispatcher for IO work that owns no threads of its own. Both dispatch paths hand the block to
 * the CoroutineScheduler of DefaultScheduler.instance, so IO and default work share one pool.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import coroutines.TaskDispatcher;

import support.SystemProps;

public final class IoDispatcher extends TaskDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        DefaultScheduler.instance.scheduler.dispatchWithFlags(
                block, true, false
        );
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        // Same call as dispatch, except that the third flag is true.
        DefaultScheduler.instance.scheduler.dispatchWithFlags(
                block, true, true
        );
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        SystemProps.checkParallelism(parallelism);
        // A limit at or above the scheduler's maximum pool size would never bind, so the
        // dispatcher returns itself.
        if (parallelism >= DispatcherDefaults.maxPoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
