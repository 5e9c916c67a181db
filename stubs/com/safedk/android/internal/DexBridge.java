package com.safedk.android.internal;

import android.app.Application;

import com.safedk.android.utils.Logger;

/**
 * Stand-in for SafeDK's com.safedk.android.internal.DexBridge (SafeDK is not served). SafeDK hooks
 * the application start to monitor ad SDKs; here the start only goes on as a plain call.
 */
public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        Logger.d("SafeDK: appClassOnCreateBefore " + application.getPackageName());
    }
}
