/*
 * Stand-in for Google Play Billing's BillingResult (not the real SDK): carries the response code
 * the stand-in BillingClient answers with.
 */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
