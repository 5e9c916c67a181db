/*
 * Immutable n08g event holding the n06f passed to its constructor.
 */
package a1;

public final class n07t implements n08g {
    public final n06f m011;

    public n07t(n06f source) {
        this.m011 = source;
    }
}
