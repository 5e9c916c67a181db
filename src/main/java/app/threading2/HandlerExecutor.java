/*
 * Builds Android Handlers for a given Looper, and holds a fixed four-thread background pool plus a
 * main-thread Handler that is set lazily by its caller. createHandler picks how to build the
 * Handler by API level: a factory on API 28 and up, and below that reflection on the framework's
 * hidden three-argument constructor, falling back to the public one-argument constructor if
 * reflection fails.
 */
package app.threading2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import compat.HandlerFactory;

import concurrency.ThreadFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import executor.ExecutorBase;

public final class HandlerExecutor extends ExecutorBase {
    public final ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4, new ThreadFactory(1));
    public final Object lock = new Object();
    /**
     * Volatile, so a Handler assigned under lock by one thread is seen by others that read it
     * without taking the lock.
     */
    public volatile Handler mainHandler;

    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerFactory.create(looper);
        }
        try {
            // The boolean argument is the hidden constructor's async flag, so TRUE asks for an
            // asynchronous Handler; the callback is null.
            return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
            return new Handler(looper);
        } catch (InvocationTargetException unused2) {
            return new Handler(looper);
        }
    }
}
