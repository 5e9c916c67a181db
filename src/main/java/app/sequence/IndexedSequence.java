/*
 * Extends Sequence with sliceAt, which returns a Sequence for an index.
 */
package app.sequence;

public interface IndexedSequence extends Sequence {

    public abstract Sequence sliceAt(int index);
}
