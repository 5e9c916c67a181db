/*
 * Process-wide singleton that runs Runnables on the main thread. It posts them through its
 * HandlerExecutor's main-thread Handler, which is created on the first post.
 */
package app.threading2;

import android.os.Looper;

import com.applovin.impl.x8_2;

import executor.ExecutorBase;

public final class MainThreadExecutor extends ExecutorBase {
    public static volatile MainThreadExecutor instance;
    public static final x8_2 mainExecutorHelper = new x8_2(2);
    public final HandlerExecutor executor = new HandlerExecutor();

    /**
     * Double-checked locking: the volatile read skips the monitor once an instance exists, and the
     * second check under the class lock keeps two first callers from each creating one.
     */
    public static MainThreadExecutor getInstance() {
        MainThreadExecutor mainThreadExecutor = instance;
        if (mainThreadExecutor != null) {
            return mainThreadExecutor;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        HandlerExecutor handlerExecutor = this.executor;
        // The main-thread handler is created lazily, double-checked under the executor's lock.
        if (handlerExecutor.mainHandler == null) {
            synchronized (handlerExecutor.lock) {
                if (handlerExecutor.mainHandler == null) {
                    handlerExecutor.mainHandler = HandlerExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        // post only queues the runnable on the main looper, so even a caller already on the main
        // thread has it run later, not inline.
        handlerExecutor.mainHandler.post(runnable);
    }
}
