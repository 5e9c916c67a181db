/*
 * Wraps an AppLovin MAX interstitial for one ad unit on top of InterstitialAdBase. load either
 * reloads the existing ad object or builds a new one, copying stored extras onto it and attaching
 * AdEventListener callbacks. It then asks OxApsManager whether an APS interstitial should be
 * loaded first. showAd checks network, readiness and memory in that order, and shows only when all
 * pass. reportFailure logs show failures with waterfall details taken from the last loaded ad.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.oxsdk.amazon.adapter.OxApsManager;

import app.holder.TypedHolder;

import java.util.Map;

import mediation.AdNetwork;

public final class InterstitialAdapter extends InterstitialAdBase {

    public MaxInterstitialAd interstitialAd;
    /**
     * Cleared at every load and by reset. While it is null, reportFailure logs without network or
     * waterfall details.
     */
    public MaxAd lastAd;

    public InterstitialAdapter(Activity activity, String adPositionId) {
        super(activity, adPositionId);
    }

    @Override
    public boolean isReady() {
        // Requires a created ad object, the SDK's own ready flag and a network connection, all at
        // once.
        return interstitialAd != null && interstitialAd.isReady() && isNetworkAvailable();
    }

    @Override
    public void onShowError(String key, String message) {
        if (interstitialAd != null) {
            interstitialAd.setExtraParameter(key, message);
        }
        // Extras are also kept in the map, so a MaxInterstitialAd created later by load gets them
        // again.
        extras.put(key, message);
    }

    @Override
    public void reset() {
        // The base reset runs first, then the MAX ad is destroyed and both references are dropped.
        // The next load therefore builds a new ad object.
        super.reset();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = null;
        lastAd = null;
    }

    public void reportFailure(String event, String message) {
        if (lastAd == null) {
            // Latency is measured from loadStartTime. Unknown details are passed as null, with -1
            // as the ad-unit count.
            long latency = System.currentTimeMillis() - loadStartTime;
            logShowFailed(adUnitId, message, event, null, null, -1, null, latency);
        } else {
            MaxAdWaterfallInfo adWaterfallInfo = lastAd.getWaterfall();
            String waterfallName = (adWaterfallInfo != null) ? adWaterfallInfo.getName() : null;
            // This is the number of network responses in the waterfall, or -1 when the ad has no
            // waterfall info.
            int numAdUnits = (adWaterfallInfo != null) ? adWaterfallInfo.getNetworkResponses().size() : -1;
            String networkName = lastAd.getNetworkName();
            String creativeId = lastAd.getCreativeId();
            long latency = System.currentTimeMillis() - loadStartTime;
            logShowFailed(adUnitId, message, event, networkName, waterfallName, numAdUnits, creativeId, latency);
        }
    }

    @Override
    public void showAd(Activity activity, String state) {
        if (!isNetworkAvailable()) {
            logAdShow(state, "Network unavailable");
            reportFailure(state, "Network unavailable");
        } else if (!isReady()) {
            logAdShow(state, "Ad Not Ready");
        } else if (isMemoryLimited()) {
            logMemoryLimited(state);
            reportFailure(state, "Memory limit reached");
        } else {
            logAdShow(state, null);
            // The base class's showAd runs right away. The MAX show itself is posted 100 ms later
            // on a Handler bound to the calling thread's Looper.
            super.showAd(activity, state);
            new Handler().postDelayed(() -> interstitialAd.showAd(state, activity), 100L);
        }
    }

    @Override
    public void load() {
        logAdRequest();
        String slotId = null;
        // Cleared before either path, so failure reports after this point cannot use details from
        // a previous ad.
        lastAd = null;
        // An ad object that already exists is reloaded as-is. Its extras and listeners were set
        // when it was created, so they are not applied again.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
            return;
        }
        Activity activity = this.activity;
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        if (!extras.isEmpty()) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                interstitialAd.setExtraParameter(entry.getKey(), entry.getValue());
            }
        }
        // Two separate AdEventListener instances receive ad events and revenue events.
        interstitialAd.setListener(new AdEventListener(this));
        interstitialAd.setRevenueListener(new AdEventListener(this));
        DoubleCheckedSingleton.getInstance();
        AdNetwork platform = AdNetwork.MAX;
        boolean shouldLoadApsInterstitial;
        try {
            Map<AdNetwork, PlatformConfig> configs = AdConfig.platformConfigs;
            PlatformConfig config = configs.get(platform);
            if (config != null) {
                slotId = config.interstitialSlotId;
            }
            PlatformConfig platformConfig = configs.get(platform);
            // Without a MAX platform config, the slot ID stays null and -1 is passed as the load
            // option.
            int loadOption = platformConfig == null ? -1 : platformConfig.loadOption;
            shouldLoadApsInterstitial = OxApsManager.INSTANCE.shouldLoadApsInterstitial(activity, slotId, loadOption);
        } catch (Throwable e) {
            e.toString();
            shouldLoadApsInterstitial = false;
        }
        if (!shouldLoadApsInterstitial) {
            interstitialAd.loadAd();
            return;
        }
        DoubleCheckedSingleton.getInstance();
        // On the APS path this method does not call interstitialAd.loadAd. It only hands
        // apsCallback to the APS load, and an exception from that call is swallowed.
        TypedHolder apsCallback = new TypedHolder(this, 6);
        try {
            OxApsManager.INSTANCE.loadApsInterstitialAd(activity, apsCallback);
        } catch (Throwable e) {
            e.toString();
        }
    }
}
