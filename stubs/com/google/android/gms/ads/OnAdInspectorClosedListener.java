package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.OnAdInspectorClosedListener (Google Mobile Ads is not served). */
public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdError error);
}
