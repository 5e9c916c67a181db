package com.google.android.ump;

/** Stand-in for com.google.android.ump.ConsentForm (UMP is not served). */
public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
