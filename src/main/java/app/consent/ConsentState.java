package app.consent;

import android.os.Bundle;

import com.google.android.ump.ConsentInformation;

public final class ConsentState {
    public boolean consentReady;

    /** The current consent information. */
    public ConsentInformation consentInformation;

    /** Parameters bundle holding the platform name. */
    public final Bundle platformParams;

    public ConsentState() {
        // Built once per instance holding the single pair "platform" to "google".
        platformParams = new Bundle();
        platformParams.putString("platform", "google");
    }
}
