/*
 * Builds a box for a dot symbol: the ldotp glyph with an equal strut on each side, repeated when
 * needed to fill minWidth.
 */
package math.layout;

public final class DotAtom extends MathSymbol {

    public final static BlockingJoin dotGlyph = BlockingJoin.of("ldotp");
    public final static DotFontFactory dotFont = new DotFontFactory(1);

    public float scale;

    public DotAtom(final int style, final String value, final SymbolSpec spec) {
        super(style, value, spec);
    }

    @Override
    public final Box toBox(MathAtom atom) {
        // Padding is the dot font's width for this atom times scale, so a scale of 0 gives the
        // bare glyph.
        float padding = dotFont.metricsFor(atom).width * scale;

        Strut strut = new Strut(padding,0,0,0);
        HBox box = new HBox(strut);
        box.add(dotGlyph.toBox(atom));
        box.add(strut);

        // A minWidth of 0 means no minimum, and the single padded dot is returned.
        if (minWidth != 0) {
            // Repeat the padded dot until the minimum width is reached.
            HBox hBox = new HBox(box);
            while (hBox.width < minWidth) {
                hBox.add(box);
            }
            box = new HBox(hBox, minWidth, 2);
        }
        box.type = 12;
        return box;
    }
}
