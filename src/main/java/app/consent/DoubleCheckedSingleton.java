/*
 * Provides one lazily created shared instance; its init stores the given context's application
 * context in the static AdContext.context.
 */
package app.consent;

import android.content.Context;

public final class DoubleCheckedSingleton {
    public static volatile DoubleCheckedSingleton instance;

    public static DoubleCheckedSingleton getInstance() {
        if (instance == null) {
            synchronized (DoubleCheckedSingleton.class) {
                if (instance == null) {
                    instance = new DoubleCheckedSingleton();
                }
            }
        }
        return instance;
    }

    /** Gives the ad SDK the application context. */
    public void init(Context context) {
        // Storing the application context rather than the one passed in keeps no Activity
        // reachable from the static field; a null argument throws NullPointerException.
        AdContext.context = context.getApplicationContext();
    }
}
