/*
 * Stand-in for Google Play Billing's PurchasesResponseListener (not the real SDK):
 * a callback the stand-in BillingClient answers through.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
