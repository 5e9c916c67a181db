/*
 * Turns one of four kinds of source into an Iterator: a suspend block, an existing iterator, a
 * character sequence or an Iterable, chosen by kind.
 */
package app.sequence;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import text.CharIterator;
import util.ViewFinder;

import java.util.Iterator;

public final class SequenceWrapper implements Sequence {

    public final int kind;

    public final Object source;

    public SequenceWrapper(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // kind decides how the source is turned into an iterator
        switch (kind) {
            case 0:
                return ViewFinder.sequenceIterator((Function2) (SuspendLambda) source);
            case 1:
                // Returns the same iterator on every call, so all callers share and advance it.
                return (Iterator) source;
            case 2:
                return new CharIterator((CharSequence) source);
            default:
                // Any kind other than 0, 1 or 2 is treated as an Iterable.
                return ((Iterable) source).iterator();
        }
    }

    /**
     * Shorthand for kind 0; the cast requires block to be a SuspendLambda.
     */
    public SequenceWrapper(Function2 block) {
        kind = 0;
        source = (SuspendLambda) block;
    }
}
