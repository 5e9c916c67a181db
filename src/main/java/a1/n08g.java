/*
 * Memberless root interface; n09h accepts any implementation as its argument.
 */
package a1;

public interface n08g {
}
