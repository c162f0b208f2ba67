/*
 * Stand-in for Google Play Billing's BillingClientStateListener (not the real SDK):
 * a callback the stand-in BillingClient answers through.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
