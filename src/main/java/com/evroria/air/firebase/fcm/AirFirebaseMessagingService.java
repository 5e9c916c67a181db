/*
 * Hands incoming push messages and refreshed tokens to the holders listed by LazyListProvider, and
 * does nothing when that list is empty.
 */
package com.evroria.air.firebase.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.lists.PushTokenUploader;
import app.auth.SuspendTask;
import app.lists.LazyListProvider;
import app.resources2.ApplicationHolder;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class AirFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public void onMessageReceived(RemoteMessage message) {
    // The message is dropped if no holder is registered; otherwise a SuspendTask carrying it is
    // launched in the scope from placeholderLazy, and this method does not wait for it.
    if (!LazyListProvider.getItems().isEmpty()) {
      BuildersKt.launch((CoroutineScope) LazyListProvider.placeholderLazy.getValue(), EmptyCoroutineContext.INSTANCE,
          CoroutineStart.DEFAULT, new SuspendTask(message, null, 11));
    }
  }

  @Override
  public void onNewToken(String token) {
    Intrinsics.checkNotNullParameter(token, "token");

    if (!LazyListProvider.getItems().isEmpty()) {
      // Every item is cast to ApplicationHolder and has the new token uploaded through its
      // application.
      for (Object listener : LazyListProvider.getItems()) {
        PushTokenUploader.uploadTokenIfNeeded(((ApplicationHolder) listener).application, token);
      }
    }
  }

}
