/*
 * Handles load results for an InterstitialAdController. On failure it clears the controller's ad,
 * logs the elapsed load time, the ad unit and the error, and calls scheduleRetry. On success it
 * resets retryCount and stores the ad, attaches callbacks that forward show, dismiss and
 * show-failure events to the controller, and passes paid-event micros converted to currency units
 * to onRevenuePaid. It then logs the load with the mediation adapter name.
 */
package app.consent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final InterstitialAdController owner;

    public InterstitialLoadCallback(InterstitialAdController interstitialAdController) {
        super();
        this.owner = interstitialAdController;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Reading the response details is wrapped in a Throwable catch, so nothing thrown there
        // can stop the clearing, logging and retry below.
        try {
            loadAdError.getCode();
            loadAdError.getMessage();
            ResponseInfo responseInfo = loadAdError.getResponseInfo();
            if (responseInfo != null) {
                responseInfo.getMediationAdapterClassName();
                responseInfo.getResponseId();
                Objects.toString(responseInfo.getResponseExtras());
                for (AdapterResponseInfo adapterResponseInfo : responseInfo.getAdapterResponses()) {
                    adapterResponseInfo.getAdapterClassName();
                    adapterResponseInfo.getLatencyMillis();
                    Objects.toString(adapterResponseInfo.getCredentials());
                    adapterResponseInfo.getAdError().toString();
                }
            }
        } catch (Throwable th) {
            th.getMessage();
        }
        InterstitialAdController interstitialAdController = this.owner;
        interstitialAdController.interstitialAd = null;
        // The reason is the code followed directly by the message with no separator; code 3 with
        // message "No fill." gives "3No fill.".
        interstitialAdController.logLoadFailed(System.currentTimeMillis() - interstitialAdController.loadStartTime, interstitialAdController.adUnitId, loadAdError.getCode() + loadAdError.getMessage());
        interstitialAdController.scheduleRetry();
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAd interstitialAd2 = interstitialAd;
        super.onAdLoaded(interstitialAd2);
        InterstitialAdController interstitialAdController = this.owner;
        // A successful load sets retryCount back to 0 before any later failure calls
        // scheduleRetry.
        interstitialAdController.retryCount = 0;
        interstitialAdController.interstitialAd = interstitialAd2;
        // These callbacks close over owner, so every show, dismiss or show-failure event of this
        // ad reaches the same controller.
        interstitialAd2.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                owner.onAdShowing();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the ad on dismissal makes isReady false until another load stores a new
                // one.
                owner.interstitialAd = null;
                owner.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Reports against owner.placement, with the SDK's error message as the reason.
                owner.reportShowFailure(owner.placement, adError.getMessage());
            }
        });
        // Micros are divided by 1,000,000, so a paid value of 1,500,000 micros reaches
        // onRevenuePaid as 1.5.
        interstitialAdController.interstitialAd.setOnPaidEventListener(value -> owner.onRevenuePaid(value.getValueMicros() / 1_000_000.0));
        String mediationAdapterClassName = interstitialAd2.getResponseInfo().getMediationAdapterClassName();
        interstitialAdController.logAdLoaded(interstitialAdController.adUnitId, System.currentTimeMillis() - interstitialAdController.loadStartTime, mediationAdapterClassName, null, 0, 0L, null, 0.0d);
    }
}
