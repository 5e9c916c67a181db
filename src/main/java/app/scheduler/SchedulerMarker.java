/*
 * Stateless singleton, meaningful only by identity; DispatcherDefaults exposes it as marker.
 */
package app.scheduler;

public final class SchedulerMarker {
    public static final SchedulerMarker instance = new SchedulerMarker();
}
