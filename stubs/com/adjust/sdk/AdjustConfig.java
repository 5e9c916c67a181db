package com.adjust.sdk;

import android.content.Context;

/** Stand-in for Adjust's com.adjust.sdk.AdjustConfig (Adjust is not served). */
public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    OnDeferredDeeplinkResponseListener deferredDeeplinkListener;
    OnAttributionChangedListener attributionChangedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
        deferredDeeplinkListener = listener;
    }

    /**
     * Kept but never called, unlike Adjust, which reports attribution changes to this listener.
     */
    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        attributionChangedListener = listener;
    }
}
