package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/** Stand-in for Play services' com.google.android.gms.tasks.Tasks (not served). */
public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    public static <TResult> Task<TResult> call(Executor executor, Callable<TResult> callable) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Blocks until the task completes; not on the main thread, as in Play services. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        // No main-thread check is made here, though Play services throws IllegalStateException
        // when await is called there.
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(Runnable::run, t -> latch.countDown());
        latch.await();
        // A canceled task ends here in an ExecutionException with a null cause, while Play
        // services throws CancellationException.
        if (task.isSuccessful()) return task.getResult();
        throw new ExecutionException(task.getException());
    }

    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        List<Task<?>> list = Arrays.asList(tasks);
        TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
        int[] left = {list.size()};
        if (list.isEmpty()) source.setResult(list);
        for (Task<?> task : list) {
            task.addOnCompleteListener(Runnable::run, t -> {
                synchronized (left) {
                    if (--left[0] == 0) source.setResult(new ArrayList<>(list));
                }
            });
        }
        return source.getTask();
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAllComplete(tasks).continueWithTask(Runnable::run, all -> {
            for (Task<?> task : all.getResult()) {
                if (task.isCanceled() || task.getException() != null) {
                    return task.getException() != null ? forException(task.getException()) : Tasks.<Void>canceled();
                }
            }
            return forResult(null);
        });
    }

    private static <TResult> Task<TResult> canceled() {
        Task<TResult> task = new Task<>();
        task.complete(null, null, true);
        return task;
    }
}
