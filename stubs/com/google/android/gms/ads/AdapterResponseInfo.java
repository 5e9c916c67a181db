package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for com.google.android.gms.ads.AdapterResponseInfo (Google Mobile Ads is not served). */
public interface AdapterResponseInfo {
    String getAdapterClassName();

    long getLatencyMillis();

    Bundle getCredentials();

    AdError getAdError();
}
