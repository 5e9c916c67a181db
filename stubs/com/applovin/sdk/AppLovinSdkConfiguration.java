package com.applovin.sdk;

/**
 * Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdkConfiguration (AppLovin is not served).
 * The user's consent geography is the system property "consent.geography" (GDPR or OTHER);
 * UNKNOWN when unset.
 */
public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        String geography = System.getProperty("consent.geography");
        return geography == null ? ConsentFlowUserGeography.UNKNOWN : ConsentFlowUserGeography.valueOf(geography);
    }
}
