package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdValue (Google Mobile Ads is not served). */
public class AdValue {
    public long getValueMicros() {
        return 0L;
    }

    public String getCurrencyCode() {
        return "USD";
    }
}
