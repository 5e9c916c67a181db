package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's com.android.billingclient.api.PurchasesUpdatedListener (Play Billing is not served). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
