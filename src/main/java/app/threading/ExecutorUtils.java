/*
 * Static helpers that shut down an executor and block until it terminates, one per executor type,
 * plus thin factories for a few platform objects. Every shutdown helper runs the same sequence:
 * skip the common ForkJoinPool above API level 23, do nothing if already terminated, call
 * shutdown, then wait in a loop. The first interrupt during the wait turns into shutdownNow, and
 * the thread's interrupt flag is restored once termination is reached. AutoCloseableExecutor.close
 * reaches this sequence through awaitShutdownExecutor, and shutdownIfIdle reuses
 * awaitShutdownService for the service inside a ManagedExecutor.
 */
package app.threading;

import android.media.MediaCodec;
import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import com.bytedance.sdk.component.so.executor.ComponentExecutorService;
import com.google.android.gms.internal.ads.AdsExecutorService;
import com.google.android.gms.internal.mlkit_common.MlKitExecutorService;
import com.google.android.gms.internal.play_billing.BillingExecutorService;

import workers.ManagedExecutorService;

import dispatch.ManagedExecutor;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorUtils {

    /**
     * Only the common-pool check uses the ExecutorService type directly. Every other call goes
     * through a cast, so the argument must be a ThreadPoolExecutor, and a
     * ScheduledThreadPoolExecutor wherever shutdown or shutdownNow is called, or a
     * ClassCastException is thrown.
     */
    public static void awaitShutdown(final ExecutorService executor) {
        // The shared common pool is never shut down here; the method returns without touching it.
        // This identity check only runs above API level 23; on older levels the method goes
        // straight to the termination check.
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!((ThreadPoolExecutor) executor).isTerminated()) {
            ((ScheduledThreadPoolExecutor) executor).shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            // awaitTermination waits at most one day per call and returns false on timeout, so the
            // loop just calls it again. The method only leaves the loop once the executor has
            // terminated.
            while (!terminated) {
                try {
                    terminated = ((ThreadPoolExecutor) executor).awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // Only the first interrupt escalates to shutdownNow; later ones are absorbed
                    // and waiting resumes. For example, two interrupts during the wait produce one
                    // shutdownNow call, and the loop still runs until termination.
                    if (!interrupted) {
                        ((ScheduledThreadPoolExecutor) executor).shutdownNow();
                        interrupted = true;
                    }
                }
            }
            // Catching InterruptedException cleared the thread's interrupt status, so it is set
            // again here, after termination, for callers to see.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same sequence as awaitShutdown, but it calls the ManagedExecutorService directly with no
     * casts.
     */
    public static void awaitShutdownPool(final ManagedExecutorService pool) {
        if (Build.VERSION.SDK_INT > 23 && pool == ForkJoinPool.commonPool()) return;
        if (!pool.isTerminated()) {
            pool.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = pool.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        pool.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same sequence, with every call cast to ThreadPoolExecutor, so any ThreadPoolExecutor subtype
     * is accepted.
     */
    public static void awaitShutdownThreadPool(final ExecutorService threadPool) {
        if (Build.VERSION.SDK_INT > 23 && threadPool == ForkJoinPool.commonPool()) return;
        if (!((ThreadPoolExecutor)threadPool).isTerminated()) {
            ((ThreadPoolExecutor)threadPool).shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = ((ThreadPoolExecutor)threadPool).awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        ((ThreadPoolExecutor)threadPool).shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same sequence through the ExecutorService interface alone, so any implementation works;
     * shutdownIfIdle relies on this helper.
     */
    public static void awaitShutdownService(final ExecutorService executorService) {
        if (Build.VERSION.SDK_INT > 23 && executorService == ForkJoinPool.commonPool()) return;
        if (!executorService.isTerminated()) {
            executorService.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executorService.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executorService.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Builds a pattern of zero encrypted blocks and zero skipped blocks.
     */
    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void noOp() {}

    /**
     * Wraps the given locales in a LocaleList, keeping the array's order.
     */
    public static LocaleList createLocaleList(final Locale[] localeList) {
        return new LocaleList(localeList);
    }

    /**
     * Creates a span that tags text with the given locale list.
     */
    public static LocaleSpan createLocaleSpan(final LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    /**
     * Called from AutoCloseableExecutor.close. The (Object) cast lets this class-typed reference
     * be compared with the common ForkJoinPool; Java rejects == between two unrelated class types.
     */
    public static void awaitShutdownExecutor(final AutoCloseableExecutor executor) {
        if (Build.VERSION.SDK_INT > 23 && (Object) executor == ForkJoinPool.commonPool()) return;
        if (!executor.isTerminated()) {
            executor.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same shutdown-and-wait sequence for a ComponentExecutorService.
     */
    public static void awaitShutdownBytedance(final ComponentExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!executor.isTerminated()) {
            executor.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same shutdown-and-wait sequence for an AdsExecutorService.
     */
    public static void awaitShutdownAds(final AdsExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!executor.isTerminated()) {
            executor.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same shutdown-and-wait sequence for an MlKitExecutorService.
     */
    public static void awaitShutdownMlkit(final MlKitExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!executor.isTerminated()) {
            executor.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Same shutdown-and-wait sequence for a BillingExecutorService.
     */
    public static void awaitShutdownBilling(final BillingExecutorService executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!executor.isTerminated()) {
            executor.shutdown();
            boolean terminated = false;
            boolean interrupted = false;
            while (!terminated) {
                try {
                    terminated = executor.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    if (!interrupted) {
                        executor.shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Proceeds whenever the wrapped service has not yet terminated, whatever its workload. It asks
     * the ManagedExecutor to shut down, then waits on the wrapped service through
     * awaitShutdownService, which calls shutdown on that service too if it is still not
     * terminated.
     */
    public static void shutdownIfIdle(final ManagedExecutor executor) {
        if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
        if (!executor.wrapped.isTerminated()) {
            executor.shutdown();
            awaitShutdownService(executor.wrapped);
        }
    }
}
