/*
 * Shared default coroutine dispatcher backed by one CoroutineScheduler sized from
 * DispatcherDefaults. The static block builds the singleton first and then assigns its scheduler,
 * so the dispatch calls inherited from SchedulerDispatcher reach that pool. Closing the instance
 * is refused.
 */
package app.scheduler;

import coroutines.TaskDispatcher;

import support.SystemProps;

public final class DefaultScheduler extends SchedulerDispatcher {
    public static final DefaultScheduler instance;

    @Override
    public final void close() {
        throw new UnsupportedOperationException(
                "Dispatchers.Default cannot be closed");
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        SystemProps.checkParallelism(parallelism);
        // A limit of at least the core pool size cannot narrow anything, so the dispatcher returns
        // itself. For example, with 8 cores a limit of 8 or 12 gives this instance, and 4 gives a
        // limited view built by the superclass.
        if (parallelism >= DispatcherDefaults.corePoolSize) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.Default";
    }

    static {
        instance = new DefaultScheduler();
        instance.scheduler = new CoroutineScheduler(
                DispatcherDefaults.corePoolSize,
                DispatcherDefaults.maxPoolSize,
                DispatcherDefaults.schedulerName,
                DispatcherDefaults.keepAliveNanos
        );
    }
}
