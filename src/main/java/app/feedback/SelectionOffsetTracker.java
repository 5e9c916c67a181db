package app.feedback;

import geometry.Offsets;

import popup.ResponseHolder;

import ui.Alignment;

import unit.LayoutConstraint;
import unit.LayoutDirection;
import unit.LayoutMetrics;

/**
 * Positions a popup from a live offset and falls back to the last offset it saw.
 */
public final class SelectionOffsetTracker implements ResponseHolder {
    public long lastOffset;
    public final Alignment source;
    public final OffsetSource offsetSource;

    public SelectionOffsetTracker(Alignment source, OffsetSource offsetSource) {
        this.source = source;
        this.offsetSource = offsetSource;
        // Starts at 0, so if the first reading is unusable the popup uses offset 0.
        long initialOffset = 0;
        this.lastOffset = initialOffset;
    }

    @Override
    public final long computeSelectionOffset(LayoutConstraint layoutConstraint, long windowSize, LayoutDirection layoutDirection, long contentSize) {
        long offset = offsetSource.getOffset();
        // no usable offset: keep the previous one
        if ((0x7fffffff7fffffffL & offset) == 9205357640488583168L) {
            offset = lastOffset;
        }
        lastOffset = offset;

        long sourceOffset = source.align(contentSize, 0L, layoutDirection);
        // Packs left into the high 32 bits and top into the low 32. The mask stops a negative top
        // from filling the high half: left 3, top -1 gives 0x00000003FFFFFFFF.
        return LayoutMetrics.plus(LayoutMetrics.plus(((long) layoutConstraint.left) << 32 | (((long) layoutConstraint.top) & 0xffffffffL), Offsets.round(offset)), sourceOffset);
    }

}
