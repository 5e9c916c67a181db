/*
 * Scoped coroutine that runs in the caller's continuation and context and enforces a time limit.
 * Being a Runnable, it can be scheduled; run() cancels the coroutine with a
 * JobCancellationException naming the limit. nameString adds the limit to the inherited name for
 * debugging.
 */
package coroutines;

import internal.ScopedCoroutine;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeoutCoroutine extends ScopedCoroutine implements Runnable {
    public final long timeMillis;

    public TimeoutCoroutine(long j, ContinuationImpl continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = j;
    }

    @Override
    public final String nameString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.nameString());
        sb.append("(timeMillis=");
        sb.append(this.timeMillis);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void run() {
        long j = this.timeMillis;
        DelayLookup.delayOf(context);
        StringBuilder sb = new StringBuilder();
        sb.append("Timed out waiting for ");
        sb.append(j);
        sb.append(" ms");
        // For a limit of 500 the message reads "Timed out waiting for 500 ms", and this coroutine
        // is attached as the job.
        cancelCoroutine(new JobCancellationException(sb.toString(), this));
    }
}
