/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseParams (not the real SDK). The stand-in
 * BillingClient has no purchase to acknowledge, so the token is not kept.
 */
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    public static class Builder {
        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
