/*
 * Each MAX callback is forwarded to the owning InterstitialAdapter, whose shared fields it reads
 * or updates: lastAd, retryCount, visible and loadStartTime. A successful load stores the ad and
 * clears retryCount. A failed load is logged and then scheduleRetry is called. A failed show calls
 * reportFailure, clears visible and calls load again.
 */
package app.consent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;

/** Passes MAX's events for one interstitial to it. */
public final class AdEventListener implements MaxAdListener, MaxAdRevenueListener {
    public final InterstitialAdapter owner;

    public AdEventListener(InterstitialAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        owner.lastAd = ad;
        owner.retryCount = 0;
        // With no waterfall, the logged waterfall name is null and the response count is 0.
        MaxAdWaterfallInfo waterfall = ad.getWaterfall();
        // The load time is measured from loadStartTime. A start at 1000 ms and a callback at 1450
        // ms logs 450.
        owner.logAdLoaded(owner.adUnitId, System.currentTimeMillis() - owner.loadStartTime, ad.getNetworkName(),
                waterfall == null ? null : waterfall.getName(), waterfall == null ? 0 : waterfall.getNetworkResponses().size(),
                0L, ad.getCreativeId(), ad.getRevenue());
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // Code and message are joined with no separator, so 204 and "No fill" give "204No fill".
        owner.logLoadFailed(System.currentTimeMillis() - owner.loadStartTime, adUnitId, error.getCode() + error.getMessage());
        owner.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        owner.onAdShowing();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        owner.onAdClosed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        owner.onAdClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        owner.reportFailure(owner.placement, error.getMessage());
        owner.visible = false;
        owner.load();
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        owner.onRevenuePaid(ad.getRevenue());
    }
}
