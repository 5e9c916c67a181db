/*
 * Lifecycle observer built by ListenerHolder.addPurchaseConfirmListener that unregisters the given
 * purchase confirm listener when its owner is destroyed.
 */
package com.evroria.billing.listeners;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n04c;

public final class ListenerHolder$addPurchaseConfirmListener$1 implements DefaultLifecycleObserver {
  /**
   * Fixed at construction to the same object addPurchaseConfirmListener added, so onDestroy
   * removes exactly that registration.
   */
  public final qb.PurchaseConfirmListener listener;

  @Override
  public void onDestroy(LifecycleOwner owner) {
    // Removal happens only on destroy; stop and the other events leave the listener registered.
    ListenerHolder.INSTANCE.getPurchaseConfirmListeners().remove(listener);
  }

  public ListenerHolder$addPurchaseConfirmListener$1(qb.PurchaseConfirmListener listener) {
    this.listener = listener;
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
