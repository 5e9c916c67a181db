/*
 * Fixed 128-slot ring of SchedulerTasks shared between threads that add, poll or steal. offer
 * writes at the producer index, poll claims slots by advancing the consumer index with a CAS, and
 * tryStealAt clears a single slot directly. A count of blocking tasks is kept in step with each
 * add and removal.
 */
package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskBuffer {
    private volatile Object lastScheduledTask$volatile;
    /**
     * The producer and consumer indices grow without bound and are masked with & 127 to pick a
     * slot. After they pass Integer.MAX_VALUE, the difference and the mask still come out right,
     * because 2^32 is a multiple of 128.
     */
    private volatile int producerIndex$volatile;
    private volatile int consumerIndex$volatile;
    private volatile int blockingTasksInBuffer$volatile;

    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);

    public final SchedulerTask offer(SchedulerTask task) {
        int producer = producerIndexUpdater.get(this);
        int consumer = consumerIndexUpdater.get(this);
        // The buffer is full, so the task is handed back to the caller
        if (producer - consumer == 127) return task;
        if (task.isBlocking) {
            // The blocking count rises before the task is visible, so readers may briefly see one
            // more blocking task than they can take.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        int index = producerIndexUpdater.get(this) & 127;
        // A slot can still hold an old task after a poller has advanced the consumer index but
        // before its getAndSet has cleared it.
        while (buffer.get(index) != null) { // Busy loop until consumer takes the element
            Thread.yield();
        }
        // The ordered store puts the task in place before the volatile index increment, so a
        // poller that sees the new producer index also finds the task.
        buffer.lazySet(index, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    public final SchedulerTask poll() {
        while (true) {
            int type = consumerIndexUpdater.get(this);
            int prd = producerIndexUpdater.get(this);
            if (prd - type == 0) return null;
            int index = type & 127;
            // Losing the CAS means another poller took this index, so the loop rereads both
            // indices.
            if (!consumerIndexUpdater.compareAndSet(this, type, type + 1)) {
                continue;
            }
            // getAndSet clears the slot and returns what was there, so a slot already emptied by
            // tryStealAt reads as null here.
            SchedulerTask value = (SchedulerTask) buffer.getAndSet(index, null);
            if (value == null) {
                // The slot was already emptied by another consumer; restart the polling cycle.
                continue;
            }
            if (value.isBlocking) {
                blockingTasksInBufferUpdater.decrementAndGet(this);
            }
            return value;
        }
    }



    /**
     * Takes the task at slot start & 127 only when its blocking flag equals shouldBlocked. The
     * consumer index is not moved, so poll later skips the emptied slot.
     */
    public final SchedulerTask tryStealAt(int start, boolean shouldBlocked) {
        int index = start & 127;

        AtomicReferenceArray array = this.buffer;

        SchedulerTask task = (SchedulerTask) array.get(index);
        if (task == null || task.isBlocking != shouldBlocked) {
            return null;
        }
       while (true) {
            // On failure the slot is read again, and the loop ends with null once the slot no
            // longer holds this task.
            boolean casSuccess = array.compareAndSet(index, task, null);
            if (casSuccess) {
                // Only blocking steals lower the count, matching offer, which only raises it for
                // blocking tasks.
                if (shouldBlocked) {
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
            if (array.get(index) != task) return null;
        }
    }


    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(TaskBuffer.class, Object.class, "lastScheduledTask$volatile");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "producerIndex$volatile");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "consumerIndex$volatile");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(TaskBuffer.class, "blockingTasksInBuffer$volatile");
}
