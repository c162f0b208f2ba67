/*
 * Stand-in for Google Play Billing's BillingClient (not the real SDK; the library is not served by
 * any registry this project can reach). It answers as a store for a user who never pays:
 * startConnection connects, the queried subscription products are listed with invented monthly
 * prices, no purchase is ever owned, and every billing flow ends as cancelled by the user.
 * Callbacks are posted to the main looper, as the store answers asynchronously.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
    }

    public interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    public interface ProductType {
        String SUBS = "subs";
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(BillingClientStateListener listener) {
        connectionState = ConnectionState.CONNECTED;
        BillingResult result = new BillingResult(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onBillingSetupFinished(result));
    }

    public void endConnection() {
        connectionState = ConnectionState.DISCONNECTED;
    }

    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Lists every requested product with a monthly base plan at an invented price and a free-trial offer. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener listener) {
        List<ProductDetails> productDetailsList = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            long priceMicros = product.productId.startsWith("super_fan") ? 79000000L
                    : product.productId.startsWith("no_ads") ? 19000000L : 29000000L;
            ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(priceMicros,
                    String.format(Locale.US, "$%.2f", priceMicros / 1000000.0), "P1M", 0, "MXN");
            ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                    product.productId + "-monthly-token", Collections.emptyList(),
                    new ProductDetails.PricingPhases(Collections.singletonList(phase)));
            // and a one-week free trial before the same monthly price
            ProductDetails.SubscriptionOfferDetails trial = new ProductDetails.SubscriptionOfferDetails(
                    product.productId + "-monthly-trial-token", Collections.singletonList("free-trial"),
                    new ProductDetails.PricingPhases(Arrays.asList(
                            new ProductDetails.PricingPhase(0, "Free", "P1W", 1, "MXN"), phase)));
            productDetailsList.add(new ProductDetails(product.productId, Arrays.asList(offer, trial)));
        }
        BillingResult result = new BillingResult(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onProductDetailsResponse(result, productDetailsList));
    }

    /** The user owns nothing. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, new ArrayList<>()));
    }

    /** No purchase is ever made: the flow ends as cancelled by the user. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = new BillingResult(BillingResponseCode.USER_CANCELED);
        if (purchasesUpdatedListener != null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(result, null));
        }
        return result;
    }

    /** There is no purchase to acknowledge. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener listener) {
        BillingResult result = new BillingResult(BillingResponseCode.ITEM_NOT_OWNED);
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }
}
