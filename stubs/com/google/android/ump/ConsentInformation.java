package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.google.android.ump.ConsentInformation (UMP is not served). A user whose system property
 * "consent.geography" is GDPR needs consent until the form has been shown; others need none.
 */
public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    static final ConsentInformation INSTANCE = new ConsentInformation();
    private int consentStatus = ConsentStatus.UNKNOWN;

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // onFailure is never called here, whereas UMP calls it when the update request fails.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (consentStatus != ConsentStatus.OBTAINED) {
                consentStatus = isConsentFormAvailable() && !parameters.tagForUnderAgeOfConsent
                        ? ConsentStatus.REQUIRED : ConsentStatus.NOT_REQUIRED;
            }
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public boolean isConsentFormAvailable() {
        // The real SDK decides this from its server response and debug settings; here only the
        // system property counts.
        return "GDPR".equals(System.getProperty("consent.geography"));
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    void formShown() {
        consentStatus = ConsentStatus.OBTAINED;
    }
}
