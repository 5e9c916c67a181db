/*
 * Immutable c event wrapping one a_2, shaped the same as b_2.
 */
package a1;

public final class n10j implements c {
    public final a_2 m011;

    public n10j(a_2 event) {
        this.m011 = event;
    }
}
