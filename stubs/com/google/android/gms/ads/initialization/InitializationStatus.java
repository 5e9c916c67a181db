package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/** Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads is not served): MobileAds itself, ready. */
public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.singletonMap("com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY));
    }
}
