package com.android.billingclient.api;

/** Stand-in for Play Billing's com.android.billingclient.api.ConsumeParams (Play Billing is not served). */
public class ConsumeParams {
    final String purchaseToken;

    private ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            // A missing token stays null here, whereas Play Billing's build throws
            // IllegalArgumentException instead.
            return new ConsumeParams(purchaseToken);
        }
    }
}
