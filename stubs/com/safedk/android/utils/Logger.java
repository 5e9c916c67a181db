package com.safedk.android.utils;

import android.util.Log;

/** Stand-in for SafeDK's com.safedk.android.utils.Logger (SafeDK is not served): logs the line it is given. */
public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
