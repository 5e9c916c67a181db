package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinPrivacySettings (AppLovin is not served): keeps the user's consent. */
public class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent != null && hasUserConsent;
    }
}
