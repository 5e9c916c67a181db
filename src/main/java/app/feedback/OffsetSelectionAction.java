/*
 * Chooses which end of the boundary range around an offset a selection anchor snaps to. The range
 * is first clamped to one target line, and the chosen end is returned through the holder's
 * anchorAt.
 */
package app.feedback;

import core.OwnerHolder;

import kotlin.jvm.functions.Function0;

import gesture.SelectionLayout;

import textlayout.ParagraphLayout;
import textlayout.TextLayoutResult;
import textlayout.TextRange;

import textselect.LayoutResultHolder;

public final class OffsetSelectionAction implements Function0 {
    public final LayoutResultHolder layoutResult;
    public final int offset;
    public final int otherOffset;
    public final SelectionLayout anchor;
    public final Object lazyValue;

    public OffsetSelectionAction(LayoutResultHolder layoutResult, int offset, int otherOffset, SelectionLayout anchor, OwnerHolder lazyValue) {
        this.layoutResult = layoutResult;
        this.offset = offset;
        this.otherOffset = otherOffset;
        this.anchor = anchor;
        this.lazyValue = lazyValue;
    }

    @Override
    public final Object invoke() {
        LayoutResultHolder layoutResult = this.layoutResult;
        TextLayoutResult textLayout = (TextLayoutResult) layoutResult.layout;
        // The target line index comes from the OwnerHolder, whose value must be a Number.
        int lazyOffset = ((Number) ((OwnerHolder) lazyValue).getValue()).intValue();
        SelectionLayout anchorInfo = anchor;
        // Despite its name, isLtr holds the anchor's isStartHandle flag; a crossed status inverts
        // it in the final choice.
        boolean isLtr = anchorInfo.isStartHandle;
        boolean crossed = anchorInfo.getCrossStatus() == ErrorDetails.CROSSED;
        int offset = this.offset;
        long offsetRange = textLayout.getBoundaryRange(offset);
        ParagraphLayout layoutInfo = textLayout.multiParagraph;
        int noOffset = TextRange.NONE;
        int start = (int) (offsetRange >> 32);
        int lineOfStart = layoutInfo.getLineForOffset(start);
        int lineCount = layoutInfo.lineCount;
        // clamp the range to the requested line
        if (lineOfStart != lazyOffset) {
            if (lazyOffset >= lineCount) {
                start = textLayout.getLineStart(lineCount - 1);
            } else {
                start = textLayout.getLineStart(lazyOffset);
            }
        }
        int end = (int) (offsetRange & 4294967295L);
        // The end gets the same treatment, switching to the target line's end (or the last line's
        // end) when it falls on another line.
        if (layoutInfo.getLineForOffset(end) != lazyOffset) {
            if (lazyOffset >= lineCount) {
                end = layoutInfo.getLineEnd(lineCount - 1, false);
            } else {
                end = layoutInfo.getLineEnd(lazyOffset, false);
            }
        }
        int otherOffset = this.otherOffset;
        // When one end already equals the other handle's offset, the opposite end is returned, so
        // this rule never lands the anchor on otherOffset.
        if (start == otherOffset) {
            return layoutResult.anchorAt(end);
        }
        if (end == otherOffset) {
            return layoutResult.anchorAt(start);
        }
        // isLtr XOR crossed picks the test. When true, only offsets strictly past end take end;
        // when false, any offset at or past start takes end. For range 4..9 and offset 6, true
        // gives start and false gives end.
        return layoutResult.anchorAt((isLtr ^ crossed ? offset > end : offset >= start) ? end : start);
    }
}
