/*
 * Deferred lookup of which line of the holder's layout contains a fixed offset, done through the
 * multi-paragraph line index each time it is invoked.
 */
package app.feedback;

import kotlin.jvm.functions.Function0;

import textlayout.TextLayoutResult;

import textselect.LayoutResultHolder;

public final class LineOffsetAction implements Function0 {
    public final LayoutResultHolder layoutResult;
    public final int offset;

    public LineOffsetAction(LayoutResultHolder layoutResult, int offset) {
        this.layoutResult = layoutResult;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        return ((TextLayoutResult) layoutResult.layout).multiParagraph.getLineForOffset(offset);
    }
}
