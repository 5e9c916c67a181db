/*
 * Coroutine block that ListenerHolder.onPurchaseConfirmResult runs to report one purchase's
 * confirm result to every registered purchase confirm listener. The two product flags choose the
 * callback family. billingResult.m011 picks the callback: zero selects the confirmed callback, and
 * any other value selects the failed one, which also receives billingResult.
 */
package com.evroria.billing.listeners;

import ad.n04c;

import bd.n01z;

import cd.n05v;
import cd.n08g;

import com.android.billingclient.api.Purchase;

import id.f_2;

import java.util.Iterator;

import rd.q_2;

import v3.a_2;

import wc.d_2;

@n05v(c = "com.evroria.billing.listeners.ListenerHolder$onPurchaseConfirmResult$2", f = "ListenerHolder.kt", l = {}, m = "invokeSuspend")
public final class ListenerHolder$onPurchaseConfirmResult$2 extends n08g implements f_2 {
  public final boolean isSubscription;
  
  public final boolean isConsumable;
  
  public final a_2 billingResult;
  
  public final Purchase purchase;

  // Builds a fresh copy bound to the given continuation and runs its body at once; the scope
  // argument is not used.
  @Override
  public Object m077(Object scopeObject, Object continuationObject) {
    q_2 scope = (q_2)scopeObject;
    n04c continuation = (n04c)continuationObject;
    return new ListenerHolder$onPurchaseConfirmResult$2(isSubscription, isConsumable, billingResult, purchase, continuation).b(d_2.m011);
  }

  // Completes in one pass with no suspension point and returns d_2.m011 after the chosen loop.
  @Override
  public final Object b(Object result) {
    n01z suspended = n01z.COROUTINE_SUSPENDED;
    u7.n01z.y(result);
    if (isSubscription) {
      // A subscription flagged as consumable is rejected with IllegalStateException before any
      // listener is called.
      if (isConsumable) {
        String error = "Sub product mustn't be consumable";
        throw new IllegalStateException(error.toString());
      }

      a_2 currentResult = billingResult;
      // Example: a subscription with m011 0 calls onSubscriptionConfirmed on each listener, while
      // m011 7 calls onSubscriptionConfirmFailed with the same billingResult instead.
      if (currentResult.m011 == 0) {
        Iterator listener = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

        while(((Iterator)(listener)).hasNext()) {
          qb.PurchaseConfirmListener element = (qb.PurchaseConfirmListener)((Iterator)listener).next();
          element.onSubscriptionConfirmed(purchase);
        }
      } else {
        Iterator it = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

        while(((Iterator)(it)).hasNext()) {
          qb.PurchaseConfirmListener element = (qb.PurchaseConfirmListener)((Iterator)it).next();
          element.onSubscriptionConfirmFailed(purchase, billingResult);
        }
      }

      return d_2.m011;
    } else {
      Iterator element;
      // Non-subscription products split by consumability: a consumable with m011 0 reaches
      // onConsumableConfirmed, and a non-consumable with a nonzero m011 reaches
      // onNonConsumableConfirmFailed.
      if (isConsumable) {
        a_2 currentResult = billingResult;
        if (currentResult.m011 == 0) {
          element = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

          while(((Iterator)(element)).hasNext()) {
            qb.PurchaseConfirmListener it = (qb.PurchaseConfirmListener)((Iterator)element).next();
            it.onConsumableConfirmed(purchase);
          }
        } else {
          element = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

          while(((Iterator)(element)).hasNext()) {
            qb.PurchaseConfirmListener it = (qb.PurchaseConfirmListener)((Iterator)element).next();
            it.onConsumableConfirmFailed(purchase, billingResult);
          }
        }
      } else {
        a_2 currentResult = billingResult;
        if (currentResult.m011 == 0) {
          element = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

          while(((Iterator)(element)).hasNext()) {
            qb.PurchaseConfirmListener it = (qb.PurchaseConfirmListener)((Iterator)element).next();
            it.onNonConsumableConfirmed(purchase);
          }
        } else {
          element = ListenerHolder.INSTANCE.getPurchaseConfirmListeners().iterator();

          while(((Iterator)(element)).hasNext()) {
            qb.PurchaseConfirmListener it = (qb.PurchaseConfirmListener)((Iterator)element).next();
            it.onNonConsumableConfirmFailed(purchase, billingResult);
          }
        }
      }

      return d_2.m011;
    }
  }

  // Creates a copy holding the same purchase data and the new continuation; the value argument is
  // ignored.
  @Override
  public final n04c m022(Object value, n04c continuation) {
    return (n04c)(new ListenerHolder$onPurchaseConfirmResult$2(isSubscription, isConsumable, billingResult, purchase, continuation));
  }

  // All four fields are final, so one block reports one fixed purchase and result, and a new
  // report needs a new instance.
  public ListenerHolder$onPurchaseConfirmResult$2(boolean isSubscription, boolean isConsumable, a_2 billingResult, Purchase purchase, n04c continuation) {
    super(2, continuation);
    this.isSubscription = isSubscription;
    this.isConsumable = isConsumable;
    this.billingResult = billingResult;
    this.purchase = purchase;
  }
}
