/*
 * Makes a Span usable in a for-each loop. Each iterator call creates a new SpanIterator, so
 * separate loops do not share position.
 */
package app.sequence;

import app.core.types.Marker;
import text.Span;
import text.SpanIterator;

import java.util.Iterator;

/**
 * Adapts a [Span] into a Java Iterable.
 */
public final class SpanIterable implements Iterable, Marker {

    public final Span source;

    public SpanIterable(Span source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new SpanIterator(source);
    }
}
