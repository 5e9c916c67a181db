/*
 * OffsetMeasurer that maps a character index to a packed range, with two shared instances chosen
 * by kind. Four IndexedMeasurer constants built with indexes 5 through 8 sit alongside them.
 */
package app.feedback;

import handles.Boundaries;

import textlayout.TextLayoutResult;
import textlayout.TextRanges;

import textmeasure.IndexedMeasurer;

import textselect.LayoutResultHolder;

public final class KindedOffsetMeasurer implements OffsetMeasurer {
    public static final KindedOffsetMeasurer wordMeasurer = new KindedOffsetMeasurer(0);
    public static final KindedOffsetMeasurer characterMeasurer = new KindedOffsetMeasurer(1);
    public static final IndexedMeasurer startMeasurer = new IndexedMeasurer(5);
    public static final IndexedMeasurer endMeasurer = new IndexedMeasurer(6);
    public static final IndexedMeasurer lineMeasurer = new IndexedMeasurer(7);
    public static final IndexedMeasurer paragraphMeasurer = new IndexedMeasurer(8);
    public final int kind;

    public KindedOffsetMeasurer(int kind) {
        this.kind = kind;
    }

    @Override
    public long measureOffset(LayoutResultHolder layoutResult, int i) {
        switch (this.kind) {
            // Kind 0 scans the raw text for the boundaries before and after i and packs the two
            // with TextRanges.pack.
            case 0:
                String str = ((TextLayoutResult) layoutResult.layout).layoutInput.text.text;
                return TextRanges.pack(Boundaries.previousBoundary(i, str), Boundaries.nextBoundary(i, str));
            // Every other kind asks the layout result for its own boundary range at i.
            default:
                return ((TextLayoutResult) layoutResult.layout).getBoundaryRange(i);
        }
    }
}
