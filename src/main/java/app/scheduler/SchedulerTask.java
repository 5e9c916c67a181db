/*
 * Base Runnable for scheduler work, recording when a task was submitted and whether it blocks;
 * both fields stay mutable.
 */
package app.scheduler;

public abstract class SchedulerTask implements Runnable {
    public boolean isBlocking;
    public long submissionTime;

    public SchedulerTask(long submissionTime, boolean isBlocking) {
        this.submissionTime = submissionTime;
        this.isBlocking = isBlocking;
    }
}
