/*
 * Lifecycle observer that drops its listener from ListenerHolder's billing data response listeners
 * once the observed owner is destroyed; other lifecycle events change nothing here.
 */
package com.evroria.billing.listeners;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n04c;

import qb.BillingDataResponseListener;

public final class ListenerHolder$addBillingDataResponseListener$1 implements DefaultLifecycleObserver {
  /**
   * The class has no constructor of its own, so this field must be assigned before onDestroy runs
   * for the right listener to be removed.
   */
  public BillingDataResponseListener listener;

  @Override
  public void onDestroy(LifecycleOwner owner) {
    ListenerHolder.INSTANCE.getBillingDataResponseListeners().remove(listener);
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
