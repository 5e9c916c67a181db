/*
 * Holds a listener set and the latest z.a_2 value, shared across threads.
 */
package app.listener;

import java.util.concurrent.CopyOnWriteArraySet;

import z.a_2;

public final class ListenerRegistry {

    /**
     * Copy-on-write: iteration sees a snapshot, so changes during a loop never throw.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public volatile a_2 latestEvent;

}
