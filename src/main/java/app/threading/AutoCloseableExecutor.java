/*
 * Lets a ThreadPoolExecutor be used in try-with-resources. Closing it calls
 * ExecutorUtils.awaitShutdownExecutor, which shuts the pool down and blocks until it terminates,
 * dropping queued tasks only if the waiting thread is interrupted.
 */
package app.threading;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AutoCloseableExecutor extends ThreadPoolExecutor implements AutoCloseable {

    public AutoCloseableExecutor(int corePoolSize,
                                 int maximumPoolSize,
                                 long keepAliveTime,
                                 TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);

    }

    @Override
    public final void close() {
        ExecutorUtils.awaitShutdownExecutor(this);
    }
}
