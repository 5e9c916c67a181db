/*
 * Mirrors the stored GDPR status into AppLovin's user-consent flag whenever the "gdpr_status"
 * preference changes. A single instance is created lazily and shared. On each change it reads the
 * status from CommonPrefs.prefs, updates AppLovinPrivacySettings, walks its listener set, and then
 * registers itself on CommonPrefs.prefs again.
 */
package app.consent;

import ads.AdsConfig;

import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinPrivacySettings;

import java.util.HashSet;

/** Applies changes of the stored GDPR status to AppLovin's user consent setting. */
public final class ConsentManager2
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static volatile ConsentManager2 instance;
    public final HashSet listeners = new HashSet();
    public boolean initialized = false;

    public boolean loaded = false;
    public DialogDismissListener dialogListener;

    /**
     * Double-checked locking. The field is volatile, so a thread that sees it as non-null also
     * sees a fully built instance, and only the first caller takes the lock.
     */
    public static ConsentManager2 getInstance() {
        if (instance == null) {
            synchronized (ConsentManager2.class) {
                if (instance == null) {
                    instance = new ConsentManager2();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreference, String tag) {
        // Changes to every other key are ignored, including the re-registration step at the end.
        if (!"gdpr_status".equals(tag)) {
            return;
        }
        // If the key is absent, the default is -1.
        int status = CommonPrefs.prefs.getInt("gdpr_status", -1);
        // Only 0 and 1 change AppLovin's flag: 1 sets consent to true and 0 sets it to false. Any
        // other value, including the default -1, leaves the current setting as it is.
        if (status != 0) {
            if (status == 1) {
                AppLovinPrivacySettings.setHasUserConsent(true, AdsConfig.context);
            }
        } else {
            AppLovinPrivacySettings.setHasUserConsent(false, AdsConfig.context);
        }
        synchronized (this) {
            // Any registered entry makes this loop throw.
            for (Object listener : listeners) {
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (status == -1) {
                    throw null;
                }
                if (status == 0) {
                    throw null;
                }
                if (status == 1) {
                    throw null;
                }
            }
        }
        CommonPrefs.prefs.registerOnSharedPreferenceChangeListener(this);
    }
}
