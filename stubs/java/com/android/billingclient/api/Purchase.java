/*
 * Stand-in for Google Play Billing's Purchase (not the real SDK). The stand-in BillingClient never
 * grants a purchase, so it never creates one; only the getters the app reads are declared.
 */
package com.android.billingclient.api;

import java.util.List;

public abstract class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public abstract String getPurchaseToken();

    public abstract List<String> getProducts();

    public abstract int getPurchaseState();

    public abstract boolean isAcknowledged();

    public abstract long getPurchaseTime();
}
