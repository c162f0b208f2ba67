/*
 * Stand-in for Google Play Billing's BillingFlowParams (not the real SDK). The stand-in
 * BillingClient cancels every flow, so the chosen product and offer are not kept.
 */
package com.android.billingclient.api;

import java.util.List;

/**
 * Builds empty billing-flow parameters; each setter discards its value, including the
 * personalized-offer flag, where Google Play Billing keeps them.
 */
public class BillingFlowParams {

    public static class ProductDetailsParams {
        private ProductDetailsParams() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static class Builder {
            private Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams();
            }
        }
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            return this;
        }

        public Builder setIsOfferPersonalized(boolean isOfferPersonalized) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
