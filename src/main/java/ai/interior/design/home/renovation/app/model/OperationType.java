package ai.interior.design.home.renovation.app.model;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Nine operations, each with a fixed int value from 1 to 9 in declaration order, so the value
 * equals ordinal plus one. EDIT is 1 and DELETE is 9.
 */
public enum OperationType {
    EDIT(1),
    FIND_FURNITURE(2),
    SAVE(3),
    SHARE(4),
    INS(5),
    TT(6),
    FB(7),
    REGENERATE(8),
    DELETE(9);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int value;

    public static EnumEntries getEntries() {
        return entries;
    }

    OperationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
