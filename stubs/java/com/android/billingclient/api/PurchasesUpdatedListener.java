/*
 * Stand-in for Google Play Billing's PurchasesUpdatedListener (not the real SDK):
 * a callback the stand-in BillingClient answers through.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
