package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads is not served). */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
