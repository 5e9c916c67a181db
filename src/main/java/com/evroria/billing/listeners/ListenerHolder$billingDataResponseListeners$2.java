/*
 * Supplies the initial billing data response listener list: m011 returns a new empty ArrayList,
 * and ListenerHolder's static block wraps INSTANCE with n06f.m011 and reads the list through
 * getValue.
 */
package com.evroria.billing.listeners;

import id.n01z;

import java.util.ArrayList;
import java.util.List;

import jd.b_2;

public final class ListenerHolder$billingDataResponseListeners$2 extends b_2 implements n01z {
  public static final ListenerHolder$billingDataResponseListeners$2 INSTANCE = new ListenerHolder$billingDataResponseListeners$2();

  public ListenerHolder$billingDataResponseListeners$2() {
    super(0);
  }

  @Override
  public final List<qb.BillingDataResponseListener> m011() {
    return (List<qb.BillingDataResponseListener>) new ArrayList();
  }
}
