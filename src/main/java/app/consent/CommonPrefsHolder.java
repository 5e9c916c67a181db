/*
 * Lazily creates one shared CommonPrefsHolder under double-checked locking, and opens the
 * "OxSDK_common_key_values" preferences during creation when an application context has been
 * stored.
 */
package app.consent;

import android.content.Context;

public final class CommonPrefsHolder {
    public static volatile CommonPrefsHolder instance;

    public static CommonPrefsHolder getInstance() {
        if (instance == null) {
            synchronized (CommonPrefsHolder.class) {
                if (instance == null) {
                    CommonPrefsHolder holder = new CommonPrefsHolder();
                    Context context = fc.AppContextHolder.appContext;
                    // Without a stored context the holder is still created and published; mode 0
                    // is Context.MODE_PRIVATE.
                    if (context != null) {
                        context.getSharedPreferences("OxSDK_common_key_values", 0).edit();
                    }
                    instance = holder;
                }
            }
        }
        return instance;
    }
}
