/*
 * Immutable c event holding one long, fixed at construction and never changed.
 */
package a1;

public final class a_2 implements c {
    public final long m011;

    public a_2(long millis) {
        this.m011 = millis;
    }
}
