/*
 * Three alignments declared as LEFT, CENTER, RIGHT, which gives them ordinals 0 to 2.
 */
package app.style;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}
