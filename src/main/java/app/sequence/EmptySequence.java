/*
 * Supplies one shared sequence whose iterator is Lifecycle.INSTANCE; sliceAt returns that same
 * instance for any index.
 */
package app.sequence;

import collections.Lifecycle;

import java.util.Iterator;

/**
 * A [Sequence] without any elements.
 */
public final class EmptySequence implements Sequence, IndexedSequence {

    /**
     * The single shared instance; sliceAt returns it, so slicing never allocates.
     */
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return Lifecycle.INSTANCE;
    }

    @Override
    public final Sequence sliceAt(int index) {
        return EMPTY;
    }
}
