/*
 * Pulls elements lazily from the source sequence's iterator and keeps the next one whose predicate
 * result equals sendWhen. hasNext and next both look ahead on demand through calcNext. state
 * records whether that look-ahead is pending, found or exhausted.
 */
package app.sequence;

import app.core.types.Marker;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator returned from [FilteredSequence.iterator]
 */
public final class FilteringIterator implements Iterator, Marker {

    public Object nextItem;

    public final FilteredSequence sequence;

    public final Iterator iterator;

    public int state; // -1 for unknown, 0 for done, 1 for continue

    public FilteringIterator(FilteredSequence sequence) {
        this.sequence = sequence;
        iterator = sequence.sequence.iterator();
        state = -1;
    }

    @Override
    public final boolean hasNext() {
        if (state == -1)
            calcNext();
        return state == 1;
    }

    public final void calcNext() {
        while (iterator.hasNext()) {
            Object it = iterator.next();
            // A match needs the predicate result to equal sendWhen exactly; with sendWhen false,
            // elements that yield false pass. The cast requires the predicate to return a Boolean.
            if (((Boolean) sequence.predicate.invoke(it)).booleanValue() == sequence.sendWhen) {
                nextItem = it;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    @Override
    public final Object next() {
        if (state == -1)
            calcNext();
        if (state == 0) {
            throw new NoSuchElementException();
        }
        Object result = nextItem;
        // Going back to unknown makes the next call fetch again; nulling the slot drops the
        // reference to the element just returned.
        nextItem = null;
        state = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
