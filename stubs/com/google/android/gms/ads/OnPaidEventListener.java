package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.OnPaidEventListener (Google Mobile Ads is not served). */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
