/*
 * Holds a shared millisecond timestamp in an AtomicLong so that threads can read and replace it
 * without locking.
 */
package app.ui3;

import java.util.concurrent.atomic.AtomicLong;

public abstract class StartTimeHolder {

    /**
     * The clock is read when this class is first initialized, not necessarily at process start.
     */
    public static final AtomicLong startTime = new AtomicLong(System.currentTimeMillis());
}
