package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase is not served):
 * a message intent (action com.google.firebase.MESSAGING_EVENT, the message in its extras) reaches
 * onMessageReceived, as FCM delivers it.
 */
public class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new android.os.Bundle() : intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called for each message; the app overrides it, as with FCM. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when a new registration token is made; the app overrides it, as with FCM. */
    public void onNewToken(String token) {
    }
}
