package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.UUID;

/**
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads is not served). Once MobileAds is
 * initialized a load gives a blank placeholder ad, shown in the same placeholder activity as the
 * MAX stand-in's.
 */
public class InterstitialAd {
    private final ResponseInfo responseInfo = new ResponseInfo(UUID.randomUUID().toString());
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidEventListener;

    /**
     * The context, adUnitId and request are ignored, whereas the real SDK fetches an ad for that
     * unit; here any load after MobileAds has initialized gives a blank placeholder ad.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.getInitializationStatus() == null) {
                loadCallback.onAdFailedToLoad(new LoadAdError(0, "MobileAds is not initialized", "stand-in", null));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void show(Activity activity) {
        AppLovinFullscreenActivity.presenter = new AppLovinFullscreenActivity.Presenter() {
            @Override
            public void onShown() {
                if (callback != null) callback.onAdShowedFullScreenContent();
                // The paid event fires on every show with a new AdValue, whereas the real SDK
                // reports the impression's estimated value.
                if (paidEventListener != null) paidEventListener.onPaidEvent(new AdValue());
            }

            @Override
            public void onClosed() {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        };
        activity.startActivity(new Intent(activity, AppLovinFullscreenActivity.class));
    }
}
