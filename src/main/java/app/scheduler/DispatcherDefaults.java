/*
 * Reads the scheduler tuning values once, in the static block, from system properties with
 * built-in defaults. They are exposed as constants that DefaultScheduler and IoDispatcher use for
 * pool sizing and naming.
 */
package app.scheduler;

import support.SystemInfo;
import support.SystemProps;

import java.util.concurrent.TimeUnit;

public abstract class DispatcherDefaults {
    public static final long resolutionNs;
    public static final int corePoolSize;
    public static final int maxPoolSize;
    public static final long keepAliveNanos;
    public static final String schedulerName;
    public static final SchedulerMarker marker = SchedulerMarker.instance;

    static {
        int m = SystemInfo.cpuCount;
        String s = "DefaultDispatcher";
        // Reading a property can throw SecurityException; it is swallowed and the default name is
        // kept.
        try {
            String s2 = System.getProperty("kotlinx.coroutines.scheduler.default.name");
            if (s2 != null) s = s2;
        } catch (SecurityException ignored) {
        }
        schedulerName = s;
        resolutionNs = SystemProps.longProperty(
                100000L, 1L, 9223372036854775807L,
                "kotlinx.coroutines.scheduler.resolution.ns"
        );
        // The default core size is the CPU count but never below 2, so a single-CPU machine still
        // gets 2 core threads.
        corePoolSize = SystemProps.intProperty(
                m >= 2 ? m : 2, 8,
                "kotlinx.coroutines.scheduler.core.pool.size"
        );
        maxPoolSize = SystemProps.intProperty(
                2097150, 4,
                "kotlinx.coroutines.scheduler.max.pool.size"
        );
        // The property is given in seconds and converted to nanoseconds, e.g. the default 60
        // becomes 60,000,000,000.
        keepAliveNanos = TimeUnit.SECONDS.toNanos(SystemProps.longProperty(
                60L, 1L, 9223372036854775807L,
                "kotlinx.coroutines.scheduler.keep.alive.sec"
        ));
    }
}
