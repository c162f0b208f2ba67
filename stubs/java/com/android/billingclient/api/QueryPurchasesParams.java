/*
 * Stand-in for Google Play Billing's QueryPurchasesParams (not the real SDK). The stand-in
 * BillingClient owns no purchase of any type, so the type is not kept.
 */
package com.android.billingclient.api;

public class QueryPurchasesParams {

    public static class Builder {
        private Builder() {
        }

        public Builder setProductType(String productType) {
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams();
        }
    }

    private QueryPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
