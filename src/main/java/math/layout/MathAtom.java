/*
 * Carries the layout state for one math atom: style code, size, font, neighbours, glyph name and
 * width limit. Its helpers derive the style for cramped, superscript and subscript positions, and
 * each helper returns a new atom without changing this one.
 */
package math.layout;

import math.parse.Dtype;

public final class MathAtom {
    public float maxWidth;

    public MathFont font;
    public Dtype leftNeighbor;
    public Dtype rightNeighbor;
    public String glyphName;
    public boolean italic;
    public float size;
    public float scale;
    public int weight;
    public int type;
    public int classIndex;

    public MathAtom(final int type,
                  final float size,
                  final MathFont font,
                  final Dtype left,
                  final Dtype right,
                  final String glyphName,
                  final boolean italic) {
        this.classIndex = -1;
        this.type = type;
        this.size = size;
        this.font = font;
        this.leftNeighbor = left;
        this.rightNeighbor = right;
        this.glyphName = glyphName;
        this.italic = italic;
        this.maxWidth = Float.POSITIVE_INFINITY;
        this.scale = 1;
        this.weight = 1;
    }

    /**
     * copy passes only the constructor fields, so maxWidth, scale, weight and classIndex go back
     * to their defaults; withFont carries the first three of these over.
     */
    public MathAtom copy() {
        return new MathAtom(type, size, font, leftNeighbor, rightNeighbor, glyphName, italic);
    }

    public MathAtom withFont(final FontStyle font) {
        final MathAtom a =
                new MathAtom(type, size, font, leftNeighbor, rightNeighbor, glyphName, italic);
        a.maxWidth = maxWidth;
        a.scale = scale;
        a.weight = weight;
        return a;
    }

    // Odd style codes are the cramped variants.
    public MathAtom toCrampedStyle() {
        final MathAtom a = copy();
        // Example: style 2 becomes 3, and style 3 stays 3.
        a.type = type % 2 != 1 ? type + 1 : type;
        return a;
    }

    public float fontSize() {
        // Assumes font is a FontStyle; any other MathFont makes the cast throw.
        return ((FontStyle)font).size;
    }

    // Superscripts move two size levels down and are always cramped.
    public MathAtom toSuperscriptStyle() {
        final MathAtom copy = copy();
        // Integer division by 4 groups the styles, so types 0 to 3 give 5 and types 4 to 7 give 7.
        copy.type = (type / 4) * 2 + 5;
        return copy;
    }

    // Subscripts move two size levels down and keep the cramped flag.
    public MathAtom toSubscriptStyle() {
        final MathAtom copy = copy();
        // Example: type 2 gives 0*2+4+0 = 4, and type 3 gives 0*2+4+1 = 5.
        copy.type = (type / 4) * 2 + 4 + (type % 2);
        return copy;
    }

    /**
     * Leaves every field at the Java default (null, false, 0), not the values the main constructor
     * sets.
     */
    public MathAtom() {
    }
}
