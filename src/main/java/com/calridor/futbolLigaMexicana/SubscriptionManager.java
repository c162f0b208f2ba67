/*
 * Tracks which leagues and ad-free options the user may use, storing each as an expiry timestamp
 * under "leagueSubscription_<id>" in the default SharedPreferences. Purchase results, whether
 * pushed by the billing client or queried, go through processPurchase, which acknowledges them and
 * returns "productId,expiryMillis," pairs plus "pending," markers. Those pairs are appended to the
 * "subsToEnable" preference and drained by enablePendingSubscriptions, either through the listener
 * or through enableCategory, which writes the expiry and deletes the pair.
 * isLeagueSubscriptionCurrent reads these expiries plus super-fan, rewarded-ad and interstitial
 * timestamps, and confirmSubscription turns its verdict into a sale dialog, an interstitial or an
 * announcement. Product offers are cached as JSON under "subscriptionOptions".
 */
package com.calridor.futbolLigaMexicana;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import helpers.ConnectivityListener;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds the billing connection and per-product states for one screen or context, while all
 * persistent data lives in the default SharedPreferences, so instances built in the same app share
 * expiries, pending lists and cached offers.
 */
public class SubscriptionManager {

    /**
     * Null when the manager is built from a plain Context; launchBillingFlow, rewarded ads,
     * recreate and the announcement view all go through it.
     */
    private Activity activity = null;
    /**
     * Cleared by release; the save methods, showRewardedAd and enableCategory fall back to
     * GlobalApplication.getAppContext() when it is null.
     */
    private Context appContext = null;
    /**
     * Set true only in onBillingSetupFinished with an OK result and set false when the service
     * disconnects; isReady reports it.
     */
    private boolean connected = false;
    /**
     * Receives the connection, options-changed, enable and failure callbacks; when it is set,
     * enablePendingSubscriptions hands pairs to it instead of calling enableCategory.
     */
    private ConnectivityListener listener = null;

    /**
     * Category ids form the suffix of the "leagueSubscription_" preference keys; the four league
     * categories use the literals "1" to "4" instead of fields.
     */
    public final String noAdsCategoryId = "0";
    public final String superFanCategoryId = "99";

    /**
     * Also used as key suffixes: the first stores when rewarded-ad access ends, the second the
     * timestamp that isLeagueSubscriptionCurrent measures interstitial gaps from.
     */
    public final String adSupportedKey = "AD_SUPPORTED";
    public final String interstitialAdSupportedKey = "INTERSTITIAL_AD_SUPPORTED";

    /**
     * Only a successful acknowledgement is logged; nothing is written here. The purchase token
     * stays in "subscriptionsNotAck" until a later pass of processPurchase sees the purchase as
     * acknowledged, so needToCheckSubscriptions keeps asking for a query in the meantime.
     */
    private final AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            try{
                if (billingResult.getResponseCode()== BillingResponseCode.OK){
                    Log.i("subsAck", "Subscription was acknowoledge successfully");
                }
            }catch (Exception e){
                Log.e("ackPurchase", e.toString());
           }
        }
    };

    //do not change the product IDs
    public final String noAdsProductId = "no_ads";
    /**
     * Each is a final String set from a literal, so it is a constant expression and can serve as a
     * case label in the switches of processPurchase and enableCategory.
     */
    public final String englishSoccerProductId = "english_soccer";
    public final String spanishSoccerProductId = "spanish_soccer";
    public final String mexicanSoccerProductId = "mexican_soccer";
    public final String usaSoccerProductId = "usa_soccer";
    public final String superFanProductId = "super_fan";

    /**
     * Discount products are folded into their base product: processPurchase and enableCategory map
     * each to the same category, and onProductDetailsResponse caches its offers under the id
     * without "_discount".
     */
    public final String noAdsDiscountProductId = "no_ads_discount_a";
    public final String englishSoccerDiscountProductId = "english_soccer_discount_a";
    public final String spanishSoccerDiscountProductId = "spanish_soccer_discount_a";
    public final String mexicanSoccerDiscountProductId = "mexican_soccer_discount_a";
    public final String usaSoccerDiscountProductId = "usa_soccer_discount_a";
    public final String superFanDiscountProductId = "super_fan_discount_a";

    /**
     * Status codes for the per-product state fields; enabledStatus is the same value as
     * activeStatus, 1.
     */
    public final int unsetStatus = -1;
    public final int idleStatus = 0;
    public final int activeStatus = 1;
    public final int enabledStatus = activeStatus;
    public final int pendingStatus = 2;
    public final int expiredStatus = 3;

    /**
     * Length of rewarded-ad access: 240 minutes, that is four hours after the reward.
     */
    public final int adDurationMinutes = 240;

    /**
     * Reset to pendingStatus at the start of each purchases query; processPurchase raises a
     * product to enabledStatus when a purchased entry covers it, or sets expiredStatus when it is
     * pending, and onQueryPurchasesResponse clears the expiry of each category left below
     * enabledStatus.
     */
    private int noAdsState = idleStatus;
    private int englishSoccerState = idleStatus;
    private int spanishSoccerState = idleStatus;
    private int mexicanSoccerState = idleStatus;
    private int usaSoccerState = idleStatus;
    private int superFanState = idleStatus;
    /**
     * Set true at the start of a purchases query; processPurchase clears it on finding any
     * unacknowledged purchase. If it survives the loop, the whole not-acknowledged token list is
     * wiped.
     */
    private boolean refreshAllPending;
    /**
     * Incremented for each pair handed out by enablePendingSubscriptions and decremented when
     * enableCategory's dialog is dismissed or a step fails.
     */
    private int activeRequestCount = 0;

    private BillingClient billingClient = null;

    /**
     * Discount products are stored under their full id, others under their own id, except that
     * "super_fan_v2" is stored as super_fan; launchSubscriptionBilling looks products up here.
     */
    private final Map<String, ProductDetails> productDetailsById = new HashMap<String, ProductDetails>();

    /**
     * Every purchase update from the billing client, including the result of a launched purchase
     * flow, lands in onPurchasesUpdated.
     */
    private final PurchasesUpdatedListener purchasesListener = (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases);

    /**
     * The activity doubles as the context for preferences, toasts and dialogs.
     */
    SubscriptionManager(Activity activity){
        this.activity = activity;
        this.appContext = activity;
    }

    /**
     * Without an activity, enablePendingSubscriptions calls enableCategory directly when no
     * listener is set, and attachActivity can supply an activity later.
     */
    SubscriptionManager(Context context){
        this.appContext = context;
    }


    /**
     * Returns null when the stored value is 0 or absent, which is how cleared categories are
     * written. With inclGracePeriod five days are added: a stored expiry on day 10 is reported as
     * day 15. A stored 100, as written for the interstitial key, counts as set and yields a moment
     * just after the epoch.
     */
    private Calendar getLeagueSubscriptionExpiry(String leagueId, boolean inclGracePeriod){
        try {
            long expiryTime = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getLong("leagueSubscription_" + leagueId, 0);
            if (expiryTime > 0) {
                Calendar expiry = Calendar.getInstance();
                expiry.setTimeInMillis(expiryTime);
                if (inclGracePeriod) expiry.add(Calendar.DATE, 5);
                return expiry;
            }
        } catch (Exception e) {
            Log.e("getLeagueSubscriptnExp", e.toString());
        }
        return null;
    }

    /**
     * The raw "productId,expiryMillis," list still waiting for enableCategory; empty when nothing
     * is stored or on error.
     */
    private String getSubscriptionsToEnable(){
        String subsNotEnabled = "";
        try {
            subsNotEnabled = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getString("subsToEnable", "");
        } catch (Exception e) {
            Log.e("subscriptionsToEnabled", e.toString());
        }
        return subsNotEnabled;
    }

    /**
     * Returns text to append to the subsToEnable list: a "productId,expiryMillis," pair for each
     * purchased product whose stored expiry is missing or earlier than the computed renewal, or a
     * "pending," marker for pending purchases. It also updates the per-product state fields,
     * acknowledges new purchases and records their tokens. An error returns whatever had been
     * built so far.
     */
    private String processPurchase(final Purchase purchase){
       String productsPendingAck = "";
       try {
            String purchaseToken = purchase.getPurchaseToken();
            List<String> productIds = purchase.getProducts();
            final int purchaseState = purchase.getPurchaseState();
            Calendar current = Calendar.getInstance();
            if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                //check if purchase needs acknowledgement
                if(purchase.isAcknowledged()){
                    // An acknowledged purchase drops its token from the not-acknowledged list.
                    updateNotAckedSubs(purchaseToken, false);
                }else {
                    // An unacknowledged purchase sets refreshAllPending false, so
                    // onQueryPurchasesResponse will not wipe the token recorded next; the token is
                    // stored before the asynchronous acknowledge call is made.
                    refreshAllPending = false;
                    updateNotAckedSubs(purchaseToken, true);
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                }
                //calculate next renewal date for purchase
                Calendar renewal = Calendar.getInstance();
                // The renewal is the monthly anniversary of the purchase time, allowing up to
                // three days past it. Example: bought on the 20th, today the 5th: moved to the
                // 20th of this month, not before the 2nd, so it stays. If today were the 25th, the
                // 20th is before the 22nd, so it becomes the 20th of next month. The year is
                // replaced first so the month difference stays within one year; a December
                // purchase seen in January gets -11 months.
                renewal.setTimeInMillis(purchase.getPurchaseTime());
                renewal.set(Calendar.YEAR, current.get(Calendar.YEAR));
                int monthDif = current.get(Calendar.MONTH) - renewal.get(Calendar.MONTH);
                renewal.add(Calendar.MONTH, monthDif);
                current.add(Calendar.DATE, -3);
                if(renewal.before(current)) renewal.add(Calendar.MONTH, 1);
                JSONObject options = getSubscriptionOptions();
                for (String productId : productIds) {
                    try {
                        //if new renewal is a future expiration date, register it.
                        String leagueId = "";
                        // Base, discount and "super_fan_v2" ids map to their category id and are
                        // normalized to the base product id, which both the stored pair and the
                        // options lookup then use; an unknown id keeps an empty category id and
                        // its own name, which enableCategory would log and skip.
                        switch (productId) {
                            case superFanProductId:
                            case superFanDiscountProductId:
                            case "super_fan_v2":
                                superFanState = enabledStatus;
                                leagueId = superFanCategoryId;
                                productId = superFanProductId;
                                break;
                            case noAdsProductId:
                            case noAdsDiscountProductId:
                                leagueId = noAdsCategoryId;
                                noAdsState = enabledStatus;
                                productId = noAdsProductId;
                                break;
                            case englishSoccerProductId:
                            case englishSoccerDiscountProductId:
                                englishSoccerState = enabledStatus;
                                leagueId = "1";
                                productId = englishSoccerProductId;
                                break;
                            case mexicanSoccerProductId:
                            case mexicanSoccerDiscountProductId:
                                mexicanSoccerState = enabledStatus;
                                leagueId = "2";
                                productId = mexicanSoccerProductId;
                                break;
                            case spanishSoccerProductId:
                            case spanishSoccerDiscountProductId:
                                leagueId = "3";
                                spanishSoccerState = enabledStatus;
                                productId = spanishSoccerProductId;
                                break;
                            case usaSoccerProductId:
                            case usaSoccerDiscountProductId:
                                usaSoccerState = enabledStatus;
                                leagueId = "4";
                                productId = usaSoccerProductId;
                                break;
                            default:
                                break;
                        }
                        // Read without the grace period: a stored expiry at or after the renewal
                        // means this renewal was already recorded, so repeated queries add no pair
                        // for it.
                        Calendar currentExpiry = getLeagueSubscriptionExpiry(leagueId, false);
                        if (currentExpiry == null || currentExpiry.before(renewal)) {
                            productsPendingAck += productId + "," + renewal.getTimeInMillis() + ",";
                        }
                        // Called with the normalized id because offer tokens in the cache are
                        // stored under base product keys.
                        removeFreeTrialTokens(productId);
                        //update options for product
                        JSONObject subscriptionInfo = options.getJSONObject(productId);
                        // Throws if product details were never cached for this product; the catch
                        // skips only the flag update for that product.
                        subscriptionInfo.put("pending", false);
                    } catch (Exception e) {
                    }
                }
                //finishing loop
                saveSubscriptionOptions(options);
                // The options object read before the loop is written once here with the cleared
                // pending flags; any purchased entry also clears LeagueUtils.interstitialPending.
                LeagueUtils.interstitialPending = false;
            } else {
                // A pending purchase sets the product state to expiredStatus, so
                // onQueryPurchasesResponse clears its expiry, and adds a "pending," marker only
                // the first time its cached flag flips to true.
                if(purchaseState == Purchase.PurchaseState.PENDING) {
                    JSONObject options = getSubscriptionOptions();
                    for (String productId : productIds) {
                        try {
                            switch (productId) {
                                case superFanProductId:
                                case superFanDiscountProductId:
                                case "super_fan_v2":
                                    superFanState = expiredStatus;
                                    productId = superFanProductId;
                                    break;
                                case noAdsProductId:
                                case noAdsDiscountProductId:
                                    noAdsState = expiredStatus;
                                    productId = noAdsProductId;
                                    break;
                                case englishSoccerProductId:
                                case englishSoccerDiscountProductId:
                                    englishSoccerState = expiredStatus;
                                    productId = englishSoccerProductId;
                                    break;
                                case mexicanSoccerProductId:
                                case mexicanSoccerDiscountProductId:
                                    mexicanSoccerState = expiredStatus;
                                    productId = mexicanSoccerProductId;
                                    break;
                                case spanishSoccerProductId:
                                case spanishSoccerDiscountProductId:
                                    spanishSoccerState = expiredStatus;
                                    productId = spanishSoccerProductId;
                                    break;
                                case usaSoccerProductId:
                                case usaSoccerDiscountProductId:
                                    usaSoccerState = expiredStatus;
                                    productId = usaSoccerProductId;
                                    break;
                                default:
                                    break;
                            }
                            JSONObject subscriptionInfo = options.getJSONObject(productId);
                            if (!subscriptionInfo.getBoolean("pending")) {
                                subscriptionInfo.put("pending", true);
                                productsPendingAck += "pending,";
                            }
                        } catch (Exception ex) {
                        }
                    }
                    saveSubscriptionOptions(options);
                }else{
                    // Any other purchase state adds a marker every time.
                    productsPendingAck += "pending,";
                }
            }
        }catch (Exception e){
            Log.e("handlePurchase", e.toString());
        }
        return productsPendingAck;
    }

    /**
     * Builds the client once; later calls reuse it until release nulls it. enablePendingPurchases
     * lets the client deliver purchases still in the PENDING state.
     */
    private void initBillingClient(){
        try {
            if(billingClient == null) {
                billingClient = BillingClient.newBuilder(appContext)
                        .setListener(purchasesListener)
                        .enablePendingPurchases()
                        .build();
            }
        }catch (Exception e){
            Log.e("init", e.toString());
        }
    }

    /**
     * Due when no timestamp is stored, when the stored time lies in the future, or when more than
     * a day has passed. Example: a check at 10:00 on day N is due again only after 10:00 on day
     * N+1.
     */
    private boolean isSubsCheckDue(){
        boolean isDue = true;
        try{
            long dateInMillis = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getLong("subsCheckTimestamp", 0 );
            Calendar today = Calendar.getInstance();
            Calendar checked = Calendar.getInstance();
            if(dateInMillis != 0) {
                checked.setTimeInMillis(dateInMillis);
                if (!checked.after(today)) {
                    checked.add(Calendar.DATE, 1);
                    isDue = checked.before(today);
                }
            }
        }catch (Exception e){
            Log.e("isADaySinceLastSubsChck", e.toString());
        }
        return isDue;
    }

    /**
     * Read by needToCheckSubscriptions; written after each successful purchase query and when a
     * purchase update reports a pending transaction.
     */
    private boolean hasPendingSubscriptions(){
        try {
            return  PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("subscriptionsPending", false);
        } catch (Exception e) {
            Log.e("subscriptionsPending", e.toString());
        }
        return false;
    }

    /**
     * Every product starts at pendingStatus and refreshAllPending starts true, so processPurchase
     * can raise them; products it never raises lose their stored expiry below. Nothing is saved
     * unless the response is OK.
     */
    private void onQueryPurchasesResponse(BillingResult billingResult, List list) {
            refreshAllPending = true;
            noAdsState = pendingStatus;
            englishSoccerState = pendingStatus;
            spanishSoccerState = pendingStatus;
            mexicanSoccerState = pendingStatus;
            usaSoccerState = pendingStatus;
            superFanState = pendingStatus;
            try {
                if (billingResult.getResponseCode() == BillingResponseCode.OK
                ) {
                    String subscriptionsToEnable = "";
                    for (Object obj : list) {
                        Purchase purchase = (Purchase) obj;
                        subscriptionsToEnable += processPurchase(purchase);
                    }
                    //if pending terms are found in the list subscriptionsToEnable
                    boolean subscriptionsPending = subscriptionsToEnable.contains("pending");
                    // The pending flag is replaced on each successful query, so it turns false
                    // once no purchase yields a marker.
                    savePendingSubscriptions(subscriptionsPending);
                    // The new pairs must be stored before enablePendingSubscriptions runs, because
                    // that method reads the stored list first and uses its argument only when the
                    // list is empty.
                    if(!subscriptionsToEnable.isEmpty())
                        saveSubsToEnable(subscriptionsToEnable, false);
                    // Only a successful query records the check time, so isSubsCheckDue stays true
                    // after failed ones.
                    saveSubsCheckTimestamp();
                    enablePendingSubscriptions(subscriptionsToEnable);
                    if (refreshAllPending) {
                        updateNotAckedSubs("ALL", false);
                    }
                    //clear the expiry of categories without an active subscription
                    if (noAdsState != enabledStatus) {
                        // Categories left without an enabled purchase get expiry 0, which
                        // getLeagueSubscriptionExpiry reads as no subscription. Each league is
                        // spared while LeagueUtils.currentLeagueCode equals 1000 plus its id: with
                        // code 1002 the entry for "2" keeps its expiry.
                        saveLeagueSubscriptionExpiry(noAdsCategoryId, 0);
                    }
                    if (englishSoccerState != enabledStatus
                            && LeagueUtils.currentLeagueCode != 1001) {
                        saveLeagueSubscriptionExpiry("1", 0);
                    }
                    if (spanishSoccerState != enabledStatus
                            && LeagueUtils.currentLeagueCode != 1003) {
                        saveLeagueSubscriptionExpiry("3", 0);
                    }
                    if (mexicanSoccerState != enabledStatus
                            && LeagueUtils.currentLeagueCode != 1002) {
                        saveLeagueSubscriptionExpiry("2", 0);
                    }
                    if (usaSoccerState != enabledStatus
                            && LeagueUtils.currentLeagueCode != 1004) {
                        saveLeagueSubscriptionExpiry("4", 0);
                    }
                    if (superFanState != enabledStatus) {
                        saveLeagueSubscriptionExpiry(superFanCategoryId, 0);
                    }
                }
            }
            catch (Exception ex) {
                Log.e("queryPurchaseAsync", ex.toString());
            }
    }

    /**
     * Opens SubscriptionsActivity with right-to-left slide animations from the sale dialog's
     * button.
     */
    private void openSubscriptionsFromDialog(View view){
        LeagueUtils.startActivityForDivision(activity, SubscriptionsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    /**
     * Opens SubscriptionsActivity with the same animations from the announcement's button.
     */
    private void openSubscriptionsFromAnnouncement(View view){
        LeagueUtils.startActivityForDivision(activity, SubscriptionsActivity.class,
                R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
    }

    /**
     * Rewarded access ends 240 minutes after the reward, or 5 minutes when LeagueUtils.adFlagB is
     * set; the activity is recreated so the screen is rebuilt with the new expiry in place. Errors
     * are swallowed.
     */
    private void onAdRewardGranted(RewardItem rewardItem){
        try {
            Calendar newExpirationCal = Calendar.getInstance();
            if(LeagueUtils.adFlagB){
                newExpirationCal.add(Calendar.MINUTE, 5);
            }else {
                newExpirationCal.add(Calendar.MINUTE, adDurationMinutes);
            }
            saveLeagueSubscriptionExpiry(adSupportedKey, newExpirationCal.getTimeInMillis());
            if(activity != null) activity.recreate();
        }catch (Exception e){}
    }

    /**
     * Uses the ad cached by LeagueUtils; with none ready it shows a toast and returns. After the
     * ad is dismissed or fails to show, a new one is requested, and the reward callback writes the
     * ad-supported expiry.
     */
    private void showRewardedAd(View v){
        RewardedAd rewardedAd = LeagueUtils.getCachedInstance();
        if (rewardedAd == null) {
            try {
                if(appContext == null) appContext = GlobalApplication.getAppContext();
                Toast t = Toast.makeText(appContext, appContext.getResources().getString(R.string.rewardedAd_notReady), Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER, 0, 0);
                t.show();
            }catch (Exception e){}
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                //load a new rewarded ad
                LeagueUtils.initRewardedAd(activity, true);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                try {
                    new StringBuilder().append("Ad failed to show. ").append(adError.getMessage());
                    LeagueUtils.initRewardedAd(activity, true);
                    if(appContext == null) appContext = GlobalApplication.getAppContext();
                    Toast t = Toast.makeText(appContext, appContext.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }catch (Exception e){}
            }
            @Override
            public void onAdShowedFullScreenContent() {
            }
        });
        rewardedAd.show(activity, rewardItem -> onAdRewardGranted(rewardItem));
    }

    /**
     * Handler() binds to the calling thread's looper; enableCategory posts this through its own
     * handler, so the dialog closes two seconds later on that same thread.
     */
    private void dismissDialogDelayed(ProgressDialog myDialog) {
        Handler handler = new Handler();
        handler.postDelayed(() -> dismissDialog(myDialog),2000);
    }

    /**
     * Runs for each enableCategory whose thread finished. The finally block calls
     * onSubscriptionFailed every time, also after a successful write, so a listener hears it once
     * per enable attempt.
     */
    private void dismissDialog(ProgressDialog myDialog) {
        try {
            activeRequestCount--;
            if (myDialog != null) myDialog.dismiss();
        }catch (Exception e){
        }finally {
            if (listener != null) listener.onSubscriptionFailed();
        }
    }

    /**
     * Gives enablePendingSubscriptions a method to post onto the UI thread, where enableCategory
     * can create its Handler and dialog.
     */
    private void enableCategoryLater(String category, long expiryValue){
        enableCategory(category, expiryValue);
    }

    /**
     * Rebuilds the options cache from scratch, so products missing from this response drop out of
     * it. Each product is keyed by its base id: "english_soccer_discount_a" becomes
     * "english_soccer" and "super_fan_v2" becomes super_fan, so base and discount offers merge
     * into one object, while productDetailsById keeps discount details under the full id.
     */
    private void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                     @NonNull List   productDetailsList) {
        if(billingResult.getResponseCode() == BillingResponseCode.OK) {
            Pattern pattern = Pattern.compile("(\\d+)(.)");
            JSONObject options = new JSONObject();
            JSONObject oldOptions = getSubscriptionOptions();
            String key;
            for (ProductDetails productDetails : (List<ProductDetails>) productDetailsList) {
                try {
                    key = productDetails.getProductId();
                    if (key.contains("_discount")) {
                        productDetailsById.put(key, productDetails);
                        key = key.replaceAll("_discount.*", "");
                    } else {
                        if (key.equalsIgnoreCase("super_fan_v2"))
                            key = superFanProductId;
                        productDetailsById.put(key, productDetails);
                    }
                    //get options object to store results
                    JSONObject subInfo;
                    // A discount product whose base was already handled reuses the same object, so
                    // both sets of offer keys end up together.
                    if (options.has(key)) {
                        subInfo = options.getJSONObject(key);
                    } else {
                        subInfo = new JSONObject();
                    }
                    //keep previous pending status, if any
                    JSONObject oldSubInfo;
                    // Pending flags survive a refresh because processPurchase sets them
                    // independently of product details.
                    if (oldOptions.has(key) && (oldSubInfo = oldOptions.getJSONObject(key)).has("pending")) {
                        subInfo.put("pending", oldSubInfo.getBoolean("pending"));
                    } else {
                        subInfo.put("pending", false);
                    }
                    //set current price, token and duration
                    boolean isTrial;
                    // Each offer writes keys under a prefix built from its tags: the period
                    // (monthly by default, yearly or semestral), then at most one kind (promo,
                    // winback or discount). Tags [yearly, discount30] give "yearly-discount-", a
                    // "yearly-discount-percentage" of "30" and a "yearly-discount-token".
                    // Free-trial offers store "<prefix>trial-token" instead of "<prefix>token".
                    List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                    if (subscriptionOfferDetails != null) {
                        for (ProductDetails.SubscriptionOfferDetails offerDetails : subscriptionOfferDetails) {
                            List<ProductDetails.PricingPhase> pricingPhases = offerDetails.getPricingPhases().getPricingPhaseList();
                            ProductDetails.PricingPhase pricingPhase;
                            String offerId = offerDetails.getOfferTags().toString();
                            String prefix = "monthly-";
                            if (offerId.contains("yearly")) {
                                prefix = "yearly-";
                            } else if (offerId.contains("semestral")) {
                                prefix = "semestral-";
                            }
                            if (offerId.contains("promo")) {
                                prefix += "promo-";
                            } else if (offerId.contains("winback")) {
                                prefix += "winback-";
                            } else if (offerId.contains("discount")) {
                                prefix += "discount-";
                                subInfo.put(prefix + "percentage", offerId.replaceAll("[^0-9]", ""));
                            }
                            if (offerId.contains("free-trial")) {
                                subInfo.put(prefix + "trial-token", offerDetails.getOfferToken());
                                isTrial = true;
                            } else {
                                subInfo.put(prefix + "token", offerDetails.getOfferToken());
                                isTrial = false;
                            }
                            // Reset for each offer; a zero-priced phase overwrites it with its
                            // length in days.
                            subInfo.put(prefix + "trial-duration", 0);
                            for (ProductDetails.PricingPhase pricingPhaseItem : pricingPhases) {
                                pricingPhase = pricingPhaseItem;
                                if (pricingPhase.getPriceAmountMicros() == 0) {
                                    // Get the billing period (in ISO 8601), e.g "P1W", "P1M", "P1Y".
                                    Matcher matcherObj = pattern.matcher(pricingPhase.getBillingPeriod());
                                    // The regex takes number and unit pairs from the ISO 8601
                                    // period: "P1W" gives 7, "P2W3D" gives 17, and month or year
                                    // units add nothing, so "P1M" gives 0.
                                    int trialDays = 0;
                                    try {
                                        while (matcherObj.find()) {
                                            String intValue = matcherObj.group(1);
                                            String typeValue = matcherObj.group(2);
                                            if (intValue != null && typeValue != null) {
                                                switch (typeValue) {
                                                    case "W":
                                                        trialDays += Integer.parseInt(intValue) * 7;
                                                        break;
                                                    case "D":
                                                        trialDays += Integer.parseInt(intValue);
                                                        break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e("period parse failed", e.toString());
                                        trialDays = 0;
                                    }
                                    subInfo.put(prefix + "trial-duration", trialDays);
                                } else {
                                    // Paid phases of a free-trial offer are skipped so they never
                                    // set prices. For other offers the lowest micros amount per
                                    // prefix wins, and any character followed by "00" at the end
                                    // is cut: "$5.00" becomes "$5", while "$4.99" stays. MXN is
                                    // shown as "Pesos", and the last currency written applies to
                                    // the whole product.
                                    if (isTrial) continue;
                                    if (!subInfo.has(prefix + "priceMicros") || pricingPhase.getPriceAmountMicros() < subInfo.getLong(prefix + "priceMicros")) {
                                        subInfo.put(prefix + "priceMicros", pricingPhase.getPriceAmountMicros());
                                        String price = pricingPhase.getFormattedPrice().replaceFirst(".00$", "");
                                        subInfo.put(prefix + "price", price);
                                        subInfo.put(prefix + "cycles", pricingPhase.getBillingCycleCount());
                                        String currency = pricingPhase.getPriceCurrencyCode();
                                        if (currency.equalsIgnoreCase("MXN")) currency = "Pesos";
                                        subInfo.put("currency", currency);
                                    }
                                }
                            }//pricingPhases
                        }//offers
                    }
                    options.put(key, subInfo);
                } catch (Exception e) {
                    Log.e("productLoopFailed", e.toString());
                }
            }
            //cache the results
            saveSubscriptionOptions(options);
            //notify the changes in products info for subscription
            if (listener != null) listener.onSubscriptionsChanged();
        }
    }

    /**
     * Fired four seconds after launchSubscriptionBilling had to request product details; the
     * purchase is not started, so the user must try again once details arrive.
     */
    private void onStoreTimeout(ProgressDialog myDialog){
        try {
            if (myDialog != null) myDialog.dismiss();
            Toast st = Toast.makeText(appContext, appContext.getString(R.string.storeNotReady), Toast.LENGTH_LONG);
            st.setGravity(Gravity.CENTER, 0, 0);
            st.show();
        } catch (Exception f) {
        }
    }

    /**
     * Code 0 is the OK response. A non-null list is processed like a query result; a null list
     * with OK or ITEM_ALREADY_OWNED triggers a full queryExistingPurchases. Other codes end in a
     * toast; SERVICE_DISCONNECTED reconnects first and falls through to the network toast.
     */
    private void onPurchasesUpdated(BillingResult billingResult,
                                    @Nullable List   purchases) {
        try {
            Toast p;
            switch (billingResult.getResponseCode()) {
                case 0:
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    String productsPendingAck = "";
                    if (purchases != null) {
                        for (Object obj : purchases) {
                            Purchase purchase = (Purchase) obj;
                            productsPendingAck += processPurchase(purchase);
                        }
                        //notify the user that the transaction is pending
                        if(productsPendingAck.contains("pending")){
                            // A marker means at least one purchase awaits payment; the flag keeps
                            // needToCheckSubscriptions true until a query no longer yields
                            // markers.
                            savePendingSubscriptions(true);
                            p = Toast.makeText(appContext, appContext.getString(R.string.transactionIsPending), Toast.LENGTH_LONG);
                            p.setGravity(Gravity.CENTER, 0, 0);
                            p.show();
                            if (listener != null) listener.onSubscriptionsChanged();
                        }
                        //register and enable the purchased subscriptions
                        if(!productsPendingAck.isEmpty())
                            saveSubsToEnable(productsPendingAck, false);
                        // Pairs are stored first, since enablePendingSubscriptions prefers the
                        // stored list over its argument.
                        enablePendingSubscriptions(productsPendingAck);
                        return;
                    }else{
                        queryExistingPurchases();
                    }
                    return;
                case BillingResponseCode.USER_CANCELED:
                    p = Toast.makeText(appContext, appContext.getString(R.string.transactionCancelled), Toast.LENGTH_LONG);
                    p.setGravity(Gravity.CENTER, 0, 0);
                    break;
                case BillingResponseCode.SERVICE_DISCONNECTED:
                    connectBillingClient();
                case BillingResponseCode.SERVICE_TIMEOUT:
                case BillingResponseCode.SERVICE_UNAVAILABLE:
                    p = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout), Toast.LENGTH_LONG);
                    p.setGravity(Gravity.CENTER, 0, 0);
                    break;
                default:
                    p = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred), Toast.LENGTH_LONG);
                    p.setGravity(Gravity.CENTER, 0, 0);
                    break;
            }
            p.show();
        }catch (Exception e){
            Log.e("PurchasesUpdatedListenr", e.toString());
        }
    }

    /**
     * Once a category is bought, its trial, promo and winback tokens are dropped for all three
     * periods until the next product details refresh writes them again. The category must be a
     * base product key; a missing entry throws and is logged.
     */
    private void removeFreeTrialTokens(String category){
        try {
            JSONObject options = getSubscriptionOptions();
            JSONObject categoryInfo = options.getJSONObject(category);
            categoryInfo.remove("monthly-trial-token");
            categoryInfo.remove("semestral-trial-token");
            categoryInfo.remove("yearly-trial-token");
            categoryInfo.remove("monthly-promo-token");
            categoryInfo.remove("semestral-promo-token");
            categoryInfo.remove("yearly-promo-token");
            categoryInfo.remove("monthly-winback-token");
            categoryInfo.remove("semestral-winback-token");
            categoryInfo.remove("yearly-winback-token");
            saveSubscriptionOptions(options);
        }catch (Exception e){
            Log.e("removeFreeTrial", e.toString());
        }
    }

    /**
     * isSubsCheckDue measures one day from this value.
     */
    private void saveSubsCheckTimestamp(){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            Calendar today = Calendar.getInstance();
            editor.putLong("subsCheckTimestamp", today.getTimeInMillis());
            editor.apply();
        }catch (Exception e){
            Log.e("setSubsCheckTimestamp", e.toString());
        }
    }

    /**
     * With cleared false the new text is appended to the stored list after removing "pending,"
     * markers; with cleared true it replaces the list. Example: stored "no_ads,123," plus
     * "pending,english_soccer,456," gives "no_ads,123,english_soccer,456,". The same pair may be
     * appended twice before it is enabled; enableCategory's replace removes every copy.
     */
    private void saveSubsToEnable(String subsToEnable, boolean cleared){
        try {
            if(appContext == null) appContext = GlobalApplication.getAppContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            if(!cleared){
                String pendingSubs = preferences.getString("subsToEnable", "");
                pendingSubs += subsToEnable.replace("pending,","");
                subsToEnable = pendingSubs;
            }
            editor.putString("subsToEnable", subsToEnable);
            editor.apply();
        } catch (Exception e) {
            Log.e("subscriptionsToEnabled", e.toString());
        }
    }

    /**
     * Tokens are kept as a "token," list. isNew adds a token once; otherwise the token and its
     * comma are removed, or the whole list is emptied when token is "ALL".
     */
    private void updateNotAckedSubs(String token, boolean isNew){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            String notAckSubs = preferences.getString("subscriptionsNotAck", "");
            SharedPreferences.Editor editor = preferences.edit();
            if(isNew){
                if(!notAckSubs.contains(token)){
                    notAckSubs += token + ",";
                }
                editor.putString("subscriptionsNotAck", notAckSubs);
            }else{
                editor.putString("subscriptionsNotAck",
                        token.equalsIgnoreCase("ALL") ? "" : notAckSubs.replace(token + ",", ""));
            }
            editor.apply();
        } catch (Exception e) {
            Log.e("setSubscriptionNotAck", e.toString());
        }
    }

    /**
     * 1 means supported and -1 not supported; a value never written reads back as 0.
     */
    private void saveSubscriptionsSupported(int isSupported){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("subscriptionsSupported", isSupported);
            editor.apply();
        } catch (Exception e) {
            Log.e("setLeagueSubscriptnExp", e.toString());
        }
    }

    private void savePendingSubscriptions(boolean subscriptionsFound){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("subscriptionsPending", subscriptionsFound);
            editor.apply();
        } catch (Exception e) {
            Log.e("subscriptionsPending", e.toString());
        }
    }

    /**
     * Any stored token, even one whose acknowledgement has not answered yet, makes
     * needToCheckSubscriptions return true.
     */
    private boolean hasUnacknowledgedSubs(){
        boolean subsFound = false;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            String notAckToken = preferences.getString("subscriptionsNotAck", "");
            if(notAckToken != null && !notAckToken.isEmpty()) subsFound = true;
        } catch (Exception e) {
            Log.e("getSubsTokensNotAck", e.toString());
        }
        return subsFound;
    }

    /**
     * Afterwards attachActivity or connectBillingClient must run before any billing call, since
     * they are what build a new client.
     */
    public void release(){
        try {
            if(billingClient != null) billingClient.endConnection();
        }catch (Exception e){
            Log.e("encBillingClient", e.toString());
        }finally {
            billingClient = null;
            activity = null;
            appContext = null;
        }
    }

    /**
     * Missing and unparsable data both give an empty object, so callers reading a product key get
     * a JSONException they must catch.
     */
    public JSONObject getSubscriptionOptions(){
        try {
            String strOptions = PreferenceManager.getDefaultSharedPreferences(appContext)
                    .getString("subscriptionOptions", null);
            if(strOptions == null) return new JSONObject();
            return new JSONObject(strOptions);
        } catch (Exception e) {
            Log.e("getSubscriptionOptions", e.toString());
        }
        return new JSONObject();
    }

    /**
     * Requests twelve subscription products, each base product and its discount variant, with the
     * super-fan base asked for as "super_fan_v2". Needs a built client; a null one throws and is
     * only logged. Results go to onProductDetailsResponse.
     */
    public void queryProductDetails(){
        try {
            // Show information about valid subscriptions available for purchase for the particular user for each category.
            List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(noAdsProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(englishSoccerProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(spanishSoccerProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(mexicanSoccerProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(usaSoccerProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("super_fan_v2")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            //adding discounts
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(noAdsDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(englishSoccerDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(spanishSoccerDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(mexicanSoccerDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(usaSoccerDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(superFanDiscountProductId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
            );
            QueryProductDetailsParams queryProductDetailsParams =
                    QueryProductDetailsParams.newBuilder()
                            .setProductList(productList)
                            .build();
            billingClient.queryProductDetailsAsync(
                    queryProductDetailsParams,
                    (billingResult, productDetailsList) -> onProductDetailsResponse(billingResult,
                            (List) productDetailsList));
        }catch (Exception e){
            Log.e("getSubscriptionsInfo", e.toString());
        }
    }

    /**
     * The sale is the "|"-separated record parsed by confirmSubscription; empty means no sale.
     */
    public String getSubscriptionSale(){
        String sale = "";
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            sale = preferences.getString("subscriptionSale", "");
        } catch (Exception e) {
        }
        return sale;
    }

    /**
     * A string of division ids read one character at a time by countActiveLeagues, defaulting to
     * LeagueUtils.LIGAMX_DIVISION.
     */
    public String getSupportedLeagues(){
        String leagues = LeagueUtils.LIGAMX_DIVISION;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            leagues = preferences.getString("SupportedLeagues", leagues);
        } catch (Exception e) {
            Log.e("getSupportedLeagues", e.toString());
        }
        return leagues;
    }

    /**
     * Counts supported divisions that pass isLeagueSubscriptionCurrent with super-fan coverage
     * and, optionally, ad access, plus the no-ads category when isPreActive is set. With
     * inclShowEnabling true each check may also rewrite the rewarded-ad and interstitial
     * timestamps. An exception yields 1.
     */
    public int countActiveLeagues(boolean inclShowEnabling, boolean isPreActive){
        try {
            String leagues = getSupportedLeagues();
            int len = leagues.length();
            int total = 0;
            for (int p = 0; p < len; p++) {
                if (isLeagueSubscriptionCurrent(leagues.substring(p, p + 1), true, inclShowEnabling, false))
                    total++;
            }
            //adding count for freeLeague!
            if (isPreActive) {
                // The no-ads check ignores super fan and ads, so only its own expiry with grace
                // counts.
                if (isLeagueSubscriptionCurrent(noAdsCategoryId, false, false, false))
                    total++;
            }
            return total;
        }catch (Exception e){
            Log.e("getTotalActiveLeagues", e.toString());
            return 1;
        }
    }

    public int getActiveRequestCount(){
        return activeRequestCount;
    }

    /**
     * True once billing setup finished OK, false after a disconnect.
     */
    public boolean isReady(){
        return connected;
    }

    /**
     * Checks in order: the LIGAMX division, the division's own expiry with the five-day grace, the
     * super-fan expiry, then rewarded-ad and interstitial timing. With countShowingAd, 40 minutes
     * are taken off each expiry: one ending 30 minutes from now, grace included, then counts as
     * lapsed. Exceptions yield false.
     */
    public boolean isLeagueSubscriptionCurrent(String divisionId, boolean checkSuperFan, boolean inclShowEnabling, boolean countShowingAd){
        try {
            if(divisionId.equalsIgnoreCase(LeagueUtils.LIGAMX_DIVISION)) return true;
            Calendar current = Calendar.getInstance();
            Calendar expirationDate = getLeagueSubscriptionExpiry(divisionId, true);
            if(expirationDate != null){
                if(countShowingAd) expirationDate.add(Calendar.MINUTE, -40);
                if(expirationDate.after(current)) return true;
            }
            //check super fan
            if(checkSuperFan && !divisionId.equals(superFanCategoryId)){
                // A current super-fan subscription covers every other division; the super-fan id
                // itself is only checked above.
                Calendar expirationForAll = getLeagueSubscriptionExpiry(superFanCategoryId, true);
                if(expirationForAll != null){
                    if(countShowingAd) expirationForAll.add(Calendar.MINUTE, -40);
                    if(expirationForAll.after(current)) return true;
                }
            }
            //check ad freedom
            if(inclShowEnabling && !divisionId.equalsIgnoreCase(noAdsCategoryId)){
                // The ad path never applies to the no-ads category, and with countShowingAd it
                // ends here with false.
                if(countShowingAd) return false;
                // An ad expiry more than 240 minutes ahead is longer than any reward grants here,
                // so it is zeroed; otherwise it counts while still ahead. Example: a reward at
                // 12:00 stores 16:00; at 13:00 the limit is 17:00, 16:00 is within it and ahead,
                // so true. If the clock moves back to 11:00, the limit is 15:00 and the entry is
                // cleared.
                expirationDate = getLeagueSubscriptionExpiry(adSupportedKey, false);
                if(expirationDate != null){
                    current.add(Calendar.MINUTE, adDurationMinutes);
                    if(expirationDate.after(current)){
                        saveLeagueSubscriptionExpiry(adSupportedKey, 0);
                    }else{
                        if(expirationDate.after(Calendar.getInstance())) return true;
                    }
                }

                //handling interstitial ads!
                expirationDate = getLeagueSubscriptionExpiry(interstitialAdSupportedKey, false);
                current = Calendar.getInstance();
                // With no interstitial timestamp yet, the current time is stored and this call
                // returns false. A timestamp in the future is replaced by 100, just after the
                // epoch, so the next call sees a very long gap; this call also returns false.
                if(expirationDate == null){
                    saveLeagueSubscriptionExpiry(interstitialAdSupportedKey, current.getTimeInMillis());
                }else{
                    if(expirationDate.after(current)){
                        saveLeagueSubscriptionExpiry(interstitialAdSupportedKey, 100);
                    }else{
                        // Minutes since the stored timestamp and the resume count from
                        // LeagueUtils.getOnResumeCount drive the rules below; true means the
                        // division still counts as current.
                        int screenOn = LeagueUtils.getOnResumeCount(appContext);
                        int minutesAfterLastAd = (int) ((current.getTimeInMillis() - expirationDate.getTimeInMillis())/60000); //1 minute = 60,000 milliseconds
                        // With LeagueUtils.adFlagB: under 10 minutes is true; from 10 resumes on,
                        // false once 20 minutes have passed or 15 resumes are reached. Example: 25
                        // minutes with 12 resumes gives false; 15 minutes with 12 resumes gives
                        // true.
                        if(LeagueUtils.adFlagB){
                            if(minutesAfterLastAd < 10) return true;
                            if(screenOn >= 10) {
                                if (minutesAfterLastAd >= 20 || screenOn >= 15) return false;
                            }
                            return true;
                        }
                        // Otherwise under 60 minutes is true, and these rules turn false as time
                        // and resumes grow: on a weekend after 120 minutes with more than 6
                        // resumes; after 120 minutes with more than 10; after 72 hours with more
                        // than 5; 48 hours with more than 7; 24 hours with more than 9. Example:
                        // 150 minutes on a Tuesday with 8 resumes passes them all.
                        if(minutesAfterLastAd < 60) return true;
                        boolean weekend_filter = (current.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || current.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
                        if(weekend_filter && minutesAfterLastAd > 120 && screenOn > 6) return false;
                        if(minutesAfterLastAd > 120 && screenOn > 10) return false;
                        if(minutesAfterLastAd > (60 * 72) && screenOn > 5) return false;
                        if(minutesAfterLastAd > (60 * 48) && screenOn > 7) return false;
                        if(minutesAfterLastAd > (60 * 24) && screenOn > 9) return false;
                        // Last, more than 8 resumes while the group of LeagueUtils.cachedLevel
                        // differs from LeagueUtils.currentLeagueCode gives false; in the example
                        // above, matching groups give true.
                        if(LeagueUtils.getLeagueGroupId(LeagueUtils.cachedLevel) != LeagueUtils.currentLeagueCode && screenOn > 8) return false;
                        return true;
                    }
                }
            }
        }catch (Exception e){
            Log.e("isLeagueSubscrptnCurrnt", e.toString());
        }
        return false;
    }

    /**
     * productId is a productDetailsById key, a base id or a full discount id; token is an offer
     * token cached in subscriptionOptions, for example under "monthly-token". If details are not
     * cached yet they are requested, and a progress dialog is closed by onStoreTimeout four
     * seconds later without starting the purchase. The flow's result arrives in
     * onPurchasesUpdated.
     */
    public void launchSubscriptionBilling(String productId, String token){
        try {
            ProductDetails productDetails = productDetailsById.get(productId);
            if(productDetails == null){
                queryProductDetails();
                //show progress dialog
                ProgressDialog thedialog = ProgressDialog.show(appContext, "" , appContext.getString(R.string.communicatingWithStore), true );
                Handler timer = new Handler();
                //close the dialog and show appropiatex message if store doesnt respond in time.
                timer.postDelayed(()-> onStoreTimeout(thedialog), 4000);
                return;
            }
            //purchase subscription
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            productDetailsParamsList.add(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(token)
                            .build());
            BillingFlowParams billingParams =
                    BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setIsOfferPersonalized(true)
                            .build();
            Toast purchaseError = null;
            // Only the launch outcome is handled here. ITEM_ALREADY_OWNED reloads purchases so the
            // existing subscription is recorded; SERVICE_DISCONNECTED reconnects and falls through
            // to the network toast.
            switch (billingClient.launchBillingFlow(activity, billingParams).getResponseCode()){
                case BillingResponseCode.OK:
                    return;
                case BillingResponseCode.ITEM_ALREADY_OWNED:
                    queryExistingPurchases();
                    return;
                case BillingResponseCode.SERVICE_DISCONNECTED:
                    connectBillingClient();
                case BillingResponseCode.SERVICE_TIMEOUT:
                case BillingResponseCode.SERVICE_UNAVAILABLE:
                    purchaseError = Toast.makeText(appContext, appContext.getString(R.string.noNetworkOrTimeout), Toast.LENGTH_LONG);
                    break;
                case BillingResponseCode.USER_CANCELED:
                    purchaseError = Toast.makeText(appContext, appContext.getString(R.string.transactionCancelled), Toast.LENGTH_LONG);
                    break;
                case BillingResponseCode.ERROR:
                case BillingResponseCode.DEVELOPER_ERROR:
                case BillingResponseCode.ITEM_NOT_OWNED:
                case BillingResponseCode.BILLING_UNAVAILABLE:
                case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                case BillingResponseCode.ITEM_UNAVAILABLE:
                default:
                    purchaseError = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred), Toast.LENGTH_LONG);
                    break;
            }
            if(purchaseError != null) {
                purchaseError.setGravity(Gravity.CENTER, 0, 0);
                purchaseError.show();
            }
        }catch (Exception e){
            // Any exception, for example from a client that was never built, ends in the generic
            // problem toast.
            Toast purchaseError = Toast.makeText(appContext, appContext.getString(R.string.problemOccurred), Toast.LENGTH_LONG);
            purchaseError.setGravity(Gravity.CENTER, 0, 0);
            purchaseError.show();
            Log.e("launchSubsBilling", e.toString());
        }
    }

    /**
     * Adding skips an id already contained anywhere in the string; removing deletes every
     * occurrence of it.
     */
    public void manageSupportedLeague(String divisionId, boolean add){
        try {
            String leagues = getSupportedLeagues();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            if(add){
                if(leagues.contains(divisionId)){
                    return;
                }
                leagues += divisionId;
            }else{
                leagues = leagues.replace(divisionId, "");
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("SupportedLeagues", leagues);
            editor.apply();
        } catch (Exception e) {
            Log.e("manageSupportedLeague", e.toString());
        }
    }

    /**
     * Returns true on stored unacknowledged tokens, a pending purchase, a due daily check or any
     * exception, so the caller queries purchases whenever in doubt.
     */
    public boolean needToCheckSubscriptions(){
        try{
            if(hasUnacknowledgedSubs()) return true;
            if(hasPendingSubscriptions()) return true;
            return isSubsCheckDue();
        }catch (Exception e){
            Log.e("needToCheckSubscriptins", e.toString());
        }
        return true;
    }

    /**
     * Only the first activity is kept; later calls just make sure the billing client exists.
     * Connecting is left to connectBillingClient.
     */
    public void attachActivity(Activity activity) {
        if(this.activity == null){
            this.activity = activity;
            this.appContext = activity;
        }
        initBillingClient();
    }

    /**
     * Stores the whole options object as JSON text, replacing the previous cache.
     */
    public void saveSubscriptionOptions(JSONObject subscriptionOptions){
        try {
            if(appContext == null) appContext = GlobalApplication.getAppContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("subscriptionOptions", subscriptionOptions.toString());
            editor.apply();
        }catch (Exception e){
            Log.e("setSubscriptionOptions", e.toString());
        }
    }

    /**
     * A value of 0 marks the category as having no subscription for getLeagueSubscriptionExpiry.
     */
    public void saveLeagueSubscriptionExpiry(String divisionId, long expiryValue){
        try {
            if(appContext == null) appContext = GlobalApplication.getAppContext();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("leagueSubscription_" + divisionId, expiryValue);
            editor.apply();
        }catch (Exception e){
            Log.e("setLeagueSubscriptnExp", e.toString());
        }
    }

    public void setListener(ConnectivityListener listener) {
        this.listener = listener;
    }

    public void saveSubscriptionSale(String sale){
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("subscriptionSale", sale);
            editor.apply();
        }catch (Exception e){
            Log.e("setSubscriptionsSaleMsg", e.toString());
        }
    }

    /**
     * 1 supported, -1 not supported, 0 unknown, as written by startSetup.
     */
    public int getSubscriptionsSupported(){
        int ss = 0;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            ss = preferences.getInt("subscriptionsSupported", 0);
        }catch (Exception e){
            Log.e("areSubscriptionSupportd", e.toString());
        }
        return ss;
    }

    /**
     * Only subscriptions are queried; the answer goes to onQueryPurchasesResponse, which
     * re-derives every product state and expiry.
     */
    public void queryExistingPurchases(){
        try {
            QueryPurchasesParams queryPurchasesParams =
                    QueryPurchasesParams.newBuilder()
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build();


            billingClient.queryPurchasesAsync(queryPurchasesParams, ((billingResult, list)
                    -> onQueryPurchasesResponse(billingResult, list)));
        } catch (Exception e) {
            Log.e("checkExistingSubs", e.toString());
        }
    }

    /**
     * Stores 1 only when both feature checks return OK, and -1 when the last check made returns
     * FEATURE_NOT_SUPPORTED; any other result leaves the stored value as it is. Needs a built
     * client.
     */
    public void startSetup(){
        try {
            int ss = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).getResponseCode();
            if(ss == BillingResponseCode.OK){
                ss = billingClient.isFeatureSupported("fff").getResponseCode();
                if(ss == BillingResponseCode.OK){
                    saveSubscriptionsSupported(1);
                }
            }
            if (ss == BillingResponseCode.FEATURE_NOT_SUPPORTED) {
                saveSubscriptionsSupported(-1);
            }
        } catch (Exception e) {
            Log.e("areSubscriptionsSupprtd", e.toString());
        }
    }

    public boolean confirmSubscription(int divisionCode){
        try{
            int message;
            // total counts supported divisions including ad access. With fewer than two, a lapsed
            // no-ads subscription selects 6, the interstitial; otherwise only -1 or the default
            // theme pass as 0, and anything else selects 3, the announcement.
            int total = countActiveLeagues(true, false);
            int divisionId = LeagueUtils.getLeagueGroupId(divisionCode);
            if(total < 2){
                if(!isLeagueSubscriptionCurrent(noAdsCategoryId, false, false, false)){
                    message = 6;
                }else if(divisionCode == -1 || divisionCode == LeagueUtils.defaultIconTheme) {
                    message = 0;
                }else{
                    message = 3;
                }
            }else{
                if(divisionCode == -1){
                    message = 0;
                }else if (isLeagueSubscriptionCurrent("" + (divisionId - 1000), true, true, false)) {
                    message = 0;
                }else{
                    message = 3;
                }
            }
            int promo;
            String subString;
            String title = "";
            String msg;
            //check if sale is available
            if(message == 0 && countActiveLeagues(false, true) < 2 && !(subString = getSubscriptionSale()).isEmpty()){
                String[] promoInfo = subString.split("\\|");
                long dateInMillis = Long.parseLong(promoInfo[4]);
                if(LeagueUtils.getLanguage(appContext).equalsIgnoreCase("es")){
                    title = promoInfo[0];
                    msg = promoInfo[2];
                }else {
                    title = promoInfo[1];
                    msg = promoInfo[3];
                }
                // An ended sale is deleted silently; one ending within a day is deleted and shown
                // with the ends-today label; a later one is shown once and marked; one with no end
                // time is shown once and deleted. Example: ending 30 hours ahead, the first call
                // shows it and writes "true" in the sixth field; later calls show nothing until it
                // is under a day away.
                if (dateInMillis != 0) {
                    Calendar today = Calendar.getInstance();
                    Calendar dateCal = Calendar.getInstance();
                    dateCal.setTimeInMillis(dateInMillis);
                    if (today.after(dateCal)) {
                        saveSubscriptionSale("");
                        promo = 0;
                    } else {
                        today.add(Calendar.DAY_OF_YEAR, 1);
                        if (today.after(dateCal)) {
                            //sale ends within a day
                            saveSubscriptionSale("");
                            message = 4;
                            promo = 1;
                        } else {
                            if (!promoInfo[5].equalsIgnoreCase("true")) {
                                //mark the sale as shown
                                subString = promoInfo[0] + "|"
                                        + promoInfo[1] + "|"
                                        + promoInfo[2] + "|"
                                        + promoInfo[3] + "|"
                                        + promoInfo[4] + "|true";
                                saveSubscriptionSale(subString);
                                message = 4;
                            }
                            promo = 0;
                        }
                    }
                } else {
                    saveSubscriptionSale("");
                    message = 4;
                    promo = 0;
                }
            } else {
                msg = "";
                promo = 0;
            }
            if ((message != 0)) {
                if (message == 4) {
                    Dialog dialog = new Dialog(appContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_sale);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.transparent);
                    } catch (Exception e) {
                    }
                    // The title "none" hides the header; the messages "discount50" and "removeAds"
                    // select built-in texts, and any other message is shown as written.
                    if(title.equalsIgnoreCase("none")){
                       dialog.findViewById(R.id.sale_header).setVisibility(View.GONE);
                    }else {
                        ((TextView) dialog.findViewById(R.id.sale_header)).setText(title);
                    }

                    // The 50 percent text is picked by LeagueUtils.getCountryCode: one for MX, one
                    // for US, one for all others.
                    if(msg.equalsIgnoreCase("discount50")){
                        String countryCode = LeagueUtils.getCountryCode();
                        if(countryCode.equalsIgnoreCase("MX")){
                            ((TextView) dialog.findViewById(R.id.sale_message)).setText(
                                HtmlCompat.fromHtml(
                                    appContext.getString(R.string.sale50percOff_inMexico),
                                    0));
                        }
                        else if (countryCode.equalsIgnoreCase("US")){
                            ((TextView) dialog.findViewById(R.id.sale_message)).setText(
                                    HtmlCompat.fromHtml(
                                    appContext.getString(R.string.sale50percOff_inUSA),
                                    0));
                        }else {
                            ((TextView) dialog.findViewById(R.id.sale_message)).setText(
                                    HtmlCompat.fromHtml(
                                            appContext.getString(R.string.sale50percOff_inOthers),
                                            0));
                        }
                    }else if(msg.equalsIgnoreCase("removeAds")){
                        // The no-ads offer needs cached no-ads options; without them the dialog is
                        // dropped and the call still returns true. The price shown is the cached
                        // monthly price with its currency.
                        JSONObject subscriptionOptions = getSubscriptionOptions();
                        if(!subscriptionOptions.has(noAdsProductId)){
                            dialog.dismiss();
                            return true;
                        }
                        JSONObject noAdsOptions = subscriptionOptions.getJSONObject(noAdsProductId);
                        String pricePerYear = noAdsOptions.getString("monthly-price") + " " + noAdsOptions.getString("currency");
                        ((TextView) dialog.findViewById(R.id.sale_message)).setText(
                                appContext.getString(R.string.eliminateAds, pricePerYear));
                    }else{
                        ((TextView) dialog.findViewById(R.id.sale_message)).setText(msg);
                    }
                    // promo is 1 only when the sale ends within a day.
                    if(promo == 1)
                        dialog.findViewById(R.id.sale_endsToday_label).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.goto_subscriptions_btn).setOnClickListener(view -> {
                        openSubscriptionsFromDialog(view);
                    });
                    dialog.show();
                    return true;
                }
                if (message == 5) {
                    return true;
                }
                // 6 shows an interstitial unless LeagueUtils.interstitialPending is set, and
                // returns false either way.
                if (message == 6) {
                    if (!LeagueUtils.interstitialPending){
                        LeagueUtils.showInterstitialAd(activity);
                    }
                    return false;
                }else{
                    final ScrollView scrollView;
                    // The announcement replaces everything in the main scroll view. With message 3
                    // it wires the rewarded-ad tile to showRewardedAd and hides the subscriptions
                    // button when getSubscriptionsSupported is not 1.
                    if(( scrollView = (ScrollView) activity.findViewById(R.id.activity_main_scrollview))!=null){
                        //remove all previous views from scrollview. This is in case there is an existing subscription for an expired league
                        scrollView.removeAllViews();
                        //inflate the subscription announcement layout
                        LayoutInflater mInflater = LayoutInflater.from(appContext);
                        View mainLayout = mInflater.inflate(R.layout.template_subscription_announcement, scrollView, false);
                        mainLayout.setId(2000000);
                        mainLayout.setClickable(true);
                        ((Button)mainLayout.findViewById(R.id.goto_subscriptions_btn)).setOnClickListener(view -> openSubscriptionsFromAnnouncement(view));
                        if(message == 1) {
                            mainLayout.findViewById(R.id.rewarded_subscription).setVisibility(View.INVISIBLE);
                            mainLayout.findViewById(R.id.expiredSubscription).setVisibility(View.INVISIBLE);
                            mainLayout.findViewById(R.id.newSubscriptionFeature).setVisibility(View.VISIBLE);
                        }else if(message == 2) {
                            mainLayout.findViewById(R.id.rewarded_subscription).setVisibility(View.INVISIBLE);
                            mainLayout.findViewById(R.id.expiredSubscription).setVisibility(View.INVISIBLE);
                            mainLayout.findViewById(R.id.subscriptions_ad).setVisibility(View.VISIBLE);
                        }else {
                            if (getSubscriptionsSupported() != 1) {
                                mainLayout.findViewById(R.id.goto_subscriptions_btn).setVisibility(View.GONE);
                            }
                            ((LinearLayout) mainLayout.findViewById(R.id.rewarded_subscription)).setOnClickListener(view -> showRewardedAd(view));
                        }
                        scrollView.addView(mainLayout);
                        mainLayout.bringToFront();
                        return false;
                    }
                }

                // Without the main scroll view, the user is sent to SubscriptionsActivity and the
                // current activity is finished; the method then returns true.
                Toast p = Toast.makeText(appContext, appContext.getString(R.string.subscription_expired), Toast.LENGTH_LONG);
                p.setGravity(Gravity.CENTER, 0, 0);
                p.show();
                appContext.startActivity(new Intent(appContext, SubscriptionsActivity.class));
                activity.finish();
            }
        }catch (Exception e){
            Log.e("confirmSubscription", e.toString());
            return false;
        }
        return true;
    }

    /**
     * Builds the client if needed and starts a connection only when it is neither connected nor
     * connecting, so repeated calls do not stack connection attempts. The listener hears only
     * successful setups; a disconnect just clears connected.
     */
    public void connectBillingClient(){
        try {
            initBillingClient();
            if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED
                    && billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTING) {
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                            connected = true;
                            if (listener != null) listener.onConnectionChanged(connected);
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        connected = false;
                    }
                });
            }
        }catch (Exception e){
            Log.e("connectBillingClient", e.toString());
        }
    }

    /**
     * Maps a product id, base or discount, to its category, shows a progress dialog, then on a
     * background thread waits while LeagueUtils.isUpdating reports true before writing the expiry.
     * Must run on a thread with a Looper: new Handler() throws otherwise, and the outer catch
     * decrements the request count and reports failure.
     */
    public void enableCategory(String categoryId, long expiryValue){
        String divisionLeagueId;
        try {
           if (appContext == null) appContext = GlobalApplication.getAppContext();
           switch (categoryId) {
               case usaSoccerProductId:
               case usaSoccerDiscountProductId:
                   divisionLeagueId = "4";
                   break;
               case spanishSoccerProductId:
               case spanishSoccerDiscountProductId:
                   divisionLeagueId = "3";
                   break;
               case mexicanSoccerProductId:
               case mexicanSoccerDiscountProductId:
                   divisionLeagueId = "2";
                   break;
               case englishSoccerProductId:
               case englishSoccerDiscountProductId:
                   divisionLeagueId = "1";
                   break;
               case noAdsProductId:
               case noAdsDiscountProductId:
                   divisionLeagueId = noAdsCategoryId;
                   break;
               case superFanProductId:
               case superFanDiscountProductId:
               case "super_fan_v2":
                   divisionLeagueId = superFanCategoryId;
                   break;
               default:
                   //shouldnt go here
                   Log.i("enableCategory", "Got an unsupported category: " + categoryId);
                   return;
           }
            // A dialog that cannot be shown leaves null, and the work continues without one.
            ProgressDialog myDialog = null;
            try {
                myDialog = ProgressDialog.show(appContext,
                        appContext.getString(R.string.enablingSubscription), appContext.getString(R.string.pleaseWait), true);
            } catch (Exception r) {
            }
            final ProgressDialog theDialog = myDialog;
            Runnable reload = () -> dismissDialogDelayed(theDialog);
            final Handler handler = new Handler();
            Thread subscriptThread = new Thread() {
                @Override
                public void run() {
                    int w = 0;
                    // Polls once a second, at most 20 times, and breaks as soon as updating stops.
                    while (w++ < 20) {//total time = 20 seconds
                        if (!LeagueUtils.isUpdating(appContext)) break;
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                    }
                    try {
                        saveLeagueSubscriptionExpiry(divisionLeagueId, expiryValue);
                        String listOfSubscriptions = getSubscriptionsToEnable();
                        // Removes every copy of exactly "categoryId,expiryValue," from the stored
                        // list, for example "english_soccer,456," for english_soccer and 456;
                        // cleared true stores the result as it is.
                        saveSubsToEnable(listOfSubscriptions.replace(categoryId + "," + expiryValue + ",", ""), true);
                    } catch (Exception ex) {
                        Log.e("subscribeTo", ex.toString());
                    } finally {
                        // Posted in finally so the dialog and request count are handled even when
                        // the write fails.
                        handler.post(reload);
                    }
                }
            };
            subscriptThread.start();
        } catch (Exception k) {
            activeRequestCount--;
            Log.e("enableCategory", k.toString());
            if (listener != null) listener.onSubscriptionFailed();
        }
    }

    /**
     * The stored list wins; the argument is used only when nothing is stored. Example:
     * "pending,no_ads,123,english_soccer,456," splits into pending, no_ads, 123, english_soccer,
     * 456; markers and empty items are skipped, and each product id takes the next item as its
     * expiry.
     */
    public void enablePendingSubscriptions(String pendingSubscriptions){
        String pendingToEnable = "";
        try {
            pendingToEnable = getSubscriptionsToEnable();
            if(pendingToEnable.isEmpty()) pendingToEnable = pendingSubscriptions;
            if (!pendingToEnable.isEmpty()) {
                String[] arrayOfPendingSubscriptions = pendingToEnable.split(",");
                for (int p = 0; p < arrayOfPendingSubscriptions.length; p++) {
                    String subscriptionName = arrayOfPendingSubscriptions[p];
                    if(subscriptionName.isEmpty()) continue;
                    if(subscriptionName.equalsIgnoreCase("pending")) continue;
                    //the expiry value follows the product id
                    ++p;
                    activeRequestCount++;
                    try {
                        if(listener != null) {
                            // With a listener, the pair goes to it and nothing here writes or
                            // removes it. With only an activity, enableCategory runs on the UI
                            // thread; otherwise it runs on the current thread.
                            listener.onSubscriptionEnabled(subscriptionName, Long.parseLong(arrayOfPendingSubscriptions[p]));
                            continue;
                        }
                        else if(activity!= null){
                            long subscriptionExpiry = Long.parseLong(arrayOfPendingSubscriptions[p]);
                            activity.runOnUiThread(()-> enableCategoryLater(subscriptionName, subscriptionExpiry));
                        }else{
                            enableCategory(subscriptionName, Long.parseLong(arrayOfPendingSubscriptions[p]));
                        }
                    } catch (Exception t) {
                        activeRequestCount--;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("subscriptionsNotEnabled", e.toString());
        }
    }
}
