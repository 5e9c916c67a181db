package app.sequence;

import java.util.Iterator;

/**
 * A sequence of items that can be iterated over.
 */
public interface Sequence {
    /**
     * Returns an [Iterator] over elements of this sequence.
     */
    public abstract Iterator iterator();
}
