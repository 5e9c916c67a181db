/*
 * Immutable n08g event holding the n04c passed to its constructor.
 */
package a1;

public final class n05v implements n08g {
    public final n04c m011;

    public n05v(n04c source) {
        this.m011 = source;
    }
}
