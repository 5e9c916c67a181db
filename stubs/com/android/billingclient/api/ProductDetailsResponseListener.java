package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's com.android.billingclient.api.ProductDetailsResponseListener (Play Billing is not served). */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
