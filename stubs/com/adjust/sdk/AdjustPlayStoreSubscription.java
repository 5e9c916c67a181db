package com.adjust.sdk;

/** Stand-in for Adjust's com.adjust.sdk.AdjustPlayStoreSubscription (Adjust is not served). */
public class AdjustPlayStoreSubscription {
    final long price;
    final String currency;
    final String sku;
    final String orderId;
    long purchaseTime;

    /**
     * The signature and purchase token are dropped here, while Adjust's class keeps them for the
     * subscription it tracks.
     */
    public AdjustPlayStoreSubscription(long price, String currency, String sku, String orderId,
                                       String signature, String purchaseToken) {
        this.price = price;
        this.currency = currency;
        this.sku = sku;
        this.orderId = orderId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }
}
