/*
 * Holds fixed lists of analytics event names: show events, ad lifecycle events, consent events and
 * ad-LTV segment names. It also holds a map from integer codes to some of those lists.
 */
package app.consent;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class AnalyticsEvents {
    public static final List showEvents;
    public static final List adEvents;
    public static final List consentEvents;
    public static final List noEvents;
    public static final HashMap eventsByCode;
    public static final List ltvSegments;

    static {
        // Arrays.asList gives fixed-size lists, so add or remove on them throws
        // UnsupportedOperationException, while set still works.
        showEvents = Arrays.asList("Ad_Memory_Limited", "Ad_Show", "Ad_Showing");
        adEvents = Arrays.asList("Ad_Request", "Ad_Loaded", "Ad_Failed", "Ad_Impression", "Ad_Show_Failed", "Ad_Click", "Ad_Close", "Ad_GottenCredit", "Init_Sdk");
        consentEvents = Arrays.asList("show_sdk_consent_privacy", "click_sdk_consent_back_key", "click_sdk_consent_save_accept", "click_sdk_consent_save_reject", "click_sdk_consent_more", "consent_gdpr_yes", "consent_gdpr_no", "show_sdk_consent_option", "show_sdk_consent_init");
        noEvents = Collections.emptyList();
        // Codes 1, 2 and 3 map to the ad, consent and empty lists. showEvents and ltvSegments have
        // no code, and a lookup of any other code returns null.
        eventsByCode = new HashMap(3);
        eventsByCode.put(1, adEvents);
        eventsByCode.put(2, consentEvents);
        eventsByCode.put(3, noEvents);
        ltvSegments = Arrays.asList("AdLTV_OneDay_Top10Percent", "AdLTV_OneDay_Top20Percent", "AdLTV_OneDay_Top30Percent", "AdLTV_OneDay_Top40Percent", "AdLTV_OneDay_Top50Percent", "AdLTV_OneDay_Top60Percent");
    }
}
