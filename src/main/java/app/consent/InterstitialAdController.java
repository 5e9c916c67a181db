/*
 * Loads and shows one Mobile Ads interstitial at a time for an ad unit, posting both steps to the
 * base class's cleanupHandler so they run on that handler's thread. load logs a request and starts
 * InterstitialAd.load with an InterstitialLoadCallback, which fills interstitialAd. showAd posts
 * to the two-argument overload, which checks network, readiness and memory before showing and logs
 * each outcome.
 */
package app.consent;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdController extends InterstitialAdBase {
    /**
     * InterstitialLoadCallback sets this on a successful load; it is cleared on load failure,
     * dismissal and reset.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdController(Activity activity, String str) {
        super(activity, str);
    }

    @Override // app.consent.InterstitialAdBase
    public final boolean isReady() {
        // Ready only with both a loaded ad and a network, so losing the network makes this false
        // even while an ad is held.
        return this.interstitialAd != null && isNetworkAvailable();
    }

    @Override // app.consent.InterstitialAdBase
    public final void reset() {
        super.reset();
        this.interstitialAd = null;
    }

    @Override // app.consent.InterstitialAdBase
    public final void load() {
        Runnable task = () -> {
            logAdRequest();
            InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        };
        Handler handler = this.cleanupHandler;
        handler.post(task);
    }

    @Override // app.consent.InterstitialAdBase
    public final void showAd(Activity activity, String str) {
        // The lambda calls the (String, Activity) overload, not this method, so posting does not
        // recurse.
        Runnable runnable = () -> showAd(str, activity);
        Handler handler = this.cleanupHandler;
        handler.post(runnable);
    }

    /**
     * Logs a show failure with the time since loadStartTime; the adapter class name comes from the
     * loaded ad's response and is null when there is no ad or response info.
     */
    public final void reportShowFailure(String str, String str2) {
        InterstitialAd interstitialAd = this.interstitialAd;
        String mediationAdapterClassName = null;
        ResponseInfo responseInfo = interstitialAd == null ? null : interstitialAd.getResponseInfo();
        if (responseInfo != null) {
            mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        }
        logShowFailed(this.adUnitId, str2, str, mediationAdapterClassName, null, 0, null, System.currentTimeMillis() - this.loadStartTime);
    }

    public final void showAd(String str, Activity activity) {
        // The checks run in order. No network logs and reports a failure, no ad only logs the
        // attempt, and a memory limit logs and reports a failure; otherwise the base showAd runs
        // before the ad itself is shown.
        if (!isNetworkAvailable()) {
            logAdShow(str, "Network unavailable");
            reportShowFailure(str, "Network unavailable");
        } else if (!isReady()) {
            logAdShow(str, "Ad Not Ready");
        } else {
            if (isMemoryLimited()) {
                logMemoryLimited(str);
                reportShowFailure(str, "Memory limit reached");
            } else {
                logAdShow(str, null);
                super.showAd(activity, str);
                InterstitialAd interstitialAd = this.interstitialAd;
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        }
    }
}
