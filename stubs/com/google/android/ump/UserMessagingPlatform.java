package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for com.google.android.ump.UserMessagingPlatform (UMP is not served). The consent form is a
 * placeholder: shown when consent is required (or asked for as privacy options), it counts as
 * answered and is dismissed at once, on the main thread.
 */
public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ConsentInformation.INSTANCE.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                ConsentInformation.INSTANCE.formShown();
            }
            listener.onConsentFormDismissed(null);
        });
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ConsentInformation.INSTANCE.isConsentFormAvailable()) {
                listener.onConsentFormDismissed(new FormError(1, "Privacy options form is not required."));
                return;
            }
            ConsentInformation.INSTANCE.formShown();
            listener.onConsentFormDismissed(null);
        });
    }
}
