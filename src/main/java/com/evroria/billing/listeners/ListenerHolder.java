/*
 * Keeps the process-wide listener lists and fans a purchase confirm result out to the purchase
 * confirm listeners. A listener can be tied to a lifecycle owner whose destruction removes it.
 * onPurchaseConfirmResult dispatches the result through a coroutine block.
 */
package com.evroria.billing.listeners;

import ad.n04c;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import bd.n01z;

import com.android.billingclient.api.Purchase;

import java.util.List;

import rd.e0_2;
import rd.p_2;

import ud.g_2;

import v3.a_2;

import wc.d_2;
import wc.n05v;
import wc.n06f;

import y7.c_2;

/**
 * Holds the billing data response listeners and the purchase confirm listeners.
 */
public final class ListenerHolder {

  public static final ListenerHolder INSTANCE;

  /**
   * Both fields hold wrappers built in the static block from the $2 factories; the getters cast
   * them to wc.a_2 and take the list from getValue.
   */
  public static final n05v billingDataResponseListeners;
  public static final n05v purchaseConfirmListeners;

  public final List<qb.BillingDataResponseListener> getBillingDataResponseListeners() {
    return (List) ((wc.a_2) billingDataResponseListeners).getValue();
  }

  public final List<qb.PurchaseConfirmListener> getPurchaseConfirmListeners() {
    return (List) ((wc.a_2) purchaseConfirmListeners).getValue();
  }

  public final Object onPurchaseConfirmResult(Purchase purchase,
                                              boolean isProductSubscription,
                                              boolean isProductConsumable,
                                              a_2 billingResult,
                                              n04c<? super d_2> continuation) {
    p_2 mainDispatcher = e0_2.m011;
    // Runs the confirm block on g_2.m011 with the caller's continuation. A COROUTINE_SUSPENDED
    // result is passed back so the caller resumes later; any other result becomes d_2.m011.
    Object result = c_2.q(g_2.m011,
                      new ListenerHolder$onPurchaseConfirmResult$2(isProductSubscription,
                                               isProductConsumable,
                                               billingResult, purchase, null),
                      continuation);
    if (result == n01z.COROUTINE_SUSPENDED) {
      return result;
    }

    return d_2.m011;
  }

  public final void addPurchaseConfirmListener(
      qb.PurchaseConfirmListener listener,
      LifecycleOwner platformLifecycle) {
    ListenerHolder.INSTANCE.getPurchaseConfirmListeners().add(listener);

    // Without an owner, or when its lifecycle is null, the listener stays registered until it is
    // removed from the list directly.
    if (platformLifecycle != null) {
      Lifecycle lifecycle = platformLifecycle.getLifecycle();

      if (lifecycle != null) {
        lifecycle.addObserver(new ListenerHolder$addPurchaseConfirmListener$1(listener));
      }
    }
  }

  static {
    // The list wrappers are assigned before INSTANCE, so they exist by the time any getter runs
    // through INSTANCE.
    billingDataResponseListeners = n06f.m011(ListenerHolder$billingDataResponseListeners$2.INSTANCE);
    purchaseConfirmListeners = n06f.m011(ListenerHolder$purchaseConfirmListeners$2.INSTANCE);
    ListenerHolder instance = new ListenerHolder();
    INSTANCE = (ListenerHolder) instance;
  }
}
