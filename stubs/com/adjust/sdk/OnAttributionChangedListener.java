package com.adjust.sdk;

/** Stand-in for Adjust's com.adjust.sdk.OnAttributionChangedListener (Adjust is not served). */
public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
