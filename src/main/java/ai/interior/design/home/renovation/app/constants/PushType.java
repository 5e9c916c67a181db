/*
 * Nine push kinds, each fixed to a lowercase name returned by getPushName. getEntries returns the
 * cached list of all values in declaration order.
 */
package ai.interior.design.home.renovation.app.constants;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PushType {
    PUSH_NEW("new"),
    PUSH_REMODEL_PRESET("remodel_preset"),
    PUSH_REMODEL_FLOOR("remodel_floor"),
    PUSH_REMODEL_WALL("remodel_wall"),
    PUSH_REMODEL_PRESET_OUTDOOR("remodel_preset_outdoor"),
    PUSH_REPLACE("replace"),
    PUSH_CLEANUP("cleanup"),
    PUSH_IMG_REFER_INDOOR("img_refer_indoor"),
    PUSH_IMG_REFER_OUTDOOR("img_refer_outdoor");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Set once per constant in the constructor and never changed.
     */
    private final String pushName;

    PushType(String pushName) {
        this.pushName = pushName;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getPushName() {
        return this.pushName;
    }
}
