/*
 * Lists the three guide flow kinds that tag each SplashGuideConfig; ENTRIES exposes them in
 * declaration order.
 */
package ai.interior.design.home.renovation.app.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum SplashGuideType {
    NORMAL_GUIDE,
    DDL_CHRISTMAS,
    DDL_INTERIOR;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
