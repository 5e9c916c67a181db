package com.oxsdk.amazon.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;

/**
 * Stand-in for the oxsdk's APS (Amazon) adapter, com.oxsdk.amazon.adapter.OxApsManager (neither
 * is served). An APS interstitial is asked for only with a slot id and a load option; the stand-in
 * APS has no bids, so each request fails with no fill, on the main thread.
 */
public class OxApsManager {
    public static final OxApsManager INSTANCE = new OxApsManager();
    private static boolean debug;

    public static void enableApsDebug(boolean enable) {
        debug = enable;
    }

    public boolean shouldLoadApsInterstitial(Activity activity, String slotId, int loadOption) {
        return !TextUtils.isEmpty(slotId) && loadOption > 0;
    }

    public void loadApsInterstitialAd(Activity activity, DTBAdCallback callback) {
        if (debug) Log.d("OxApsManager", "APS interstitial request");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdError("No fill")));
    }
}
