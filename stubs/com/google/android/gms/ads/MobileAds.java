package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads is not served): initializing completes at once, on the main thread. */
public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            status = new InitializationStatus();
            listener.onInitializationComplete(status);
        });
    }

    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    public static void disableMediationAdapterInitialization(Context context) {
    }

    /** The stand-in has no inspector screen: it closes at once with an error. */
    public static void openAdInspector(Activity activity, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdError(0, "Ad inspector is not available", "stand-in"));
    }
}
