/*
 * Stateless n08g implementation; instances differ only by identity and type.
 */
package a1;

public final class n02z implements n08g {
}
