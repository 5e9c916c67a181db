/*
 * Immutable selection anchor made of text direction, character offset and selectable id, with
 * value-based equality so anchors with equal fields compare and hash alike.
 */
package app.feedback;

import text.TextDirection;

public final class AnchorInfo {
    public final TextDirection direction;
    public final long selectableId;
    public final int offset;

    public AnchorInfo(TextDirection direction, int offset, long selectableId) {
        this.direction = direction;
        this.offset = offset;
        this.selectableId = selectableId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnchorInfo)) {
            return false;
        }
        AnchorInfo anchorInfo = (AnchorInfo) other;
        if (this.direction != anchorInfo.direction) {
            return false;
        }
        if (this.offset != anchorInfo.offset) {
            return false;
        }
        return this.selectableId == anchorInfo.selectableId;
    }

    @Override
    public final int hashCode() {
        int result = this.direction.hashCode() * 31;
        // Uses the usual 31-multiplier combination; the long id is folded by XORing its high 32
        // bits into its low ones, as Long.hashCode does, so the high half still affects the hash.
        return ((result + this.offset) * 31) + ((int) (this.selectableId ^ (this.selectableId >>> 32)));
    }

    @Override
    public final String toString() {
        return "AnchorInfo(direction=" + this.direction + ", offset=" + this.offset + ", selectableId=" + this.selectableId + ')';
    }
}
