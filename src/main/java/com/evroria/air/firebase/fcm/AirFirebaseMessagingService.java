package com.evroria.air.firebase.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

import lb.CloudMessaging;
import lb.CloudMessagingListener;
import lb.MessageDispatchTask;

import na.k_2;

import rd.q_2;

import v8.n05v;

import wc.a_2;

import y7.c_2;

public final class AirFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(k_2 message) {
    CloudMessaging cloudMessaging = CloudMessaging.INSTANCE;

    // With no listener registered, the message is dropped.
    if (!cloudMessaging.getListeners().isEmpty()) {
      c_2.k((q_2) ((a_2) CloudMessaging.scope).getValue(), null, 0,
          new MessageDispatchTask(message, null), 3, null);
    }
  }

  @Override
  public void onNewToken(String token) {
    n05v.a(token, "token");
    CloudMessaging cloudMessaging = CloudMessaging.INSTANCE;

    if (!cloudMessaging.getListeners().isEmpty()) {
      // Every listener gets the token on the calling thread, in registration order.
      for (CloudMessagingListener listener : cloudMessaging.getListeners()) {
        listener.onNewToken(token);
      }
    }
  }

}
