/*
 * Maps a layout result and an index to one packed long; KindedOffsetMeasurer returns text ranges
 * through it.
 */
package app.feedback;

import textselect.LayoutResultHolder;

public interface OffsetMeasurer {
    long measureOffset(LayoutResultHolder layoutResult, int i);
}
