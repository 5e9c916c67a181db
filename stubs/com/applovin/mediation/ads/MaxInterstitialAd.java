package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AppLovin MAX's com.applovin.mediation.ads.MaxInterstitialAd (AppLovin is not
 * served). Once the SDK is initialized a load gives a blank placeholder ad; showing it opens
 * AppLovinFullscreenActivity. The listener hears loaded, failed, displayed and hidden on the main
 * thread, as from MAX.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> extraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.activity = activity;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Extra parameters are only stored here and nothing reads them, unlike MAX, which applies them
     * to its loads.
     */
    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        extraParameters.put(key, value);
    }

    public void loadAd() {
        main.post(() -> {
            if (!AppLovinSdk.getInstance(activity).isInitialized()) {
                if (listener != null) listener.onAdLoadFailed(adUnitId, error(-1, "SDK not initialized"));
                return;
            }
            loadedAd = new PlaceholderAd(adUnitId);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    /**
     * The placement is ignored here, while MAX keeps it with the displayed ad.
     */
    public void showAd(String placement, Activity activity) {
        MaxAd ad = loadedAd;
        if (ad == null) {
            if (listener != null) listener.onAdDisplayFailed(null, error(-23, "Ad not ready"));
            return;
        }
        loadedAd = null;
        AppLovinFullscreenActivity.presenter = new AppLovinFullscreenActivity.Presenter() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdDisplayed(ad);
                // Fires at display with the placeholder's 0.0 revenue; MAX reports the network's
                // real revenue.
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdHidden(ad);
            }
        };
        activity.startActivity(new Intent(activity, AppLovinFullscreenActivity.class));
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
        revenueListener = null;
    }

    private static MaxError error(int code, String message) {
        return new MaxError() {
            @Override
            public int getCode() {
                return code;
            }

            @Override
            public String getMessage() {
                return message;
            }
        };
    }

    /** The blank ad a load gives. */
    private static final class PlaceholderAd implements MaxAd, MaxAdWaterfallInfo {
        private final String adUnitId;

        PlaceholderAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public String getNetworkName() {
            return "placeholder";
        }

        @Override
        public String getCreativeId() {
            return null;
        }

        @Override
        public MaxAdWaterfallInfo getWaterfall() {
            return this;
        }

        @Override
        public double getRevenue() {
            return 0.0;
        }

        @Override
        public String getName() {
            return "placeholder";
        }

        @Override
        public List<?> getNetworkResponses() {
            return Collections.emptyList();
        }
    }
}
