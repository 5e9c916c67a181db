/*
 * Lazily creates one shared AdInspectorHolder and, when shown, opens the Mobile Ads ad inspector
 * over the given activity, logging the close result under the tag "OxAdSdk".
 */
package app.consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

public final class AdInspectorHolder extends MediationAdapter {
    public static volatile AdInspectorHolder instance;

    public static AdInspectorHolder getInstance() {
        // The volatile field lets this unlocked check see only a fully built instance, and the
        // second check under the lock stops two threads from each creating one.
        if (instance == null) {
            synchronized (AdInspectorHolder.class) {
                if (instance == null) {
                    instance = new AdInspectorHolder(1);
                }
            }
        }
        return instance;
    }

    @Override
    public final void show(Activity activity) {
        com.google.android.gms.ads.OnAdInspectorClosedListener inspectorListener = error -> Log.d("OxAdSdk", "Ad inspector closed: " + error);
        MobileAds.openAdInspector(activity, inspectorListener);
    }

    public AdInspectorHolder(int i) {
        super(i);
    }
}
