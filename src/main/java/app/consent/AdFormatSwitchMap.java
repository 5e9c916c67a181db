/*
 * Builds a table indexed by AdFormat ordinal that maps formats to small case numbers: ordinal 1
 * maps to 1, ordinal 0 maps to 2, and every other slot stays 0.
 */
package app.consent;

import fc.AdFormat;
import app.chat.tools.EventTracker;

// Ordinal lookup table for switches over AdFormat.
public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$fc$AdFormat;

    static {
        int[] switchMap = new int[AdFormat.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError when reading AdFormat.eventTracker
        // skips only that entry and leaves it 0.
        try {
            EventTracker eventTracker = AdFormat.eventTracker;
            switchMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            EventTracker eventTracker = AdFormat.eventTracker;
            switchMap[0] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$fc$AdFormat = switchMap;
    }
}
