package com.adjust.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Adjust's com.adjust.sdk.Adjust (Adjust is not served): events are logged, and the
 * deferred deep link that Adjust's backend would send is the system property "adjust.deeplink"
 * (none when unset), handed to the config's listener after start, on the main thread.
 */
public class Adjust {
    private static final String TAG = "Adjust";

    public static void initSdk(AdjustConfig config) {
        Log.d(TAG, "initSdk " + config.appToken + " " + config.environment);
        String deeplink = System.getProperty("adjust.deeplink");
        if (deeplink != null && config.deferredDeeplinkListener != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> config.deferredDeeplinkListener.launchReceivedDeeplink(Uri.parse(deeplink)));
        }
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "event " + event.eventToken + " revenue " + event.revenue + " " + event.currency);
    }

    public static void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
        Log.d(TAG, "subscription " + subscription.sku + " " + subscription.orderId + " " + subscription.price
                + " " + subscription.currency + " at " + subscription.purchaseTime);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }
}
