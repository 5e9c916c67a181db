package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's com.android.billingclient.api.ProductDetails (Play Billing is not
 * served): each product the app asks for, with one plain price (USD 0.99) and, for a
 * subscription, one base-plan offer.
 */
public class ProductDetails {
    static final long PRICE_MICROS = 990_000L;
    static final String PRICE = "$0.99";

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * Title and name both give the product ID here, while Play Billing gives the product's listed
     * title and name.
     */
    public String getTitle() {
        return productId;
    }

    public String getName() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails() : null;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? Collections.singletonList(new SubscriptionOfferDetails(productId)) : null;
    }

    public static class OneTimePurchaseOfferDetails {
        public String getFormattedPrice() {
            return PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }

    public static class SubscriptionOfferDetails {
        private final String basePlanId;

        SubscriptionOfferDetails(String basePlanId) {
            this.basePlanId = basePlanId;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return null;
        }

        /**
         * Built from the base plan ID here; Play Billing's offer token is an opaque string from
         * the store.
         */
        public String getOfferToken() {
            return "offer:" + basePlanId;
        }

        public PricingPhases getPricingPhases() {
            return new PricingPhases();
        }
    }

    public static class PricingPhases {
        public List<PricingPhase> getPricingPhaseList() {
            return Collections.singletonList(new PricingPhase());
        }
    }

    public static class PricingPhase {
        public String getFormattedPrice() {
            return PRICE;
        }

        public long getPriceAmountMicros() {
            return PRICE_MICROS;
        }

        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
