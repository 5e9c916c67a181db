package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for AppLovin MAX's com.applovin.sdk.AppLovinSdkSettings (AppLovin is not served). */
public class AppLovinSdkSettings {
    final List<String> initializationAdUnitIds = new ArrayList<>();
    final Map<String, String> extraParameters = new HashMap<>();

    /**
     * The context is ignored, and nothing reads the stored values.
     */
    public AppLovinSdkSettings(Context context) {
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
        initializationAdUnitIds.clear();
        initializationAdUnitIds.addAll(adUnitIds);
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }
}
