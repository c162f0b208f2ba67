/*
 * Stand-in for Google Play Billing's ProductDetailsResponseListener (not the real SDK):
 * a callback the stand-in BillingClient answers through.
 */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
