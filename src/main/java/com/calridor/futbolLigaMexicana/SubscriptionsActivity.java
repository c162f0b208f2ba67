/*
 * Shows the subscription products with the monthly prices SubscriptionManager keeps in its
 * subscriptionOptions, each with a button that starts the store's billing flow. The store is
 * connected on create; once it answers, the products are queried again and the page is rebuilt
 * from the saved options. Purchases the store reports are enabled through enableCategory, as the
 * matches screen does.
 */
package com.calridor.futbolLigaMexicana;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import helpers.ConnectivityListener;

public class SubscriptionsActivity extends LeagueScreenActivity implements ConnectivityListener {

    private final SubscriptionManager subscriptionHelper = new SubscriptionManager(this);

    @Override
    protected int getTitleRes() {
        return R.string.nav_subscriptions;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.nav_subscriptions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscriptionHelper.setListener(this);
        subscriptionHelper.connectBillingClient();
    }

    @Override
    protected void populateView() {
        LinearLayout layout = addList();

        JSONObject options = subscriptionHelper.getSubscriptionOptions();
        String[] products = {subscriptionHelper.noAdsProductId, subscriptionHelper.englishSoccerProductId,
                subscriptionHelper.spanishSoccerProductId, subscriptionHelper.mexicanSoccerProductId,
                subscriptionHelper.usaSoccerProductId, subscriptionHelper.superFanProductId};
        int[] names = {0, R.string.english_soccer, R.string.spanish_soccer, R.string.mexican_soccer,
                R.string.usa_soccer, R.string.super_fan};
        for (int p = 0; p < products.length; p++) {
            try {
                if (!options.has(products[p])) continue;
                JSONObject subInfo = options.getJSONObject(products[p]);
                // the monthly offer, priced as the sale dialog shows it
                String price = subInfo.getString("monthly-price") + " " + subInfo.getString("currency");
                String token = subInfo.getString("monthly-token");
                String productId = products[p];

                TextView name = new TextView(this);
                name.setText(names[p] == 0 ? getString(R.string.eliminateAds, price) : getString(names[p]));
                name.setPadding(0, LeagueUtils.dpToPx(this, 10), 0, 0);
                layout.addView(name);

                Button buy = new Button(this);
                buy.setText(price);
                buy.setOnClickListener(view -> subscriptionHelper.launchSubscriptionBilling(productId, token));
                layout.addView(buy);
            } catch (Exception e) {
                Log.e("subscriptions_populate", e.toString());
            }
        }
    }

    @Override
    public void onDestroy() {
        subscriptionHelper.release();
        super.onDestroy();
    }

    @Override
    public void onSubscriptionEnabled(String productId, long expiry) {
        runOnUiThread(() -> subscriptionHelper.enableCategory(productId, expiry));
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        subscriptionHelper.queryProductDetails();
    }

    @Override
    public void onSubscriptionFailed() {
        runOnUiThread(this::populateView);
    }

    @Override
    public void onSubscriptionsChanged() {
        runOnUiThread(this::populateView);
    }
}
