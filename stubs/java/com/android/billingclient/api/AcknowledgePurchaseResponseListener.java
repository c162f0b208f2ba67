/*
 * Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (not the real SDK):
 * a callback the stand-in BillingClient answers through.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
