/*
 * Immutable n08g event holding one n02z reference, shaped like n01z.
 */
package a1;

public final class n03x implements n08g {
    public final n02z m011;

    public n03x(n02z listener) {
        this.m011 = listener;
    }
}
