package ai.interior.design.home.renovation.app.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Three color item kinds with no attached data. getEntries returns the cached list of values in
 * declaration order.
 */
public enum ColorItemType {
    COLOR_PICKER,
    COLOR_VALUE,
    PALETTE_COLOR;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

    ColorItemType() {
    }
}
