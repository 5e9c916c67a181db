/*
 * Maps DesignType ordinals 0, 1 and 2 to switch case labels 1, 2 and 3. Any further ordinal keeps
 * 0, which matches no case.
 */
package app.ui.callbacks;

import app.design.DesignType;

public abstract class DesignTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[DesignType.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
