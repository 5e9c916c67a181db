/*
 * Works out once, when the class loads, whether the device runs API level 34 or newer.
 */
package app.compose.padding;

import android.os.Build;

public abstract class Api34Check {
    public static final boolean isAtLeastApi34;

    static {
        boolean sdkAtLeast34 = Build.VERSION.SDK_INT >= 34;
        isAtLeastApi34 = sdkAtLeast34;
    }
}
