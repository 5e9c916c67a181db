/*
 * Lifecycle observer that removes its listener from CloudMessaging's listener list when the
 * observed owner is destroyed, so a registration does not outlive its owner.
 */
package com.evroria.air.firebase.fcm;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n04c;

import lb.CloudMessaging;
import lb.CloudMessagingListener;

public final class CloudMessaging$addListener$1 implements DefaultLifecycleObserver {
  /**
   * Public and set from outside; if it is still null when onDestroy runs, remove is called with
   * null.
   */
  public CloudMessagingListener listener;

  @Override
  public void onDestroy(LifecycleOwner owner) {
    CloudMessaging.INSTANCE.getListeners().remove(this.listener);
  }

  // The remaining callbacks keep the interface's default behaviour.
  @Override
  public void m022(LifecycleOwner owner) {
    n04c.m044(this, owner);
  }

  @Override
  public void m033(LifecycleOwner owner) {
    n04c.m011(this, owner);
  }

  @Override
  public void m077(LifecycleOwner owner) {
    n04c.m033(this, owner);
  }

  @Override
  public void onStart(LifecycleOwner owner) {
    n04c.m055(this, owner);
  }

  @Override
  public void onStop(LifecycleOwner owner) {
    n04c.m066(this, owner);
  }

}
