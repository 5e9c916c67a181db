/*
 * Immutable c event wrapping one a_2, held in a final field.
 */
package a1;

public final class b_2 implements c {
    public final a_2 m011;

    public b_2(a_2 event) {
        this.m011 = event;
    }
}
