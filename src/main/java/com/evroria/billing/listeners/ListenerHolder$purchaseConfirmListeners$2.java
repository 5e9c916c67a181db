package com.evroria.billing.listeners;

import id.n01z;

import java.util.ArrayList;
import java.util.List;

import jd.b_2;

/**
 * Supplies the purchase-confirm list. Every call returns a new, empty ArrayList.
 */
public final class ListenerHolder$purchaseConfirmListeners$2 extends b_2 implements n01z {
  public static final ListenerHolder$purchaseConfirmListeners$2 INSTANCE = new ListenerHolder$purchaseConfirmListeners$2();

  public ListenerHolder$purchaseConfirmListeners$2() {
    super(0);
  }

  @Override
  public final List<qb.PurchaseConfirmListener> m011() {
    return (List<qb.PurchaseConfirmListener>)(new ArrayList());
  }
}
