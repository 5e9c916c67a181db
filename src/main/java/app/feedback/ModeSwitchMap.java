/*
 * Lookup array indexed by Handle ordinal, for use in switch statements over Handle, sized to the
 * enum's value count at class load.
 */
package app.feedback;

import handles.Handle;

// Ordinal lookup table for switches over Handle
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$handles$Handle;

    static {
        // Slots 0 to 2 get case labels 1 to 3. A NoSuchFieldError while touching the constant
        // leaves its slot at 0, which matches no case label.
        int[] ordinals = new int[Handle.values().length];
        try {
            Handle handle = Handle.Cursor;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            Handle handle = Handle.Cursor;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            Handle handle = Handle.Cursor;
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$handles$Handle = ordinals;
    }
}
