/*
 * Runs when a User Messaging Platform consent form closes. In both modes it clears the shared
 * ConsentState's consentReady flag and adds the current consent status to the state's
 * platformParams bundle when consent information exists. It then logs "consent_dialog_dismissed"
 * with that bundle. PrivacyOptionsFormJob creates it in mode 0 and LoadConsentFormJob in mode 1,
 * and both branches run the same steps.
 */
package app.consent;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.threading.AnalyticsHolder;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    /**
     * Chooses the branch in onConsentFormDismissed: 0 takes the first branch and any other value
     * takes the default one.
     */
    public final int mode;
    public final ConsentState state;

    public ConsentFormDismissListener(ConsentState consentState, Activity activity, int i) {
        this.mode = i;
        this.state = consentState;
        this.activity = activity;
    }

    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        switch (this.mode) {
            case 0:
                ConsentState consentState = this.state;
                ConsentInformation consentInformation = consentState.consentInformation;
                if (consentInformation != null) {
                    consentInformation.getConsentStatus();
                }
                consentState.consentReady = false;
                ConsentInformation consentInformation2 = consentState.consentInformation;
                // The status is null when the state has no ConsentInformation. In that case the
                // key is not written, so the bundle keeps any google_consent_status put earlier.
                Integer consentStatus = consentInformation2 != null ? Integer.valueOf(consentInformation2.getConsentStatus()) : null;
                Bundle bundle = consentState.platformParams;
                if (consentStatus != null) {
                    bundle.putInt("google_consent_status", consentStatus.intValue());
                }
                // The bundle belongs to the state, so keys added here stay in it for later events
                // that log platformParams.
                AnalyticsHolder.getAnalytics().logEvent("consent_dialog_dismissed", bundle);
                return;
            default:
                ConsentState consentState2 = this.state;
                ConsentInformation consentInformation3 = consentState2.consentInformation;
                if (consentInformation3 != null) {
                    consentInformation3.getConsentStatus();
                }
                consentState2.consentReady = false;
                ConsentInformation consentInformation4 = consentState2.consentInformation;
                Integer consentStatus2 = consentInformation4 != null ? Integer.valueOf(consentInformation4.getConsentStatus()) : null;
                Bundle bundle2 = consentState2.platformParams;
                if (consentStatus2 != null) {
                    bundle2.putInt("google_consent_status", consentStatus2.intValue());
                }
                AnalyticsHolder.getAnalytics().logEvent("consent_dialog_dismissed", bundle2);
                return;
        }
    }
}
