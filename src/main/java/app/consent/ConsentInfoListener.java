/*
 * Receives the outcome of a consent information update and passes a boolean to the
 * ConsentCallback: false on failure, and on success whether a consent form is available. Each
 * outcome also logs an event with the shared platformParams bundle: "consent_error" with the error
 * message, or "consent_init_finish" with subject_to_gdpr. The two constructors differ only in
 * argument order.
 */
package app.consent;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.threading.AnalyticsHolder;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentCallback callback;
    public final Activity activity;
    public final ConsentState state;

    public ConsentInfoListener(ConsentCallback consentCallback, ConsentState consentState, Activity activity) {
        this.callback = consentCallback;
        this.state = consentState;
        this.activity = activity;
    }

    public ConsentInfoListener(ConsentState consentState, ConsentCallback consentCallback, Activity activity) {
        this.state = consentState;
        this.callback = consentCallback;
        this.activity = activity;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public void onConsentInfoUpdateFailure(FormError e) {
        // The callback is told first, before the analytics bundle is filled and logged.
        this.callback.onResult(false);
        e.getMessage();
        String message = e.getMessage();
        Bundle bundle = this.state.platformParams;
        // A null message leaves error_msg unset, so the bundle keeps any value an earlier failure
        // stored.
        if (message != null) {
            bundle.putString("error_msg", message);
        }
        AnalyticsHolder.getAnalytics().logEvent("consent_error", bundle);
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public void onConsentInfoUpdateSuccess() {
        // Starts as false, so when there is no ConsentInformation the callback gets false and
        // subject_to_gdpr is logged as false.
        boolean formAvailable = false;
        ConsentState consentState = this.state;
        ConsentInformation consentInformation = consentState.consentInformation;
        if (consentInformation != null) {
            formAvailable = consentInformation.isConsentFormAvailable();
        }
        this.callback.onResult(formAvailable);
        Bundle bundle = consentState.platformParams;
        bundle.putBoolean("subject_to_gdpr", formAvailable);
        AnalyticsHolder.getAnalytics().logEvent("consent_init_finish", bundle);
    }
}
