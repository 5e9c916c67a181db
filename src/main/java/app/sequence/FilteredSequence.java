package app.sequence;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;

/**
 * A sequence that returns the elements of the underlying [sequence]
 * for which [predicate] gives [sendWhen].
 */
public final class FilteredSequence implements Sequence {

    public final Sequence sequence;

    public final boolean sendWhen;

    /**
     * The predicate must return a Boolean, because its result is cast and unboxed.
     */
    public final Function1 predicate;

    public FilteredSequence(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.sequence = sequence;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        // Every call also opens a new iterator on the underlying sequence, so each pass filters
        // from the start.
        return new FilteringIterator(this);
    }
}
