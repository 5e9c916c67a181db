/*
 * StyleElement carrying a justified flag and an alignment, both unset until assigned.
 */
package app.style;

import formatting.StyleElement;

public final class ParagraphStyle extends StyleElement {

    public boolean justified;

    /**
     * Null until assigned; no default is set here.
     */
    public TextAlignment alignment;
}
