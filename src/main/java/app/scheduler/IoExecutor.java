/*
 * Executor and CoroutineDispatcher facade for IO work. Its dispatch calls go to ioDispatcher, a
 * parallelism-limited view of IoDispatcher. limitedParallelism instead builds fresh views from the
 * unlimited IoDispatcher, so caller limits are not nested inside the default cap.
 */
package app.scheduler;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.TaskDispatcher;

import support.SystemInfo;
import support.SystemProps;

import java.util.concurrent.Executor;

public final class IoExecutor extends CoroutineDispatcher implements Executor {
    public static final IoExecutor INSTANCE = new IoExecutor();
    /**
     * The default cap is the larger of 64 and the CPU count: 8 CPUs give 64, and 128 CPUs give
     * 128.
     */
    public static final TaskDispatcher ioDispatcher = IoDispatcher.INSTANCE.limitedParallelism(SystemProps.intProperty(
            Math.max(64, SystemInfo.cpuCount), 12,
            "kotlinx.coroutines.io.parallelism"
    ));

    /**
     * Closing the shared IO pool is refused with an IllegalStateException.
     */
    public final void close() {
        throw new IllegalStateException(
                "Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable command) {
        // Plain Executor callers have no coroutine context, so the empty context is passed.
        this.dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        ioDispatcher.dispatch(context, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        ioDispatcher.dispatchYield(context, block);
    }

    @Override
    public final TaskDispatcher limitedParallelism(int parallelism) {
        return IoDispatcher.INSTANCE.limitedParallelism(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
