/*
 * Holds the shared state and analytics logging for one interstitial ad unit, while subclasses
 * supply isReady and load. logAdRequest marks a load as running and stamps its start time,
 * logAdLoaded clears that mark, and scheduleRetry clears it and posts another load on a
 * main-thread handler after a growing delay. showAd marks the ad visible under a placement, and
 * onAdClosed hides it, tells the loader and starts the next load while the ad is enabled. Each log
 * method builds a Bundle of the unit id and network name, adds its own keys and sends it under a
 * fixed event name. Two static checks read connectivity and the system low-memory flag from the
 * application context.
 */
package app.consent;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import ads.loader.AdLoadListener;
import app.threading.AnalyticsHolder;

/**
 * One interstitial ad unit on one network: loading with retries, showing, and the ad events the
 * network reports, each logged under the names of AnalyticsEvents.
 */
public abstract class InterstitialAdBase {
    /**
     * The activity given at construction; showAd takes its own activity argument and does not
     * replace this one.
     */
    public final Activity activity;
    public final String adUnitId;
    /**
     * Pairs stored by onShowError; a repeated key keeps only the latest message.
     */
    public final HashMap<String, String> extras = new HashMap<>();
    /**
     * Main-looper handler that carries retry loads, so a retried load runs on the main thread;
     * reset removes every pending post on it, including a scheduled retry.
     */
    public final Handler cleanupHandler = new Handler(Looper.getMainLooper());
    /**
     * Set from the wall clock by logAdRequest.
     */
    public long loadStartTime;
    /**
     * Backoff exponent for scheduleRetry, which adds one on each call before computing the delay.
     */
    public int retryCount;
    public boolean enabled;
    /**
     * Set by logAdRequest and cleared by logAdLoaded, scheduleRetry and reset.
     */
    public boolean loading;
    public boolean visible;
    public AdLoadListener loader;
    public String placement;

    public InterstitialAdBase(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public abstract boolean isReady();

    public abstract void load();

    /** Keeps an extra parameter for the network's next request. */
    public void onShowError(String key, String message) {
        extras.put(key, message);
    }

    public void showAd(Activity activity, String placement) {
        this.placement = placement;
        visible = true;
    }

    public void reset() {
        loading = false;
        visible = false;
        cleanupHandler.removeCallbacksAndMessages(null);
    }

    /** Retries a failed load while the ad is enabled, waiting 2, 4, ... up to 64 seconds. */
    public void scheduleRetry() {
        // Cleared even when no retry is posted, so a disabled ad is not left marked as loading.
        loading = false;
        retryCount++;
        if (enabled) {
            // The exponent is capped at 6: retryCount 3 gives 1000 << 3 = 8000 ms, and retryCount
            // 9 still gives 1000 << 6 = 64000 ms.
            cleanupHandler.postDelayed(this::load, 1000L << Math.min(retryCount, 6));
        }
    }

    public void onAdShowing() {
        log("Ad_Showing", params(null));
    }

    public void onAdClicked() {
        log("Ad_Click", params(null));
    }

    public void onRevenuePaid(double revenue) {
        Bundle params = params(null);
        params.putDouble("revenue", revenue);
        log("Ad_Impression", params);
    }

    /** The ad was closed: the next one starts loading, and the load's listener hears of it. */
    public void onAdClosed() {
        visible = false;
        log("Ad_Close", params(null));
        // The loader hears of the close before the reload starts, so its callback runs ahead of
        // the new request.
        if (loader != null) loader.onAdClosed();
        if (enabled) load();
    }

    public void logAdRequest() {
        loadStartTime = System.currentTimeMillis();
        loading = true;
        log("Ad_Request", params(null));
    }

    public void logAdLoaded(String adUnitId, long latency, String networkName, String waterfallName,
                            int networkCount, long waterfallLatency, String creativeId, double revenue) {
        loading = false;
        Bundle params = params(networkName);
        params.putLong("latency", latency);
        params.putString("waterfall", waterfallName);
        params.putString("creative_id", creativeId);
        params.putDouble("revenue", revenue);
        log("Ad_Loaded", params);
    }

    public void logLoadFailed(long latency, String adUnitId, String reason) {
        Bundle params = params(null);
        params.putLong("latency", latency);
        params.putString("reason", reason);
        log("Ad_Failed", params);
    }

    public void logAdShow(String placement, String error) {
        Bundle params = params(null);
        params.putString("placement", placement);
        params.putString("error", error);
        log("Ad_Show", params);
    }

    public void logMemoryLimited(String placement) {
        Bundle params = params(null);
        params.putString("placement", placement);
        log("Ad_Memory_Limited", params);
    }

    public void logShowFailed(String adUnitId, String message, String placement, String networkName,
                              String waterfallName, int networkCount, String creativeId, long latency) {
        Bundle params = params(networkName);
        params.putString("placement", placement);
        params.putString("error", message);
        params.putString("waterfall", waterfallName);
        params.putString("creative_id", creativeId);
        params.putLong("latency", latency);
        log("Ad_Show_Failed", params);
    }

    /**
     * Every event gets ad_unit_id from the field and a network key, which holds null except in the
     * loaded and show-failed events.
     */
    private Bundle params(String networkName) {
        Bundle params = new Bundle();
        params.putString("ad_unit_id", adUnitId);
        params.putString("network", networkName);
        return params;
    }

    private static void log(String name, Bundle params) {
        AnalyticsHolder.getAnalytics().logEvent(name, params);
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AdContext.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the system reports low memory, when an ad is not shown. */
    public static boolean isMemoryLimited() {
        ActivityManager manager = (ActivityManager) AdContext.requireContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
