package com.adjust.sdk;

import android.net.Uri;

/** Stand-in for Adjust's com.adjust.sdk.OnDeferredDeeplinkResponseListener (Adjust is not served). */
public interface OnDeferredDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
