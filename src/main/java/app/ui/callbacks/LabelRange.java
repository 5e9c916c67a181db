/*
 * Value object holding a start and an end long with an int textRes. equals compares all three
 * fields, and hashCode combines them with the multiplier 31.
 */
package app.ui.callbacks;

public final class LabelRange {
    public final long start;
    public final long end;
    public final int textRes;

    public LabelRange(long start, long end, int textRes) {
        this.start = start;
        this.end = end;
        this.textRes = textRes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabelRange)) {
            return false;
        }

        LabelRange labelRange = (LabelRange) other;

        if (this.start != labelRange.start) {
            return false;
        }
        if (this.end != labelRange.end) {
            return false;
        }
        return this.textRes == labelRange.textRes;
    }

    @Override
    public final int hashCode() {
        long startHigh = this.start;
        // Folds the 64-bit start into an int by XOR-ing its high and low halves, the same as
        // Long.hashCode. Example: start 1, end 2 and textRes 3 give (1*31 + 2)*31 + 3 = 1026.
        int startMixed = (int) (startHigh ^ (startHigh >>> 32));
        long endHigh = this.end;
        return ((startMixed * 31) + (int) (endHigh ^ (endHigh >>> 32))) * 31 + this.textRes;
    }

    @Override
    public final String toString() {
        return "LabelRange(start=" + this.start + ", end=" + this.end + ", textRes=" + this.textRes + ")";
    }
}
