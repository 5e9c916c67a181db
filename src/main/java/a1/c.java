/*
 * Memberless subtype of n08g, implemented here by a_2, b_2 and n10j.
 */
package a1;

public interface c extends n08g {
}
