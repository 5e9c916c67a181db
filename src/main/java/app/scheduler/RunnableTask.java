/*
 * Adapts a plain Runnable into a SchedulerTask so that it carries a submission time and a blocking
 * flag. run forwards straight to the wrapped Runnable.
 */
package app.scheduler;

import util.StringUtils;
import kotlinx.coroutines.BuildersKt;

public final class RunnableTask extends SchedulerTask {
    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long submissionTime, boolean isBlocking) {
        super(submissionTime, isBlocking);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        this.runnable.run();
    }

    @Override
    public final String toString() {
        // Builds a debug label from the runnable's simple class name, its hex address and the
        // submission time, followed by a Blocking or Non-blocking tag and a closing bracket.
        return StringUtils.appendWithTail(
                new StringBuilder("Task[")
                        .append(this.runnable.getClass().getSimpleName())
                        .append('@')
                        .append(BuildersKt.getHexAddress(this.runnable))
                        .append(", ")
                        .append(this.submissionTime)
                        .append(", "),
                isBlocking ? "Blocking" : "Non-blocking",
                ']'
        );
    }
}
