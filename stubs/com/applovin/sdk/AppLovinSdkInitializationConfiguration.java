package com.applovin.sdk;

import android.content.Context;

import com.applovin.mediation.MaxSegmentCollection;

/** Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdkInitializationConfiguration (AppLovin is not served). */
public class AppLovinSdkInitializationConfiguration {
    final String sdkKey;
    final String mediationProvider;
    final MaxSegmentCollection segmentCollection;

    private AppLovinSdkInitializationConfiguration(Builder builder) {
        sdkKey = builder.sdkKey;
        mediationProvider = builder.mediationProvider;
        segmentCollection = builder.segmentCollection;
    }

    /**
     * The context is ignored, and AppLovinSdk.initialize never reads the built values.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private MaxSegmentCollection segmentCollection;

        private Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public Builder setSegmentCollection(MaxSegmentCollection segmentCollection) {
            this.segmentCollection = segmentCollection;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(this);
        }
    }
}
