/*
 * Builds three splash guide page flows (normal, Christmas DDL and interior DDL) once at class load
 * and logs analytics for each page's show and click. Each page config carries two GuideCallback
 * objects. The public onXxxGuidePageNShow/Click methods route to private handlers, and each
 * handler logs one event and returns SplashAction.INSTANCE. Two checks read the MMKV flag
 * pref_should_show_ddl_welcome and the stored pref_adjust_ddl_type to decide on the Christmas or
 * interior flow. Normal-flow events also depend on the stored type, so the event names logged for
 * the same page change with it.
 */
package ai.interior.design.home.renovation.app.constants;

import a.GuideCallback;

import ai.interior.design.home.renovation.app.R;

import com.tencent.mmkv.MMKV;

import gi.AdAnalytics;

import java.util.List;

import kotlin.collections.CollectionsKt;

import vo.SplashAction;

public final class AdjustDDLGuideConfigKt {
    /**
     * The three flows are assigned only in the static block, and the getters return these same
     * list instances.
     */
    private static final List<SplashGuideConfig> splashChristmasGuideFlow;
    private static final List<SplashGuideConfig> splashInteriorGuideFlow;
    private static final List<SplashGuideConfig> splashNormalGuideFlow;

    static {
        SplashGuideType splashGuideType = SplashGuideType.NORMAL_GUIDE;
        // The first normal page passes null where every later page passes a raw resource, and it
        // is the only config here with true in the first flag position.
        SplashGuideConfig splashGuideConfig = new SplashGuideConfig(splashGuideType, R.string.welcome1_title, null, true, false, new GuideCallback(0), new GuideCallback(13), 20, null);
        SplashGuideType splashGuideType2 = SplashGuideType.NORMAL_GUIDE;
        // R.raw.replace is boxed once and shared by normal page 2 and Christmas page 1.
        Integer valueOf = Integer.valueOf(R.raw.replace);
        // The normal flow has three pages, with the replace and exterior raw resources on pages 2
        // and 3.
        splashNormalGuideFlow = CollectionsKt.listOf(new SplashGuideConfig[]{splashGuideConfig, new SplashGuideConfig(splashGuideType2, R.string.welcome2_title, valueOf, false, false, new GuideCallback(14), new GuideCallback(15), 8, null), new SplashGuideConfig(splashGuideType2, R.string.welcome3_title, Integer.valueOf(R.raw.guide_exterior), false, false, new GuideCallback(1), new GuideCallback(2), 8, null)});
        SplashGuideType splashGuideType3 = SplashGuideType.DDL_CHRISTMAS;
        // The Christmas flow has two pages and reuses the welcome1 and welcome3 titles with the
        // replace and exterior media rather than resources of its own.
        splashChristmasGuideFlow = CollectionsKt.listOf(new SplashGuideConfig[]{new SplashGuideConfig(splashGuideType3, R.string.welcome1_title, valueOf, false, false, new GuideCallback(3), new GuideCallback(4), 24, null), new SplashGuideConfig(splashGuideType3, R.string.welcome3_title, Integer.valueOf(R.raw.guide_exterior), false, false, new GuideCallback(5), new GuideCallback(6), 8, null)});
        SplashGuideType splashGuideType4 = SplashGuideType.DDL_INTERIOR;
        // The interior flow has three pages, each with its own title and raw resource for living
        // room, kitchen and bedroom.
        splashInteriorGuideFlow = CollectionsKt.listOf(new SplashGuideConfig[]{new SplashGuideConfig(splashGuideType4, R.string.ddl_interior_guide_living_room, Integer.valueOf(R.raw.ddl_interior_guide_living_room), false, false, new GuideCallback(7), new GuideCallback(8), 24, null), new SplashGuideConfig(splashGuideType4, R.string.ddl_interior_guide_kitchen, Integer.valueOf(R.raw.ddl_interior_guide_kitchen), false, false, new GuideCallback(9), new GuideCallback(10), 8, null), new SplashGuideConfig(splashGuideType4, R.string.ddl_interior_guide_bedroom, Integer.valueOf(R.raw.ddl_interior_guide_bedroom), false, false, new GuideCallback(11), new GuideCallback(12), 8, null)});
    }

    // Entry points used by GuideCallback for each guide page's show and click events.
    public static SplashAction onNormalGuidePage2Click() {
        // Page numbers are 1-based while the helper index is 0-based, so the page 2 click ends in
        // logSplashNormalGuideClick(1).
        return splashNormalGuideFlow$lambda$3();
    }

    public static SplashAction onInteriorGuidePage3Click() {
        return splashInteriorGuideFlow$lambda$5();
    }

    public static SplashAction onChristmasGuidePage2Click() {
        return splashChristmasGuideFlow$lambda$3();
    }

    public static SplashAction onNormalGuidePage1Click() {
        return splashNormalGuideFlow$lambda$1();
    }

    public static SplashAction onChristmasGuidePage1Show() {
        return splashChristmasGuideFlow$lambda$0();
    }

    public static SplashAction onNormalGuidePage3Click() {
        // Page 3 maps to index 2, the last index the normal helpers log anything for.
        return splashNormalGuideFlow$lambda$5();
    }

    public static SplashAction onInteriorGuidePage1Show() {
        return splashInteriorGuideFlow$lambda$0();
    }

    public static SplashAction onInteriorGuidePage2Show() {
        return splashInteriorGuideFlow$lambda$2();
    }

    public static SplashAction onChristmasGuidePage2Show() {
        return splashChristmasGuideFlow$lambda$2();
    }

    public static SplashAction onInteriorGuidePage2Click() {
        return splashInteriorGuideFlow$lambda$3();
    }

    public static SplashAction onChristmasGuidePage1Click() {
        return splashChristmasGuideFlow$lambda$1();
    }

    public static SplashAction onInteriorGuidePage3Show() {
        return splashInteriorGuideFlow$lambda$4();
    }

    public static SplashAction onInteriorGuidePage1Click() {
        return splashInteriorGuideFlow$lambda$1();
    }

    public static SplashAction onNormalGuidePage2Show() {
        return splashNormalGuideFlow$lambda$2();
    }

    public static SplashAction onNormalGuidePage3Show() {
        return splashNormalGuideFlow$lambda$4();
    }

    public static SplashAction onNormalGuidePage1Show() {
        return splashNormalGuideFlow$lambda$0();
    }

    /**
     * The getters hand out the shared list built at class load, so every caller sees the same
     * instance.
     */
    public static final List<SplashGuideConfig> getSplashChristmasGuideFlow() {
        return splashChristmasGuideFlow;
    }

    public static final List<SplashGuideConfig> getSplashInteriorGuideFlow() {
        return splashInteriorGuideFlow;
    }

    public static final List<SplashGuideConfig> getSplashNormalGuideFlow() {
        return splashNormalGuideFlow;
    }

    /**
     * Returns true only when the welcome flag is set (a missing flag counts as false) and the
     * stored type parses to a value whose getUsesChristmasGuide is true; a missing or unparseable
     * type yields false.
     */
    public static final boolean shouldShowChristmasDdlWelcome() {
        if (MMKV.defaultMMKV().decodeBool("pref_should_show_ddl_welcome", false)) {
            AdjustDDLType.Companion companion = AdjustDDLType.Companion;
            String storedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
            if (storedType == null) {
                // A missing key becomes an empty string, so fromValue always gets a non-null
                // argument.
                storedType = "";
            }
            AdjustDDLType fromValue = companion.fromValue(storedType);
            // fromValue can return null, and that case falls through to false.
            if (fromValue != null && fromValue.getUsesChristmasGuide()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same flag gate as the Christmas check but matches only AdjustDDLType.InteriorDesign
     * by identity, so both checks are true at once only if InteriorDesign also reports
     * getUsesChristmasGuide.
     */
    public static final boolean shouldShowInteriorDdlWelcome() {
        if (MMKV.defaultMMKV().decodeBool("pref_should_show_ddl_welcome", false)) {
            AdjustDDLType.Companion companion = AdjustDDLType.Companion;
            String storedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
            if (storedType == null) {
                storedType = "";
            }
            if (companion.fromValue(storedType) == AdjustDDLType.InteriorDesign) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the splash show event of the stored DDL type. It does nothing when the key is missing
     * or empty, when the text does not parse, or when the type has no splash event.
     */
    public static final void logAdjustDdlSplashEvent() {
        String savedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
        String str = "";
        if ((savedType == null ? "" : savedType).length() > 0) {
            AdjustDDLType.Companion companion = AdjustDDLType.Companion;
            // The key is read a second time, and this second read is the value that gets parsed.
            String storedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
            if (storedType != null) {
                str = storedType;
            }
            AdjustDDLType fromValue = companion.fromValue(str);
            if (fromValue != null) {
                String splashShowEvent = fromValue.getSplashShowEvent();
                if (splashShowEvent != null) {
                    AdAnalytics.logEvent(null, splashShowEvent);
                }
            }
        }
    }

    /**
     * Picks one click event from the stored type and the 0-based page index. WDesignSubscribe and
     * WeekFree have their own names, and any other result, null included, uses the generic
     * interior/replace/exterior names. Indexes outside 0..2 log nothing. Example: a type that
     * parses to WeekFree with index 1 logs guide_weekfree2_ddl_page_click.
     */
    private static final void logSplashNormalGuideClick(int i10) {
        AdjustDDLType.Companion companion = AdjustDDLType.Companion;
        String storedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
        if (storedType == null) {
            storedType = "";
        }
        AdjustDDLType fromValue = companion.fromValue(storedType);
        if (fromValue == AdjustDDLType.WDesignSubscribe) {
            if (i10 == 0) {
                AdAnalytics.logEvent(null, "guide_w1_ddl_page_click");
                return;
            } else if (i10 == 1) {
                AdAnalytics.logEvent(null, "guide_w2_ddl_page_click");
                return;
            } else if (i10 != 2) {
                return;
            } else {
                AdAnalytics.logEvent(null, "guide_w3_ddl_page_click");
                return;
            }
        } else if (fromValue != AdjustDDLType.WeekFree) {
            if (i10 == 0) {
                AdAnalytics.logEvent(null, "interior_guide_continue_click");
                return;
            } else if (i10 == 1) {
                AdAnalytics.logEvent(null, "replace_guide_continue_click");
                return;
            } else if (i10 != 2) {
                return;
            } else {
                AdAnalytics.logEvent(null, "exterior_guide_continue_click");
                return;
            }
        } else if (i10 == 0) {
            AdAnalytics.logEvent(null, "guide_weekfree1_ddl_page_click");
            return;
        } else if (i10 == 1) {
            AdAnalytics.logEvent(null, "guide_weekfree2_ddl_page_click");
            return;
        } else if (i10 != 2) {
            return;
        } else {
            AdAnalytics.logEvent(null, "guide_weekfree3_ddl_page_click");
            return;
        }
    }

    /**
     * Mirrors the click helper with _page_show names; for example, a type outside the two special
     * ones with index 2 logs exterior_guide_page_show.
     */
    private static final void logSplashNormalGuideShow(int i10) {
        AdjustDDLType.Companion companion = AdjustDDLType.Companion;
        String storedType = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type");
        if (storedType == null) {
            storedType = "";
        }
        AdjustDDLType fromValue = companion.fromValue(storedType);
        if (fromValue == AdjustDDLType.WDesignSubscribe) {
            if (i10 == 0) {
                AdAnalytics.logEvent(null, "guide_w1_ddl_page_show");
                return;
            } else if (i10 == 1) {
                AdAnalytics.logEvent(null, "guide_w2_ddl_page_show");
                return;
            } else if (i10 != 2) {
                return;
            } else {
                AdAnalytics.logEvent(null, "guide_w3_ddl_page_show");
                return;
            }
        } else if (fromValue != AdjustDDLType.WeekFree) {
            if (i10 == 0) {
                AdAnalytics.logEvent(null, "interior_guide_page_show");
                return;
            } else if (i10 == 1) {
                AdAnalytics.logEvent(null, "replace_guide_page_show");
                return;
            } else if (i10 != 2) {
                return;
            } else {
                AdAnalytics.logEvent(null, "exterior_guide_page_show");
                return;
            }
        } else if (i10 == 0) {
            AdAnalytics.logEvent(null, "guide_weekfree1_ddl_page_show");
            return;
        } else if (i10 == 1) {
            AdAnalytics.logEvent(null, "guide_weekfree2_ddl_page_show");
            return;
        } else if (i10 != 2) {
            return;
        } else {
            AdAnalytics.logEvent(null, "guide_weekfree3_ddl_page_show");
            return;
        }
    }

    /**
     * The Christmas and interior handlers log fixed event names without reading the stored type,
     * unlike the normal-flow handlers.
     */
    private static final SplashAction splashChristmasGuideFlow$lambda$0() {
        AdAnalytics.logEvent(null, "guide_christmas1_ddl_page_show");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashChristmasGuideFlow$lambda$1() {
        AdAnalytics.logEvent(null, "guide_christmas1_ddl_page_click");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashChristmasGuideFlow$lambda$2() {
        AdAnalytics.logEvent(null, "guide_christmas2_ddl_page_show");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashChristmasGuideFlow$lambda$3() {
        AdAnalytics.logEvent(null, "guide_christmas2_ddl_page_click");
        return SplashAction.INSTANCE;
    }

    /**
     * The interior handlers follow the same pattern: lambda 0/1 is page 1 show/click, 2/3 is page
     * 2 and 4/5 is page 3.
     */
    private static final SplashAction splashInteriorGuideFlow$lambda$0() {
        AdAnalytics.logEvent(null, "guide_interior1_ddl_page_show");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashInteriorGuideFlow$lambda$1() {
        AdAnalytics.logEvent(null, "guide_interior1_ddl_page_click");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashInteriorGuideFlow$lambda$2() {
        AdAnalytics.logEvent(null, "guide_interior2_ddl_page_show");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashInteriorGuideFlow$lambda$3() {
        AdAnalytics.logEvent(null, "guide_interior2_ddl_page_click");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashInteriorGuideFlow$lambda$4() {
        AdAnalytics.logEvent(null, "guide_interior3_ddl_page_show");
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashInteriorGuideFlow$lambda$5() {
        AdAnalytics.logEvent(null, "guide_interior3_ddl_page_click");
        return SplashAction.INSTANCE;
    }

    /**
     * The normal-flow handlers pair up per page: even lambda numbers log a show and odd ones a
     * click, both with an index equal to the page position 0, 1 or 2.
     */
    private static final SplashAction splashNormalGuideFlow$lambda$0() {
        logSplashNormalGuideShow(0);
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashNormalGuideFlow$lambda$1() {
        logSplashNormalGuideClick(0);
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashNormalGuideFlow$lambda$2() {
        logSplashNormalGuideShow(1);
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashNormalGuideFlow$lambda$3() {
        logSplashNormalGuideClick(1);
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashNormalGuideFlow$lambda$4() {
        logSplashNormalGuideShow(2);
        return SplashAction.INSTANCE;
    }

    private static final SplashAction splashNormalGuideFlow$lambda$5() {
        logSplashNormalGuideClick(2);
        return SplashAction.INSTANCE;
    }
}
