/*
 * Static helpers shared by the app's screens, with process-wide state kept in static fields:
 * cached league ids, loaded ad objects and flags that guard ad loading. Most settings helpers read
 * or write the default SharedPreferences and catch every exception, returning a fixed default so
 * callers never see a failure. Database work opens a LeagueDbHelper and always hands it to
 * closeDbHelper in a finally block. Ad loading keeps the last interstitial and rewarded objects in
 * static fields and uses timestamps saved in preferences to decide when to drop and reload them.
 * doNewSeasonIfNeeded compares per-league timestamps with season cutoff dates, clears tables and
 * then starts one background update.
 */
package com.calridor.futbolLigaMexicana;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.DrawableRes;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import helpers.DataRefreshListener;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LeagueUtils {
    public static String cachedText;
    public static String cachedTitle;
    public static String cachedCode;
    public static String LIGAMX_DIVISION = "2";
    public static String pendingMessage = "";
    public static int touchFlag;
    public static boolean creatingDb = false;
    public static boolean adFlagB = false; // serve test ad units
    public static boolean forceFullRefresh = false;
    public static boolean premiumUser = false;

    public static boolean adsLoaded = false;
    private static float bannerWidth = 0;
    private static float bannerHeight = 0;
    /**
     * Holds the object delivered by the success callback in initRewardedAd; it is reset to null
     * when a reload is forced or the saved stamp is older than 90 minutes.
     */
    private static RewardedAd rewardedAd = null;
    /**
     * Starts at -1; updateNavigationMenu passes its group id when deciding whether the relegation
     * items stay visible.
     */
    public static int cachedLiga = -1;
    private static int cachedSelection = -1;
    /**
     * Reads a per-league boolean preference that defaults to true, so team names are shown until
     * the user turns them off.
     */
    public static boolean isDisplayTeamNames(Context context, int leagueId) {
        try {
            String preferenceName = "displayTeamNames";
            // A positive id gets its own key, for example 1002 reads "displayTeamNames_1002"; zero
            // or a negative id reads the shared key without a suffix.
            if (leagueId > 0) {
                preferenceName += "_" + leagueId;
            }
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            return sp.getBoolean(preferenceName, true);
        } catch (Exception e) {
            Log.e("displayTeamNames", e.toString());
        }
        // Reached only after a failure, and it keeps the same default as the preference read.
        return true;
    }
    /**
     * Adjusts item visibility, icons and titles for the current league, subscriptions, available
     * version and developer messages, then rebuilds the header. Any exception is swallowed, so a
     * failure partway leaves the earlier menu changes in place and skips the later ones.
     */
    public static void updateNavigationMenu(Activity currentActivity, NavigationView navigationView) {
        try {
            SubscriptionManager subscriptionManager = new SubscriptionManager(currentActivity);
            NavigationView nv = navigationView;
            // A null tint list lets the menu icons keep their own colours.
            nv.setItemIconTintList(null);
            // The transfers item is hidden and the national-team icon is replaced whenever the
            // current league id is anything other than 1002.
            if (1002 != currentLeagueId) {
                nv.getMenu().findItem(R.id.nav_liga_xfers).setVisible(false);
                nv.getMenu().findItem(R.id.nav_seleccion_nacional).setIcon(getTeamLogo("seleccion", 1, defaultIconTheme));
            }
            // The relegation items stay visible if either the current league or the group of
            // cachedLiga is 1002; both must differ for them to be hidden.
            if (1002 != currentLeagueId && getLeagueGroupId(cachedLiga) != 1002) {
                // nothing to display
                nv.getMenu().findItem(R.id.nav_liga_relegation).setVisible(false);
                nv.getMenu().findItem(R.id.nav_ascenso_relegation).setVisible(false);
            }
            // The subscriptions item is hidden unless support is reported as exactly 1 and at
            // least one subscription option exists.
            if (1 != subscriptionManager.getSubscriptionsSupported() || 0 == subscriptionManager.getSubscriptionOptions().length()) {
                nv.getMenu().findItem(R.id.nav_subscriptions).setVisible(false);
            }
            // This only ever shows the item; it never hides it again when the available version is
            // 813 or lower.
            if (813 < getVersionAvailable(currentActivity)) {
                nv.getMenu().findItem(R.id.nav_new_version).setVisible(true);
            }
            {
                boolean isNewDevMessages = false;
                LeagueDbHelper dbHelper = null;
                try {
                    // The helper is opened only for this one query and closed in the finally
                    // block, even when the open or the query throws.
                    dbHelper = new LeagueDbHelper(currentActivity);
                    dbHelper.openDatabase();
                    isNewDevMessages = dbHelper.hasNewDevMessages();
                } catch (Exception e) {
                    Log.e("MsgsCount", e.toString());
                } finally {
                    closeDbHelper(dbHelper);
                }
                // When there are no new messages the title is reset to the plain string resource.
                if (!isNewDevMessages) {
                    nv.getMenu().findItem(R.id.nav_breves).setTitle(R.string.nav_breves);
                }
            }
            // replace the existing header with a freshly inflated one
            nv.removeHeaderView(nv.getHeaderView(0));
            View headerView = nv.inflateHeaderView(R.layout.nav_header_home);
            // The background and the header contents are applied to the freshly inflated header
            // view, so they must run after it is created.
            headerView.setBackgroundResource(getTeamBackground(currentActivity, defaultIconTheme));
            configureMenuHeader(currentActivity, headerView, defaultIconTheme);
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * 1 while there are new developer messages (breves), otherwise 0, as updateNavigationMenu
     * reads them for the drawer title.
     */
    public static int getBrevesSetting(Context context) {
        LeagueDbHelper dbHelper = null;
        try {
            dbHelper = new LeagueDbHelper(context);
            dbHelper.openDatabase();
            return dbHelper.hasNewDevMessages() ? 1 : 0;
        } catch (Exception e) {
            Log.e("MsgsCount", e.toString());
        } finally {
            closeDbHelper(dbHelper);
        }
        return 0;
    }
    /**
     * Starts as 1002 and is read by updateNavigationMenu to decide which league-specific items to
     * show.
     */
    public static int currentLeagueId = 1002;
    /**
     * Resolved once when the class loads; it stays null if the reflective lookup fails.
     */
    private static final Method activityAnimationMethod = getOverridePendingTransitionMethod();
    /**
     * Looks up Activity.overridePendingTransition(int, int) by reflection and returns null instead
     * of throwing if it cannot be found.
     */
    private static Method getOverridePendingTransitionMethod() {
        try {
            return Activity.class.getMethod("overridePendingTransition", int.class, int.class);
        } catch (Exception e) {
            // do nothing - do not display error
        }
        return null;
    }
    /**
     * Each supported league is handled the same way: if its new-season flag is not yet set and its
     * saved timestamp falls before that league's season cutoff, the flag is set, the tables are
     * created and two tables are cleared. A single background update then runs if any league was
     * reset. Exceptions are logged and the helper is always closed.
     */
    public static void doNewSeasonIfNeeded(Activity currentActivity, boolean showDlg) {
        // check whether a supported league needs to start a new season
        LeagueDbHelper dbHelper = null;
        try {
            String nleague = ""; // determine which leagues need to be done
            SubscriptionManager subscriptionManager = new SubscriptionManager(currentActivity);
            // contains is a substring test, so a value such as "12" turns on both the league 1 and
            // the league 2 blocks.
            String supportedLeagues = subscriptionManager.getSupportedLeagues();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(currentActivity);
            dbHelper = new LeagueDbHelper(currentActivity);
            dbHelper.openDatabase();
            if (supportedLeagues.contains("1")) {
                boolean newSeasonFlagSet = getNewSeasonFlag(currentActivity, 11);
                // A stored -1, meaning no timestamp was ever saved, skips the league entirely, so
                // a fresh install never triggers a reset.
                long timeInMillis = sp.getLong("newSeasonTimestamp_1001", -1);
                if (!newSeasonFlagSet && -1 != timeInMillis) {
                    Calendar finalDate = Calendar.getInstance();
                    // Calendar months are zero-based, so 6 is July. Worked example: in March the
                    // month is 2, the year goes back one and the cutoff is July 1 of the previous
                    // year; in September the cutoff is July 1 of this year. In July itself the
                    // cutoff is also the previous year's July 1. The time of day is left
                    // unchanged.
                    if (finalDate.get(Calendar.MONTH) <= 6) {
                        finalDate.add(Calendar.YEAR, -1);
                    }
                    finalDate.set(Calendar.MONTH, 6);
                    finalDate.set(Calendar.DAY_OF_MONTH, 1);
                    if (timeInMillis < finalDate.getTimeInMillis()) { // last time is prior to last season
                        // The flag is saved before the tables are touched, so a failure during
                        // clearing still leaves the league marked and it is not reset again on the
                        // next call.
                        saveNewSeasonFlag(currentActivity, true, 11);
                        dbHelper.createTables(11);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(8, 11), false);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(11, 11), false);
                        nleague += "1";
                    }
                }
            }
            if (supportedLeagues.contains("2")) {
                boolean newSeasonFlagSet = getNewSeasonFlag(currentActivity, 21);
                long timeInMillis = sp.getLong("newSeasonTimestamp_1002", -1);
                if (!newSeasonFlagSet && -1 != timeInMillis) {
                    Calendar finalDate = Calendar.getInstance();
                    // Worked example: in August (month 7) the cutoff is June 10 of this year; in
                    // April (month 3) it is December 15 of the previous year.
                    if (finalDate.get(Calendar.MONTH) > 5) {
                        finalDate.set(Calendar.MONTH, 5);
                        finalDate.set(Calendar.DAY_OF_MONTH, 10);
                    } else {
                        finalDate.add(Calendar.YEAR, -1);
                        finalDate.set(Calendar.MONTH, 11);
                        finalDate.set(Calendar.DAY_OF_MONTH, 15);
                    }
                    if (timeInMillis < finalDate.getTimeInMillis()) {
                        saveNewSeasonFlag(currentActivity, true, 21);
                        dbHelper.createTables(21);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(8, 21), false);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(11, 21), false);
                        nleague += "2";
                    }
                }
            }
            // Uses the same July 1 cutoff as league 1, with flag 31 and its own timestamp key.
            if (supportedLeagues.contains("3")) {
                boolean newSeasonFlagSet = getNewSeasonFlag(currentActivity, 31);
                long timeInMillis = sp.getLong("newSeasonTimestamp_1003", -1);
                if (!newSeasonFlagSet && -1 != timeInMillis) {
                    Calendar finalDate = Calendar.getInstance();
                    if (finalDate.get(Calendar.MONTH) <= 6) {
                        finalDate.add(Calendar.YEAR, -1);
                    }
                    finalDate.set(Calendar.MONTH, 6);
                    finalDate.set(Calendar.DAY_OF_MONTH, 1);
                    if (timeInMillis < finalDate.getTimeInMillis()) { // last time is prior to last season
                        saveNewSeasonFlag(currentActivity, true, 31);
                        dbHelper.createTables(31);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(8, 31), false);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(11, 31), false);
                        nleague += "3";
                    }
                }
            }
            if (supportedLeagues.contains("4")) {
                boolean newSeasonFlagSet = getNewSeasonFlag(currentActivity, 41);
                long timeInMillis = sp.getLong("newSeasonTimestamp_1004", -1);
                if (!newSeasonFlagSet && -1 != timeInMillis) {
                    Calendar finalDate = Calendar.getInstance();
                    // Worked example: on February 10 the cutoff is February 1 of the previous
                    // year; on February 25 or in March it is February 1 of this year.
                    if (finalDate.get(Calendar.MONTH) == Calendar.JANUARY || (finalDate.get(Calendar.MONTH) == Calendar.FEBRUARY && finalDate.get(Calendar.DAY_OF_MONTH) < 20)) {
                        finalDate.add(Calendar.YEAR, -1);
                    }
                    finalDate.set(Calendar.MONTH, 1);
                    finalDate.set(Calendar.DAY_OF_MONTH, 1);
                    if (timeInMillis < finalDate.getTimeInMillis()) { // last time is prior to last season
                        saveNewSeasonFlag(currentActivity, true, 41);
                        dbHelper.createTables(41);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(8, 41), false);
                        dbHelper.dropOrClearTable(dbHelper.getTableName(11, 41), false);
                        nleague += "4";
                    }
                }
            }
            // The league digits are collected only to test whether anything was reset; one
            // background update covers all reset leagues together.
            if (nleague.length() > 0) { // kickoff if needed
                updateDatabaseInBackground(currentActivity, 100, showDlg);
            }
        } catch (Exception e) {
            Log.e("doNewSeasonIfNeeded", e.toString());
        } finally {
            closeDbHelper(dbHelper);
        }
    }
    /**
     * The last interstitial object delivered by the success callback; initInterstitial sets it to
     * null when a reload is forced or the saved stamp is older than 90 minutes.
     */
    private static InterstitialAd interstitialAd = null;
    /**
     * Set just before a load request starts and cleared by either callback or by the outer catch,
     * so overlapping calls do not start a second request.
     */
    public static boolean interstitialBusy = false;
    /**
     * Drops the cached interstitial when forced or when the stamp is more than 90 minutes old,
     * then requests a new one if none is cached or the stamp is more than 50 minutes old. No
     * request is made when the "99" subscription check reports a current subscription.
     */
    public static void initInterstitial(Activity activity, boolean forceInterstitial) {
        if (!interstitialBusy) {
            try {
                if (forceInterstitial || canShowInterstitial(activity, Calendar.MINUTE, 90)) {
                    interstitialAd = null; // clear out interstitial if expired or almost expired
                }
                if (null == interstitialAd || canShowInterstitial(activity, Calendar.MINUTE, 50)) {
                    String unitId;
                    SubscriptionManager subscriptionManager = new SubscriptionManager(activity);
                    if (!subscriptionManager.isLeagueSubscriptionCurrent("99", false, true, true)) {
                        // Set before the request so that a second call arriving while this load is
                        // pending returns at the top check.
                        interstitialBusy = true;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        // adFlagB chooses the test unit id string resource instead of the live
                        // one.
                        unitId= (true == adFlagB) ? activity.getString(R.string.ad_unit_interstitialTest) : activity.getString(R.string.ad_unit_interstitial);
                        InterstitialAd.load(activity, unitId,
                                adRequest, new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        // The failure path only clears the busy flag;
                                        // interstitialAd keeps whatever value it had before.
                                        loadAdError.getMessage();
                                        interstitialBusy = false;
                                    }

                                    @Override
                                    public void onAdLoaded(InterstitialAd ad) {
                                        try {
                                            // The stamp written next is what canShowInterstitial
                                            // later measures the 50 and 90 minute windows against.
                                            interstitialAd = ad; // use later to display interstitial
                                            updateInterstitialAdStamp(activity);
                                            interstitialBusy = false;
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                }
                        );
                    }
                }
            } catch (Exception e) {
                Log.e("initInterstitial", e.toString());
                // Clearing the flag here keeps a failure before the request from blocking every
                // later call.
                interstitialBusy = false;
            }
        }
    }
    /**
     * Stores the country under the "tvCountry" key; apply updates the in-memory preferences at
     * once and writes them to disk in the background.
     */
    public static void setProgrammingCountry(Context context, String tvCountry) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("tvCountry", tvCountry);
            editor.apply();
        } catch (Exception e) {
            Log.e("setProgrammingCountry", e.toString());
        }
    }
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8, while 3 dp at density 1.75 gives 5.25 + 0.5 = 5.75, which becomes
        // 5.
        return (int) (dp * density + 0.5f);
    }
    /**
     * Same drop-and-reload windows as initInterstitial (90 and 50 minutes), timed with
     * isRewardedAdExpired. It also accepts a null activity by unwrapping the application context,
     * and does nothing if no activity is found there.
     */
    public static void initRewardedAd(Activity activity, boolean forceRewardedAd) {
        try {
            if (null == activity) { // fall back to the activity behind the application context
                activity = getActivityFromContext(GlobalApplication.getAppContext());
            }
            if (null != activity) {
                if (forceRewardedAd || isRewardedAdExpired(activity, Calendar.MINUTE, 90)) {
                    rewardedAd = null; // clear out rewarded ad if expired or almost expired
                }
                if (null == rewardedAd || isRewardedAdExpired(activity, Calendar.MINUTE, 50)) {
                    SubscriptionManager subscriptionManager = new SubscriptionManager(activity);
                    // The "99" subscription check passes false as its third argument here, while
                    // initInterstitial passes true.
                    if (!subscriptionManager.isLeagueSubscriptionCurrent("99", false, false, true)) {
                        // A final copy is needed so the anonymous callback can use it to save the
                        // stamp after the load finishes.
                        final Activity host = activity;
                        AdRequest adRequest = new AdRequest.Builder().build();
                        String unitId = (true == adFlagB) ? activity.getString(R.string.ad_unit_rewardedtest) : activity.getString(R.string.ad_unit_rewarded);
                        RewardedAd.load(host, unitId,
                                adRequest, new RewardedAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                        try {
                                            loadAdError.getMessage();
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                    @Override
                                    public void onAdLoaded(RewardedAd ad) {
                                        try {
                                            rewardedAd = ad; // use later to display rewarded ad
                                            // The stamp is saved only when a load succeeds; a
                                            // failed load leaves both the cached object and the
                                            // stamp untouched.
                                            saveRewardedAdStamp(host);
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                }
                        );
                    }
                }
            }
        } catch (Exception e) {
            Log.e("initializeRewardedAd", e.toString());
        }
    }
    public static void setRealTimeStandings(Context context, boolean calcRealTimeStandings, int leagueId) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            // The key carries the league id, so each league keeps its own real-time standings
            // setting.
            editor.putBoolean("realTimeStandings_" + leagueId, calcRealTimeStandings);
            editor.apply();
        } catch (Exception e) {
            Log.e("setRealTimeStandings", e.toString());
        }
    }
    public static boolean isDivisionExcludedFromMultiLeague(Context context, int divisionId) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // A division counts as excluded only if its key was explicitly set to true; a missing
            // key or a failure gives false.
            return sp.getBoolean("excDivInMultiLg_" + divisionId, false);
        } catch (Exception e) {
            Log.e("exludeDivInMultiLg", e.toString());
        }
        return false;
    }
    public static boolean isDateFormatMMDD(Context context) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // Defaults to true, so month-first dates are used until the user turns them off.
            return sp.getBoolean("dateFormatMMDD", true);
        } catch (Exception e) {
            Log.e("isDateFormatMMDD", e.toString());
        }
        return true;
    }
    private static void saveRewardedAdStamp(Context context) {
        try {
            // The current time in milliseconds is stored; a failure is ignored and leaves any
            // earlier stamp in place.
            Calendar finalDate = Calendar.getInstance();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("rewardedAdStamp", finalDate.getTimeInMillis());
            editor.apply();
        } catch (Exception e) {
            // do nothing
        }
    }
    @SuppressLint("SimpleDateFormat")
    public static String formatMatchDate(Context context, String matchDate, int league, boolean includeTimeZone) {
        // This default is returned unchanged when the conversion gives null or the minute is 39.
        String shortDate = context.getResources().getString(R.string.dateNotConfirmed);
        try {
            DateFormat df0 = null;
            DateFormat df1 = null;
            if (isDateFormatMMDD(context)) {
                // Locale.ENGLISH makes the "a" marker print as AM or PM whatever the device
                // language is; the date-only format prints digits only, so it uses the default
                // locale.
                df0 = new SimpleDateFormat("M/dd h:mm a", Locale.ENGLISH);
                df1 = new SimpleDateFormat("M/dd");
            } else {
                df0 = new SimpleDateFormat("dd/M h:mm a", Locale.ENGLISH);
                df1 = new SimpleDateFormat("dd/M");
            }
            Calendar cal = convertTimeZone(matchDate, true, getLeagueTimeZone(league));
            // minute and second values of 39 and 49 mark unconfirmed or rescheduled matches
            if (null != cal && 39 != cal.get(Calendar.MINUTE)) {
                // The minute tests run before the second tests, so a time with minute 49 always
                // gets the "time to be defined" label whatever its seconds are.
                if (49 == cal.get(Calendar.MINUTE)) {
                    shortDate = getDayName(context, cal.get(Calendar.DAY_OF_WEEK), true) + " " + df1.format(cal.getTime()) + " - " + context.getResources().getString(R.string.timeToBeDefined);
                } else if (39 == cal.get(Calendar.SECOND)) {
                    shortDate = context.getResources().getString(R.string.matchNotConfirmed);
                } else if (49 == cal.get(Calendar.SECOND)) {
                    shortDate = context.getResources().getString(R.string.reprogrammedTo) + " " + getDayName(context, cal.get(Calendar.DAY_OF_WEEK), true) + " " + df0.format(cal.getTime());
                } else {
                    shortDate = getDayName(context, cal.get(Calendar.DAY_OF_WEEK), true) + " " + df0.format(cal.getTime());
                    if (includeTimeZone) {
                        String localTimeZone = TimeZone.getDefault().getID();
                        // The greedy pattern removes everything up to the last slash, so
                        // "America/Argentina/Buenos_Aires" becomes "Buenos_Aires" and then "Buenos
                        // Aires" after underscores are replaced.
                        localTimeZone = localTimeZone.replaceAll(".*/", "");
                        localTimeZone = localTimeZone.replaceAll("Mexico_City", "Ciudad de México");
                        localTimeZone = localTimeZone.replaceAll("_", " ");
                        shortDate += " (" + localTimeZone + ")";
                    }
                }
            }
        } catch (Exception e) {
            return context.getResources().getString(R.string.dateNotConfirmed);
        }
        return shortDate;
    }
    /**
     * Returns true when more than amount units of calendarInterval have passed since the saved
     * interstitial stamp. A missing stamp reads as 0, so it is very old and the result is true.
     */
    public static boolean canShowInterstitial(Context context, int calendarInterval, int amount) {
        try {
            Calendar currentDate = Calendar.getInstance();
            Calendar stampDate = Calendar.getInstance();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            stampDate.setTimeInMillis(sp.getLong("interstitialAdStamp", 0));
            // A stamp in the future, for example after the device clock moved backwards, counts as
            // expired so that loading is not blocked.
            if (stampDate.after(currentDate)) { // stamp lies in the future
                return true;
            }
            // Worked example with 50 minutes: a stamp at 10:00 and now 10:40 gives 10:50, which is
            // not before 10:40, so the result is false; at 10:51 it is true.
            stampDate.add(calendarInterval, amount);
            return stampDate.before(currentDate);
        } catch (Exception e) {
            // Any failure is treated as expired, so callers go on to reload.
            return true;
        }
    }
    /**
     * Writes the current time under its own key, separate from the rewarded and interstitial
     * stamps.
     */
    public static void saveRewardedInterstitialStamp(Context context) {
        try {
            Calendar finalDate = Calendar.getInstance();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("rewardedInterstitialStamp", finalDate.getTimeInMillis());
            editor.apply();
        } catch (Exception e) {
            // do nothing
        }
    }
    /**
     * Walks down the chain of base contexts and returns the first Activity it finds, or null if
     * the chain ends without one.
     */
    public static Activity getActivityFromContext(Context context) {
        try {
            // unwrap context wrappers until an activity is found
            while (context instanceof ContextWrapper) {
                // Activity is itself a ContextWrapper, so it has to be checked before unwrapping
                // or it would be skipped.
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
        } catch (Exception e) {
            // do nothing
        }
        return null;
    }
    /**
     * Opens a helper just for this query; a failure is logged and reported as no match in
     * progress.
     */
    public static boolean isMatchInProgress(Context context, int leagueId) {
        LeagueDbHelper dbHelper = null;
        try {
            dbHelper = new LeagueDbHelper(context);
            dbHelper.openDatabase();
            return dbHelper.isMatchInProgress(leagueId);
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            closeDbHelper(dbHelper);
        }
        return false;
    }
    public static void setTestNotificationsEnabled(Context context, boolean enabled) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("testNotificationsEnabled", enabled);
            editor.apply();
        } catch (Exception e) {
            Log.e("setTestNotifications", e.toString());
        }
    }
    public static int getAdViewHeight(Context context) {
        int adViewHeight = 0;
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            adViewHeight = sp.getInt("adViewHeight", 0);
        } catch (Exception e) {
            // do nothing
        }
        return adViewHeight;
    }
    /**
     * Checks the active network, retrying once after 500 ms, so a negative answer blocks the
     * calling thread for at least half a second. Any exception, including an interrupted sleep, is
     * reported as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Before API 23 only NetworkInfo can be used; from API 23 on, the active network's
            // capabilities are tested for internet access.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo networkInfo = cm.getActiveNetworkInfo(); // limitations but handles older versions
                if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
                    return true;
                } else { // retry once after a short wait
                    Thread.sleep(500);
                    networkInfo = cm.getActiveNetworkInfo(); // limitations but handles older versions
                    if (null != networkInfo && networkInfo.isConnectedOrConnecting()) {
                        return true;
                    }
                }
            } else {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (null != capabilities && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return true;
                } else { // retry once after a short wait
                    Thread.sleep(500);
                    capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    if (null != capabilities && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }
    /**
     * The key is built from the league's group id, so leagues in the same group share one saved
     * team.
     */
    public static void setMyTeam(Context context, String myTeam, int league) {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("myTeam_" + getLeagueGroupId(league), myTeam);
            editor.apply();
        } catch (Exception e) {
            Log.e("setTheme", e.toString());
        }
    }

    /**
     * Resolves the team key from getMyTeam through a chain of case-insensitive comparisons and
     * returns the first matching drawable id. Keys are compared whole, so "blackp" never matches
     * the "black" line and order between distinct keys does not change the result. Any key not
     * listed falls through to bg_necaxa at the end.
     */
    public static int getTeamBackground(Context context, int leagueCode) {
        // The key must be non-null, since the first equalsIgnoreCase call is made on it and a null
        // would throw a NullPointerException. Nothing in this method catches that.
        String teamKey = getMyTeam(context, leagueCode);
        // The "app" key chooses a background by league group instead of by team. Only group ids
        // 1001 to 1005, 1008 and 1009 are handled here. For any other group id none of these
        // returns run and control falls into the team comparisons, where "app" matches nothing, so
        // the result is bg_necaxa.
        if (teamKey.equalsIgnoreCase("app")) {
            // The group id is looked up only for the "app" case; team keys below never consult it.
            // A team key therefore maps to the same drawable whatever leagueCode is passed.
            int sLeague = getLeagueGroupId(leagueCode);
            if (sLeague == 1001) return R.drawable.bg_app_englishdefault;
            if (sLeague == 1002) return R.drawable.bg_app_mexicandefault;
            if (sLeague == 1003) return R.drawable.bg_app_spanishdefault;
            if (sLeague == 1004) return R.drawable.bg_app_usadefault;
            if (sLeague == 1005) return R.drawable.bg_leaguescup;
            if (sLeague == 1008) return R.drawable.bg_uefach;
            if (sLeague == 1009) return R.drawable.bg_worldcup;
        }
        // Matching ignores case, so "ARSE" and "arse" both give bg_arsenal. A key that differs by
        // a trailing space or extra character matches nothing and ends at the fallback.
        if (teamKey.equalsIgnoreCase("arse")) return R.drawable.bg_arsenal;
        if (teamKey.equalsIgnoreCase("aston")) return R.drawable.bg_astonvilla;
        if (teamKey.equalsIgnoreCase("brigh")) return R.drawable.bg_brighton;
        if (teamKey.equalsIgnoreCase("chel")) return R.drawable.bg_chelsea;
        if (teamKey.equalsIgnoreCase("crys")) return R.drawable.bg_crystal;
        if (teamKey.equalsIgnoreCase("ever")) return R.drawable.bg_everton;
        if (teamKey.equalsIgnoreCase("fulh")) return R.drawable.bg_fulham;
        if (teamKey.equalsIgnoreCase("leed")) return R.drawable.bg_leedsunited;
        if (teamKey.equalsIgnoreCase("leice")) return R.drawable.bg_leicester;
        if (teamKey.equalsIgnoreCase("live")) return R.drawable.bg_liverpool;
        if (teamKey.equalsIgnoreCase("manu")) return R.drawable.bg_manchesterunited;
        if (teamKey.equalsIgnoreCase("mcity")) return R.drawable.bg_manchestercity;
        if (teamKey.equalsIgnoreCase("newc")) return R.drawable.bg_newcastle;
        if (teamKey.equalsIgnoreCase("sheffu")) return R.drawable.bg_sheffieldunited;
        if (teamKey.equalsIgnoreCase("south")) return R.drawable.bg_southampton;
        if (teamKey.equalsIgnoreCase("totte")) return R.drawable.bg_tottenham;
        if (teamKey.equalsIgnoreCase("wbrom")) return R.drawable.bg_westbromwich;
        if (teamKey.equalsIgnoreCase("wham")) return R.drawable.bg_westham;
        if (teamKey.equalsIgnoreCase("wolve")) return R.drawable.bg_wolverhampton;
        if (teamKey.equalsIgnoreCase("birm")) return R.drawable.bg_birmingham;
        if (teamKey.equalsIgnoreCase("black")) return R.drawable.bg_blackburn;
        if (teamKey.equalsIgnoreCase("blackp")) return R.drawable.bg_blackpool;
        if (teamKey.equalsIgnoreCase("bourn")) return R.drawable.bg_bournemouth;
        if (teamKey.equalsIgnoreCase("brent")) return R.drawable.bg_brentford;
        if (teamKey.equalsIgnoreCase("brist")) return R.drawable.bg_bristol;
        if (teamKey.equalsIgnoreCase("burn")) return R.drawable.bg_burnley;
        if (teamKey.equalsIgnoreCase("cardi")) return R.drawable.bg_cardiff;
        if (teamKey.equalsIgnoreCase("coven")) return R.drawable.bg_coventry;
        if (teamKey.equalsIgnoreCase("derby")) return R.drawable.bg_derby;
        if (teamKey.equalsIgnoreCase("hudd")) return R.drawable.bg_huddersfield;
        if (teamKey.equalsIgnoreCase("hull")) return R.drawable.bg_hullcity;
        if (teamKey.equalsIgnoreCase("luton")) return R.drawable.bg_luton;
        if (teamKey.equalsIgnoreCase("midd")) return R.drawable.bg_middlesbrough;
        if (teamKey.equalsIgnoreCase("mill")) return R.drawable.bg_millwall;
        if (teamKey.equalsIgnoreCase("norw")) return R.drawable.bg_norwich;
        if (teamKey.equalsIgnoreCase("nott")) return R.drawable.bg_nottingham;
        if (teamKey.equalsIgnoreCase("pres")) return R.drawable.bg_preston;
        if (teamKey.equalsIgnoreCase("queen")) return R.drawable.bg_queenspark;
        if (teamKey.equalsIgnoreCase("read")) return R.drawable.bg_reading;
        if (teamKey.equalsIgnoreCase("roth")) return R.drawable.bg_rotherham;
        if (teamKey.equalsIgnoreCase("sheffw")) return R.drawable.bg_sheffield_wednesday;
        if (teamKey.equalsIgnoreCase("stoke")) return R.drawable.bg_stokecity;
        if (teamKey.equalsIgnoreCase("swan")) return R.drawable.bg_swansea;
        if (teamKey.equalsIgnoreCase("watf")) return R.drawable.bg_watford;
        if (teamKey.equalsIgnoreCase("wycom")) return R.drawable.bg_wycombe;

        // Several distinct keys share one drawable in this group: "pum" and "pumt" both give
        // bg_pumas, "mor" and "amor" both give bg_morelia, and "raya2" gives bg_monterrey like
        // "mont".
        if (teamKey.equalsIgnoreCase("ca")) return R.drawable.bg_america;
        if (teamKey.equalsIgnoreCase("asl")) return R.drawable.bg_atleticosanluis;
        if (teamKey.equalsIgnoreCase("atls")) return R.drawable.bg_atlas;
        if (teamKey.equalsIgnoreCase("caz")) return R.drawable.bg_cruzazul;
        if (teamKey.equalsIgnoreCase("chv")) return R.drawable.bg_chivas;
        if (teamKey.equalsIgnoreCase("juarez")) return R.drawable.bg_juarez;
        if (teamKey.equalsIgnoreCase("tig")) return R.drawable.bg_tigres;
        if (teamKey.equalsIgnoreCase("leon")) return R.drawable.bg_leon;
        if (teamKey.equalsIgnoreCase("mont")) return R.drawable.bg_monterrey;
        if (teamKey.equalsIgnoreCase("maza")) return R.drawable.bg_mazatlan;
        if (teamKey.equalsIgnoreCase("nec")) return R.drawable.bg_necaxa;
        if (teamKey.equalsIgnoreCase("pac")) return R.drawable.bg_pachuca;
        if (teamKey.equalsIgnoreCase("pue")) return R.drawable.bg_puebla;
        if (teamKey.equalsIgnoreCase("pum")) return R.drawable.bg_pumas;
        if (teamKey.equalsIgnoreCase("pumt")) return R.drawable.bg_pumas;
        if (teamKey.equalsIgnoreCase("qro")) return R.drawable.bg_queretaro;
        if (teamKey.equalsIgnoreCase("san")) return R.drawable.bg_santos;
        if (teamKey.equalsIgnoreCase("tol")) return R.drawable.bg_toluca;
        if (teamKey.equalsIgnoreCase("tiju")) return R.drawable.bg_tijuana;
        if (teamKey.equalsIgnoreCase("mor")) return R.drawable.bg_morelia;
        if (teamKey.equalsIgnoreCase("amor")) return R.drawable.bg_morelia;
        if (teamKey.equalsIgnoreCase("raya2")) return R.drawable.bg_monterrey;

        if (teamKey.equalsIgnoreCase("alac")) return R.drawable.bg_alacranes;
        if (teamKey.equalsIgnoreCase("atl")) return R.drawable.bg_atlante;
        if (teamKey.equalsIgnoreCase("canc")) return R.drawable.bg_cancun;
        if (teamKey.equalsIgnoreCase("cela")) return R.drawable.bg_celaya;
        if (teamKey.equalsIgnoreCase("cima")) return R.drawable.bg_cimarrones;
        if (teamKey.equalsIgnoreCase("corr")) return R.drawable.bg_correcaminos;
        if (teamKey.equalsIgnoreCase("dora")) return R.drawable.bg_dorados;
        if (teamKey.equalsIgnoreCase("lneg")) return R.drawable.bg_leonesnegros;
        if (teamKey.equalsIgnoreCase("mine")) return R.drawable.bg_mineros;
        if (teamKey.equalsIgnoreCase("oax")) return R.drawable.bg_alebrijes;
        if (teamKey.equalsIgnoreCase("paz")) return R.drawable.bg_lapaz;
        if (teamKey.equalsIgnoreCase("tapa")) return R.drawable.bg_tapatio;
        if (teamKey.equalsIgnoreCase("tepa")) return R.drawable.bg_tepatitlan;
        if (teamKey.equalsIgnoreCase("tlax")) return R.drawable.bg_tlaxcala;
        if (teamKey.equalsIgnoreCase("vena")) return R.drawable.bg_venados;

        // Paired keys here also collapse onto one image: "rsoc" and "rsocb" both return
        // bg_realsociedad, and "villa" and "villab" both return bg_villarreal.
        if (teamKey.equalsIgnoreCase("alme")) return R.drawable.bg_almeria;
        if (teamKey.equalsIgnoreCase("bilb")) return R.drawable.bg_bilbao;
        if (teamKey.equalsIgnoreCase("amadr")) return R.drawable.bg_amadrid;
        if (teamKey.equalsIgnoreCase("barza")) return R.drawable.bg_barza;
        if (teamKey.equalsIgnoreCase("cadi")) return R.drawable.bg_cadiz;
        if (teamKey.equalsIgnoreCase("beti")) return R.drawable.bg_betis;
        if (teamKey.equalsIgnoreCase("celta")) return R.drawable.bg_celta;
        if (teamKey.equalsIgnoreCase("espan")) return R.drawable.bg_espanyol;
        if (teamKey.equalsIgnoreCase("geta")) return R.drawable.bg_getafe;
        if (teamKey.equalsIgnoreCase("giro")) return R.drawable.bg_girona;
        if (teamKey.equalsIgnoreCase("grana")) return R.drawable.bg_granada;
        if (teamKey.equalsIgnoreCase("levan")) return R.drawable.bg_levante;
        if (teamKey.equalsIgnoreCase("mallo")) return R.drawable.bg_mallorca;
        if (teamKey.equalsIgnoreCase("osasu")) return R.drawable.bg_osasuna;
        if (teamKey.equalsIgnoreCase("rayo")) return R.drawable.bg_rayovallecano;
        if (teamKey.equalsIgnoreCase("rmadr")) return R.drawable.bg_madrid;
        if (teamKey.equalsIgnoreCase("rsoc")) return R.drawable.bg_realsociedad;
        if (teamKey.equalsIgnoreCase("rsocb")) return R.drawable.bg_realsociedad;
        if (teamKey.equalsIgnoreCase("sevi")) return R.drawable.bg_sevilla;
        if (teamKey.equalsIgnoreCase("valen")) return R.drawable.bg_valencia;
        if (teamKey.equalsIgnoreCase("valla")) return R.drawable.bg_valladolid;
        if (teamKey.equalsIgnoreCase("villa")) return R.drawable.bg_villarreal;
        if (teamKey.equalsIgnoreCase("villab")) return R.drawable.bg_villarreal;

        if (teamKey.equalsIgnoreCase("alav")) return R.drawable.bg_alaves;
        if (teamKey.equalsIgnoreCase("alba")) return R.drawable.bg_albacete;
        if (teamKey.equalsIgnoreCase("burgo")) return R.drawable.bg_burgos;
        if (teamKey.equalsIgnoreCase("carta")) return R.drawable.bg_cartagena;
        if (teamKey.equalsIgnoreCase("caste")) return R.drawable.bg_castellon;
        if (teamKey.equalsIgnoreCase("eibar")) return R.drawable.bg_eibar;
        if (teamKey.equalsIgnoreCase("elch")) return R.drawable.bg_elche;
        if (teamKey.equalsIgnoreCase("hues")) return R.drawable.bg_huesca;
        if (teamKey.equalsIgnoreCase("ibiza")) return R.drawable.bg_udibiza;
        if (teamKey.equalsIgnoreCase("legan")) return R.drawable.bg_leganes;
        if (teamKey.equalsIgnoreCase("lugo")) return R.drawable.bg_lugo;
        if (teamKey.equalsIgnoreCase("mala")) return R.drawable.bg_malaga;
        if (teamKey.equalsIgnoreCase("mira")) return R.drawable.bg_mirandes;
        if (teamKey.equalsIgnoreCase("palm")) return R.drawable.bg_laspalmas;
        if (teamKey.equalsIgnoreCase("ponfe")) return R.drawable.bg_ponferradina;
        if (teamKey.equalsIgnoreCase("ovied")) return R.drawable.bg_realoviedo;
        if (teamKey.equalsIgnoreCase("gijon")) return R.drawable.bg_gijon;
        if (teamKey.equalsIgnoreCase("saba")) return R.drawable.bg_sabadell;
        if (teamKey.equalsIgnoreCase("tene")) return R.drawable.bg_tenerife;
        if (teamKey.equalsIgnoreCase("udlogro")) return R.drawable.bg_udlogrones;
        if (teamKey.equalsIgnoreCase("zara")) return R.drawable.bg_zaragoza;

        if (teamKey.equalsIgnoreCase("atla")) return R.drawable.bg_atlanta;
        if (teamKey.equalsIgnoreCase("aust")) return R.drawable.bg_austin;
        if (teamKey.equalsIgnoreCase("chic")) return R.drawable.bg_chicago;
        if (teamKey.equalsIgnoreCase("colo")) return R.drawable.bg_colorado;
        if (teamKey.equalsIgnoreCase("colu")) return R.drawable.bg_columbus;
        if (teamKey.equalsIgnoreCase("dc")) return R.drawable.bg_dc_united;
        if (teamKey.equalsIgnoreCase("cinci")) return R.drawable.bg_cinci;
        if (teamKey.equalsIgnoreCase("dall")) return R.drawable.bg_dallas;
        if (teamKey.equalsIgnoreCase("hous")) return R.drawable.bg_houston;
        if (teamKey.equalsIgnoreCase("miami")) return R.drawable.bg_miami;
        if (teamKey.equalsIgnoreCase("gala")) return R.drawable.bg_galaxy;
        if (teamKey.equalsIgnoreCase("lafc")) return R.drawable.bg_lafc;
        if (teamKey.equalsIgnoreCase("minne")) return R.drawable.bg_minnesota;
        if (teamKey.equalsIgnoreCase("montrl")) return R.drawable.bg_montreal;
        if (teamKey.equalsIgnoreCase("nash")) return R.drawable.bg_nashville;
        if (teamKey.equalsIgnoreCase("newe")) return R.drawable.bg_new_england;
        if (teamKey.equalsIgnoreCase("ny")) return R.drawable.bg_new_york;
        if (teamKey.equalsIgnoreCase("orla")) return R.drawable.bg_orlando;
        if (teamKey.equalsIgnoreCase("phil")) return R.drawable.bg_philadelphia;
        if (teamKey.equalsIgnoreCase("port")) return R.drawable.bg_portland;
        if (teamKey.equalsIgnoreCase("redb")) return R.drawable.bg_redbulls;
        if (teamKey.equalsIgnoreCase("salt")) return R.drawable.bg_realsalt;
        if (teamKey.equalsIgnoreCase("sjose")) return R.drawable.bg_sanjose;
        if (teamKey.equalsIgnoreCase("seat")) return R.drawable.bg_seattle;
        if (teamKey.equalsIgnoreCase("kans")) return R.drawable.bg_kansas;
        if (teamKey.equalsIgnoreCase("toro")) return R.drawable.bg_toronto;
        if (teamKey.equalsIgnoreCase("vanc")) return R.drawable.bg_vancouver;

        // The single fallback for unknown team keys and for "app" with an unhandled group id.
        // Callers cannot tell a real bg_necaxa match from a miss.
        return R.drawable.bg_necaxa;
    }





    /**
     * The setting is stored per league code, as setRealTimeStandings writes it. For example,
     * league 21 reads the key "realTimeStandings_21". The code is used as is; it is not run through
     * getLeagueGroupId here.
     */
    public static boolean isRealTimeStandingsOn(Context context, int leagueCode) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // An absent key reads as true, so real-time standings count as on until something
            // stores false for that group.
            return pref.getBoolean("realTimeStandings_" + leagueCode, true);
        } catch (Exception e) {
            Log.e("isRealTimeStandingsOn", e.toString());
            // A failure in reading preferences also answers true, which matches the default for a
            // missing key.
            return true;
        }
    }

    /**
     * Writes the url to both the static cachedUpdateUrl and the "updateURL" preference. The field
     * is assigned first, so it holds the new value even if the preference write then throws.
     */
    public static void setUpdateUrl(Context context, String url) {
        try {
            cachedUpdateUrl = url;

            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putString("updateURL", url);
            // apply() commits to memory at once and writes to disk in the background without
            // reporting failure. A read right after this returns the new value, but a disk error
            // goes unnoticed.
            edit.apply();
        } catch (Exception e) {
            Log.e("setUpdateURL", e.toString());
        }
    }

    /**
     * The returned string is whatever was stored for the given group, for example under
     * "champOfChamps_1003" for group 1003. Nothing in this class writes that key.
     */
    public static String getChampOfChamps(Context context, int league_group) {
        try {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing key yields the empty string, and the catch below returns the same, so
            // callers cannot tell "not set" from "read failed".
            return pref.getString("champOfChamps_" + league_group, "");
        } catch (Exception e) {
            Log.e("getChampOfChamps", e.toString());
            return "";
        }
    }



    /**
     * Decides whether the stored rewarded-ad timestamp plus a waiting time has passed. The field
     * is a Calendar field constant such as Calendar.HOUR, and timeToWait is how many units of it
     * to add. Example: stamp at 10:00, field HOUR, timeToWait 2; at 11:30 the deadline 12:00 is
     * not before now, so the result is false, and at 12:30 it is true.
     */
    private static boolean isRewardedAdExpired(Context context, int field, int timeToWait) {
        try {
            Calendar today = Calendar.getInstance();

            Calendar cal = Calendar.getInstance();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            // With no stored stamp the default 0 is the epoch. Adding any realistic wait still
            // leaves a moment in the past, so a device that never stored a stamp always reads as
            // expired.
            long date = pref.getLong("rewardedAdStamp", 0);
            cal.setTimeInMillis(date);

            if (cal.after(today)) { //a stamp in the future is treated as expired
                return true;
            } else {
                // Calendar.add rolls larger fields over as needed. For example, adding 30 MINUTE
                // to 23:50 moves to 00:20 on the next day, so waits that cross a day or month
                // boundary still compare correctly.
                cal.add(field, timeToWait);
                return cal.before(today); //expired once the waiting time after the stamp has passed
            }
        } catch (Exception e) {
            // Any failure, including an invalid field constant passed to add, counts as expired.
            return true;
        }
    }

    /**
     * Records the flag together with the moment it was set. The time is written on every call,
     * whether the value is true or false, so "flagUpdating_date" always holds the time of the last
     * change.
     */
    public static void setUpdatingFlag(Context context, boolean value) {
        try {
            long currentDate = Calendar.getInstance().getTimeInMillis();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean("flagUpdating", value);
            // Both values go into one editor and one apply(), so a later reader never sees the new
            // flag with the old date or the reverse.
            edit.putLong("flagUpdating_date", currentDate);
            edit.apply();
        } catch (Exception e) {
            Log.e("setUpdatingFlag", e.toString());
        }
    }

    /**
     * Builds a label from the device's current date and locale resources. The branch is chosen by
     * the id that getLeagueGroupId returns for the passed value. Calendar.MONTH is zero-based, so
     * month < 6 means January to June and >= 6 means July to December.
     */
    public static String getSeasonLabel(Context context, int leagueCode) {
        Calendar cal = Calendar.getInstance();

        switch (getLeagueGroupId(leagueCode)) {
            case 1002:
                // Group 1002 gets a half-year label. In the first half of year Y the result is the
                // closing_season string plus " Y". From July onward it is the opening_season
                // string plus " Y".
                return (cal.get(Calendar.MONTH) < 6 ? context.getResources().getString(R.string.closing_season) : context.getResources().getString(R.string.opening_season)) + " " + cal.get(Calendar.YEAR);
            case 1001:
            case 1003:
            case 1005:
            case 1008:
                // season spans two years, starting in July
                if (cal.get(Calendar.MONTH) >= 6) {
                    // From July on, the label runs from this year to the next. For example, August
                    // of year Y gives the season string followed by " Y-(Y+1)".
                    return context.getResources().getString(R.string.season) + " " + cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.YEAR) + 1);
                } else {
                    // Before July, the label still belongs to the season that started the previous
                    // July. For example, March of year Y+1 gives " Y-(Y+1)", the same label as the
                    // preceding August.
                    return context.getResources().getString(R.string.season) + " " + (cal.get(Calendar.YEAR) -1) + "-" + cal.get(Calendar.YEAR);
                }
            default:
                // Every other group id, including 1004 and 1009, gets a single-year label taken
                // from the current year with no month check.
                return context.getResources().getString(R.string.season) + " " + cal.get(Calendar.YEAR);
        }
    }

    // Resolves the drawable for a team, league, trophy or national side; type 1 picks the image, any other type the logo.
    public static int getTeamLogo(String club, int type, int league) {
        // The whole lookup sits inside one try so that any runtime failure is logged and turned
        // into the unknown fallback at the end instead of reaching the caller.
        try {
            // League 100 skips the group lookup and keeps group 0, which equals none of the group
            // numbers tested below, so eligibility for it depends only on specialLeague. Every
            // other league, 51 and 81 included, goes through getLeagueGroupId, and the result is
            // compared against the fixed group numbers in the checks that follow.
            int leagueGroup = league == 100 ? 0 : getLeagueGroupId(league);
            // specialLeague starts as a copy so that league itself stays unchanged for the lookup
            // above; only the next check rewrites the copy.
            int specialLeague = league;
            // Leagues 51 and 81 are folded into 100, so they open every group block just as 100
            // does. leagueGroup still keeps their own looked-up group, and that value is what the
            // "app" switch uses. Example: league 81 gives specialLeague 100 together with whatever
            // group getLeagueGroupId(81) returned.
            if (league == 51 || league == 81) {
                // Only this copy changes; later checks read specialLeague for block eligibility
                // and leagueGroup for the switch, so the two values can disagree on purpose.
                specialLeague = 100;
            }
            // The "app" key is checked before any club table and depends only on leagueGroup, so
            // the same key yields a different header per group. club is first dereferenced here: a
            // null club throws NullPointerException at this line and goes straight to the catch,
            // and the caller gets the unknown drawable.
            if (club.equalsIgnoreCase("app")) {
                // The group value is matched directly. For league 100 it is 0, so execution lands
                // on default, which also covers any group not listed as a case.
                switch (leagueGroup) {
                    case 1005:
                        // Each case pairs the full image for type 1 with its logo for any other
                        // type. A new group needs a case here and, if it has clubs of its own, a
                        // gated block further down.
                        return type == 1 ? R.drawable.leagues_cup_football : R.drawable.leagues_cup_logo;
                    case 1002:
                        return type == 1 ? R.drawable.league_mexican_football : R.drawable.league_mexican_football_logo;
                    case 1003:
                        return type == 1 ? R.drawable.league_spanish_football : R.drawable.league_spanish_football_logo;
                    case 1004:
                        return type == 1 ? R.drawable.league_usa_football : R.drawable.league_usa_football_logo;
                    case 1008:
                        return type == 1 ? R.drawable.league_uefach_football : R.drawable.uefach_logo;
                    case 1009:
                        // Group 1009 has no gated club block below, so apart from this "app" case
                        // its keys are answered only by the ungated international section.
                        return type == 1 ? R.drawable.header_icon_worldcup : R.drawable.world_cup_logo;
                    default:
                        // Trace: league 100, club "app", type 1 gives leagueGroup 0; no case
                        // matches, so this default image is returned. With type 2 the same call
                        // returns the default logo.
                        return type == 1 ? R.drawable.league_english_football : R.drawable.league_english_football_logo;
                }
            }
            // Used only by the team-main keys "liga", "ligafemenil", "copa" and "ascenso". These
            // have an image but no logo, and a transparent drawable keeps a logo request for them
            // from showing the unknown placeholder.
            int no_logo = R.drawable.transparent_logo; // default logo
            // The four gated blocks do not exclude each other. When specialLeague is 100, all of
            // them are eligible and they run in source order, so a key present in several blocks,
            // such as "liga" or "trophy_liga", resolves in the first one. A block that matches
            // nothing falls through to the next eligible block and then to the international
            // section.
            if (specialLeague == 100 || leagueGroup == 1001) {
                // England
                // Arsenal
                if (club.equalsIgnoreCase("arse") || club.equalsIgnoreCase("farse") || club.equalsIgnoreCase("Arsenal")) {
                    // Each club here accepts a short code, often the same code with an "f" prefix,
                    // and a display name, all compared ignoring case. So "ARSE" and "arsenal"
                    // match too, but "Arsenal FC" or a name with a trailing space does not.
                    return type == 1 ? R.drawable.arsenal : R.drawable.arsenal_logo;
                }
                // Aston Villa
                else if (club.equalsIgnoreCase("aston") || club.equalsIgnoreCase("faston") || club.equalsIgnoreCase("Aston Villa")) {
                    return type == 1 ? R.drawable.aston_villa : R.drawable.aston_villa_logo;
                }
                // Brighton
                else if (club.equalsIgnoreCase("brigh") || club.equalsIgnoreCase("fbrigh") || club.equalsIgnoreCase("Brighton & Hove Albion")) {
                    return type == 1 ? R.drawable.brighton : R.drawable.brighton_logo;
                }
                // Chelsea
                else if (club.equalsIgnoreCase("chel") || club.equalsIgnoreCase("fchel") || club.equalsIgnoreCase("Chelsea")) {
                    return type == 1 ? R.drawable.chelsea : R.drawable.chelsea_logo;
                }
                //Crystal Palace
                else if (club.equalsIgnoreCase("crys") || club.equalsIgnoreCase("Crystal Palace")) {
                    // Some entries carry only a code and a display name with no "f" variant. A
                    // prefixed key for such a club finds no match in this block and continues to
                    // later eligible blocks, then the international section, then the fallback.
                    return type == 1 ? R.drawable.crystal_palace : R.drawable.crystal_palace_logo;
                }
                // Everton
                else if (club.equalsIgnoreCase("ever") || club.equalsIgnoreCase("fever") || club.equalsIgnoreCase("Everton")) {
                    return type == 1 ? R.drawable.everton : R.drawable.everton_logo;
                }
                //Fulham
                else if (club.equalsIgnoreCase("fulh") || club.equalsIgnoreCase("Fulham")) {
                    return type == 1 ? R.drawable.fulham : R.drawable.fulham_logo;
                }
                //Leeds United
                else if (club.equalsIgnoreCase("leed") || club.equalsIgnoreCase("Leeds United")) {
                    return type == 1 ? R.drawable.leeds_united : R.drawable.leeds_united_logo;
                }
                // Leicester
                else if (club.equalsIgnoreCase("leice") || club.equalsIgnoreCase("fleice") || club.equalsIgnoreCase("Leicester City")) {
                    return type == 1 ? R.drawable.leicester_city : R.drawable.leicester_city_logo;
                }
                //Liverpool
                else if (club.equalsIgnoreCase("live") || club.equalsIgnoreCase("flive") || club.equalsIgnoreCase("Liverpool")) {
                    return type == 1 ? R.drawable.liverpool : R.drawable.liverpool_logo;
                }
                // Manchester United
                else if (club.equalsIgnoreCase("manu") || club.equalsIgnoreCase("fmanu") || club.equalsIgnoreCase("Manchester United")) {
                    return type == 1 ? R.drawable.manchester_united : R.drawable.manchester_united_logo;
                }
                // Manchester City
                else if (club.equalsIgnoreCase("mcity") || club.equalsIgnoreCase("fmcity") || club.equalsIgnoreCase("Manchester City")) {
                    // Exact comparison keeps similar codes apart: "mcity" and "manu" never
                    // overlap. A code that is a prefix of another, such as "black" and "blackp"
                    // below, still reaches only its own branch.
                    return type == 1 ? R.drawable.manchester_city : R.drawable.manchester_city_logo;
                }
                // Newcastle
                else if (club.equalsIgnoreCase("newc") || club.equalsIgnoreCase("Newcastle United")) {
                    return type == 1 ? R.drawable.newcastle : R.drawable.newcastle_logo;
                }
                // Sheffield United
                else if (club.equalsIgnoreCase("sheffu") || club.equalsIgnoreCase("Sheffield United")) {
                    return type == 1 ? R.drawable.sheffield_united : R.drawable.sheffield_united_logo;
                }
                // Southampton
                else if (club.equalsIgnoreCase("south") || club.equalsIgnoreCase("Southampton")) {
                    return type == 1 ? R.drawable.southampton : R.drawable.southampton_logo;
                }
                // Tottenham
                else if (club.equalsIgnoreCase("totte") || club.equalsIgnoreCase("ftotte") || club.equalsIgnoreCase("Tottenham Hotspur")) {
                    return type == 1 ? R.drawable.tottenham : R.drawable.tottenham_logo;
                }
                // West Brom
                else if (club.equalsIgnoreCase("wbrom") || club.equalsIgnoreCase("West Bromwich")) {
                    return type == 1 ? R.drawable.west_bromwich : R.drawable.west_bromwich_logo;
                }
                // West Ham United
                else if (club.equalsIgnoreCase("wham") || club.equalsIgnoreCase("fwham") || club.equalsIgnoreCase("West Ham United")) {
                    return type == 1 ? R.drawable.west_ham : R.drawable.west_ham_logo;
                }
                //Wolverhampton
                else if (club.equalsIgnoreCase("wolve") || club.equalsIgnoreCase("Wolverhampton Wanderers")) {
                    return type == 1 ? R.drawable.wolverhampton : R.drawable.wolverhampton_logo;
                }
                // Birmingham City
                else if (club.equalsIgnoreCase("birm") || club.equalsIgnoreCase("fbirm") || club.equalsIgnoreCase("Birmingham City")) {
                    return type == 1 ? R.drawable.birmingham : R.drawable.birmingham_logo;
                }
                // Blackburn Rovers
                else if (club.equalsIgnoreCase("black") || club.equalsIgnoreCase("Blackburn Rovers")) {
                    // "black" must equal the whole key ignoring case, so "blackp" skips this
                    // branch and reaches its own entry further down; the two branches could be
                    // swapped without changing any result.
                    return type == 1 ? R.drawable.blackburn : R.drawable.blackburn_logo;
                }
                // Bournemouth
                else if (club.equalsIgnoreCase("bourn") || club.equalsIgnoreCase("Bournemouth")) {
                    return type == 1 ? R.drawable.bournemouth : R.drawable.bournemouth_logo;
                }
                // Brentford
                else if (club.equalsIgnoreCase("brent") || club.equalsIgnoreCase("Brentford")) {
                    return type == 1 ? R.drawable.brentford : R.drawable.brentford_logo;
                }
                // Bristol City
                else if (club.equalsIgnoreCase("brist") || club.equalsIgnoreCase("fbrist") || club.equalsIgnoreCase("Bristol City")) {
                    return type == 1 ? R.drawable.bristol : R.drawable.bristol_logo;
                }
                // Burnley
                else if (club.equalsIgnoreCase("burn") || club.equalsIgnoreCase("Burnley")) {
                    return type == 1 ? R.drawable.burnley : R.drawable.burnley_logo;
                }
                //Cardiff City
                else if (club.equalsIgnoreCase("cardi") || club.equalsIgnoreCase("Cardiff City")) {
                    return type == 1 ? R.drawable.cardiff : R.drawable.cardiff_logo;
                }
                // Coventry City
                else if (club.equalsIgnoreCase("coven") || club.equalsIgnoreCase("Coventry City")) {
                    return type == 1 ? R.drawable.coventry : R.drawable.coventry_logo;
                }
                // Derby County
                else if (club.equalsIgnoreCase("derby") || club.equalsIgnoreCase("Derby County")) {
                    return type == 1 ? R.drawable.derby : R.drawable.derby_logo;
                }
                // Huddersfield
                else if (club.equalsIgnoreCase("hudd") || club.equalsIgnoreCase("Huddersfield Town")) {
                    return type == 1 ? R.drawable.huddersfield : R.drawable.huddersfield_logo;
                }
                //Hull City
                else if (club.equalsIgnoreCase("hull") || club.equalsIgnoreCase("Hull City")) {
                    return type == 1 ? R.drawable.hullcity : R.drawable.hullcity_logo;
                }
                // Ipswich Town
                else if (club.equalsIgnoreCase("ips") || club.equalsIgnoreCase("Ipswich Town")) {
                    return type == 1 ? R.drawable.ipswich : R.drawable.ipswich_logo;
                }
                //Luton Town
                else if (club.equalsIgnoreCase("luton") || club.equalsIgnoreCase("Luton Town")) {
                    return type == 1 ? R.drawable.luton : R.drawable.luton_logo;
                }
                // Middlesbrough
                else if (club.equalsIgnoreCase("midd") || club.equalsIgnoreCase("Middlesbrough")) {
                    return type == 1 ? R.drawable.middlesbrough : R.drawable.middlesbrough_logo;
                }
                //Millwall
                else if (club.equalsIgnoreCase("mill") || club.equalsIgnoreCase("Millwall")) {
                    return type == 1 ? R.drawable.millwall : R.drawable.millwall_logo;
                }
                // Norwich City
                else if (club.equalsIgnoreCase("norw") || club.equalsIgnoreCase("Norwich City")) {
                    return type == 1 ? R.drawable.norwich : R.drawable.norwich_logo;
                }
                // Nottingham Forest
                else if (club.equalsIgnoreCase("nott") || club.equalsIgnoreCase("Nottingham Forest")) {
                    return type == 1 ? R.drawable.nottingham : R.drawable.nottingham_logo;
                }
                //Plymouth
                else if (club.equalsIgnoreCase("plym") || club.equalsIgnoreCase("Plymouth Argyle")) {
                    return type == 1 ? R.drawable.plymouth : R.drawable.plymouth_logo;
                }
                // Preston North End
                else if (club.equalsIgnoreCase("pres") || club.equalsIgnoreCase("Preston North End")) {
                    return type == 1 ? R.drawable.preston : R.drawable.preston_logo;
                }
                // QPR
                else if (club.equalsIgnoreCase("queen") || club.equalsIgnoreCase("Queens Park Rangers")) {
                    return type == 1 ? R.drawable.queens : R.drawable.queens_logo;
                }
                // Rotherham
                else if (club.equalsIgnoreCase("roth") || club.equalsIgnoreCase("Rotherham United")) {
                    return type == 1 ? R.drawable.rotherham : R.drawable.rotherham_logo;
                }
                // Sheffield Wednesday
                else if (club.equalsIgnoreCase("sheffw") || club.equalsIgnoreCase("Sheffield Wednesday")) {
                    // The two Sheffield codes "sheffu" and "sheffw" differ only in the last
                    // letter. Each is an exact match, so they resolve independently.
                    return type == 1 ? R.drawable.sheffield_wednesday : R.drawable.sheffied_wednesday_logo;
                }
                //Stoke City
                else if (club.equalsIgnoreCase("stoke") || club.equalsIgnoreCase("Stoke City")) {
                    return type == 1 ? R.drawable.stoke_city : R.drawable.stoke_city_logo;
                }
                // Sunderland
                else if (club.equalsIgnoreCase("sunder") || club.equalsIgnoreCase("Sunderland")) {
                    return type == 1 ? R.drawable.sunderland : R.drawable.sunderland_logo;
                }
                //Swansea
                else if (club.equalsIgnoreCase("swan") || club.equalsIgnoreCase("Swansea City")) {
                    return type == 1 ? R.drawable.swansea : R.drawable.swansea_logo;
                }
                // Watford
                else if (club.equalsIgnoreCase("watf") || club.equalsIgnoreCase("Watford")) {
                    return type == 1 ? R.drawable.watford : R.drawable.watford_logo;
                }
                //Wycombe
                else if (club.equalsIgnoreCase("wycom") || club.equalsIgnoreCase("Wycombe Wanderers")) {
                    return type == 1 ? R.drawable.wycombe : R.drawable.wycombe_logo;
                }
                // Missing logos
                else if (club.equalsIgnoreCase("blackp")) {
                    // Keys from here to "wiga" have their own image but return the shared
                    // unknown_logo for the logo variant. For a type 0 request they produce the
                    // same drawable as a key that matched nothing.
                    return type == 1 ? R.drawable.blackpool : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("char")) {
                    return type == 1 ? R.drawable.charlton : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("oldh")) {
                    return type == 1 ? R.drawable.oldham : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("ports")) {
                    return type == 1 ? R.drawable.portsmouth : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("wiga")) {
                    return type == 1 ? R.drawable.wigan : R.drawable.unknown_logo;
                }
                // non league uk
                else if (club.contains("level3")) {
                    // The level checks use contains, which is case-sensitive and matches anywhere
                    // in the key. So "eng_level3" lands here while "LEVEL3" does not, unlike the
                    // club entries above.
                    return type == 1 ? R.drawable.level3_leagueone : R.drawable.level3_leagueone_logo;
                }
                else if (club.contains("level4")) {
                    return type == 1 ? R.drawable.level4_leaguetwo : R.drawable.level4_leaguetwo_logo;
                }
                else if (club.contains("level5") || club.equalsIgnoreCase("level6")) {
                    // Here level5 is a substring test but level6 must equal the whole key ignoring
                    // case. Both "x_level5" and "LEVEL6" reach this return.
                    return type == 1? R.drawable.level5and6_vanarama : R.drawable.level5and6_vanarama_logo;
                }
                else if (club.contains("level7a")) {
                    // The tokens "level7a", "level7b" and "level7c" do not contain each other, so
                    // each 7x key reaches just one branch. A key that also contains an earlier
                    // token, such as "level3", is claimed by that earlier check first.
                    return type == 1? R.drawable.level7a_northern : R.drawable.level7a_northern_logo;
                }
                else if (club.contains("level7b")) {
                    return type == 1 ? R.drawable.level7b_isthmian : R.drawable.level7b_isthmian_logo;
                }
                else if (club.contains("level7c")) {
                    return type == 1 ? R.drawable.level7c_southern : R.drawable.level7c_southern_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    // Trophy keys ignore type and always return the trophy image, so a logo
                    // request for them gets the same drawable as an image request.
                    return R.drawable.premier_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.premier_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.premier_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.premier_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // For type 1 these team-main keys return a block-specific image; for any other
                    // type they return the transparent no_logo. "seleccion" below is the only one
                    // in this group with a real logo.
                    return type == 1 ? R.drawable.premier_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.premier_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.premier_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.premier_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.premier_seleccion : R.drawable.premier_seleccion_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1002. If the first block was also eligible,
            // control arrives here only after it matched nothing, with the same club string.
            if (specialLeague == 100|| leagueGroup == 1002) {
                // Mexico
                // America
                if (club.equalsIgnoreCase("ca") || club.equalsIgnoreCase("fca") || club.equalsIgnoreCase("América")) {
                    // Display names here contain accented letters such as "é" or "á".
                    // equalsIgnoreCase compares character by character, so a spelling without the
                    // accent does not match and falls through.
                    return type == 1 ? R.drawable.ca : R.drawable.america_logo;
                }
                else if (club.equalsIgnoreCase("asl") || club.equalsIgnoreCase("fasl") || club.equalsIgnoreCase("farse")) {
                    // This entry lists only codes and no display name, so a full name for this
                    // club is not recognised by this block.
                    return type == 1 ? R.drawable.asl : R.drawable.asl_logo;
                }
                // Atlas
                else if (club.equalsIgnoreCase("atls") || club.equalsIgnoreCase("fatls") || club.equalsIgnoreCase("Atlas")) {
                    return type == 1 ? R.drawable.atlas : R.drawable.atlas_logo;
                }
                // Chivas
                else if (club.equalsIgnoreCase("chv") || club.equalsIgnoreCase("fchv") || club.equalsIgnoreCase("Guadalajara")|| club.equalsIgnoreCase("Chivas"))
                {
                    // Four keys reach this return: two codes and two display names. All of them
                    // yield the same image and logo.
                    return type == 1 ? R.drawable.chv : R.drawable.chivas_logo;
                }
                // Cruz Azul
                else if (club.equalsIgnoreCase("caz") || club.equalsIgnoreCase("Cruz Azul") || club.equalsIgnoreCase("fcaz") ) {
                    return type == 1 ? R.drawable.caz : R.drawable.cruzazul_logo;
                }
                // Juarez
                else if (club.equalsIgnoreCase("juarez") || club.equalsIgnoreCase("fjuarez") || club.equalsIgnoreCase("Juárez")) {
                    return type == 1 ? R.drawable.juarez : R.drawable.juarez_logo;
                }
                // Leon
                else if (club.equalsIgnoreCase("leon") || club.equalsIgnoreCase("fleon") || club.equalsIgnoreCase("León")) {
                    return type == 1 ? R.drawable.leon : R.drawable.leon_logo;
                }
                // Mazatlan
                else if (club.equalsIgnoreCase("maza") || club.equalsIgnoreCase("fmaza") || club.equalsIgnoreCase("Mazatlán")) {
                    return type == 1 ? R.drawable.mazatlan : R.drawable.mazatlan_logo;
                }
                // Monterrey
                else if (club.equalsIgnoreCase("mont") || club.equalsIgnoreCase("Monterrey"))
                {
                    return type == 1 ? R.drawable.mont : R.drawable.monterrey_logo;
                }
                else if (club.equalsIgnoreCase("fmont"))
                {
                    // The prefixed code gets drawables of its own rather than Monterrey's. It is
                    // therefore tested separately, and since it is not in the branch above, the
                    // two branches can be in either order.
                    return type == 1 ? R.drawable.fmont : R.drawable.fmont_logo;
                }
                // Necaxa
                else if (club.equalsIgnoreCase("nec") || club.equalsIgnoreCase("fnec") || club.equalsIgnoreCase("Necaxa")) {
                    return type == 1 ? R.drawable.nec_temp : R.drawable.nec_logo_temp;
                }
                // Pachuca
                else if (club.equalsIgnoreCase("pac") || club.equalsIgnoreCase("fpac") || club.equalsIgnoreCase("Pachuca")) {
                    return type == 1 ? R.drawable.pac : R.drawable.pachuca_logo;
                }
                // Puebla
                else if (club.equalsIgnoreCase("pue") || club.equalsIgnoreCase( "fpue") || club.equalsIgnoreCase("Puebla")) {
                    return type == 1 ? R.drawable.pue : R.drawable.puebla_logo;
                }
                // Querétaro
                else if (club.equalsIgnoreCase("qro") || club.equalsIgnoreCase("fqro") || club.equalsIgnoreCase("Querétaro")) {
                    return type == 1 ? R.drawable.qro : R.drawable.queretaro_logo;
                }
                // Santos
                else if (club.equalsIgnoreCase("san") || club.equalsIgnoreCase("fsan") || club.equalsIgnoreCase("Santos")) {
                    return type == 1 ? R.drawable.san : R.drawable.santos_logo;
                }
                // Toluca
                else if (club.equalsIgnoreCase("tol") || club.equalsIgnoreCase("ftol") || club.equalsIgnoreCase("Toluca")) {
                    return type == 1 ? R.drawable.tol : R.drawable.toluca_logo;
                }
                // Tigres
                else if (club.equalsIgnoreCase("tig") || club.equalsIgnoreCase("ftig") || club.equalsIgnoreCase("Tigres UANL")) {
                    return type == 1 ? R.drawable.tig : R.drawable.tigres_logo;
                }
                // Pumas
                else if (club.equalsIgnoreCase("pum") || club.equalsIgnoreCase("fpum") || club.equalsIgnoreCase("pumt") || club.equalsIgnoreCase("Pumas UNAM")) {
                    // Besides the code and its "f" form, this entry also accepts "pumt", so three
                    // codes and one display name share these drawables.
                    return type == 1 ? R.drawable.pum : R.drawable.pumas_logo;
                }
                // Tijuana
                else if (club.equalsIgnoreCase("tiju") || club.equalsIgnoreCase("ftiju") || club.equalsIgnoreCase("Tijuana")) {
                    return type == 1 ? R.drawable.tiju : R.drawable.tijuana_logo;
                }
                // Alacranes de Durango
                else if (club.equalsIgnoreCase("alac") || club.equalsIgnoreCase("Alacranes de Durango")) {
                    return type == 1 ? R.drawable.alacranes : R.drawable.alacranes_logo;
                }
                // Atletico morelia
                else if (club.equalsIgnoreCase("amor") || club.equalsIgnoreCase("Atlético Morelia")) {
                    return type == 1 ? R.drawable.atlmorelia : R.drawable.atlmorelia_logo;
                }
                // Atlante
                else if (club.equalsIgnoreCase("atl") || club.equalsIgnoreCase("Atlante")) {
                    // "atl" and "atls" are separate exact matches: "atl" returns these drawables
                    // while "atls" returned earlier in the block. Substring matching would have
                    // made their order matter.
                    return type == 1 ? R.drawable.atl : R.drawable.atlante_logo;
                }
                //Cancun FC
                else if (club.equalsIgnoreCase("canc") || club.equalsIgnoreCase("Cancún")) {
                    return type == 1 ? R.drawable.cancun : R.drawable.cancun_logo;
                }
                // Celaya
                else if (club.equalsIgnoreCase("cela") || club.equalsIgnoreCase("Celaya")) {
                    return type == 1 ? R.drawable.cela : R.drawable.cela_logo;
                }
                //Cimarrones
                else if (club.equalsIgnoreCase("cima") || club.equalsIgnoreCase("Cimarrones")) {
                    return type == 1 ? R.drawable.cima : R.drawable.cima_logo;
                }
                // Correcaminos
                else if (club.equalsIgnoreCase("corr") || club.equalsIgnoreCase("Correcaminos")) {
                    return type == 1 ? R.drawable.corr : R.drawable.corr_logo;
                }
                // Dorados
                else if (club.equalsIgnoreCase("dora") || club.equalsIgnoreCase("Dorados")) {
                    return type == 1 ? R.drawable.dora : R.drawable.dora_logo;
                }
                // Leones Negros
                else if (club.equalsIgnoreCase("lneg") || club.equalsIgnoreCase("Leones Negros")) {
                    return type == 1 ? R.drawable.lneg : R.drawable.lneg_logo;
                }
                // Mineros de Zacatecas
                else if (club.equalsIgnoreCase("mine") || club.equalsIgnoreCase("Mineros de Zacatecas")) {
                    return type == 1 ? R.drawable.mine : R.drawable.mine_logo;
                }
                // Alebrijes de Oaxaca
                else if (club.equalsIgnoreCase("oax") || club.equalsIgnoreCase("Alebrijes de Oaxaca")) {
                    return type == 1 ? R.drawable.oax : R.drawable.oax_logo;
                }
                // La paz
                else if (club.equalsIgnoreCase("paz") || club.equalsIgnoreCase("La Paz")) {
                    return type == 1 ? R.drawable.lapaz : R.drawable.lapaz_logo;
                }
                // Raya2
                else if (club.equalsIgnoreCase("raya2") || club.equalsIgnoreCase("Raya2 Expansión")) {
                    return type == 1 ? R.drawable.raya2 : R.drawable.raya2_logo;
                }
                // Tapatio
                else if (club.equalsIgnoreCase("tapa") || club.equalsIgnoreCase("Tapatío")) {
                    return type == 1 ? R.drawable.tapatio : R.drawable.tapatio_logo;
                }
                // Tepatitlan
                else if (club.equalsIgnoreCase("tepa") || club.equalsIgnoreCase("Tepatitlan")) {
                    return type == 1 ? R.drawable.tepatitlan : R.drawable.tepatitlan_logo;
                }
                // Tlaxcala
                else if (club.equalsIgnoreCase("tlax") || club.equalsIgnoreCase("Tlaxcala")) {
                    return type == 1 ? R.drawable.tlaxcala : R.drawable.tlaxcala_logo;
                }
                // Venados
                else if (club.equalsIgnoreCase("vena") || club.equalsIgnoreCase("Venados")) {
                    return type == 1 ? R.drawable.vena : R.drawable.vena_logo;
                }

                else if (club.equalsIgnoreCase("aca")) {
                    // From here down to "nezafc", entries accept only a short code, so a full
                    // display name for these clubs matches nothing in this block.
                    return type == 1 ? R.drawable.acapulco : R.drawable.acapulco_logo;
                } else if (club.equalsIgnoreCase("ajal")) {
                    return type == 1 ? R.drawable.jalisco : R.drawable.jalisco_logo;
                } else if (club.equalsIgnoreCase("avera")) {
                    return type == 1 ? R.drawable.veracruz : R.drawable.veracruz_logo;
                } else if (club.equalsIgnoreCase("cabo")) {
                    return type == 1 ? R.drawable.los_cabos : R.drawable.los_cabos_logo;
                } else if (club.equalsIgnoreCase("capi")) {
                    return type == 1 ? R.drawable.capitalino : R.drawable.capitalino_logo;
                } else if (club.equalsIgnoreCase("chap")) {
                    return type == 1 ? R.drawable.chapulineros : R.drawable.chapulineros_logo;
                } else if (club.equalsIgnoreCase("cvera")) {
                    return type == 1 ? R.drawable.veracruzano : R.drawable.veracruzano_logo;
                } else if (club.equalsIgnoreCase("dura")) {
                    return type == 1 ? R.drawable.durango : R.drawable.durango_logo;
                } else if (club.equalsIgnoreCase("furia")) {
                    return type == 1 ? R.drawable.furia_roja : R.drawable.furia_roja_logo;
                } else if (club.equalsIgnoreCase("hal")) {
                    return type == 1 ? R.drawable.halcones : R.drawable.halcones_logo;
                } else if (club.equalsIgnoreCase("indu")) {
                    return type == 1 ? R.drawable.industriales : R.drawable.industriales_logo;
                } else if (club.equalsIgnoreCase("jjal")) {
                    return type == 1 ? R.drawable.jaguares : R.drawable.jaguares_logo;
                } else if (club.equalsIgnoreCase("jose")) {
                    return type == 1 ? R.drawable.san_jose : R.drawable.san_jose_logo;
                } else if (club.equalsIgnoreCase("ldora")) {
                    return type == 1 ? R.drawable.leones_dorados : R.drawable.leones_dorados_logo;
                } else if (club.equalsIgnoreCase("lobo")) {
                    return type == 1 ? R.drawable.lobos : R.drawable.lobos_logo;
                } else if (club.equalsIgnoreCase("more")) {
                    return type == 1 ? R.drawable.morelos : R.drawable.morelos_logo;
                } else if (club.equalsIgnoreCase("nezafc")) {
                    // "nezafc" and "neza" below are distinct exact keys: "nezafc" gets a real logo
                    // here, while "neza" falls to the missing-logo entries and returns
                    // unknown_logo for a logo request.
                    return type == 1 ? R.drawable.nezafc : R.drawable.nezafc_logo;
                }
                // missing logos
                else if (club.equalsIgnoreCase("ast")) {
                    return type == 1 ? R.drawable.ast : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("esp")) {
                    return type == 1 ? R.drawable.esp : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("marte")) {
                    return type == 1 ? R.drawable.marte : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("moc")) {
                    return type == 1 ? R.drawable.moc : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("mor")) {
                    // "mor", "more" and "amor" are all separate exact keys in this block, and each
                    // reaches only its own branch whatever the order.
                    return type == 1 ? R.drawable.mor : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("neza")) {
                    return type == 1 ? R.drawable.neza : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("oro")) {
                    return type == 1 ? R.drawable.oro : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("rce")) {
                    return type == 1 ? R.drawable.rce : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("sl")) {
                    return type == 1 ? R.drawable.sl : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("tamp")) {
                    return type == 1 ? R.drawable.tamp : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("tamp_old")) {
                    // "tamp_old" does not match the "tamp" branch above because that one needs the
                    // whole key to equal "tamp". Each gets its own image, and both share
                    // unknown_logo.
                    return type == 1 ? R.drawable.tamp_old : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("uag")) {
                    return type == 1 ? R.drawable.uag : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("zaca")) {
                    return type == 1 ? R.drawable.zaca : R.drawable.unknown_logo;
                } else if (club.equalsIgnoreCase("vera")) {
                    return type == 1 ? R.drawable.vera : R.drawable.unknown_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    // Trace: club "trophy_liga" with group 1002 and a league other than 100, 51 or
                    // 81 skips the first block and returns this. With league 100 the first block
                    // answers with its own trophy and this line is never reached.
                    return R.drawable.lmx_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.lmx_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.lmx_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.lmx_trofeo_ligafemenil;
                }
                else if (club.equalsIgnoreCase("trophy_liga_chOfCh")) {
                    // The "_chOfCh" keys are whole-string matches, so the shorter "trophy_liga"
                    // test above does not catch them. Like other trophies they ignore type.
                    return R.drawable.ligamx_campeones;
                } else if (club.equalsIgnoreCase("trophy_ascenso_chOfCh")) {
                    return R.drawable.lmx_trofeo_ascending;
                } else if (club.equalsIgnoreCase("trophy_copa_chOfCh")) {
                    return R.drawable.super_copa_mx;
                }else if(club.equalsIgnoreCase("trophy_femenil_chOfCh")) {
                    // "trophy_femenil_chOfCh" returns the same drawable as "trophy_femenil" above.
                    // Callers get one image for both keys.
                    return R.drawable.lmx_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // Same team-main rule as in the first block: type 1 gives this block's image
                    // and anything else gives the transparent no_logo. The key is reached here
                    // only when the first block was not eligible.
                    return type == 1 ? R.drawable.lmx_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.lmx_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.lmx_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.lmx_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.lmx_seleccion : R.drawable.lmx_seleccion_logo;
                } else if(club.equalsIgnoreCase("balompie")) {
                    // "balompie" appears only in this block. Unlike "liga" or "copa" it has a
                    // logo, so a logo request returns a real drawable here.
                    return type == 1 ? R.drawable.lmx_balompie : R.drawable.lmx_balompie_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1003. It runs only after the first two
            // blocks, when they were eligible, found no match.
            if (specialLeague == 100 || leagueGroup == 1003) {
                // Spain
                // Almeria
                if (club.equalsIgnoreCase("alme") || club.equalsIgnoreCase("Almeria")) {
                    return type == 1 ? R.drawable.almeria : R.drawable.almeria_logo;
                }
                // Athletic
                else if (club.equalsIgnoreCase("bilb") || club.equalsIgnoreCase("fbilb") || club.equalsIgnoreCase("Athletic Bilbao")) {
                    return type == 1 ? R.drawable.bilbao : R.drawable.bilbao_logo;
                }
                // Ath Madrid
                else if (club.equalsIgnoreCase("amadr") || club.equalsIgnoreCase("famadr") || club.equalsIgnoreCase("Atlético Madrid")) {
                    return type == 1 ? R.drawable.amadrid : R.drawable.amadrid_logo;
                }
                // Barca
                else if (club.equalsIgnoreCase("barza") || club.equalsIgnoreCase("fbarza") || club.equalsIgnoreCase("Barcelona")) {
                    return type == 1 ? R.drawable.barza : R.drawable.barza_logo;
                }
                //Cadiz
                else if (club.equalsIgnoreCase("cadi") || club.equalsIgnoreCase("Cádiz")) {
                    return type == 1 ? R.drawable.cadiz : R.drawable.cadiz_logo;
                }
                //Celta
                else if (club.equalsIgnoreCase("celta") || club.equalsIgnoreCase("Celta de Vigo")) {
                    return type == 1 ? R.drawable.celta : R.drawable.celta_logo;
                }
                //Eibar
                else if (club.equalsIgnoreCase("eibar") || club.equalsIgnoreCase("feibar") || club.equalsIgnoreCase("Eibar")) {
                    return type == 1 ? R.drawable.eibar : R.drawable.eibar_logo;
                }
                // Espanyol
                else if (club.equalsIgnoreCase("espan") || club.equalsIgnoreCase("fespan") || club.equalsIgnoreCase("Espanyol")) {
                    return type == 1 ? R.drawable.espanyol : R.drawable.espanyol_logo;
                }
                //Getafe
                else if (club.equalsIgnoreCase("geta") || club.equalsIgnoreCase("Getafe")) {
                    return type == 1 ? R.drawable.getafe : R.drawable.getafe_logo;
                }
                //Girona
                else if (club.equalsIgnoreCase("giro") || club.equalsIgnoreCase("Girona")) {
                    return type == 1 ? R.drawable.girona : R.drawable.girona_logo;
                }
                // Granada
                else if (club.equalsIgnoreCase("grana") || club.equalsIgnoreCase("fgrana") || club.equalsIgnoreCase("Granada")) {
                    return type == 1 ? R.drawable.granada : R.drawable.granada_logo;
                }
                //Huesca
                else if (club.equalsIgnoreCase("hues") || club.equalsIgnoreCase("Huesca")) {
                    return type == 1 ? R.drawable.huesca : R.drawable.huesca_logo;
                }
                // Levante
                else if (club.equalsIgnoreCase("levan") || club.equalsIgnoreCase("flevan") || club.equalsIgnoreCase("Levante")) {
                    return type == 1 ? R.drawable.levante : R.drawable.levante_logo;
                }
                // Mallorca
                else if (club.equalsIgnoreCase("mallo") || club.equalsIgnoreCase("Mallorca")) {
                    return type == 1 ? R.drawable.mallorca : R.drawable.mallorca_logo;
                }
                //Osasuna
                else if (club.equalsIgnoreCase("osasu") || club.equalsIgnoreCase("Osasuna")) {
                    return type == 1 ? R.drawable.osasuna : R.drawable.osasuna_logo;
                }
                // Betis
                else if (club.equalsIgnoreCase("beti") || club.equalsIgnoreCase("fbeti") || club.equalsIgnoreCase("Real Betis")) {
                    return type == 1 ? R.drawable.rbetis : R.drawable.rbetis_logo;
                }
                //Rmadrid
                else if (club.equalsIgnoreCase("rmadr") || club.equalsIgnoreCase("frmadr") || club.equalsIgnoreCase("Real Madrid")) {
                    return type == 1 ? R.drawable.rmadrid : R.drawable.rmadrid_logo;
                }
                else if (club.equalsIgnoreCase("fmadr")) {
                    // "fmadr" is matched on its own rather than together with "rmadr"/"frmadr",
                    // because it returns different drawables.
                    return type == 1 ? R.drawable.madridcff : R.drawable.madridcff_logo;
                }
                //Rayo
                else if (club.equalsIgnoreCase("rayo") || club.equalsIgnoreCase("frayo")) {
                    // Only the two codes are accepted here, with no display name.
                    return type == 1 ? R.drawable.rvallecano : R.drawable.rvallecano_logo;
                }
                // Sociedad
                else if (club.equalsIgnoreCase("rsoc") || club.equalsIgnoreCase("frsoc") || club.equalsIgnoreCase("rsocb") || club.equalsIgnoreCase("Real Sociedad")) {
                    // Three codes reach this return, the third being "rsocb", plus one display
                    // name. All share the same image and logo.
                    return type == 1 ? R.drawable.rsociedad : R.drawable.rsociedad_logo;
                }
                //Sevilla
                else if (club.equalsIgnoreCase("sevi") || club.equalsIgnoreCase("fsevi") || club.equalsIgnoreCase("Sevilla")) {
                    return type == 1 ? R.drawable.sevilla : R.drawable.sevilla_logo;
                }
                // Valencia
                else if (club.equalsIgnoreCase("valen") || club.equalsIgnoreCase("fvalen") || club.equalsIgnoreCase("Valencia")) {
                    return type == 1 ? R.drawable.valencia : R.drawable.valencia_logo;
                }
                //RealVall
                else if (club.equalsIgnoreCase("valla") || club.equalsIgnoreCase("Real Valladolid")) {
                    return type == 1 ? R.drawable.rvalladolid : R.drawable.rvalladolid_logo;
                }
                // Villarreal
                else if (club.equalsIgnoreCase("villa") || club.equalsIgnoreCase("fvilla") || club.equalsIgnoreCase("villab") || club.equalsIgnoreCase("Villarreal")) {
                    // "villab" is accepted as an extra code alongside "villa" and "fvilla".
                    return type == 1 ? R.drawable.villarreal : R.drawable.villarreal_logo;
                }
                //Alaves
                else if (club.equalsIgnoreCase("alav") || club.equalsIgnoreCase("falav") || club.equalsIgnoreCase("Alavés")) {
                    return type == 1 ? R.drawable.alaves : R.drawable.alaves_logo;
                }
                //Alcorcon
                else if (club.equalsIgnoreCase("alcor") || club.equalsIgnoreCase("falcor") || club.equalsIgnoreCase("Alcorcón")) {
                    return type == 1 ? R.drawable.alcorcon : R.drawable.alcorcon_logo;
                }
                //Amorebieta
                else if (club.equalsIgnoreCase("amore") || club.equalsIgnoreCase("famore") || club.equalsIgnoreCase("Amorebieta")) {
                    return type == 1 ? R.drawable.amorebieta : R.drawable.amorebieta_logo;
                }
                //Albacete
                else if (club.equalsIgnoreCase("alba") || club.equalsIgnoreCase("Albacete Balompié")) {
                    return type == 1 ? R.drawable.albacete : R.drawable.albacete_logo;
                }
                //Andorra
                else if (club.equalsIgnoreCase("ando") || club.equalsIgnoreCase("Andorra")) {
                    return type == 1 ? R.drawable.andorra : R.drawable.andorra_logo;
                }
                //Burgos
                else if (club.equalsIgnoreCase("burgo") || club.equalsIgnoreCase("Burgos")) {
                    return type == 1 ? R.drawable.burgos : R.drawable.burgos_logo;
                }
                //Cartagena
                else if (club.equalsIgnoreCase("carta") || club.equalsIgnoreCase("Cartagena")) {
                    return type == 1 ? R.drawable.cartagena : R.drawable.cartagena_logo;
                }
                //Castellon
                else if (club.equalsIgnoreCase("caste") || club.equalsIgnoreCase("Castellón")) {
                    return type == 1 ? R.drawable.castellon : R.drawable.castellon_logo;
                }
                //Elche
                else if (club.equalsIgnoreCase("elch") || club.equalsIgnoreCase("Elche")) {
                    return type == 1 ? R.drawable.elche : R.drawable.elche_logo;
                }
                //Eldense
                else if (club.equalsIgnoreCase("elden") || club.equalsIgnoreCase("Eldense")) {
                    return type == 1 ? R.drawable.eldense : R.drawable.eldense_logo;
                }
                // Ferrol
                else if (club.equalsIgnoreCase("ferrol") || club.contains("Ferrol")) {
                    // This entry mixes an exact code with a case-sensitive substring test, so any
                    // club string containing "Ferrol", for example "Racing Ferrol", lands here.
                    // "ferrol" in lower case matches only through the exact code test.
                    return type == 1 ? R.drawable.ferrol : R.drawable.ferrol_logo;
                }
                // Ibiza
                else if (club.equalsIgnoreCase("ibiza") || club.equalsIgnoreCase("UD Ibiza")) {
                    return type == 1 ? R.drawable.udibiza : R.drawable.udibiza_logo;
                }
                // Leganes
                else if (club.equalsIgnoreCase("legan") || club.equalsIgnoreCase("Leganés")) {
                    return type == 1 ? R.drawable.leganes : R.drawable.leganes_logo;
                }
                // LUGO
                else if (club.equalsIgnoreCase("lugo") || club.equalsIgnoreCase("Lugo")) {
                    return type == 1 ? R.drawable.lugo : R.drawable.lugo_logo;
                }
                // Malaga
                else if (club.equalsIgnoreCase("mala") || club.equalsIgnoreCase("Málaga")) {
                    return type == 1 ? R.drawable.malaga : R.drawable.malaga_logo;
                }
                // Mirandes
                else if (club.equalsIgnoreCase("mira") || club.equalsIgnoreCase("Mirandés")) {
                    return type == 1 ? R.drawable.mirandes : R.drawable.mirandes_logo;
                }
                // Palmas
                else if (club.equalsIgnoreCase("palm") || club.equalsIgnoreCase("Las Palmas")) {
                    return type == 1 ? R.drawable.palmas : R.drawable.palmas_logo;
                }
                // Ponferradina
                else if (club.equalsIgnoreCase("ponfe") || club.equalsIgnoreCase("Ponferradina")) {
                    return type == 1 ? R.drawable.ponferradina : R.drawable.ponferradina_logo;
                }
                // racing
                else if (club.equalsIgnoreCase("racin") || club.equalsIgnoreCase("Racing de Santander")) {
                    return type == 1 ? R.drawable.racing_santander : R.drawable.racing_santander_logo;
                }
                // oviedo
                else if (club.equalsIgnoreCase("ovied") || club.equalsIgnoreCase("Real Oviedo")) {
                    return type == 1 ? R.drawable.roviedo : R.drawable.roviedo_logo;
                }
                // gijon
                else if (club.equalsIgnoreCase("gijon") || club.equalsIgnoreCase("Sporting de Gijón")) {
                    return type == 1 ? R.drawable.rsgijon : R.drawable.rsgijon_logo;
                }
                // sabadell
                else if (club.equalsIgnoreCase("saba") || club.equalsIgnoreCase("Sabadell")) {
                    return type == 1 ? R.drawable.sabadell : R.drawable.sabadell_logo;
                }
                // Tenerife
                else if (club.equalsIgnoreCase("tene") || club.equalsIgnoreCase("Tenerife")) {
                    return type == 1 ? R.drawable.tenerife : R.drawable.tenerife_logo;
                }
                // UDLogrones
                else if (club.equalsIgnoreCase("udlogro") || club.equalsIgnoreCase("Logroñés")) {
                    return type == 1 ? R.drawable.udlogrones : R.drawable.udlogrones_logo;
                }
                // ZARAGOZA
                else if (club.equalsIgnoreCase("zara") || club.equalsIgnoreCase("Real Zaragoza")) {
                    return type == 1 ? R.drawable.rzaragoza : R.drawable.rzaragoza_logo;
                }
                else if (club.equalsIgnoreCase("dcoru") || club.equalsIgnoreCase("fdcoru") || club.equalsIgnoreCase("Deportivo la Coruña")) {
                    // This entry accepts two codes and a display name. The entries after it, up to
                    // "ftere", accept only their prefixed codes.
                    return type == 1 ? R.drawable.lacoruna : R.drawable.lacoruna_logo;
                } else if (club.equalsIgnoreCase("falha")) {
                    return type == 1 ? R.drawable.falhama : R.drawable.falhama_logo;
                } else if (club.equalsIgnoreCase("fhuelva")) {
                    return type == 1 ? R.drawable.huelva : R.drawable.huelva_logo;
                } else if (club.equalsIgnoreCase("flogro")) {
                    return type == 1 ? R.drawable.logrono : R.drawable.logrono_logo;
                } else if (club.equalsIgnoreCase("fplana")) {
                    return type == 1 ? R.drawable.fplanas : R.drawable.fplanas_logo;
                } else if (club.equalsIgnoreCase("ftene")) {
                    return type == 1 ? R.drawable.ftenerife : R.drawable.ftenerife_logo;
                } else if (club.equalsIgnoreCase("ftere")) {
                    return type == 1 ? R.drawable.santateresa : R.drawable.santateresa_logo;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // In this block the team-main keys come before the trophies; the key sets do
                    // not overlap, so the order between the two groups does not change any result.
                    return type == 1 ? R.drawable.laliga_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.laliga_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("copa")) {
                    return type == 1 ? R.drawable.laliga_copa : no_logo;
                } else if (club.equalsIgnoreCase("ascenso")) {
                    return type == 1 ? R.drawable.laliga_ascenso : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.laliga_seleccion : R.drawable.laliga_seleccion_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    return R.drawable.laliga_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_ascenso")) {
                    return R.drawable.laliga_trofeo_ascenso;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.laliga_trofeo_copa;
                } else if(club.equalsIgnoreCase("trophy_femenil")) {
                    return R.drawable.laliga_trofeo_ligafemenil;
                }
                // lower divisions
                else if (club.contains("level3")) {
                    // These reuse the same level tokens as the first block. When specialLeague is
                    // 100 the first block answers them first, so this return is reached only for
                    // group 1003 without the special league.
                    return type == 1 ? R.drawable.level3_primera_rfef : R.drawable.level3_primera_rfef_logo;
                }
                else if (club.contains("level4")) {
                    return type == 1 ? R.drawable.level4_segunda_rfef : R.drawable.level4_segunda_rfef_logo;
                }
                else if (club.contains("level5")) {
                    // Only level3 to level5 are handled in this block. A "level6" or "level7" key
                    // under group 1003 alone falls through to the international section and then
                    // the fallback.
                    return type == 1? R.drawable.level5_tercera_rfef : R.drawable.level5_tercera_rfef_logo;
                }
            }
            // Eligible for specialLeague 100 or group 1004. It is the last gated block; after it,
            // only the ungated international checks remain.
            if (specialLeague == 100 || leagueGroup == 1004) {
                // Austin
                if (club.equalsIgnoreCase("aust") || club.equalsIgnoreCase("Austin")) {
                    return type == 1 ? R.drawable.austin : R.drawable.austin_logo;
                }
                // Atlanta United
                else if (club.equalsIgnoreCase("atla") || club.equalsIgnoreCase("Atlanta United")) {
                    return type == 1 ? R.drawable.atlanta : R.drawable.atlanta_logo;
                }
                // Charlotte
                else if (club.equalsIgnoreCase("charlo") || club.equalsIgnoreCase("Charlotte")) {
                    return type == 1 ? R.drawable.charlotte : R.drawable.charlotte_logo;
                }
                // Chicago Fire
                else if (club.equalsIgnoreCase("chic") || club.equalsIgnoreCase("Chicago Fire")) {
                    return type == 1 ? R.drawable.chicago : R.drawable.chicago_logo;
                }
                // Cincinnati
                else if (club.equalsIgnoreCase("cinci") || club.equalsIgnoreCase("Cincinnati")) {
                    return type == 1 ? R.drawable.cincinnati : R.drawable.cincinnati_logo;
                }
                // Colorado
                else if (club.equalsIgnoreCase("colo") || club.equalsIgnoreCase("Colorado Rapids")) {
                    return type == 1 ? R.drawable.colorado : R.drawable.colorado_logo;
                }
                // Columbus
                else if (club.equalsIgnoreCase("colu") || club.equalsIgnoreCase("Columbus Crew")) {
                    return type == 1 ? R.drawable.columbus : R.drawable.columbus_logo;
                }
                // Dallas
                else if (club.equalsIgnoreCase("dall") || club.equalsIgnoreCase("Dallas")) {
                    return type == 1 ? R.drawable.dallas : R.drawable.dallas_logo;
                }
                // DC United
                else if (club.equalsIgnoreCase("dc") || club.equalsIgnoreCase("DC United")) {
                    // "dc" is compared as a whole key, so longer keys beginning with it, such as
                    // "dcoru", never land here.
                    return type == 1 ? R.drawable.dc_united : R.drawable.dc_united_logo;
                }
                // LA Galaxy
                else if (club.equalsIgnoreCase("gala") || club.equalsIgnoreCase("LA Galaxy")) {
                    return type == 1 ? R.drawable.galaxy : R.drawable.galaxy_logo;
                }
                // Houston
                else if (club.equalsIgnoreCase("hous") || club.equalsIgnoreCase("Houston Dynamo")) {
                    return type == 1 ? R.drawable.houston : R.drawable.houston_logo;
                }
                // San Jose
                else if (club.equalsIgnoreCase("sjose") || club.equalsIgnoreCase("San Jose Earthquakes")) {
                    return type == 1 ? R.drawable.sanjose : R.drawable.sanjose_logo;
                }
                // sporting Kansas
                else if (club.equalsIgnoreCase("kans") || club.equalsIgnoreCase("Sporting Kansas City")) {
                    return type == 1 ? R.drawable.kansas : R.drawable.kansas_logo;
                }
                // LAFC
                else if (club.equalsIgnoreCase("lafc") || club.equalsIgnoreCase("Los Angeles FC")) {
                    return type == 1 ? R.drawable.lafc : R.drawable.lafc_logo;
                }
                // Miami
                else if (club.equalsIgnoreCase("miami") || club.equalsIgnoreCase("Inter Miami")) {
                    return type == 1 ? R.drawable.miami : R.drawable.miami_logo;
                }
                // Minnesota
                else if (club.equalsIgnoreCase("minne") || club.equalsIgnoreCase("Minnesota United")) {
                    return type == 1 ? R.drawable.minnesota : R.drawable.minnesota_logo;
                }
                // Montreal
                else if (club.equalsIgnoreCase("montrl") || club.equalsIgnoreCase("Montréal")) {
                    return type == 1 ? R.drawable.montreal : R.drawable.montreal_logo;
                }
                // Nashville
                else if (club.equalsIgnoreCase("nash") || club.equalsIgnoreCase("Nashville")) {
                    return type == 1 ? R.drawable.nashville : R.drawable.nashville_logo;
                }
                // New England Rev.
                else if (club.equalsIgnoreCase("newe") || club.equalsIgnoreCase("New England Revolution")) {
                    return type == 1 ? R.drawable.newengland : R.drawable.newengland_logo;
                }
                // New York C.
                else if (club.equalsIgnoreCase("ny") || club.equalsIgnoreCase("New York City")) {
                    // The two-letter code "ny" is an exact match and does not catch "redb" or
                    // display names containing "New York".
                    return type == 1 ? R.drawable.newyork : R.drawable.newyork_logo;
                }
                // Orlando City
                else if (club.equalsIgnoreCase("orla") || club.equalsIgnoreCase("Orlando City")) {
                    return type == 1 ? R.drawable.orlando : R.drawable.orlando_logo;
                }
                // Philadelphia Union
                else if (club.equalsIgnoreCase("phil") || club.equalsIgnoreCase("Philadelphia Union")) {
                    return type == 1 ? R.drawable.philadelphia : R.drawable.philadelphia_logo;
                }
                // Portland Timbers
                else if (club.equalsIgnoreCase("port") || club.equalsIgnoreCase("Portland Timbers")) {
                    // "port" is distinct from "ports" in the first block and from "sport" in the
                    // national section, because all three are whole-string comparisons.
                    return type == 1 ? R.drawable.portland : R.drawable.portland_logo;
                }
                // New York RB
                else if (club.equalsIgnoreCase("redb") || club.equalsIgnoreCase("NY Red Bulls")) {
                    return type == 1 ? R.drawable.redbull : R.drawable.redbull_logo;
                }
                // Real Salt
                else if (club.equalsIgnoreCase("salt") || club.equalsIgnoreCase("Real Salt Lake")) {
                    return type == 1 ? R.drawable.realsalt : R.drawable.realsalt_logo;
                }
                // Seattle Sounders
                else if (club.equalsIgnoreCase("seat") || club.equalsIgnoreCase("Seattle Sounders")) {
                    return type == 1 ? R.drawable.seattle : R.drawable.seattle_logo;
                }
                // St. Louis
                else if (club.equalsIgnoreCase("louis") || club.equalsIgnoreCase("St. Louis")) {
                    return type == 1 ? R.drawable.st_louis : R.drawable.st_louis_logo;
                }
                // Toronto
                else if (club.equalsIgnoreCase("toro") || club.equalsIgnoreCase("Toronto")) {
                    return type == 1 ? R.drawable.toronto : R.drawable.toronto_logo;
                }
                // Vancouver Whitecaps
                else if (club.equalsIgnoreCase("vanc") || club.equalsIgnoreCase("Vancouver Whitecaps")) {
                    return type == 1 ? R.drawable.vancouver : R.drawable.vancouver_logo;
                }
                else if (club.equalsIgnoreCase("fangel")) {
                    // Entries from here to "fwash" accept only a prefixed code, with no display
                    // name.
                    return type == 1 ? R.drawable.fangel : R.drawable.fangel_logo;
                } else if (club.equalsIgnoreCase("fcaro")) {
                    return type == 1 ? R.drawable.fnorthcarolina : R.drawable.fnorthcarolina_logo;
                } else if (club.equalsIgnoreCase("fchic")) {
                    return type == 1 ? R.drawable.fchicago : R.drawable.fchicago_logo;
                } else if (club.equalsIgnoreCase("fdiego")) {
                    return type == 1 ? R.drawable.fdiego : R.drawable.fdiego_logo;
                } else if (club.equalsIgnoreCase("fhous")) {
                    return type == 1 ? R.drawable.fhouston : R.drawable.fhouston_logo;
                } else if (club.equalsIgnoreCase("fkans")) {
                    return type == 1 ? R.drawable.fkansas : R.drawable.fkansas_logo;
                } else if (club.equalsIgnoreCase("floui")) {
                    return type == 1 ? R.drawable.flouisville : R.drawable.flouisville_logo;
                } else if (club.equalsIgnoreCase("fnj")) {
                    return type == 1 ? R.drawable.fnj : R.drawable.fnj_logo;
                } else if (club.equalsIgnoreCase("forla")) {
                    return type == 1 ? R.drawable.forlando : R.drawable.forlando_logo;
                } else if (club.equalsIgnoreCase("fport")) {
                    return type == 1 ? R.drawable.fportland : R.drawable.fportland_logo;
                } else if (club.equalsIgnoreCase("frei")) {
                    return type == 1 ? R.drawable.freign : R.drawable.freign_logo;
                } else if (club.equalsIgnoreCase("fwash")) {
                    return type == 1 ? R.drawable.fwashington : R.drawable.fwashington_logo;
                }
                // Trophies
                else if (club.equalsIgnoreCase("trophy_liga")) {
                    return R.drawable.mls_trofeo_liga;
                } else if (club.equalsIgnoreCase("trophy_shield")) {
                    // "trophy_shield" appears only in this block. Under specialLeague 100 the
                    // earlier blocks do not match it, so it always resolves here when this block
                    // is eligible.
                    return R.drawable.mls_trofeo_shield;
                } else if (club.equalsIgnoreCase("trophy_copa")) {
                    return R.drawable.mls_trofeo_copa;
                }else if(club.equalsIgnoreCase("trophy_femenil")){
                    return R.drawable.mls_trofeo_ligafemenil;
                }
                // Team main
                else if (club.equalsIgnoreCase("liga")) {
                    // This block has no "copa" or "ascenso" team-main entry. With group 1004 alone
                    // those keys fall through the international section to the fallback, which for
                    // type 1 is the unknown image rather than no_logo.
                    return type == 1 ? R.drawable.mls_liga : no_logo;
                } else if (club.equalsIgnoreCase("ligafemenil")) {
                    return type == 1 ? R.drawable.mls_ligafemenil : no_logo;
                } else if (club.equalsIgnoreCase("seleccion")) {
                    return type == 1 ? R.drawable.mls_seleccion : R.drawable.mls_seleccion_logo;
                }
            }
            // International
            // UEFA
            if (club.equalsIgnoreCase("uefa")) {
                // The checks from here on have no group gate, so every league reaches them when
                // nothing above returned. For example club "psg" with any league ends at its
                // branch below.
                return type == 1 ? R.drawable.uefa : R.drawable.uefa_logo;
            }
            // CONMEBOL
            else if (club.equalsIgnoreCase("conmebol")) {
                return type == 1 ? R.drawable.conmebol : R.drawable.conmebol_logo;
            }
            //CONCACAF
            else if (club.equalsIgnoreCase("concacaf")) {
                return type == 1 ? R.drawable.concacaf : R.drawable.concacaf_logo;
            }
            // trophies
            else if (club.equalsIgnoreCase("trophy_uefach")) {
                // As with the group trophies, these two ignore type and return one drawable for
                // both image and logo requests.
                return R.drawable.uefach_trophy;
            } else if (club.equalsIgnoreCase("trophy_worldcup")) {
                return R.drawable.world_cup_trophy;
            }
            // club teams
            else if (club.equalsIgnoreCase("ajax")) {
                // Club entries here use three forms: some only exact codes, some only substrings,
                // and some a case-sensitive substring of the display name together with an exact
                // code.
                return type == 1 ? R.drawable.ajax : R.drawable.ajax_logo;
            } else if (club.equalsIgnoreCase("antwerp") || club.equalsIgnoreCase("antwe")) {
                return type == 1 ? R.drawable.antwerp : R.drawable.antwerp_logo;
            } else if (club.contains("Bayern München") || club.equalsIgnoreCase("munich")) {
                // "FC Bayern München" matches through contains. "bayern münchen" in lower case
                // matches neither test, because contains is case-sensitive and the exact code test
                // expects "munich".
                return type == 1 ? R.drawable.munich : R.drawable.munich_logo;
            } else if (club.contains("Benfica") || club.equalsIgnoreCase("benf")) {
                return type == 1 ? R.drawable.benfica : R.drawable.benfica_logo;
            } else if (club.contains("Borussia Dortmund") || club.equalsIgnoreCase("dortm")) {
                return type == 1 ? R.drawable.borussia_dortmund : R.drawable.borussia_dortmund_logo;
            } else if (club.equalsIgnoreCase("bmonch")) {
                // Entries with only a code, such as "bmonch", return a specific image but the
                // shared unknown_logo for a logo request.
                return type == 1 ? R.drawable.borussia_monchengladbach : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("braga")) {
                return type == 1 ? R.drawable.braga : R.drawable.braga_logo;
            } else if (club.contains("Brugge") || club.equalsIgnoreCase("brugg")) {
                return type == 1 ? R.drawable.brugge : R.drawable.brugge_logo;
            } else if (club.contains("Celtic") || club.equalsIgnoreCase("celti")) {
                return type == 1 ? R.drawable.celtic : R.drawable.celtic_logo;
            } else if (club.contains("København") || club.equalsIgnoreCase("copen")) {
                return type == 1 ? R.drawable.copenhague : R.drawable.copenhague_logo;
            } else if (club.equalsIgnoreCase("crvena")) {
                return type == 1 ? R.drawable.crvena_zvezda : R.drawable.crvena_zvezda_logo;
            } else if (club.contains("Dinamo Zagreb") || club.equalsIgnoreCase("zagreb")) {
                return type == 1 ? R.drawable.dinamo_zagreb : R.drawable.dinamo_zagreb_logo;
            } else if (club.contains("Eintracht Frankfurt") || club.equalsIgnoreCase("eintra")) {
                return type == 1 ? R.drawable.eintracht_frankfurt : R.drawable.eintracht_frankfurt_logo;
            } else if (club.equalsIgnoreCase("etienn")) {
                return type == 1 ? R.drawable.saint_etienne : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("feyen")) {
                return type == 1 ? R.drawable.feyenoord_rotterdam : R.drawable.feyenoord_rotterdam_logo;
            } else if (club.equalsIgnoreCase("fioren")) {
                return type == 1 ? R.drawable.fiorentina : R.drawable.unknown_logo;
            } else if (club.contains("Galatasaray") || club.equalsIgnoreCase("galata")) {
                return type == 1 ? R.drawable.galatasaray : R.drawable.galatasaray_logo;
            } else if (club.equalsIgnoreCase("hamb")) {
                return type == 1 ? R.drawable.hamburger : R.drawable.unknown_logo;
            } else if (club.contains("Internazionale Milano") || club.equalsIgnoreCase("inter")) {
                return type == 1 ? R.drawable.inter : R.drawable.inter_logo;
            } else if (club.contains("Juventus") || club.equalsIgnoreCase("juve")) {
                return type == 1 ? R.drawable.juventus : R.drawable.juventus_logo;
            } else if (club.contains("Leipzig") || club.equalsIgnoreCase("leipz")) {
                return type == 1 ? R.drawable.leipzig : R.drawable.leipzig_logo;
            } else if (club.equalsIgnoreCase("lazio")) {
                return type == 1 ? R.drawable.lazio : R.drawable.lazio_logo;
            } else if (club.equalsIgnoreCase("lens")) {
                return type == 1 ? R.drawable.lens : R.drawable.lens_logo;
            } else if (club.contains("Leverkusen") || club.equalsIgnoreCase("leverk")) {
                return type == 1 ? R.drawable.bayer_leverkusen : R.drawable.bayer_leverkusen_logo;
            } else if (club.contains("Maccabi Haifa") || club.equalsIgnoreCase("haifa")) {
                return type == 1 ? R.drawable.maccabi_haifa : R.drawable.maccabi_haifa_logo;
            } else if (club.contains("AC Milan") || club.equalsIgnoreCase("milan")) {
                return type == 1 ? R.drawable.milan : R.drawable.milan_logo;
            } else if (club.equalsIgnoreCase("malmo")) {
                return type == 1 ? R.drawable.malmo : R.drawable.unknown_logo;
            } else if (club.contains("Marseille") || club.equalsIgnoreCase("marse")) {
                return type == 1 ? R.drawable.marseille : R.drawable.marseille_logo;
            } else if (club.equalsIgnoreCase("monaco")) {
                return type == 1 ? R.drawable.monaco : R.drawable.unknown_logo;
            } else if (club.contains("Napoli") || club.equalsIgnoreCase("napo")) {
                return type == 1 ? R.drawable.napoli : R.drawable.napoli_logo;
            } else if (club.equalsIgnoreCase("panath")) {
                return type == 1 ? R.drawable.panathinaikos : R.drawable.unknown_logo;
            } else if(club.equalsIgnoreCase("prtizn")) {
                return type == 1? R.drawable.partizan : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("porto")) {
                return type == 1 ? R.drawable.porto : R.drawable.porto_logo;
            } else if (club.contains("Paris Saint-Germain") || club.equalsIgnoreCase("psg")) {
                return type == 1 ? R.drawable.psg : R.drawable.psg_logo;
            } else if (club.contains("PSV Eindhoven") || club.equalsIgnoreCase("psv")) {
                return type == 1 ? R.drawable.psv : R.drawable.psv_logo;
            } else if (club.contains("Rangers") || club.equalsIgnoreCase("range")) {
                // contains matches the word anywhere in the key, so "Glasgow Rangers" lands here.
                // A longer name containing "Rangers" that was already claimed by an earlier branch
                // never gets this far.
                return type == 1 ? R.drawable.rangers : R.drawable.rangers_logo;
            } else if (club.equalsIgnoreCase("reims")) {
                return type == 1 ? R.drawable.reims : R.drawable.unknown_logo;
            } else if (club.equalsIgnoreCase("roma")) {
                return type == 1 ? R.drawable.roma : R.drawable.roma_logo;
            } else if (club.contains("Salzburg") || club.equalsIgnoreCase("salz")) {
                return type == 1 ? R.drawable.salzburg : R.drawable.salzburg_logo;
            } else if (club.equalsIgnoreCase("sampd")) {
                return type == 1 ? R.drawable.sampdoria : R.drawable.unknown_logo;
            } else if (club.contains("Shakhtar Donetsk") || club.equalsIgnoreCase("shakh")) {
                return type == 1 ? R.drawable.shakhtar_donetsk : R.drawable.shakhtar_donetsk_logo;
            } else if(club.contains("Sporting") || club.equalsIgnoreCase("sprtn")) {
                return type == 1? R.drawable.sporting : R.drawable.sporting_logo;
            } else if (club.equalsIgnoreCase("steaua")) {
                return type == 1 ? R.drawable.steaua_bucuresti : R.drawable.unknown_logo;
            } else if (club.contains("Union Berlin") || club.equalsIgnoreCase("berlin")) {
                return type == 1 ? R.drawable.union_berlin : R.drawable.union_berlin_logo;
            } else if (club.contains("Viktoria Plzeň") || club.equalsIgnoreCase("vplzen")) {
                return type == 1 ? R.drawable.viktoria_plzen : R.drawable.viktoria_plzen_logo;
            } else if (club.contains("Young Boys") || club.equalsIgnoreCase("yb")) {
                // "yb" is compared as a whole key ignoring case, so it matches "YB" but not keys
                // that merely start with those letters.
                return type == 1 ? R.drawable.young_boys : R.drawable.young_boys_logo;
            }
            // Country Region flag and logo
            // Germany
            else if (club.contains("Alemania") || club.equalsIgnoreCase("salem")) {
                // National sides are matched by a case-sensitive substring of the Spanish display
                // name, or by a code starting with "s" compared ignoring case. Names with accents,
                // such as "Bélgica", must include the accent for the substring test to succeed.
                return type == 1 ? R.drawable.alemania_seleccion_flag : R.drawable.alemania_seleccion_logo;
            }
            // Saudi Arabia
            else if (club.contains("Arabia Saudita") || club.equalsIgnoreCase("sasau")) {
                return type == 1 ? R.drawable.arabiasaudita_seleccion_flag : R.drawable.arabiasaudita_seleccion_logo;
            }
            // Argentina
            else if (club.contains("Argentina") || club.equalsIgnoreCase("sarge")) {
                return type == 1 ? R.drawable.argentina_seleccion_flag : R.drawable.argentina_seleccion_logo;
            }
            // Australia
            else if (club.contains("Australia") || club.equalsIgnoreCase("saust")) {
                return type == 1 ? R.drawable.australia_seleccion_flag : R.drawable.australia_seleccion_logo;
            }
            // Belgium
            else if (club.contains("Bélgica") || club.equalsIgnoreCase("sbelg")) {
                return type == 1 ? R.drawable.belgica_seleccion_flag : R.drawable.belgica_seleccion_logo;
            }
            // Brazil
            else if (club.contains("Brasil")|| club.equalsIgnoreCase("sbras")) {
                return type == 1 ? R.drawable.brasil_seleccion_flag : R.drawable.brasil_seleccion_logo;
            }
            // Cameroon
            else if (club.contains("Camerún")|| club.equalsIgnoreCase("scame")) {
                return type == 1 ? R.drawable.camerun_seleccion_flag : R.drawable.camerun_seleccion_logo;
            }
            // Canada
            else if (club.contains("Canadá") || club.equalsIgnoreCase("scana")) {
                return type == 1 ? R.drawable.canada_seleccion_flag : R.drawable.canada_seleccion_logo;
            }
            // Chile
            else if (club.contains("Chile")) {
                // "Chile" and "Colombia" below have only the substring test and no code, so only a
                // display name containing that exact text reaches these returns.
                return type == 1 ? R.drawable.unknown : R.drawable.chile_seleccion_logo;
            }
            // Colombia
            else if (club.contains("Colombia")) {
                return type == 1 ? R.drawable.unknown : R.drawable.colombia_seleccion_logo;
            }
            // Korea
            else if (club.contains("Corea del Sur") || club.equalsIgnoreCase("score")) {
                return type == 1 ? R.drawable.surkorea_seleccion_flag : R.drawable.surkorea_seleccion_logo;
            }
            // Costa Rica
            else if (club.contains("Costa Rica") || club.equalsIgnoreCase("scric")) {
                return type == 1 ? R.drawable.costarica_seleccion_flag : R.drawable.costarica_seleccion_logo;
            }
            // croatia
            else if (club.contains("Croacia") || club.equalsIgnoreCase("scroa")) {
                return type == 1 ? R.drawable.croacia_seleccion_flag : R.drawable.croacia_seleccion_logo;
            }
            // denmark
            else if (club.contains("Dinamarca")|| club.equalsIgnoreCase("sdina")) {
                return type == 1 ? R.drawable.dinamarca_seleccion_flag : R.drawable.dinamarca_seleccion_logo;
            }
            // ecua
            else if (club.contains("Ecuador")|| club.equalsIgnoreCase("secua")) {
                return type == 1 ? R.drawable.ecuador_seleccion_flag : R.drawable.ecuador_seleccion_logo;
            }
            // Spain
            else if (club.contains("España")|| club.equalsIgnoreCase("sespa")) {
                // The Spain, USA, Mexico and England entries return the seleccion_flag and
                // seleccion_logo drawables with the laliga_, mls_, lmx_ and premier_ prefixes.
                // Their logo is the same one the "seleccion" key returns in the matching gated
                // block.
                return type == 1 ? R.drawable.laliga_seleccion_flag : R.drawable.laliga_seleccion_logo;
            }
            // USA
            else if (club.contains("Estados Unidos")|| club.equalsIgnoreCase("seeuu")) {
                return type == 1 ? R.drawable.mls_seleccion_flag : R.drawable.mls_seleccion_logo;
            }
            // France
            else if (club.contains("Francia") || club.equalsIgnoreCase("sfran")) {
                return type == 1 ? R.drawable.francia_seleccion_flag : R.drawable.francia_seleccion_logo;
            }
            // gales
            else if (club.contains("Gales") || club.equalsIgnoreCase("sgale")) {
                return type == 1 ? R.drawable.gales_seleccion_flag : R.drawable.gales_seleccion_logo;
            }
            // ghana
            else if (club.contains("Ghana") || club.equalsIgnoreCase("sghan")) {
                return type == 1 ? R.drawable.ghana_seleccion_flag : R.drawable.ghana_seleccion_logo;
            }
            // england
            else if (club.contains("Inglaterra") || club.equalsIgnoreCase("singl")) {
                return type == 1 ? R.drawable.premier_seleccion_flag : R.drawable.premier_seleccion_logo;
            }
            // iran
            else if (club.contains("Irán") || club.equalsIgnoreCase("siran")) {
                return type == 1 ? R.drawable.iran_seleccion_flag : R.drawable.iran_seleccion_logo;
            }
            // italy
            else if (club.contains("Italia") || club.equalsIgnoreCase("sital")) {
                return type == 1 ? R.drawable.italia_seleccion_flag : R.drawable.italia_seleccion_logo;
            }
            // japon
            else if (club.contains("Japón") || club.equalsIgnoreCase("sjapo")) {
                return type == 1 ? R.drawable.japon_seleccion_flag : R.drawable.japon_seleccion_logo;
            }
            // Qatar
            else if (club.contains("Catar") || club.equalsIgnoreCase("scata")) {
                // The side is matched under its Spanish spelling "Catar" or the code "scata".
                return type == 1 ? R.drawable.qatar_seleccion_flag : R.drawable.qatar_seleccion_logo;
            }
            // morocco
            else if (club.contains("Marruecos") || club.equalsIgnoreCase("smarr")) {
                return type == 1 ? R.drawable.marruecos_seleccion_flag : R.drawable.marruecos_seleccion_logo;
            }
            // mexi
            else if (club.contains("México") || club.equalsIgnoreCase("smexi")) {
                return type == 1 ? R.drawable.lmx_seleccion_flag : R.drawable.lmx_seleccion_logo;
            }
            // netherlands
            else if (club.contains("Países Bajos") || club.equalsIgnoreCase("spbaj")) {
                return type == 1 ? R.drawable.paises_bajos_seleccion_flag : R.drawable.paises_bajos_seleccion_logo;
            }
            // peru
            else if (club.contains("Perú")) {
                return type == 1 ? R.drawable.unknown : R.drawable.peru_seleccion_logo;
            }
            // polonia
            else if (club.contains("Polonia") || club.equalsIgnoreCase("spolo")) {
                return type == 1 ? R.drawable.polonia_seleccion_flag : R.drawable.polonia_seleccion_logo;
            }
            // portugal
            else if (club.contains("Portugal") || club.equalsIgnoreCase("sport")) {
                // The code "sport" reaches this line because the earlier "Sporting" test is a
                // case-sensitive substring that "sport" does not contain, and the "sprtn" code
                // does not equal it.
                return type == 1 ? R.drawable.portugal_seleccion_flag : R.drawable.portugal_seleccion_logo;
            }
            // senegal
            else if (club.contains("Senegal") || club.equalsIgnoreCase("ssene")) {
                return type == 1 ? R.drawable.senegal_seleccion_flag : R.drawable.senegal_seleccion_logo;
            }
            // serbia
            else if (club.contains("Serbia") || club.equalsIgnoreCase("sserb")) {
                return type == 1 ? R.drawable.serbia_seleccion_flag : R.drawable.serbia_seleccion_logo;
            }
            // suiza
            else if (club.contains("Suiza") || club.equalsIgnoreCase("ssuiz")) {
                return type == 1 ? R.drawable.suiza_seleccion_flag : R.drawable.suiza_seleccion_logo;
            }
            // tunez
            else if (club.contains("Túnez")|| club.equalsIgnoreCase("stune")) {
                return type == 1 ? R.drawable.tunez_seleccion_flag : R.drawable.tunez_seleccion_logo;
            }
            // uruguay
            else if (club.contains("Uruguay") || club.equalsIgnoreCase("surug")) {
                return type == 1 ? R.drawable.uruguay_seleccion_flag : R.drawable.uruguay_seleccion_logo;
            }
            // missing logos
            // hungary
            else if (club.contains("Hungría") || club.equalsIgnoreCase("shung")) {
                // These national sides have a specific flag image, but a logo request gets the
                // shared unknown_logo, the same drawable as the final fallback.
                return type == 1 ? R.drawable.hungria_seleccion_flag : R.drawable.unknown_logo;
            }
            // czech republic
            else if (club.contains("Rep. Checa") || club.equalsIgnoreCase("srche")) {
                return type == 1 ? R.drawable.republica_checa_seleccion_flag : R.drawable.unknown_logo;
            }
            // swe
            else if (club.contains("Suecia") || club.equalsIgnoreCase("ssuec")) {
                return type == 1 ? R.drawable.suecia_seleccion_flag : R.drawable.unknown_logo;
            }
        } catch (Exception e) {
            // Only e.toString() is logged under the tag "getFlagVal", giving the exception class
            // and message without a stack trace. Execution then continues to the fallback return
            // below.
            Log.e("getFlagVal", e.toString());
        }
        // if not found return default
        return type == 1 ? R.drawable.unknown : R.drawable.unknown_logo;
    }

    public static String lastMessage;
    public static boolean strictModeEnabled;
    public static int currentLeagueGroupId = 1002;
    /**
     * Listener told about finished refreshes in dismissAndNotify; it stays null until setRefreshListener
     * sets it and clearProgressListener resets it.
     */
    private static DataRefreshListener refreshListener;
    /**
     * Touch-down position kept between the separate down and up events that handleSwipeGesture
     * receives.
     */
    private static float touchStartX;
    private static float touchStartY;
    private static int maxFourPointUses = -1;
    private static String pendingTitle = null;
    private static String pendingSubject = null;
    private static String pendingComment = null;

    private static void restoreAfterSharing(View initialView, int initialViewVisibility,
        View matchesView, View matchDetailsView, View fragmentView, ProgressDialog loadingDialog) {
        // new Handler() binds to the calling thread's looper, so completeSharing runs on that
        // thread 2000 ms later with the same views and dialog.
        new Handler().postDelayed(() -> completeSharing(initialView, initialViewVisibility, matchesView, matchDetailsView, fragmentView, loadingDialog), 2000L);
    }

    /**
     * Returns true once the worker thread is started, not when the refresh succeeds; false only if
     * no context is found or setup throws.
     */
    public static boolean updateDatabaseInBackground(Context context, int requestedCode, boolean showDlg) {
        try {
            if (context == null) {
                context = GlobalApplication.getAppContext();
            }
            final Context ctx = context;
            if (ctx == null) {
                return false;
            }
            isNetworkAvailable(ctx);
            String leagues = "";
            // A specific league becomes its group digit, e.g. 31 gives group 1003 and so "3".
            // Codes 99, 100 and anything below 10 refresh every supported group instead.
            if (requestedCode != 100 && requestedCode != 99 && requestedCode >= 10) {
                leagues += (getLeagueGroupId(requestedCode) - 1000);
            } else {
                leagues = new SubscriptionManager(ctx).getSupportedLeagues();
            }

            final String leaguesFinal = leagues;
            int div = requestedCode;

            // Only two-digit codes from 11 to 98 are reduced to their last digit, e.g. 32 becomes
            // 2; 100, 99 and single digits pass through unchanged.
            if (requestedCode > 10 && requestedCode < 99) {
                div %= 10;
            }
            final int divFinal = div;


            // showDlg may be called from a context that cannot host a dialog; failure leaves
            // progress null, and the dismiss step skips a null dialog.
            ProgressDialog progress = null;
            if (showDlg) {
                try {
                    progress = ProgressDialog.show(
                            ctx, "",
                            ctx.getResources().getString(R.string.updating_pleaseWait),
                            true);
                } catch (Exception ignored) { }
            }
            final ProgressDialog progressFinal = progress;
            // Created here on the calling thread so that the posted Runnable comes back to it
            // rather than to the worker thread.
            final Handler handler = new Handler();

            final Runnable r = new Runnable() {
                @Override
                public void run() {
                    delayedDismissDialog(progressFinal, divFinal);
                }
            };

            // Run in background
            new Thread() {
                @Override
                public void run() {
                    try {
                        new LeagueDbHelper(ctx).updateAllDB(divFinal, leaguesFinal);
                        premiumUser = false;
                    } catch (Exception e) {
                        Log.e("updateDBOnBkgd_inThread", e.toString());
                    } finally {
                        // Posting in finally means the dialog is dismissed and the listener
                        // notified even when the refresh throws.
                        handler.post(r);
                    }
                }
            }.start();
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Returns the header drawable for a league code; 21 is checked first, and any unlisted code,
     * e.g. 25, falls back to the transparent drawable.
     */
    @DrawableRes
    public static int getDivisionIcon(int code) {
        if (21 != code) {
            if (22 == code) {
                return R.drawable.header_icon_expansion;
            }

            if (24 == code) {
                return R.drawable.header_icon_ligamxfemenil;
            }

            if (81 == code) {
                return R.drawable.header_icon_uefach;
            }

            if (51 == code) {
                return R.drawable.header_icon_leaguescup;
            }

            // ENGLISH
            if (11 == code) {
                return R.drawable.header_icon_premier;
            }

            if (12 == code) {
                return R.drawable.header_icon_eflchampionship;
            }

            if (13 == code) {
                return R.drawable.header_icon_facup;
            }

            if (14 == code) {
                return R.drawable.header_icon_womenssuperleague;
            }

            // SPANISH
            if (31 == code) {
                return R.drawable.header_icon_laliga;
            }

            if (32 == code) {
                return R.drawable.header_icon_laliga_ascenso;
            }

            if (33 == code) {
                return R.drawable.header_icon_copadelrey;
            }

            if (34 == code) {
                return R.drawable.header_icon_spainfemenil;
            }

            // World Cup
            if (91 == code) {
                return R.drawable.header_icon_worldcup;
            }

            // American soccer
            if (44 == code) {
                return R.drawable.header_icon_nwsl;
            }

            if (41 == code) {
                return R.drawable.header_icon_mls;
            }
            
            return R.drawable.transparent;
        }
        return R.drawable.header_icon_ligamx;
    }

    private static void dismissAndNotify(ProgressDialog progress, int code) {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (Exception ignore) { }
        }

        // Copied to a local so that a clearProgressListener call between the check and the call
        // cannot null it mid-use.
        DataRefreshListener listener = refreshListener;
        if (listener != null) {
            listener.onDataRefreshed(code);
        }
    }

    /**
     * Returns at the first reason to refresh found, and otherwise false. It checks in this order:
     * a pending one-shot forceFullRefresh request, a 24-hour full refresh keyed on group 1000, a
     * single-league or code 99 shortcut, and then per group a staleness test of more than 5
     * minutes since that group's last update.
     */
    public static boolean isUpdateNeeded(Activity context, int code, boolean showDlg) {
        try {
            boolean error = false;

            long timeStamp = Calendar.getInstance().getTimeInMillis();

            // Try to refresh after 5 minutes
            long updateFreq = 300000;

            if (forceFullRefresh) {
                // Cleared before refreshing so the forced full refresh happens only once per
                // setting of the flag.
                forceFullRefresh = false;

                return updateDatabaseInBackground(context, 100, showDlg);
            }

            // Update all divisions every 24 hours
            if ((timeStamp - getLastUpdateTime(context, 1000)) > 86400000) {
                // setAutoUpdate runs whenever the 24-hour mark has passed, even when an update is
                // already running and no refresh starts here.
                setAutoUpdate(context);

                if (!isUpdating(context)) {
                    return updateDatabaseInBackground(context, 100, showDlg);
                }
            }

            // One character per supported league group
            String leagueToUpdate = new SubscriptionManager(context).getSupportedLeagues();

            if (leagueToUpdate.length() == 1 || code == 99) {
                // With one league, or code 99, the decision goes to shouldShowInterstitialAd;
                // codes below 11 are first combined with currentLeagueCode through getCodeForType.
                return shouldShowInterstitialAd(context, code < 11 ? getCodeForType(currentLeagueCode, code) : code, timeStamp);
            }

            int codeType = code;
            if (codeType > 10) {
                codeType %= 10;
            }

            for (int i = 0; i < leagueToUpdate.length(); i++) {
                String leagueChar = leagueToUpdate.substring(i, i + 1);
                // Characters outside the switch leave groupCode at -1, and the default branch
                // below then skips them with continue.
                int groupCode = -1;

                switch (leagueChar) {
                    case "1":
                        groupCode = 1001;
                        break;
                    case "2":
                        groupCode = 1002;
                        break;
                    case "3":
                        groupCode = 1003;
                        break;
                    case "4":
                        groupCode = 1004;
                        break;
                    case "5":
                        groupCode = 51;
                        break;
                    case "8":
                        groupCode = 81;
                        break;
                    case "9":
                        groupCode = 91;
                        break;
                }

                int currentCode;

                switch (groupCode) {
                    case 1001:
                        currentCode = getCodeForType(1001, codeType);
                        break;
                    case 1002:
                        currentCode = getCodeForType(1002, codeType);
                        break;
                    case 1003:
                        currentCode = getCodeForType(1003, codeType);
                        break;
                    case 1004:
                        currentCode = getCodeForType(1004, codeType);
                        break;
                    case 51:
                        currentCode = 51;
                        break;
                    case 81:
                        currentCode = 81;
                        break;
                    case 91:
                        currentCode = 91;
                        break;
                    default:
                        continue;
                }

                // Positive once more than updateFreq has passed since the stored time, e.g. now
                // 1,000,000, last 600,000: 1,000,000 - 600,000 - 300,000 = 100,000, so the group
                // is stale.
                long overdue = (timeStamp - getLastUpdateTime(context, currentCode) - updateFreq);

                if (overdue > 0) {
                    if (isMatchInProgress(context, currentCode)) {
                        if (!isUpdating(context)) {
                            return updateDatabaseInBackground(context, 100, showDlg);
                        }
                    } else {
                        LeagueDbHelper db = null;
                        try {
                            db = new LeagueDbHelper(context);
                            db.openDatabase();

                            Calendar firstMatchDate = db.getFirstMatchDate(currentCode);

                            if (firstMatchDate != null) {
                                Calendar currentTime = Calendar.getInstance();
                                // For a stale group with no match live, a refresh starts only once
                                // its first match date has passed.
                                if (currentTime.compareTo(firstMatchDate) > 0) {
                                    if (!isUpdating(context)) {
                                        return updateDatabaseInBackground(context, 100, showDlg);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            error = true;
                        } finally {
                            // Closed in finally so the helper is released on both the return path
                            // and the exception path.
                            closeDbHelper(db);
                        }

                        if (error) {
                            return false;
                        }
                    }
                }

                // Checked for every mapped group whether or not it was stale, so a due group can
                // still trigger a full refresh.
                if (getNewSeasonFlag(context, currentCode)) {
                    return updateDatabaseInBackground(context, 100, showDlg);
                }
            }
        } catch (Exception e) {
            Log.e("updateIfInProgress", e.toString());
            return false;
        }

        return false;
    }

    public static int getEventIcon(String type) {
        // type must be non-null, since equalsIgnoreCase is called on it; all matches ignore case,
        // and "G" and "P" share the goal icon.
        if (type.equalsIgnoreCase("TR")) {
            return R.drawable.tarjeta_roja;
        }

        if (type.equalsIgnoreCase("TA")) {
            return R.drawable.tarjeta_amarilla;
        }

        if (type.equalsIgnoreCase("DT")) {
            return R.drawable.doble_tarjeta;
        }

        if (type.equalsIgnoreCase("G") || type.equalsIgnoreCase("P")) {
            return R.drawable.gol;
        }

        if (type.equalsIgnoreCase("AG")) {
            return R.drawable.autogol;
        }

        if (type.equalsIgnoreCase("PF")) {
            return R.drawable.penal_fallado;
        }

        if (type.equalsIgnoreCase("In")) {
            return R.drawable.cambio_in;
        }

        if (type.equalsIgnoreCase("Out")) {
            return R.drawable.cambio_out;
        }

        if (type.equalsIgnoreCase("INFO")) {
            return R.drawable.info;
        }

        return R.drawable.transparent;
    }

    /** Dismisses the dialog and notifies the listener after a short delay. */
    private static void delayedDismissDialog(final ProgressDialog progress, final int code) {
        final int DELAY = 2000;
        new Handler().postDelayed(() -> dismissAndNotify(progress, code), DELAY);
    }

    /** Requires SharedPreferences. Stores the installation date on first call. */
    public static long getInstallationDate(Context context) {
        // On the first call nothing is stored yet, so 0 is returned while the current time is
        // saved; later calls return that saved time.
        long timeStamp = 0;
        try {
            SharedPreferences applicationSettings = PreferenceManager.getDefaultSharedPreferences(context);
            timeStamp = applicationSettings.getLong("installationDate", 0);

            if (timeStamp == 0) {
                long now = Calendar.getInstance().getTimeInMillis();
                SharedPreferences.Editor prefsEditor = applicationSettings.edit();
                prefsEditor.putLong("installationDate", now);
                prefsEditor.apply();
            }
        } catch (Exception e) {
            Log.e("getInstallDate", e.toString());
        }
        return timeStamp;
    }

    public static void startActivityForDivision(Activity context, Class target, int animIn, int animOut, int divisionCode) {
        try {
            if (context == null) {
                context = getActivityFromContext(GlobalApplication.getAppContext());
            }

            if (context != null) {
                Intent intent = new Intent(context, target);
                // -1 means no division extra, so the target activity gets the intent with no
                // "division" value.
                if (divisionCode != -1) {
                    intent.putExtra("division", divisionCode);
                }
                context.startActivity(intent);
                setActivityAnimation(context, animIn, animOut);
            }
        } catch (Exception ignore) { }
    }

    public static int getJornadaNumber(int leagueCode, Context context) {
        LeagueDbHelper db = new LeagueDbHelper(context);
        return db.getJornadaNumber(leagueCode);
    }

    /**
     * Returns true only when one of the two intents was started. The swipe must begin more than 60
     * dp from the left edge and travel more than 50 dp horizontally with less than 50 dp of
     * vertical drift. Example at density 1: down at x=300 and up at x=200 with small vertical
     * movement gives 200 < 250, so intent1 is started with right-to-left animations.
     */
    public static boolean handleSwipeGesture(MotionEvent event, Context context, Intent intent0, Intent intent1) {
        try {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartX = x;
                    touchStartY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchStartX > dpToPx(context, 60)) {
                        float minDistance = dpToPx(context, 50);
                        Activity activity = LeagueUtils.getActivityFromContext(context);

                        if (activity == null) {
                            return false;
                        }

                        // Right to left swipe action
                        if (x < (touchStartX - minDistance) && Math.abs(touchStartY - y) < minDistance) {
                            context.startActivity(intent1);
                            LeagueUtils.setActivityAnimation(activity, R.anim.move_in_from_right, R.anim.move_out_to_left);
                            return true;
                        }

                        // Left to right swipe action
                        if (x > (touchStartX + minDistance) && Math.abs(touchStartY - y) < minDistance) {
                            context.startActivity(intent0);
                            LeagueUtils.setActivityAnimation(activity, R.anim.move_in_from_left, R.anim.move_out_to_right);
                            return true;
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e("launchIntentOnSwip", e.toString());
        }

        return false;
    }

    public static String getLanguage(Context context) {
        try {
            // Falls back to "en" both when nothing is stored and when reading preferences throws.
            return PreferenceManager.getDefaultSharedPreferences(context).getString("language", "en");
        } catch (Exception e) {
            Log.e("getLanguage", e.toString());
        }
        return "en";
    }

    /** Called from onCreate: recreates the banner ad and initializes the ads SDK. */
    public static void onActivityCreate(Activity activity) {
        try {
            // The old banner is destroyed before a new one is built, so the static field never
            // holds two live banners.
            AdView oldBanner = bannerAd;
            if (oldBanner != null) {
                try {
                    oldBanner.destroy();
                } catch (Exception ignored) { }
            }
            MobileAds.initialize(activity, status -> onAdsInitialized(status));
            initAndShowBannerAd(activity);

            // Debug-only strict mode checks
            if (strictModeEnabled) {
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build());
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
                        .detectLeakedClosableObjects().detectLeakedSqlLiteObjects().build());
            }
        } catch (Exception e) {
            Log.e("onCreate", e.toString());
        }
    }

    /** Requires SharedPreferences.
     * Last update time stored for the given code.
     */
    public static long getLastUpdateTime(Context context, int leagueCode) {
        try {
            // The key is "updateTimestamp_" plus the code, e.g. "updateTimestamp_21"; a missing
            // key gives 0, which makes every staleness check in isUpdateNeeded pass.
            return PreferenceManager.getDefaultSharedPreferences(context).getLong("updateTimestamp_" + leagueCode, 0);
        } catch (Exception e) {
            Log.e("getLastUpdateTime", e.toString());
        }
        return 0;
    }

    /** Called from onDestroy: releases the banner ad view. */
    public static void onActivityDestroy(Activity activity) {
        // Looks the view up in the given activity's layout rather than using the static bannerAd;
        // a missing view throws inside the try and is only logged.
        AdView adView = activity.findViewById(R.id.theads_layout);
        try {
            adView.removeAllViews();
            adView.destroy();
        } catch (Exception e) {
            Log.e("onDestroy", e.toString());
        }
    }

    public static long getTimestampWithData(Context context, int code) {
        try {
            // Same scheme as getLastUpdateTime under the "timestampWData_" prefix, returning 0
            // when nothing is stored or the read fails.
            return PreferenceManager.getDefaultSharedPreferences(context).getLong("timestampWData_" + code, 0);
        } catch (Exception e) {
            Log.e("getLastUpdateWithData", e.toString());
        }
        return 0;
    }

    /** Pauses the banner ad. */
    public static void onActivityPause() {
        try {
            AdView adView = bannerAd;
            if (adView != null) {
                adView.pause();
            }
        }  catch (Exception ignored) { }
    }

    /**
     * Accepts both league codes and group ids, e.g. 31 and 1003 both give spanish_soccer; any
     * unmatched value, including 1001 and 0, falls through to english_soccer.
     */
    public static int getLeagueTitleRes(int leagueCode) {
        if (21 != leagueCode && 25 != leagueCode && 24 != leagueCode && 22 != leagueCode) {
            if (51 == leagueCode || 1005 == leagueCode) {
                return R.string.leaguesCupTitles;
            }
            
            if (81 == leagueCode || 1008 == leagueCode) {
                return R.string.uefaChLgTitles;
            }
            
            if (91 == leagueCode || 1009 == leagueCode) {
                return R.string.worldcup_2022_soccer;
            }

            if (41 == leagueCode || 44 == leagueCode || 1004 == leagueCode) {
                return R.string.usa_soccer;
            }

            if (31 == leagueCode || 32 == leagueCode || 33 == leagueCode || 34 == leagueCode || 1003 == leagueCode) {
                return R.string.spanish_soccer;
            }

            if (1002 == leagueCode) {
                return R.string.mexican_soccer;
            }
            
            return R.string.english_soccer;
        }
        return R.string.mexican_soccer;
    }

    /** Resumes ads when the activity resumes. */
    public static void onResumeAds(Activity activity) {
        try {

            // A loaded interstitial is shown only while it is marked pending and no refresh
            // listener is registered; otherwise a new interstitial is prepared instead.
            if (interstitialPending && interstitialAd != null && refreshListener == null) {
                showInterstitialAd(activity);
            } else {
                initInterstitial(activity, false);
            }
            initRewardedAd(activity, false);
            incrementVisitCount(activity, false, 1);

            // The banner is kept and resumed only while at most one league is active. With more
            // leagues it is hidden, destroyed and nulled, so the next resume creates a new one.
            if (bannerAd == null) {
                initAndShowBannerAd(activity);
            } else if (new SubscriptionManager(activity).countActiveLeagues(false, true) <= 1) {
                bannerAd.resume();
            } else {
                try {
                    bannerAd.setVisibility(View.GONE);
                    bannerAd.destroy();
                } catch (Exception ignored) { }
                bannerAd = null;
            }

        } catch (Exception ignored) { }
    }

    /**
     * Maps a league code to its group id, e.g. 12 gives 1001 and 44 gives 1004; Mexican codes 21,
     * 22, 24 and 25 give 1002, and unknown codes give 0.
     */
    public static int getLeagueGroupId(int leagueCode) {
        if (21 != leagueCode && 25 != leagueCode && 24 != leagueCode && 22 != leagueCode) {
            if (51 == leagueCode) {
                return 1005;
            }
            
            if (81 == leagueCode) {
                return 1008;
            }
            
            if (91 == leagueCode) {
                return 1009;
            }

            if (41 == leagueCode || 44 == leagueCode) {
                return 1004;
            }

            if (11 == leagueCode || 12 == leagueCode || 13 == leagueCode || 14 == leagueCode) {
                return 1001;
            }

            if (31 == leagueCode || 32 == leagueCode || 33 == leagueCode || 34 == leagueCode) {
                return 1003;
            }
            
            return 0;
        }
        return 1002;
    }

    /**
     * Called from onResume.
     * Increases (or resets) the counter of times the app was resumed.
     * Requires SharedPreferences.
     */
    public static void incrementVisitCount(Context context, boolean reset, int amount) {
        try {
            if (context == null) {
                context = GlobalApplication.getAppContext();
            }
            SharedPreferences applicationSettings = PreferenceManager.getDefaultSharedPreferences(context);
            // When reset is true the stored count becomes 0 and amount is ignored; otherwise
            // amount is added to the stored value, starting from 0.
            int count = reset ? 0 : applicationSettings.getInt("onResumeWasCalled", 0) + amount;

            SharedPreferences.Editor prefsEditor = applicationSettings.edit();
            prefsEditor.putInt("onResumeWasCalled", count);
            prefsEditor.apply();

            if (creatingDb) {
                Toast.makeText(context, "Visited: " + count, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignore) { }
    }

    /** Time zone currently configured in device.
     * @return region code (US, MX or OTHER)
     */
    public static String getCountryCode() {
        String tzId = TimeZone.getDefault().getID();

        // Matching mixes prefix tests with case-insensitive exact ids; any zone not listed here or
        // in the Mexico branch, e.g. "Europe/Madrid", returns "OTHER".
        if (tzId.startsWith("US/") ||
            tzId.equalsIgnoreCase("America/Los_Angeles") ||
            tzId.equalsIgnoreCase("America/Phoenix") ||
            tzId.equalsIgnoreCase("America/Chicago") ||
            tzId.equalsIgnoreCase("America/New_York") ||
            tzId.startsWith("America/Indiana/") ||
            tzId.startsWith("America/Kentucky/") ||
            tzId.startsWith("America/North_Dakota/") ||
            tzId.equalsIgnoreCase("America/Denver") ||
            tzId.equalsIgnoreCase("America/Louisville") ||
            tzId.equalsIgnoreCase("America/Detroit") ||
            tzId.equalsIgnoreCase("America/Indianapolis") ||
            tzId.equalsIgnoreCase("Pacific/Honolulu") ||
            tzId.equalsIgnoreCase("America/Fort_Wayne") ||
            tzId.equalsIgnoreCase("America/Knox_IN") ||
            // US Virgin Islands
            tzId.equalsIgnoreCase("America/St_Thomas")) {
            return "US";
        } else if (tzId.equalsIgnoreCase("America/Mexico_City") || tzId.equalsIgnoreCase("America/Tijuana") ||
            tzId.equalsIgnoreCase("America/Chihuahua") || tzId.contains("Cancun")) {
            return "MX";
        }
        return "OTHER";
    }

    /**
     * Dropping the reference makes the interstitial check in onResumeAds fail, so the next resume
     * prepares a new one.
     */
    public static void clearInterstitialAd() {
        interstitialAd = null;
    }

    /** Requires SharedPreferences. */
    public static JSONObject getMatchNotificationSettings(Context context, int leagueCode) {
        try {
            String key = "matchNotificationSettings";
            // A positive code adds its group suffix, e.g. 31 gives
            // "matchNotificationSettings_1003"; 0 or less reads the shared key. Unparsable JSON
            // also yields an empty object.
            if (leagueCode > 0) {
                key += ("_" + getLeagueGroupId(leagueCode));
            }
            
            String matchNotifSettings = PreferenceManager.getDefaultSharedPreferences(context).getString(key, "{}");
            
            if (matchNotifSettings.equalsIgnoreCase("{}")) {
                return new JSONObject();
            }
            
            return new JSONObject(matchNotifSettings);
        } catch (Exception e) {
            Log.e("getMatchNotificationStg", e.toString());
        }
        
        return new JSONObject();
    }

    /**
     * Afterwards dismissAndNotify closes its dialog without calling any listener.
     */
    public static void clearProgressListener() {
        refreshListener = null;
    }

    /** Requires SharedPreferences. */
    public static int getMaxFourPointUses(Context context, int code) {
        // Only league 22 has a stored value, under "fourPts_22"; every other code returns 0
        // without reading preferences.
        if (22 != code) {
            return 0;
        }

        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("fourPts_" + code, 0);
        } catch (Exception e) {
            Log.e("getMaxUse4pts", e.toString());
        }

        return 0;
    }

    /**
     * Blocks the UI with a progress dialog while a worker thread rebuilds tables and reloads data.
     * The dialog is dismissed through dismissDelayed, posted back on the calling thread.
     */
    public static void refreshContent(final Activity context) {
        final ProgressDialog progress = ProgressDialog.show(context, "", "Reactualizando, por favor espere un momento", true);
        final Handler handler = new Handler();

        final Runnable r = new Runnable() {
            @Override
            public void run() {
                dismissDelayed(progress);
            }
        };

        new Thread() {
            @Override
            public void run() {
                try {
                    LeagueDbHelper db = new LeagueDbHelper(context);
                    db.openDatabase();

                    String divisionCodes = new SubscriptionManager(context).getSupportedLeagues();
                    
                    // Each supported group digit creates tables for one code of that group, e.g.
                    // "23" creates tables for 21 and 31; contains makes the order of digits
                    // irrelevant.
                    if (divisionCodes.contains("1")) {
                        db.createTables(11);
                    }
                    if (divisionCodes.contains("2")) {
                        db.createTables(21);
                    }
                    if (divisionCodes.contains("3")) {
                        db.createTables(31);
                    }
                    if (divisionCodes.contains("4")) {
                        db.createTables(41);
                    }
                    // Leagues cup
                    if (divisionCodes.contains("5")) {
                        db.createTables(51);
                    }
                    // UEFA Champions League
                    if (divisionCodes.contains("8")) {
                        db.createTables(81);
                    }
                    // World Cup
                    if (divisionCodes.contains("9")) {
                        db.createTables(91);
                    }
                    
                    closeDbHelper(db);
                    
                    db.updateAllDB(100, divisionCodes);
                } catch (Exception ignored) { } finally {
                    handler.post(r);
                }
            }
        }.start();
    }

    public static boolean flagEnabled;



    /**
     * Returns a drawable resource ID for a team's won, draw or lost icon. Team codes are matched
     * case-insensitively, with or without a leading "f" (for example "CA", "ca" and "fca" all
     * select the same set). For league 21 a null team throws NullPointerException at the first
     * equalsIgnoreCase call.
     */
    public static int getTeamResultIcon(String team, int result, int leagueID) {
        // Only league 21 has per-team icons; every other league goes straight to
        // getTeamLogo.
        if (21 == leagueID) {
            if (team.equalsIgnoreCase("ca") || team.equalsIgnoreCase("fca")) { // america
                // Result codes: 1 picks the won icon, 2 the draw icon, and any other value (0, 3,
                // negative) the lost icon.
                if (result == 1) {
                    return R.drawable.results_america_won;
                } else if (result == 2) {
                    return R.drawable.results_america_draw;
                } else {
                    return R.drawable.results_america_lost;
                }
            } else if (team.equalsIgnoreCase("caz") || team.equalsIgnoreCase("fcaz")) { // cruz azul
                if (result == 1) {
                    return R.drawable.results_cruzazul_won;
                } else if (result == 2) {
                    return R.drawable.results_cruzazul_draw;
                } else {
                    return R.drawable.results_cruzazul_lost;
                }
            } else if (team.equalsIgnoreCase("leon") || team.equalsIgnoreCase("fleon")) { // leon
                if (result == 1) {
                    return R.drawable.results_leon_won;
                } else if (result == 2) {
                    return R.drawable.results_leon_draw;
                } else {
                    return R.drawable.results_leon_lost;
                }
            } else if (team.equalsIgnoreCase("chv") || team.equalsIgnoreCase("fchv")) { // chivas
                if (result == 1) {
                    return R.drawable.results_chivas_won;
                } else if (result == 2) {
                    return R.drawable.results_chivas_draw;
                } else {
                    return R.drawable.results_chivas_lost;
                }
            } else if (team.equalsIgnoreCase("tig") || team.equalsIgnoreCase("ftig")) { // tigres
                if (result == 1) {
                    return R.drawable.results_tigres_won;
                } else if (result == 2) {
                    return R.drawable.results_tigres_draw;
                } else {
                    return R.drawable.results_tigres_lost;
                }
            } else if (team.equalsIgnoreCase("tol") || team.equalsIgnoreCase("ftol")) { // toluca
                if (result == 1) {
                    return R.drawable.results_toluca_won;
                } else if (result == 2) {
                    return R.drawable.results_toluca_draw;
                } else {
                    return R.drawable.results_toluca_lost;
                }
            } else if (team.equalsIgnoreCase("mont") || team.equalsIgnoreCase("fmont")) { // monterrey
                if (result == 1) {
                    return R.drawable.results_monterrey_won;
                } else if (result == 2) {
                    return R.drawable.results_monterrey_draw;
                } else {
                    return R.drawable.results_monterrey_lost;
                }
            } else if (team.equalsIgnoreCase("atls") || team.equalsIgnoreCase("fatls")) { // atlas
                if (result == 1) {
                    return R.drawable.results_atlas_won;
                } else if (result == 2) {
                    return R.drawable.results_atlas_draw;
                } else {
                    return R.drawable.results_atlas_lost;
                }
            } else if (team.equalsIgnoreCase("asl") || team.equalsIgnoreCase("fasl")) { // atl. san luis
                if (result == 1) {
                    return R.drawable.results_sanluis_won;
                } else if (result == 2) {
                    return R.drawable.results_sanluis_draw;
                } else {
                    return R.drawable.results_sanluis_lost;
                }
            } else if (team.equalsIgnoreCase("pue") || team.equalsIgnoreCase("fpue")) { // puebla
                if (result == 1) {
                    return R.drawable.results_puebla_won;
                } else if (result == 2) {
                    return R.drawable.results_puebla_draw;
                } else {
                    return R.drawable.results_puebla_lost;
                }
            } else if (team.equalsIgnoreCase("juarez") || team.equalsIgnoreCase("fjuarez")) { // juarez
                if (result == 1) {
                    return R.drawable.results_juarez_won;
                } else if (result == 2) {
                    return R.drawable.results_juarez_draw;
                } else {
                    return R.drawable.results_juarez_lost;
                }
            } else if (team.equalsIgnoreCase("pum") || team.equalsIgnoreCase("fpum")) { // pumas
                if (result == 1) {
                    return R.drawable.results_pumas_won;
                } else if (result == 2) {
                    return R.drawable.results_pumas_draw;
                } else {
                    return R.drawable.results_pumas_lost;
                }
            } else if (team.equalsIgnoreCase("tiju") || team.equalsIgnoreCase("ftiju")) { // tijuana
                if (result == 1) {
                    return R.drawable.results_tijuana_won;
                } else if (result == 2) {
                    return R.drawable.results_tijuana_draw;
                } else {
                    return R.drawable.results_tijuana_lost;
                }
            } else if (team.equalsIgnoreCase("qro") || team.equalsIgnoreCase("fqro")) { // querétaro F.C.
                if (result == 1) {
                    return R.drawable.results_queretaro_won;
                } else if (result == 2) {
                    return R.drawable.results_queretaro_draw;
                } else {
                    return R.drawable.results_queretaro_lost;
                }
            } else if (team.equalsIgnoreCase("pac") || team.equalsIgnoreCase("fpac")) { // pachuca
                if (result == 1) {
                    return R.drawable.results_pachuca_won;
                } else if (result == 2) {
                    return R.drawable.results_pachuca_draw;
                } else {
                    return R.drawable.results_pachuca_lost;
                }
            } else if (team.equalsIgnoreCase("maza") || team.equalsIgnoreCase("fmaza")) { // mazatlán F.C.
                if (result == 1) {
                    return R.drawable.results_mazatlan_won;
                } else if (result == 2) {
                    return R.drawable.results_mazatlan_draw;
                } else {
                    return R.drawable.results_mazatlan_lost;
                }
            } else if (team.equalsIgnoreCase("mor") || team.equalsIgnoreCase("fmor")) { // morelia
                if (result == 1) {
                    return R.drawable.results_morelia_won;
                } else if (result == 2) {
                    return R.drawable.results_morelia_draw;
                } else {
                    return R.drawable.results_morelia_lost;
                }
            } else if (team.equalsIgnoreCase("lobo") || team.equalsIgnoreCase("flobo")) { // lobos buap
                if (result == 1) {
                    return R.drawable.results_lobos_won;
                } else if (result == 2) {
                    return R.drawable.results_lobos_draw;
                } else {
                    return R.drawable.results_lobos_lost;
                }
            } else if (team.equalsIgnoreCase("nec") || team.equalsIgnoreCase("fnec")) { // necaxa
                if (result == 1) {
                    return R.drawable.results_necaxa_won;
                } else if (result == 2) {
                    return R.drawable.results_necaxa_draw;
                } else {
                    return R.drawable.results_necaxa_lost;
                }
            } else if (team.equalsIgnoreCase("vera") || team.equalsIgnoreCase("fvera")) { // veracruz
                if (result == 1) {
                    return R.drawable.results_veracruz_won;
                } else if (result == 2) {
                    return R.drawable.results_veracruz_draw;
                } else {
                    return R.drawable.results_veracruz_lost;
                }
            } else if (team.equalsIgnoreCase("san") || team.equalsIgnoreCase("fsan")) { // Santos
                if (result == 1) {
                    return R.drawable.results_santos_won;
                } else if (result == 2) {
                    return R.drawable.results_santos_draw;
                } else {
                    return R.drawable.results_santos_lost;
                }
            } else {
                // An unrecognised code in league 21 falls back to the team's logo (type 2),
                // whatever result was given.
                return getTeamLogo(team, 2, leagueID);
            }
        } else {
            // Same fallback as for unknown codes: the logo (type 2), regardless of the caller's
            // result.
            return getTeamLogo(team, 2, leagueID);
        }
    }

    /**
     * Records the current wall-clock time as the last update for one league. League 100 is skipped
     * entirely and nothing is written for it.
     */
    public static void saveLastUpdateTime(Context c, int leagueId) {
        if (100 != leagueId) {
            try {
                long currentTime = Calendar.getInstance().getTimeInMillis();
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
                // One key per league, for example league 21 writes "updateTimestamp_21". apply()
                // queues the write asynchronously, so a read right after may still see the old
                // value in another process.
                editor.putLong("updateTimestamp_" + leagueId, currentTime);
                editor.apply();
            } catch (Exception e) {
                // Failures are logged and swallowed; callers get no signal that the timestamp was
                // not stored.
                Log.e("saveLastUpdate", e.toString());
            }
        }
    }

    /**
     * whichMonth is zero-based, matching Calendar.MONTH (0 = January). abbreviated selects the
     * short string resource; false selects the "_long" one.
     */
    public static String getMonthName(Context c, int whichMonth, boolean abbreviated) {
        Resources r = c.getResources();
        String toReturn;
        switch (whichMonth) {
            case 0:
                toReturn = abbreviated ? r.getString(R.string.january) : r.getString(R.string.january_long);
                break;
            case 1:
                toReturn = abbreviated ? r.getString(R.string.february) : r.getString(R.string.february_long);
                break;
            case 2:
                toReturn = abbreviated ? r.getString(R.string.march) : r.getString(R.string.march_long);
                break;
            case 3:
                toReturn = abbreviated ? r.getString(R.string.april) : r.getString(R.string.april_long);
                break;
            case 4:
                toReturn = abbreviated ? r.getString(R.string.may) : r.getString(R.string.may_long);
                break;
            case 5:
                toReturn = abbreviated ? r.getString(R.string.june) : r.getString(R.string.june_long);
                break;
            case 6:
                toReturn = abbreviated ? r.getString(R.string.july) : r.getString(R.string.july_long);
                break;
            case 7:
                toReturn = abbreviated ? r.getString(R.string.august) : r.getString(R.string.august_long);
                break;
            case 8:
                toReturn = abbreviated ? r.getString(R.string.september) : r.getString(R.string.september_long);
                break;
            case 9:
                toReturn = abbreviated ? r.getString(R.string.october) : r.getString(R.string.october_long);
                break;
            case 10:
                toReturn = abbreviated ? r.getString(R.string.november) : r.getString(R.string.november_long);
                break;
            // Everything outside 0–10 lands here, so 11 gives December, and so do 12, -1 or any
            // other out-of-range index.
            default:
                toReturn = abbreviated ? r.getString(R.string.december) : r.getString(R.string.december_long);
                break;
        }
        return toReturn;
    }

    /**
     * Stores the time of the last update that brought data, under "timestampWData_<league>",
     * separate from the key that saveLastUpdateTime writes.
     */
    public static void saveLastUpdateWithData(Context c, int leagueToUpdate) {
        try {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            editor.putLong("timestampWData_" + leagueToUpdate, currentTime);
            editor.apply();
            // The failsafe level is reset to 0 only after the timestamp write is queued. If
            // getting the preferences throws, this reset is skipped as well.
            setFailsafeLevel(c, leagueToUpdate, 0);
        } catch (Exception e) {
            Log.e("saveLastUpdateWithData", e.toString());
        }
    }

    public static boolean getNewSeasonFlag(Context c, int leagueId) {
        boolean toReturn = false;
        try {
            // The key uses the group id from getLeagueGroupId rather than the raw league id, so
            // leagues mapped to the same group share one flag. It is false when absent or on
            // error.
            toReturn = PreferenceManager.getDefaultSharedPreferences(c).getBoolean("newSeason_" + getLeagueGroupId(leagueId), false);
        } catch (Exception e) {
            Log.e("getNewSeasonFlag", e.toString());
        }
        return toReturn;
    }

    public static void setActivityAnimation(Activity c, int numInAnim, int numOutAnim) {
        if (activityAnimationMethod != null) {
            try {
                // Arguments are boxed because Method.invoke takes Object varargs. Any reflective
                // failure, such as access or invocation errors, is only logged.
                activityAnimationMethod.invoke(c, Integer.valueOf(numInAnim), Integer.valueOf(numOutAnim));
            } catch (Exception e) {
                Log.e("setActivityAnimation", e.toString());
            }
        }
    }

    /**
     * Reads the stored counter "onResumeWasCalled", defaulting to 0.
     */
    public static int getOnResumeCount(Context c) {
        int toReturn = 0;
        try {
            toReturn = PreferenceManager.getDefaultSharedPreferences(c).getInt("onResumeWasCalled", 0);
        } catch (Exception e) {}
        return toReturn;
    }

    /**
     * ID of channel 1 once it has been created; null means the channel has not been created yet in
     * this process.
     */
    private static String upcomingMatchesChannelId = null;
    // Channels: 1 = upcoming matches, 2 = match events, 3 = league info; each is created once and cached.
    public static String getNotificationChannelId(Context context, int whichChannel) {
        // Notification channels exist only from API 26 (O). Older devices skip creation and get
        // the fixed fallback ID below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            if (whichChannel == 1) {
                // The cached ID short-circuits creation, so each channel is registered at most
                // once per process. After a restart the first call registers it again.
                if (null != upcomingMatchesChannelId) {
                    return upcomingMatchesChannelId;
                } else {
                    upcomingMatchesChannelId = context.getString(R.string.notif_ID_upcomingMatches);
                    CharSequence name = context.getString(R.string.notif_name_upcomingMatches);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(upcomingMatchesChannelId, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
                    // Registers the channel with default importance and vibration enabled; the ID
                    // string comes from resources, so changing that resource yields a new channel.
                    mNotificationManager.createNotificationChannel(mChannel);
                    return upcomingMatchesChannelId;
                }
            } else if (whichChannel == 2) {
                if (null != matchEventsChannelId) {
                    return matchEventsChannelId;
                } else {
                    matchEventsChannelId = context.getString(R.string.notif_ID_matchEvents);
                    CharSequence name = context.getString(R.string.notif_name_matchEvents);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(matchEventsChannelId, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
                    mNotificationManager.createNotificationChannel(mChannel);
                    return matchEventsChannelId;
                }
            } else if (whichChannel == 3) {
                if (null != leagueInfoChannelId) {
                    return leagueInfoChannelId;
                } else {
                    leagueInfoChannelId = context.getString(R.string.notif_ID_leagueInfo);
                    CharSequence name = context.getString(R.string.notif_name_leagueInfo);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(leagueInfoChannelId, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = context.getSystemService(NotificationManager.class);
                    mNotificationManager.createNotificationChannel(mChannel);
                    return leagueInfoChannelId;
                }
            }
        }
        // Reached on pre-O devices and for any whichChannel other than 1, 2 or 3 on newer devices.
        return "NOTIFICATION_CHANNEL";
    }

    /**
     * ID of channel 3 once created; null until getNotificationChannelId(…, 3) first runs.
     */
    private static String leagueInfoChannelId = null;

    /**
     * Holds the screen width in pixels measured by getScreenWidth; -1 means it has not been
     * measured yet.
     */
    private static int screenWidthPx = -1;

    /**
     * Persists an integer under "adViewHeight"; the value is stored as given, with no range check.
     */
    public static void setAdViewHeight(Context c, int height) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(c).edit();
            editor.putInt("adViewHeight", height);
            editor.apply();
        } catch (Exception e) {
            Log.e("setAdViewHeight", e.toString());
        }
    }

    /**
     * Schedules a one-shot broadcast of intent at now + timeFromNowInMS using an RTC_WAKEUP exact
     * alarm. It returns true only when the alarm was handed to AlarmManager. fromPrg enables
     * user-facing UI, namely the permission dialog on API 31–32 and the error toast.
     */
    public static boolean setAlarmExact(Context ctxt, Intent intent, long timeFromNowInMS, int requestCode, boolean fromPrg) {
        try {
            AlarmManager alarmManager = (AlarmManager) ctxt.getSystemService(Context.ALARM_SERVICE);
            boolean permissionGranted = true;
            // On API 33+ both POST_NOTIFICATIONS and USE_EXACT_ALARM are checked. Each boolean
            // below becomes true when that permission is missing, not when it is granted.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                boolean permissionPostNotif = false;
                boolean permissionExactAlarm = false;
                int notificationPermissionCode = ContextCompat.checkSelfPermission(ctxt, Manifest.permission.POST_NOTIFICATIONS);
                if (notificationPermissionCode != PackageManager.PERMISSION_GRANTED) {
                    permissionPostNotif = true;
                }
                int alarmPermissionCode = ContextCompat.checkSelfPermission(ctxt, Manifest.permission.USE_EXACT_ALARM);
                if (alarmPermissionCode != PackageManager.PERMISSION_GRANTED) {
                    permissionExactAlarm = true;
                }
                // If either permission is missing, the request is fired and the method returns
                // false without scheduling; the caller must retry after the user answers.
                if (permissionPostNotif || permissionExactAlarm) {
                    permissionGranted = false;
                    String[] permA;
                    if (permissionPostNotif && permissionExactAlarm) {
                        permA = new String[]{Manifest.permission.POST_NOTIFICATIONS,
                                Manifest.permission.USE_EXACT_ALARM};
                    } else if (permissionPostNotif) {
                        permA = new String[]{Manifest.permission.POST_NOTIFICATIONS};
                    } else {
                        permA = new String[]{Manifest.permission.USE_EXACT_ALARM};
                    }
                    // The cast requires ctxt to be an Activity. With any other Context it throws
                    // ClassCastException, which the catch below turns into a false return.
                    ActivityCompat.requestPermissions((Activity) ctxt, permA, 0);
                }
            } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // API 31–32 gate exact alarms on canScheduleExactAlarms. Below API 31
                // permissionGranted stays true and scheduling proceeds directly.
                permissionGranted = alarmManager.canScheduleExactAlarms();
                // The dialog is shown only for user-initiated calls, and the method still returns
                // false immediately without waiting for the user.
                if (fromPrg && !permissionGranted) {
                    AlertDialog.Builder altBox = new AlertDialog.Builder(ctxt);
                    altBox.setMessage(ctxt.getResources().getString(R.string.alarmPermissionNeeded))
                            .setNeutralButton("OK", (dialog, which) -> {
                                openExactAlarmSettings(ctxt, dialog, which);
                            });
                    altBox.create().show();
                }
            }
            if (permissionGranted) {
                PendingIntent pendingIntent;
                // This checks for API 23+, where both setExactAndAllowWhileIdle and FLAG_IMMUTABLE
                // exist. FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request
                // code and intent but replaces its extras.
                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    pendingIntent = PendingIntent.getBroadcast(ctxt, requestCode, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // Example: timeFromNowInMS 86400000 fires 24 hours after
                    // System.currentTimeMillis() at call time. Setting an alarm with an equal
                    // PendingIntent replaces the previous one instead of adding a second.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + timeFromNowInMS, pendingIntent);
                } else {
                    // On API 22 and below FLAG_CANCEL_CURRENT discards any prior matching
                    // PendingIntent before creating a new one.
                    pendingIntent = PendingIntent.getBroadcast(ctxt, requestCode, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis() + timeFromNowInMS, pendingIntent);
                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // The toast appears only for user-initiated calls; background callers just get false
            // and a log line.
            if (fromPrg) {
                Toast.makeText(ctxt, ctxt.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG).show();
            }
            Log.e("Helper.setAlarmExact", e.toString());
            return false;
        }
    }

    /**
     * Returns the stored "tvCountry" code. "MX" is the result both when nothing is stored and when
     * reading fails.
     */
    public static String getProgrammingCountry(Context c) {
        String toReturn = "MX";
        try {
            toReturn = PreferenceManager.getDefaultSharedPreferences(c).getString("tvCountry", "MX");
        } catch (Exception e) {
            Log.e("getProgrammingCountry", e.toString());
        }
        return toReturn;
    }

    /**
     * Maps a league id to its "all events" topic, updates the subscription, then stores the on/off
     * state in preferences under the same topic name.
     */
    public static void setAllTeamsAllEvents(Context a, int leagueId, boolean on) {
        try {
            String topicToSet;
            switch (leagueId) {
                case 11:
                    topicToSet = "premier_all";
                    break;
                case 21:
                    topicToSet = "lmx_all";
                    break;
                case 31:
                    topicToSet = "laliga_all";
                    break;
                case 41:
                    topicToSet = "MLS_all";
                    break;
                case 51:
                    topicToSet = "LC_all";
                    break;
                case 81:
                    topicToSet = "UCL_all";
                    break;
                // Any league id not listed above, including unknown ones, maps to "WCP_all".
                default:
                    topicToSet = "WCP_all";
                    break;
            }
            // The subscription change runs before the preference write. If it throws, the stored
            // flag is not updated and the catch only logs.
            setTopicSubscription(topicToSet, on, -1);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(a).edit();
            editor.putBoolean(topicToSet, on);
            editor.apply();
        } catch (Exception e) {
            Log.e("setAllNotifications", e.toString());
        }
    }

    /**
     * ID of channel 2 once created; null until getNotificationChannelId(…, 2) first runs.
     */
    private static String matchEventsChannelId = null;

    public static RewardedAd getCachedInstance() {
        return rewardedAd;
    }

    public static void setAutoUpdate(Context c) {
        try {
            // Runs UpdateWorker every 2 hours with a 15-minute flex window, so it can run in the
            // last 15 minutes of each period. The first run waits 2 hours.
            PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateWorker.class, 2, TimeUnit.HOURS, 15, TimeUnit.MINUTES).setInitialDelay(2, TimeUnit.HOURS).build();
            // REPLACE cancels any existing "autoUpdates" work and enqueues this one, so each call
            // restarts the 2-hour schedule from now.
            WorkManager.getInstance(c).enqueueUniquePeriodicWork("autoUpdates", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
        } catch (Exception e) {
            Log.e("setAutoUpdate", e.toString());
        }
    }

    /**
     * Measures the default display width in pixels once and caches it in screenWidthPx.
     * Later calls return the first value even if the display size or orientation changes.
     */
    public static int getScreenWidth(Activity a) {
        if (screenWidthPx == -1) {
            Display display = a.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Display.getSize reports the app's usable area, which can be smaller than the
            // physical screen when system bars are present.
            screenWidthPx = point.x;
        }
        return screenWidthPx;
    }

    public static void setAutoUpdate24hr(Context c) {
        try {
            // Schedules a non-interactive exact alarm 86400000 ms (24 hours) ahead with request
            // code 1000000. The matching data URI keeps this intent distinct from others sent to
            // AlarmHandler, and repeating the call replaces the pending alarm. The returned
            // boolean is ignored, so a refused permission leaves nothing scheduled.
            setAlarmExact(c, new Intent(c, AlarmHandler.class).setAction("UPDATE_DB").setData(Uri.parse("tracker://1000000")), 86400000, 1000000, false);
        } catch (Exception e) {
            Log.e("setAutoUpdate_24hr", e.toString());
        }
    }

    /**
     * Returns an R.drawable id for the stored team, or -1. Eighteen leading branches have both a
     * logo and a plain image, with pum and pumt sharing one, and isMaster picks between them.
     * Every other known code has only a logo, reached when isMaster is true. With isMaster true
     * the method never returns -1, because unknown codes fall back to app_splash_logo. With
     * isMaster false, any code outside the first eighteen branches yields -1, so callers must
     * check for -1 before passing the result to resource APIs.
     */
    public static int getSplashResource(Context newContext, boolean isMaster) {
        // The code is read once and reused for every comparison below. It must be non-null,
        // because the first equalsIgnoreCase call is made on it and null would throw
        // NullPointerException. An empty string matches no branch, so it follows the unknown-code
        // path: app_splash_logo when isMaster is true, -1 otherwise.
        String myTeam = getMyTeam(newContext, defaultIconTheme);
        // Comparisons ignore case, so "CA" or "Ca" match the same as "ca". Each code is tested by
        // exactly one branch, so the order of branches does not change any result; it only affects
        // how many comparisons run before a match. Example: isMaster false and "Pumt" fail the
        // first twelve tests, match the pum/pumt branch and return pumas_splash. A new team with
        // both images belongs in this chain, before the isMaster block, or its plain image would
        // never be reachable.
        if(myTeam.equalsIgnoreCase("ca"))
            return (isMaster)?R.drawable.america_splash_logo:R.drawable.america_splash;
        else
        if(myTeam.equalsIgnoreCase("atls"))
            return (isMaster)?R.drawable.atlas_splash_logo:R.drawable.atlas_splash;
        else
        if(myTeam.equalsIgnoreCase("asl"))
            return (isMaster)?R.drawable.sanluis_splash_logo:R.drawable.sanluis_splash;
        else
        if(myTeam.equalsIgnoreCase("caz"))
            return (isMaster)?R.drawable.cruzazul_splash_logo:R.drawable.cruzazul_splash;
        else
        if(myTeam.equalsIgnoreCase("chv"))
            return (isMaster)?R.drawable.chivas_splash_logo:R.drawable.chivas_splash;
        else
        if(myTeam.equalsIgnoreCase("juarez"))
            return (isMaster)?R.drawable.juarez_splash_logo:R.drawable.juarez_splash;
        else
        if(myTeam.equalsIgnoreCase("leon"))
            return (isMaster)?R.drawable.leon_splash_logo:R.drawable.leon_splash;
        else
        if(myTeam.equalsIgnoreCase("maza"))
            return (isMaster)?R.drawable.mazatlan_splash_logo:R.drawable.mazatlan_splash;
        else
        if(myTeam.equalsIgnoreCase("mont"))
            return (isMaster)?R.drawable.monterrey_splash_logo:R.drawable.monterrey_splash;
        else
        if(myTeam.equalsIgnoreCase("nec"))
            return (isMaster)?R.drawable.necaxa_splash_logo_temp:R.drawable.necaxa_splash;
        else
        if(myTeam.equalsIgnoreCase("pac"))
            return (isMaster)?R.drawable.pachuca_splash_logo:R.drawable.pachuca_splash;
        else
        if(myTeam.equalsIgnoreCase("pue"))
            return (isMaster)?R.drawable.puebla_splash_logo:R.drawable.puebla_splash;
        else
        if(myTeam.equalsIgnoreCase("pum")||myTeam.equalsIgnoreCase("pumt"))
            return (isMaster)?R.drawable.pumas_splash_logo:R.drawable.pumas_splash;
        else
        if(myTeam.equalsIgnoreCase("qro"))
            return (isMaster)?R.drawable.queretaro_splash_logo:R.drawable.queretaro_splash;
        else
        if(myTeam.equalsIgnoreCase("san"))
            return (isMaster)?R.drawable.santos_splash_logo:R.drawable.santos_splash;
        else
        if(myTeam.equalsIgnoreCase("tig"))
            return (isMaster)?R.drawable.tigres_splash_logo:R.drawable.tigres_splash;
        else
        if(myTeam.equalsIgnoreCase("tol"))
            return (isMaster)?R.drawable.toluca_splash_logo:R.drawable.toluca_splash;
        else
        if(myTeam.equalsIgnoreCase("tiju"))
            return (isMaster)?R.drawable.tijuana_splash_logo:R.drawable.tijuana_splash;
        else
        if(isMaster) {
            // Reached only when none of the dual-image codes matched and a logo was requested. Two
            // more alias pairs share a drawable here, rsoc/rsocb and villa/villab, in the same way
            // as pum/pumt above. Example: isMaster true and "CHEL" pass every test in the first
            // group, then match chel and return chelsea_splash_logo. The same code with isMaster
            // false skips this block and returns -1. A code missing from this list returns
            // app_splash_logo, so a new logo-only team must be added before the final else.
            if (myTeam.equalsIgnoreCase("alac"))
                return R.drawable.alacranes_splash_logo;
            else if (myTeam.equalsIgnoreCase("amor"))
                return R.drawable.atlmorelia_splash_logo;
            else if (myTeam.equalsIgnoreCase("atl"))
                return R.drawable.atlante_splash_logo;
            else if (myTeam.equalsIgnoreCase("canc"))
                return R.drawable.cancun_splash_logo;
            else if (myTeam.equalsIgnoreCase("cela"))
                return R.drawable.celaya_splash_logo;
            else if (myTeam.equalsIgnoreCase("cima"))
                return R.drawable.cimarrones_splash_logo;
            else if (myTeam.equalsIgnoreCase("corr"))
                return R.drawable.correcaminos_splash_logo;
            else if (myTeam.equalsIgnoreCase("dora"))
                return R.drawable.dorados_splash_logo;
            else if (myTeam.equalsIgnoreCase("lneg"))
                return R.drawable.leonesnegros_splash_logo;
            else if (myTeam.equalsIgnoreCase("mine"))
                return R.drawable.mineros_splash_logo;
            else if (myTeam.equalsIgnoreCase("oax"))
                return R.drawable.alebrijes_splash_logo;
            else if (myTeam.equalsIgnoreCase("paz"))
                return R.drawable.lapaz_splash_logo;
            else if (myTeam.equalsIgnoreCase("raya2"))
                return R.drawable.raya2_splash_logo;
            else if (myTeam.equalsIgnoreCase("tapa"))
                return R.drawable.tapatio_splash_logo;
            else if (myTeam.equalsIgnoreCase("tepa"))
                return R.drawable.tepatitlan_splash_logo;
            else if (myTeam.equalsIgnoreCase("tlax"))
                return R.drawable.tlaxcala_splash_logo;
            else if (myTeam.equalsIgnoreCase("vena"))
                return R.drawable.venados_splash_logo;
            else if (myTeam.equalsIgnoreCase("arse"))
                return R.drawable.arsenal_splash_logo;
            else if (myTeam.equalsIgnoreCase("aston"))
                return R.drawable.aston_villa_splash_logo;
            else if (myTeam.equalsIgnoreCase("brigh"))
                return R.drawable.brighton_splash_logo;
            else if (myTeam.equalsIgnoreCase("chel"))
                return R.drawable.chelsea_splash_logo;
            else if (myTeam.equalsIgnoreCase("crys"))
                return R.drawable.crystal_palace_splash_logo;
            else if (myTeam.equalsIgnoreCase("ever"))
                return R.drawable.everton_splash_logo;
            else if (myTeam.equalsIgnoreCase("fulh"))
                return R.drawable.fulham_splash_logo;
            else if (myTeam.equalsIgnoreCase("leed"))
                return R.drawable.leeds_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("leice"))
                return R.drawable.leicester_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("live"))
                return R.drawable.liverpool_splash_logo;
            else if (myTeam.equalsIgnoreCase("manu"))
                return R.drawable.manchester_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("mcity"))
                return R.drawable.manchester_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("newc"))
                return R.drawable.newcastle_splash_logo;
            else if (myTeam.equalsIgnoreCase("sheffu"))
                return R.drawable.sheffield_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("south"))
                return R.drawable.southampton_splash_logo;
            else if (myTeam.equalsIgnoreCase("totte"))
                return R.drawable.tottenham_splash_logo;
            else if (myTeam.equalsIgnoreCase("wbrom"))
                return R.drawable.west_bromwich_splash_logo;
            else if (myTeam.equalsIgnoreCase("wham"))
                return R.drawable.west_ham_splash_logo;
            else if (myTeam.equalsIgnoreCase("wolve"))
                return R.drawable.wolverhampton_splash_logo;
            else if (myTeam.equalsIgnoreCase("birm"))
                return R.drawable.birmingham_splash_logo;
            else if (myTeam.equalsIgnoreCase("black"))
                return R.drawable.blackburn_splash_logo;
            else if (myTeam.equalsIgnoreCase("blackp"))
                return R.drawable.blackpool_splash_logo;
            else if (myTeam.equalsIgnoreCase("bourn"))
                return R.drawable.bournemouth_splash_logo;
            else if (myTeam.equalsIgnoreCase("brent"))
                return R.drawable.brentford_splash_logo;
            else if (myTeam.equalsIgnoreCase("brist"))
                return R.drawable.bristol_splash_logo;
            else if (myTeam.equalsIgnoreCase("burn"))
                return R.drawable.burnley_splash_logo;
            else if (myTeam.equalsIgnoreCase("cardi"))
                return R.drawable.cardiff_splash_logo;
            else if (myTeam.equalsIgnoreCase("coven"))
                return R.drawable.coventry_splash_logo;
            else if (myTeam.equalsIgnoreCase("hudd"))
                return R.drawable.huddersfield_splash_logo;
            else if (myTeam.equalsIgnoreCase("hull"))
                return R.drawable.hullcity_splash_logo;
            else if (myTeam.equalsIgnoreCase("luton"))
                return R.drawable.luton_splash_logo;
            else if (myTeam.equalsIgnoreCase("midd"))
                return R.drawable.middlesbrough_splash_logo;
            else if (myTeam.equalsIgnoreCase("mill"))
                return R.drawable.millwall_splash_logo;
            else if (myTeam.equalsIgnoreCase("norw"))
                return R.drawable.norwich_splash_logo;
            else if (myTeam.equalsIgnoreCase("nott"))
                return R.drawable.nottingham_splash_logo;
            else if (myTeam.equalsIgnoreCase("pres"))
                return R.drawable.preston_splash_logo;
            else if (myTeam.equalsIgnoreCase("queen"))
                return R.drawable.queens_splash_logo;
            else if (myTeam.equalsIgnoreCase("roth"))
                return R.drawable.rotherham_splash_logo;
            else if (myTeam.equalsIgnoreCase("sheffw"))
                return R.drawable.sheffield_wednesday_splash_logo;
            else if (myTeam.equalsIgnoreCase("stoke"))
                return R.drawable.stoke_city_splash_logo;
            else if (myTeam.equalsIgnoreCase("sunder"))
                return R.drawable.sunderland_splash_logo;
            else if (myTeam.equalsIgnoreCase("swan"))
                return R.drawable.swansea_splash_logo;
            else if (myTeam.equalsIgnoreCase("watf"))
                return R.drawable.watford_splash_logo;
            else if (myTeam.equalsIgnoreCase("wiga"))
                return R.drawable.wigan_splash_logo;
            else if (myTeam.equalsIgnoreCase("wycom"))
                return R.drawable.wycombe_splash_logo;
            else if (myTeam.equalsIgnoreCase("alme"))
                return R.drawable.almeria_splash_logo;
            else if (myTeam.equalsIgnoreCase("bilb"))
                return R.drawable.bilbao_splash_logo;
            else if (myTeam.equalsIgnoreCase("amadr"))
                return R.drawable.amadrid_splash_logo;
            else if (myTeam.equalsIgnoreCase("barza"))
                return R.drawable.barza_splash_logo;
            else if (myTeam.equalsIgnoreCase("cadi"))
                return R.drawable.cadiz_splash_logo;
            else if (myTeam.equalsIgnoreCase("celta"))
                return R.drawable.celta_splash_logo;
            else if (myTeam.equalsIgnoreCase("espan"))
                return R.drawable.espanyol_splash_logo;
            else if (myTeam.equalsIgnoreCase("geta"))
                return R.drawable.getafe_splash_logo;
            else if (myTeam.equalsIgnoreCase("giro"))
                return R.drawable.girona_splash_logo;
            else if (myTeam.equalsIgnoreCase("grana"))
                return R.drawable.granada_splash_logo;
            else if (myTeam.equalsIgnoreCase("levan"))
                return R.drawable.levante_splash_logo;
            else if (myTeam.equalsIgnoreCase("mallo"))
                return R.drawable.mallorca_splash_logo;
            else if (myTeam.equalsIgnoreCase("osasu"))
                return R.drawable.osasuna_splash_logo;
            else if (myTeam.equalsIgnoreCase("beti"))
                return R.drawable.rbetis_splash_logo;
            else if (myTeam.equalsIgnoreCase("rayo"))
                return R.drawable.rvallecano_splash_logo;
            else if (myTeam.equalsIgnoreCase("rmadr"))
                return R.drawable.rmadrid_splash_logo;
            else if (myTeam.equalsIgnoreCase("rsoc")||myTeam.equalsIgnoreCase("rsocb"))
                return R.drawable.rsociedad_splash_logo;
            else if (myTeam.equalsIgnoreCase("sevi"))
                return R.drawable.sevilla_splash_logo;
            else if (myTeam.equalsIgnoreCase("valen"))
                return R.drawable.valencia_splash_logo;
            else if (myTeam.equalsIgnoreCase("valla"))
                return R.drawable.rvalladolid_splash_logo;
            else if (myTeam.equalsIgnoreCase("villa")||myTeam.equalsIgnoreCase("villab"))
                return R.drawable.villarreal_splash_logo;
            else if (myTeam.equalsIgnoreCase("alav"))
                return R.drawable.alaves_splash_logo;
            else if (myTeam.equalsIgnoreCase("alba"))
                return R.drawable.albacete_splash_logo;
            else if (myTeam.equalsIgnoreCase("ando"))
                return R.drawable.andorra_splash_logo;
            else if (myTeam.equalsIgnoreCase("burgo"))
                return R.drawable.burgos_splash_logo;
            else if (myTeam.equalsIgnoreCase("carta"))
                return R.drawable.cartagena_splash_logo;
            else if (myTeam.equalsIgnoreCase("caste"))
                return R.drawable.castellon_splash_logo;
            else if (myTeam.equalsIgnoreCase("eibar"))
                return R.drawable.eibar_splash_logo;
            else if (myTeam.equalsIgnoreCase("elch"))
                return R.drawable.elche_splash_logo;
            else if (myTeam.equalsIgnoreCase("hues"))
                return R.drawable.huesca_splash_logo;
            else if (myTeam.equalsIgnoreCase("ibiza"))
                return R.drawable.udibiza_splash_logo;
            else if (myTeam.equalsIgnoreCase("legan"))
                return R.drawable.leganes_splash_logo;
            else if (myTeam.equalsIgnoreCase("lugo"))
                return R.drawable.lugo_splash_logo;
            else if (myTeam.equalsIgnoreCase("mala"))
                return R.drawable.malaga_splash_logo;
            else if (myTeam.equalsIgnoreCase("mira"))
                return R.drawable.mirandes_splash_logo;
            else if (myTeam.equalsIgnoreCase("palm"))
                return R.drawable.palmas_splash_logo;
            else if (myTeam.equalsIgnoreCase("ponfe"))
                return R.drawable.ponferradina_splash_logo;
            else if (myTeam.equalsIgnoreCase("racin"))
                return R.drawable.racing_santander_splash_logo;
            else if (myTeam.equalsIgnoreCase("ovied"))
                return R.drawable.roviedo_splash_logo;
            else if (myTeam.equalsIgnoreCase("gijon"))
                return R.drawable.rsgijon_splash_logo;
            else if (myTeam.equalsIgnoreCase("saba"))
                return R.drawable.sabadell_splash_logo;
            else if (myTeam.equalsIgnoreCase("tene"))
                return R.drawable.tenerife_splash_logo;
            else if (myTeam.equalsIgnoreCase("udlogro"))
                return R.drawable.udlogrones_splash_logo;
            else if (myTeam.equalsIgnoreCase("zara"))
                return R.drawable.rzaragoza_splash_logo;
            else if (myTeam.equalsIgnoreCase("atla"))
                return R.drawable.atlanta_splash_logo;
            else if (myTeam.equalsIgnoreCase("aust"))
                return R.drawable.austin_splash_logo;
            else if (myTeam.equalsIgnoreCase("chic"))
                return R.drawable.chicago_splash_logo;
            else if (myTeam.equalsIgnoreCase("cinci"))
                return R.drawable.cincinnati_splash_logo;
            else if (myTeam.equalsIgnoreCase("colo"))
                return R.drawable.colorado_splash_logo;
            else if (myTeam.equalsIgnoreCase("colu"))
                return R.drawable.columbus_splash_logo;
            else if (myTeam.equalsIgnoreCase("dall"))
                return R.drawable.dallas_splash_logo;
            else if (myTeam.equalsIgnoreCase("dc"))
                return R.drawable.dc_united_splash_logo;
            else if (myTeam.equalsIgnoreCase("gala"))
                return R.drawable.galaxy_splash_logo;
            else if (myTeam.equalsIgnoreCase("hous"))
                return R.drawable.houston_splash_logo;
            else if (myTeam.equalsIgnoreCase("sjose"))
                return R.drawable.sanjose_splash_logo;
            else if (myTeam.equalsIgnoreCase("kans"))
                return R.drawable.kansas_splash_logo;
            else if (myTeam.equalsIgnoreCase("lafc"))
                return R.drawable.lafc_splash_logo;
            else if (myTeam.equalsIgnoreCase("miami"))
                return R.drawable.miami_splash_logo;
            else if (myTeam.equalsIgnoreCase("minne"))
                return R.drawable.minnesota_splash_logo;
            else if (myTeam.equalsIgnoreCase("montrl"))
                return R.drawable.montreal_splash_logo;
            else if (myTeam.equalsIgnoreCase("nash"))
                return R.drawable.nashville_splash_logo;
            else if (myTeam.equalsIgnoreCase("newe"))
                return R.drawable.newengland_splash_logo;
            else if (myTeam.equalsIgnoreCase("ny"))
                return R.drawable.newyork_splash_logo;
            else if (myTeam.equalsIgnoreCase("orla"))
                return R.drawable.orlando_splash_logo;
            else if (myTeam.equalsIgnoreCase("phil"))
                return R.drawable.philadelphia_splash_logo;
            else if (myTeam.equalsIgnoreCase("port"))
                return R.drawable.portland_splash_logo;
            else if (myTeam.equalsIgnoreCase("redb"))
                return R.drawable.redbull_splash_logo;
            else if (myTeam.equalsIgnoreCase("salt"))
                return R.drawable.realsalt_splash_logo;
            else if (myTeam.equalsIgnoreCase("seat"))
                return R.drawable.seattle_splash_logo;
            else if (myTeam.equalsIgnoreCase("louis"))
                return R.drawable.st_louis_splash_logo;
            else if (myTeam.equalsIgnoreCase("toro"))
                return R.drawable.toronto_splash_logo;
            else if (myTeam.equalsIgnoreCase("vanc"))
                return R.drawable.vancouver_splash_logo;
            else
                return R.drawable.app_splash_logo;
        } else {
            // only the teams above have a non-logo splash image
            return -1;
        }
    }

    /**
     * Stores newResponse under the default SharedPreferences key "doAppReview", replacing any
     * earlier value. It returns nothing and never reports a failure to the caller.
     */
    static public void setDoAppReview (Context context, boolean newResponse) {
        // Any exception thrown while getting the preferences, editing them or applying the change
        // is caught below. A failure therefore only produces a log line, and the caller continues
        // as if the write had succeeded.
        try {
            // Each call creates a new editor. Nothing becomes visible to readers until apply runs
            // on it.
            android.content.SharedPreferences.Editor sharedPrefEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The key string must match exactly wherever the flag is read back, since
            // SharedPreferences keys are case-sensitive and a mismatch would read a default
            // instead.
            sharedPrefEditor.putBoolean("doAppReview", newResponse);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. The call does not block on storage and returns no success result, and
            // later reads in this process see the new value right away.
            sharedPrefEditor.apply();
        } catch (Exception e) {
            // The log tag differs from the method name, so search logs by this tag rather than by
            // setDoAppReview. Only the exception's toString is logged, without a stack trace.
            Log.e("setBDisplayAppReview", e.toString());
        }
    }

    // Builds a comma-separated list of TV channels from a string of channel codes for the given country.
    public static String getBroadcasters(String broadcasters, String iso) {
        // Starts empty, so an unknown country code, or a code string with no matching character,
        // returns "" rather than null.
        String bc = "";
        // Stays true until the first channel is appended, so only the second and later names get a
        // ", " separator.
        boolean first = true;

        // The country check is case-insensitive, so "us" and "US" both reach this branch; a null
        // iso throws NullPointerException here before anything is built.
        if (iso.equalsIgnoreCase("US")) {
            // Each code is one character matched anywhere in the string with contains, and
            // matching is case-sensitive, so "a" and "A" are different codes. Output follows the
            // order of these checks, not the input order: "ba" gives "Univisión, Telemundo". A
            // repeated code adds its channel only once, and characters not listed here are
            // ignored.
            if (broadcasters.contains("a")) {
                bc += "Univisión";
                first = false;
            }
            if (broadcasters.contains("b")) {
                bc += first ? "Telemundo" : ", Telemundo";
                first = false;
            }
            if (broadcasters.contains("c")) {
                bc += first ? "UniMás" : ", UniMás";
                first = false;
            }
            if (broadcasters.contains("d")) {
                bc += first ? "Azteca América" : ", Azteca América";
                first = false;
            }
            if (broadcasters.contains("e")) {
                bc += first ? "Galavisión" : ", Galavisión";
                first = false;
            }
            if (broadcasters.contains("f")) {
                bc += first ? "TUDN" : ", TUDN";
                first = false;
            }
            if (broadcasters.contains("g")) {
                bc += first ? "MUN2" : ", MUN2";
                first = false;
            }
            if (broadcasters.contains("h")) {
                bc += first ? "FOX Deportes" : ", FOX Deportes";
                first = false;
            }
            if (broadcasters.contains("j")) {
                bc += first ? "ESPN Deportes" : ", ESPN Deportes";
                first = false;
            }
            if (broadcasters.contains("k")) {
                bc += first ? "FOX Sports 1" : ", FOX Sports 1";
                first = false;
            }
            if (broadcasters.contains("l")) {
                bc += first ? "Univisión Deportes 2" : ", Univisión Deportes 2";
                first = false;
            }
            if (broadcasters.contains("m")) {
                bc += first ? "GOL TV" : ", GOL TV";
                first = false;
            }
            if (broadcasters.contains("n")) {
                bc += first ? "beIN Sports en Español" : ", beIN Sports en Español";
                first = false;
            }
            if (broadcasters.contains("o")) {
                bc += first ? "beIN Sports" : ", beIN Sports";
                first = false;
            }
            if (broadcasters.contains("Ä")) {
                bc += first ? "beIN Sports Xtra" : ", beIN Sports Xtra";
                first = false;
            }
            if (broadcasters.contains("p")) {
                bc += first ? "FOX Sports 2" : ", FOX Sports 2";
                first = false;
            }
            if (broadcasters.contains("q")) {
                bc += first ? "ESPN" : ", ESPN";
                first = false;
            }
            if (broadcasters.contains("r")) {
                bc += first ? "ESPN 2" : ", ESPN 2";
                first = false;
            }
            // Upper-case letters and accented characters give the US table more codes than the
            // lower-case alphabet offers; a character can mean a different channel in another
            // country's branch.
            if (broadcasters.contains("C")) {
                bc += first ? "Universo" : ", Universo";
                first = false;
            }
            if (broadcasters.contains("D")) {
                bc += first ? "FOX Soccer Plus" : ", FOX Soccer Plus";
                first = false;
            }
            if (broadcasters.contains("J")) {
                bc += first ? "TyC Sports" : ", TyC Sports";
                first = false;
            }
            if (broadcasters.contains("K")) {
                bc += first ? "Online Streaming" : ", Online Streaming";
                first = false;
            }
            if (broadcasters.contains("L")) {
                bc += first ? "NBC Sports" : ", NBC Sports";
                first = false;
            }
            if (broadcasters.contains("N")) {
                bc += first ? "FOX" : ", FOX";
                first = false;
            }
            // This code and "L" both add "NBC Sports", so an input holding both lists that name
            // twice.
            if (broadcasters.contains("Ñ")) {
                bc += first ? "NBC Sports" : ", NBC Sports";
                first = false;
            }
            if (broadcasters.contains("º")) {
                bc += first ? "MLS Season Pass" : ", MLS Season Pass";
                first = false;
            }
            if (broadcasters.contains("É")) {
                bc += first ? "NBC" : ", NBC";
                first = false;
            }
            if (broadcasters.contains("Í")) {
                bc += first ? "ESPN+" : ", ESPN+";
                first = false;
            }
            if (broadcasters.contains("_")) {
                bc += first ? "USA Network" : ", USA Network";
                first = false;
            }
            if (broadcasters.contains("Ü")) {
                bc += first ? "peacock" : ", peacock";
                first = false;
            }
            if (broadcasters.contains("Ï")) {
                bc += first ? "ABC" : ", ABC";
                first = false;
            }
            if (broadcasters.contains("ß")) {
                bc += first ? "CBS Sports Network" : ", CBS Sports Network";
                first = false;
            }
            if (broadcasters.contains(":")) {
                bc += first ? "Paramount+" : ", Paramount+";
                first = false;
            }
            if (broadcasters.contains(";")) {
                bc += first ? "CNBC" : ", CNBC";
                first = false;
            }
            if (broadcasters.contains("Z")) {
                bc += first ? "ViX" : ", ViX";
                first = false;
            }
            // The marker is appended with a leading space and no comma, so it follows the last
            // channel name: "fs" gives "TUDN (Televisado mas tarde)". With no channel matched, the
            // result starts with that space.
            if (broadcasters.contains("s"))
                bc += " (Televisado mas tarde)";

        } else if (iso.equalsIgnoreCase("MX")) {
            // The first check can append without a separator because first is always true at this
            // point.
            if (broadcasters.contains("t")) {
                bc += "Canal de las Estrellas";
                first = false;
            }
            if (broadcasters.contains("u")) {
                bc += first ? "Nu9ve" : ", Nu9ve";
                first = false;
            }
            if (broadcasters.contains("v")) {
                bc += first ? "Canal 5" : ", Canal 5";
                first = false;
            }
            if (broadcasters.contains("w")) {
                bc += first ? "Azteca 7" : ", Azteca 7";
                first = false;
            }
            if (broadcasters.contains("x")) {
                bc += first ? "Azteca uno" : ", Azteca uno";
                first = false;
            }
            if (broadcasters.contains("y")) {
                bc += first ? "FOX Sports" : ", FOX Sports";
                first = false;
            }
            if (broadcasters.contains("z")) {
                bc += first ? "ESPN" : ", ESPN";
                first = false;
            }
            if (broadcasters.contains("1")) {
                bc += first ? "TVC Deportes" : ", TVC Deportes";
                first = false;
            }
            if (broadcasters.contains("2")) {
                bc += first ? "SKY" : ", SKY";
                first = false;
            }
            if (broadcasters.contains("3")) {
                bc += first ? "TUDN" : ", TUDN";
                first = false;
            }
            if (broadcasters.contains("4")) {
                bc += first ? "ESPN 2" : ", ESPN 2";
                first = false;
            }
            if (broadcasters.contains("5")) {
                bc += first ? "Univisión TDN" : ", Univisión TDN";
                first = false;
            }
            if (broadcasters.contains("6")) {
                bc += first ? "ESPN 3" : ", ESPN 3";
                first = false;
            }
            if (broadcasters.contains("7")) {
                bc += first ? "GOL TV" : ", GOL TV";
                first = false;
            }
            if (broadcasters.contains("8")) {
                bc += first ? "FOX Sports 2" : ", FOX Sports 2";
                first = false;
            }
            if (broadcasters.contains("9")) {
                bc += first ? "FOROtv" : ", FOROtv";
                first = false;
            }
            // From here the Mexican table uses upper-case letters and accented characters; "A"
            // means Claro Sports only for MX and is ignored by the US and ES tables.
            if (broadcasters.contains("A")) {
                bc += first ? "Claro Sports" : ", Claro Sports";
                first = false;
            }
            if (broadcasters.contains("E")) {
                bc += first ? "FOX Sports 3" : ", FOX Sports 3";
                first = false;
            }
            if (broadcasters.contains("F")) {
                bc += first ? "Chivas TV" : ", Chivas TV";
                first = false;
            }
            if (broadcasters.contains("G")) {
                bc += first ? "Imagen Televisión" : ", Imagen Televisión";
                first = false;
            }
            if (broadcasters.contains("H")) {
                bc += first ? "AYM Sports" : ", AYM Sports";
                first = false;
            }
            if (broadcasters.contains("I")) {
                bc += first ? "afizzionados TV" : ", afizzionados TV";
                first = false;
            }
            if (broadcasters.contains("M")) {
                bc += first ? "Transmisión en Línea" : ", Transmisión en Línea";
                first = false;
            }
            if (broadcasters.contains("Ú")) {
                bc += first ? "WCN Televisión" : ", WCN Televisión";
                first = false;
            }
            if (broadcasters.contains("ä")) {
                bc += first ? "HBO MAX" : ", HBO MAX";
                first = false;
            }
            if (broadcasters.contains("ë")) {
                bc += first ? "TNT" : ", TNT";
                first = false;
            }
            if (broadcasters.contains("à")) {
                bc += first ? "Cinemax" : ", Cinemax";
                first = false;
            }
            if (broadcasters.contains("è")) {
                bc += first ? "Paramount+" : ", Paramount+";
                first = false;
            }
            if (broadcasters.contains("Ó")) {
                bc += first ? "ViX" : ", ViX";
                first = false;
            }
            if (broadcasters.contains("*")) {
                bc += first ? "FOX Sports Premium" : ", FOX Sports Premium";
                first = false;
            }
            if (broadcasters.contains("¨")) {
                bc += first ? "MLS Season Pass" : ", MLS Season Pass";
                first = false;
            }
            if (broadcasters.contains("V")) {
                bc += first ? "Televisa" : ", Televisa";
                first = false;
            }
            if (broadcasters.contains("W")) {
                bc += first ? "TV Azteca" : ", TV Azteca";
                first = false;
            }
            if (broadcasters.contains("X")) {
                bc += first ? "Fox" : ", Fox";
                first = false;
            }
            // In the MX table "B" plays the same role that "s" plays for the US, adding the
            // later-broadcast marker after the channel list.
            if (broadcasters.contains("B"))
                bc += " (Televisado mas tarde)";

        } else if (iso.equalsIgnoreCase("ES")) {
            // The Spanish table has no later-broadcast marker, so "s" and "B" are ignored for ES.
            if (broadcasters.contains("O")) {
                bc += "Movistar LaLiga";
                first = false;
            }
            if (broadcasters.contains("P")) {
                bc += first ? "Movistar LaLiga 1" : ", Movistar LaLiga 1";
                first = false;
            }
            if (broadcasters.contains("Q")) {
                bc += first ? "Movistar LaLiga 2" : ", Movistar LaLiga 2";
                first = false;
            }
            if (broadcasters.contains("R")) {
                bc += first ? "Movistar LaLiga 3" : ", Movistar LaLiga 3";
                first = false;
            }
            if (broadcasters.contains("S")) {
                bc += first ? "GOL" : ", GOL";
                first = false;
            }
            if (broadcasters.contains("T")) {
                bc += first ? "LaSexta" : ", LaSexta";
                first = false;
            }
            if (broadcasters.contains("U")) {
                bc += first ? "Antena 3" : ", Antena 3";
                first = false;
            }
            if (broadcasters.contains("Y")) {
                bc += first ? "Cuatro" : ", Cuatro";
                first = false;
            }
            if (broadcasters.contains("ñ")) {
                bc += first ? "Movistar Deportes" : ", Movistar Deportes";
                first = false;
            }
            if (broadcasters.contains("á")) {
                bc += first ? "Movistar Liga de Campeones" : ", Movistar Liga de Campeones";
                first = false;
            }
            if (broadcasters.contains("é")) {
                bc += first ? "Movistar Liga de Campeones 1" : ", Movistar Liga de Campeones 1";
                first = false;
            }
            if (broadcasters.contains("í")) {
                bc += first ? "Movistar Liga de Campeones 2" : ", Movistar Liga de Campeones 2";
                first = false;
            }
            if (broadcasters.contains("ó")) {
                bc += first ? "Movistar Liga de Campeones 3" : ", Movistar Liga de Campeones 3";
                first = false;
            }
            if (broadcasters.contains("ü")) {
                bc += first ? "Movistar Liga de Campeones 4" : ", Movistar Liga de Campeones 4";
                first = false;
            }
            if (broadcasters.contains("ú")) {
                bc += first ? "Movistar" : ", Movistar";
                first = false;
            }
            if (broadcasters.contains("ï")) {
                bc += first ? "La 1" : ", La 1";
                first = false;
            }
            if (broadcasters.contains("ö")) {
                bc += first ? "Teledeporte" : ", Teledeporte";
                first = false;
            }
            // The last check leaves first unchanged, because nothing is appended after it.
            if (broadcasters.contains("Ö"))
                bc += first ? "Telecinco" : ", Telecinco";

        }


        // The result is display text only; nothing here validates that the code string came from a
        // known source.
        return bc;
    }

    public static void setChampion(Context context, String champOfChamps, int group) {
        try {
            // Each group gets its own key: group 2 is stored under "champOfChamps_2", and calling
            // again for the same group overwrites the earlier value.
            SharedPreferences.Editor PE = PreferenceManager.getDefaultSharedPreferences(context).edit();
            PE.putString("champOfChamps_" + group, champOfChamps);
            // apply commits to memory at once and writes to disk in the background, so the call
            // returns without waiting for the write and reports no disk error to the caller.
            PE.apply();
        } catch (Exception e) {
            // Any exception is logged and dropped, so a failed save looks the same to the caller
            // as a successful one.
            Log.e("setChampOfChamps", e.toString());
        }
    }

    public static String getMyTeam(Context context, int league) {
        try {
            String myTeamPref = "myTeam";
            // A league of zero or below reads the unsuffixed "myTeam" key. A positive league reads
            // "myTeam_" plus the value returned by getLeagueGroupId, so leagues that share a group
            // id also share one saved team.
            if (league > 0)
                myTeamPref += "_" + getLeagueGroupId(league);
            SharedPreferences PS = PreferenceManager.getDefaultSharedPreferences(context);
            // "app" is the fallback when the key has never been written.
            return PS.getString(myTeamPref, "app");
        } catch (Exception e) {
            Log.e("getTheme", e.toString());
        }
        // Reached only when reading preferences throws, so callers get the same "app" fallback as
        // for a missing key and never see null from the failure path.
        return "app";

    }

    // Subscribes to or unsubscribes from the team's push topic, prefixed by league.
    public static void setTopicSubscription(String team, boolean subscribe, int league) {
        // A league not matched below, including zero, keeps the bare team name as the topic.
        String topic = team;
        // Each listed league number adds its own prefix: team "x" with league 21 becomes "lmx_x",
        // with league 91 "WCP_x". Subscribing and unsubscribing build the same name, so the same
        // team and league always reach the same topic.
        if (11 == league)
            topic = "premier_" + team;
        else if (21 == league)
            topic = "lmx_" + team;
        else if (31 == league)
            topic = "laliga_" + team;
        else if (41 == league)
            topic = "MLS_" + team;
        else if (51 == league)
            topic = "LC_" + team;
        else if (81 == league)
            topic = "UCL_" + team;
        else if (91 == league)
            topic = "WCP_" + team;

        // The Task returned by Firebase is not observed, so this method returns before the
        // subscription change completes and reports no failure.
        if (subscribe)
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    public static void setRefreshListener(DataRefreshListener listener) {
        // The static field holds the listener for the life of the process, until the next call
        // replaces it; passing null clears it.
        refreshListener = listener;
    }

    /**
     * Caches the update address read by getUpdateUrl; once it is non-null, later preference
     * changes are not read again during the process.
     */
    public static String cachedUpdateUrl;
    /**
     * Set by setLanguage to the language it has just stored, so the cache matches the preference
     * written in the same call.
     */
    public static String cachedLanguage;
    private static AdView adView;
    private static RewardedAd sdkClient;

    /**
     * Returns a resolved colour int, not a resource id. The stored team for the league is tested
     * case-insensitively against fixed groups, and the first matching branch wins. The "app" entry
     * only counts when the league group id is 1004. Leagues 81 and 91 get white whatever the team.
     * Example: "MCity" gives darkBlue, and an unlisted team in league 11 keeps the black default.
     */
    public static int getTeamColor(Context context, int leagueCode) {
        int leagueGroupId = getLeagueGroupId(leagueCode),
                colorId = R.color.black;
        String team = getMyTeam(context, leagueCode);
        if (team.equalsIgnoreCase("arse") || team.equalsIgnoreCase("aston") ||
                team.equalsIgnoreCase("brigh") || team.equalsIgnoreCase("burn") ||
                team.equalsIgnoreCase("chel") || team.equalsIgnoreCase("crys") ||
                team.equalsIgnoreCase("ever") || team.equalsIgnoreCase("fulh") ||
                team.equalsIgnoreCase("leice") || team.equalsIgnoreCase("live") ||
                team.equalsIgnoreCase("newc") || team.equalsIgnoreCase("totte") ||
                team.equalsIgnoreCase("birm") || team.equalsIgnoreCase("bourn") ||
                team.equalsIgnoreCase("cardi") || team.equalsIgnoreCase("derby") ||
                team.equalsIgnoreCase("luton") || team.equalsIgnoreCase("midd") ||
                team.equalsIgnoreCase("mill") || team.equalsIgnoreCase("nott") ||
                team.equalsIgnoreCase("pres") || team.equalsIgnoreCase("queen") ||
                team.equalsIgnoreCase("read") || team.equalsIgnoreCase("roth") ||
                team.equalsIgnoreCase("sheffw") || team.equalsIgnoreCase("atls") ||
                team.equalsIgnoreCase("leon") || team.equalsIgnoreCase("maza") ||
                team.equalsIgnoreCase("qro") || team.equalsIgnoreCase("atl") ||
                team.equalsIgnoreCase("tepa") || team.equalsIgnoreCase("tlax") ||
                team.equalsIgnoreCase("alav") || team.equalsIgnoreCase("amadr") ||
                team.equalsIgnoreCase("osasu") || team.equalsIgnoreCase("barza") ||
                team.equalsIgnoreCase("espan") || team.equalsIgnoreCase("geta") ||
                team.equalsIgnoreCase("grana") || team.equalsIgnoreCase("hues") ||
                team.equalsIgnoreCase("levan") || team.equalsIgnoreCase("lugo") ||
                team.equalsIgnoreCase("mallo") || team.equalsIgnoreCase("mira") ||
                team.equalsIgnoreCase("ovied") || team.equalsIgnoreCase("udlogro") ||
                (team.equalsIgnoreCase("app") && leagueGroupId == 1004) ||
                team.equalsIgnoreCase("atla") || team.equalsIgnoreCase("aust") ||
                team.equalsIgnoreCase("chic") || team.equalsIgnoreCase("colo") ||
                team.equalsIgnoreCase("dc") || team.equalsIgnoreCase("gala") ||
                team.equalsIgnoreCase("montrl") || team.equalsIgnoreCase("newe") ||
                team.equalsIgnoreCase("redb") || team.equalsIgnoreCase("salt") ||
                team.equalsIgnoreCase("sjose") || team.equalsIgnoreCase("vanc") ||
                81 == leagueCode ||
                91 == leagueCode) {
            colorId = R.color.white;
        } else if (team.equalsIgnoreCase("mcity") || team.equalsIgnoreCase("ny") ||
                team.equalsIgnoreCase("kans")) {
            colorId = R.color.darkBlue;
        } else if (team.equalsIgnoreCase("wham")) {
            colorId = R.color.brightBlue;
        } else if (team.equalsIgnoreCase("miami")) {
            colorId = R.color.pink;
        } else if (team.equalsIgnoreCase("orla")) {
            colorId = R.color.crema;
        } else if (team.equalsIgnoreCase("port")) {
            colorId = R.color.gold;
        }

        // ContextCompat resolves the resource against the context's current theme and
        // configuration.
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * Stored under one global key, not per league, so the choice applies to every league.
     */
    public static void setDateFormatMMDD(Context context, boolean on) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("dateFormatMMDD", on);
            editor.apply();
        } catch (Exception ex) {
            Log.e("setDateFormatMMDD", ex.toString());
        }
    }

    /**
     * Each listed league code has its own preference key, and every other code falls back to
     * "WCP_all". Example: 41 reads "MLS_all", while 99 reads "WCP_all". A missing key or any
     * exception gives false.
     */
    public static boolean isAllNotificationsEnabled(Context context, int leagueCode) {
        String key = "WCP_all";
        try {
            switch (leagueCode) {
                case 11:
                    key = "premier_all";
                    break;
                case 21:
                    key = "lmx_all";
                    break;
                case 31:
                    key = "laliga_all";
                    break;
                case 41:
                    key = "MLS_all";
                    break;
                case 51:
                    key = "LC_all";
                    break;
                case 81:
                    key = "UCL_all";
                    break;
                default:
            }
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        } catch (Exception ex) {
            Log.e("areAllNotificatnsEnabld", ex.toString());
            return false;
        }
    }

    /**
     * Starts from white, the opposite of getTeamColor. The listed teams keep white, and the named
     * teams get the same colours as in getTeamColor. For any other team the result is black unless
     * the league is 81 or 91, which keep white.
     */
    public static int getTeamBackgroundColor(Context context, int leagueCode) {
        int leagueGroupId = getLeagueGroupId(leagueCode),
                colorId = R.color.white;
        String team = getMyTeam(context, leagueCode);
        if (team.equalsIgnoreCase("arse") || team.equalsIgnoreCase("aston") ||
                team.equalsIgnoreCase("brigh") || team.equalsIgnoreCase("burn") ||
                team.equalsIgnoreCase("chel") || team.equalsIgnoreCase("crys") ||
                team.equalsIgnoreCase("ever") || team.equalsIgnoreCase("fulh") ||
                team.equalsIgnoreCase("leice") || team.equalsIgnoreCase("live") ||
                team.equalsIgnoreCase("newc") || team.equalsIgnoreCase("totte") ||
                team.equalsIgnoreCase("birm") || team.equalsIgnoreCase("bourn") ||
                team.equalsIgnoreCase("cardi") || team.equalsIgnoreCase("derby") ||
                team.equalsIgnoreCase("luton") || team.equalsIgnoreCase("midd") ||
                team.equalsIgnoreCase("mill") || team.equalsIgnoreCase("nott") ||
                team.equalsIgnoreCase("pres") || team.equalsIgnoreCase("queen") ||
                team.equalsIgnoreCase("read") || team.equalsIgnoreCase("roth") ||
                team.equalsIgnoreCase("sheffw") || team.equalsIgnoreCase("atls") ||
                team.equalsIgnoreCase("leon") || team.equalsIgnoreCase("maza") ||
                team.equalsIgnoreCase("qro") || team.equalsIgnoreCase("atl") ||
                team.equalsIgnoreCase("tepa") || team.equalsIgnoreCase("tlax") ||
                team.equalsIgnoreCase("alav") || team.equalsIgnoreCase("amadr") ||
                team.equalsIgnoreCase("osasu") || team.equalsIgnoreCase("barza") ||
                team.equalsIgnoreCase("espan") || team.equalsIgnoreCase("geta") ||
                team.equalsIgnoreCase("grana") || team.equalsIgnoreCase("hues") ||
                team.equalsIgnoreCase("levan") || team.equalsIgnoreCase("lugo") ||
                team.equalsIgnoreCase("mallo") || team.equalsIgnoreCase("mira") ||
                team.equalsIgnoreCase("ovied") || team.equalsIgnoreCase("udlogro") ||
                (team.equalsIgnoreCase("app") && leagueGroupId == 1004) ||
                team.equalsIgnoreCase("atla") || team.equalsIgnoreCase("aust") ||
                team.equalsIgnoreCase("chic") || team.equalsIgnoreCase("colo") ||
                team.equalsIgnoreCase("dc") || team.equalsIgnoreCase("gala") ||
                team.equalsIgnoreCase("montrl") || team.equalsIgnoreCase("newe") ||
                team.equalsIgnoreCase("redb") || team.equalsIgnoreCase("salt") ||
                team.equalsIgnoreCase("sjose") || team.equalsIgnoreCase("vanc")) {
            // white
        } else if (team.equalsIgnoreCase("mcity") || team.equalsIgnoreCase("ny") ||
                team.equalsIgnoreCase("kans")) {
            colorId = R.color.darkBlue;
        } else if (team.equalsIgnoreCase("wham")) {
            colorId = R.color.brightBlue;
        } else if (team.equalsIgnoreCase("miami")) {
            colorId = R.color.pink;
        } else if (team.equalsIgnoreCase("orla")) {
            colorId = R.color.crema;
        } else if (team.equalsIgnoreCase("port")) {
            colorId = R.color.gold;
        } else if (81 != leagueCode &&
                91 != leagueCode) {
            colorId = R.color.black;
        }
        return ContextCompat.getColor(context, colorId);
    }

    /**
     * A code of zero or below writes the shared key "displayTeamNames". A positive code writes a
     * per-league key, so 21 writes "displayTeamNames_21".
     */
    public static void setDisplayTeamNames(Context context, boolean on, int leagueCode) {
        try {
            String key = "displayTeamNames";
            if (leagueCode > 0) {
                key = key + "_" + leagueCode;
            }
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean(key, on);
            editor.apply();
        } catch (Exception ex) {
            Log.e("setDisplayTeamNames", ex.toString());
        }
    }

    /**
     * Defaults to false when the key has never been written or reading it fails.
     */
    public static boolean isTestNotificationsEnabled(Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("testNotificationsEnabled", false);
        } catch (Exception ex) {
            Log.e("areTestNotifEnabled", ex.toString());
            return false;
        }
    }

    /**
     * Maps a league code to a fixed zone ID: the 2x group, 51 and 99 use Mexico City, the 1x
     * group, 41, 44, 81 and 91 use Los Angeles, and 31 to 34 use Madrid.
     */
    public static TimeZone getLeagueTimeZone(int leagueCode) {
        String timezoneCode = "";
        if (21 == leagueCode || 22 == leagueCode || 24 == leagueCode || 25 == leagueCode ||
                51 == leagueCode || 99 == leagueCode) {
            timezoneCode = "America/Mexico_City";
        } else if (11 == leagueCode || 12 == leagueCode || 13 == leagueCode || 14 == leagueCode ||
                41 == leagueCode || 44 == leagueCode ||
                81 == leagueCode || 91 == leagueCode) {
            timezoneCode = "America/Los_Angeles";
        } else if (31 == leagueCode || 32 == leagueCode || 33 == leagueCode || 34 == leagueCode) {
            timezoneCode = "Europe/Madrid";
        }

        // Any unlisted code, for example 61, leaves the ID empty and returns null, so callers must
        // check for null before using the zone.
        if (timezoneCode.isEmpty()) {
            return null;
        }

        return TimeZone.getTimeZone(timezoneCode);
    }

    /**
     * Writes under "excDivInMultiLg_" followed by the raw league code; for this code it is not
     * converted to a group id.
     */
    public static void setExcludeDivisionInMultiLeague(Context context, boolean on, int leagueCode) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("excDivInMultiLg_" + leagueCode, on);
            editor.apply();
        } catch (Exception ex) {
            Log.e("setGrpByLeague", ex.toString());
        }
    }

    /**
     * The "doAppReview" flag defaults to true. When it is on, the prompt only shows once more than
     * 30 days have passed since installation.
     */
    public static boolean shouldDisplayAppReview(Context context) {
        try {
            boolean shouldDisplayAppReview = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("doAppReview", true);

            if (shouldDisplayAppReview) {
                long diff = getInstallationDate(context);
                // A stored installation date of 0 means no date is known, so the prompt is held
                // back instead of measuring from the epoch.
                if (0 == diff) {
                    return false;
                }
                diff = Calendar.getInstance().getTimeInMillis() - diff;
                // 2592000000 ms = 30 × 24 × 3600 × 1000. Example: an install 31 days ago gives
                // 2678400000, which passes, while exactly 30 days does not, because the test is a
                // strict greater-than.
                shouldDisplayAppReview = (diff > 2592000000L);//30 days
            }

            return shouldDisplayAppReview;
        } catch (Exception ex) {
            Log.e("bDisplayAppReview", ex.toString());
            return false;
        }
    }

    /**
     * leagueName must not be null. Most tests are case-sensitive substring matches, and the first
     * match wins, so more specific names must come before the general ones. Any name that matches
     * nothing gets unknown_logo.
     */
    public static int getLogoResId(String leagueName) {
        if (leagueName.contains("Sub-17")) {
            return R.drawable.sub17;
        } else if (leagueName.contains("Sub-20")) {
            return R.drawable.sub20;
        } else if (leagueName.contains("Mundial de Clubes")) {
            return R.drawable.mundial_de_clubes;
        } else if (leagueName.contains("Mundial Femenil")) {
            return R.drawable.mundial_femenil;
        } else if (leagueName.contains("Olímpicos")) {
            return R.drawable.olympic_games;
        } else if (leagueName.contains("UEFA Champions League")) {
            return R.drawable.uefach_for_pdei;
        } else if (leagueName.contains("UEFA Super Cup")) {
            return R.drawable.uefa_super_cup;
        } else if (leagueName.contains("Bundesliga")) {
            return R.drawable.bundesliga;
        } else if (leagueName.contains("Premier League")) {
            return R.drawable.premier_league;
        } else if (leagueName.contains("La Liga")) {
            return R.drawable.la_liga;
        } else if (leagueName.contains("Ligue 1")) {
            return R.drawable.ligue1;
        } else if (leagueName.contains("Serie A")) {
            return R.drawable.serie_a;
        } else if (leagueName.contains("Liga Eredivisie")) {
            return R.drawable.liga_eredivisie;
        } else if (leagueName.contains("Primeira Liga")) {
            return R.drawable.liga_portugal;
        } else if (leagueName.contains("Supercopa de España")) {
            return R.drawable.supercopa_spain;
        } else if (leagueName.equalsIgnoreCase("Amistoso England")) {
            return R.drawable.premier_seleccion_logo;
        } else if (leagueName.equalsIgnoreCase("Amistoso Mexico")) {
            return R.drawable.lmx_seleccion_logo;
        } else if (leagueName.equalsIgnoreCase("Amistoso Spain")) {
            return R.drawable.laliga_seleccion_logo;
        } else if (leagueName.equalsIgnoreCase("Amistoso USA")) {
            return R.drawable.mls_seleccion_logo;
        } else if (leagueName.contains("MLS - Liga MX")) {
            return R.drawable.mls_ligamx_allstars;
        } else if (leagueName.contains("MLS")) {
            return R.drawable.mls;
        } else if (leagueName.contains("UEFA Nations League")) {
            return R.drawable.uefa_nations_league;
        } else if (leagueName.contains("UEFA Europa League")) {
            return R.drawable.uefa_europa_league;
        } else if (leagueName.contains("UEFA Euro")) {
            return R.drawable.uefa_euro;
        } else if (leagueName.contains("UEFA")) {
            return R.drawable.uefa_logo;
        } else if (leagueName.contains("International Cup")) {
            return R.drawable.international_cup;
        } else if (leagueName.contains("Copa del Rey")) {
            return R.drawable.copa_del_rey;
        } else if (leagueName.contains("CONMEBOL")) {
            return R.drawable.conmebol_logo;
        } else if (leagueName.contains("CONCACAF Champions League") ||
                leagueName.contains("CONCACAF Liga de Campeones")) {
            return R.drawable.conca_ch_league;
        } else if (leagueName.contains("CONCACAF Nations League")) {
            return R.drawable.concacaf_nations_league;
        } else if (leagueName.contains("CONCACAF Gold Cup")) {
            return R.drawable.copa_oro;
        } else if (leagueName.contains("CONCACAF")) {
            return R.drawable.concacaf_logo;
        } else if (leagueName.contains("Copa Libertadores")) {
            return R.drawable.copa_libertadores;
        } else if (leagueName.contains("Copa América")) {
            return R.drawable.copa_america;
        } else if (leagueName.contains("FA Community Shield")) {
            return R.drawable.fa_community_shield;
        } else if (leagueName.contains("Campeones Cup")) {
            return R.drawable.campeones_cup;
        } else if (leagueName.contains("Leagues Cup")) {
            return R.drawable.leagues_cup_logo;
        } else if (leagueName.contains("US Open")) {
            return R.drawable.us_open_cup;
        } else if (leagueName.contains("Coppa Italia")) {
            return R.drawable.coppa_italia;
        } else if (leagueName.contains("Carabao Cup")) {
            return R.drawable.efl_cup;
        } else if (leagueName.contains("DFB-Pokal")) {
            return R.drawable.german_cup;
        } else if (leagueName.contains("Coupe de France")) {
            return R.drawable.coupe_de_france;
        } else {
            return R.drawable.unknown_logo;
        }
    }

    /**
     * Stored under "failsafe_" plus the league code; apply() updates the in-memory preferences at
     * once and writes to disk later.
     */
    public static void setFailsafeLevel(Context context, int leagueCode, int value) {

        // League code 100 is never stored, so a later read for 100 will not find a value written
        // here.
        if (100 == leagueCode) {
            return;//special condition
        }

        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("failsafe_" + leagueCode, value);
            editor.apply();
        } catch (Exception ex) {
            Log.e("setFailsafeLevel", ex.toString());
        }
    }

    // starts a background DB update when the last one is older than 5 minutes
    // and a match is in progress or the next match date has passed
    private static boolean shouldShowInterstitialAd(Context context, int leagueCode, long now) {
        // The subtraction puts the 5-minute threshold into stampDiff. Example: with stamp 1000000
        // and now 1400000, stampDiff is 100000, so an update is due. With now 1200000 it is
        // -100000, and the method returns false without touching the database.
        long stamp = LeagueUtils.getLastUpdateTime(context, leagueCode),
                stampDiff = now - stamp - 300000L;//5 min

        if (stampDiff > 0) {//update pending
            if (isMatchInProgress(context, leagueCode)) {
                if (!isUpdating(context)) {
                    // League 99 is refreshed as league 100 rather than under its own code. The
                    // same mapping is repeated in the date-based branch below.
                    if (99 == leagueCode) {
                        return updateDatabaseInBackground(context,
                                100, false);
                    } else {
                        return updateDatabaseInBackground(context, leagueCode, false);
                    }
                }
            } else {
                //check if frequent check for DB update is required
                LeagueDbHelper dbHelper = null;
                Calendar targetDate = null;
                try {
                    dbHelper = new LeagueDbHelper(context);
                    dbHelper.openDatabase();
                    // The first match date for the league decides the outcome. A null date,
                    // meaning none was found, skips the update.
                    targetDate = dbHelper.getFirstMatchDate(leagueCode);

                    if (null != targetDate) {
                        Calendar current = Calendar.getInstance();
                        // compareTo is greater than 0 only when the current time is strictly after
                        // the match date, so a refresh starts only once the match time has passed.
                        if ((current.compareTo(targetDate) > 0)) {
                            if (!isUpdating(context)) {
                                if (99 == leagueCode) {
                                    return updateDatabaseInBackground(context,
                                            100, false);
                                } else {
                                    return updateDatabaseInBackground(context, leagueCode, false);
                                }
                            }
                        }
                    }
                } catch (Exception ign) {
                } finally {
                    // Runs on every path, including the early returns inside the try, so the
                    // database is always closed after it was opened here.
                    closeDbHelper(dbHelper);
                }
            }
        }
        // Reached when no update is due, one is already running, no date qualifies, or the
        // database lookup threw an exception, which is ignored.
        return false;
    }

    /**
     * Reads the preference once and then serves cachedUpdateUrl, so the preference is read at most
     * once per process unless the field is reset.
     */
    public static String getUpdateUrl(Context context) {
        try {
            if (null != cachedUpdateUrl) {
                return cachedUpdateUrl;
            }
            cachedUpdateUrl = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("updateURL", "https://www.appupdates.example/");
            return cachedUpdateUrl;
        } catch (Exception ex) {
            Log.e("getUpdateURL", ex.toString());
            // On failure the fixed default address is returned, and cachedUpdateUrl stays as it was.
            return "https://www.appupdates.example/";
        }
    }

    /**
     * Writes under "grpByLg_" followed by the raw league code; a null context ends in the catch
     * and only logs.
     */
    public static void setGroupedByLeague(Context context, boolean on, int leagueCode) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("grpByLg_" + leagueCode, on);
            editor.apply();
        } catch (Exception ex) {
            Log.e("setGrpByLeague", ex.toString());
        }
    }

    /**
     * Safe to call with null or with a cursor that is already closed; any exception from close()
     * is logged and not rethrown.
     */
    public static void closeCursor(Cursor cursor) {
        if (null != cursor) {
            try {
                cursor.close();
            } catch (Exception ex) {
                Log.e("closeCursor", ex.toString());
            }
        }
    }

    /**
     * Only two codes read the preference: 21 uses a key suffixed with its league group id, and -1
     * uses the bare key. Every other code returns false at once, so 11 gives false even if a key
     * exists.
     */
    public static boolean getUseResultsMascot(Context context, int leagueCode) {
        try {
            String key = "useResultsMascot";
            if (21 == leagueCode) {
                key = key + "_" + getLeagueGroupId(leagueCode);
            } else if (-1 != leagueCode) {
                return false;
            }
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        } catch (Exception ex) {
            Log.e("getUseResultsMascot", ex.toString());
        }
        return false;
    }

    /**
     * Stores the current time in epoch milliseconds. Any exception is swallowed without logging,
     * so the previous stamp stays in place.
     */
    public static void updateInterstitialAdStamp(Context context) {
        try {
            Calendar current = Calendar.getInstance();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putLong("interstitialAdStamp",
                    current.getTimeInMillis());
            editor.apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Null-safe; errors while closing are logged, so this can be called from finally blocks
     * without hiding an earlier exception.
     */
    public static void closeDbHelper(LeagueDbHelper dbHelper) {
        try {
            if (null != dbHelper) {
                dbHelper.close();
            }
        } catch (Exception ex) {
            Log.e("closeDBhelper", ex.toString());
        }
    }

    /**
     * Same key rule as getUseResultsMascot: 21 reads a key suffixed with its league group id, -1
     * reads the bare key, and any other code is false.
     */
    public static boolean getUseSplashMascot(Context context, int leagueCode) {
        try {
            String key = "useSplashMascot";
            if (21 == leagueCode) {
                key = key + "_" + getLeagueGroupId(leagueCode);
            } else if (-1 != leagueCode) {
                return false;
            }
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        } catch (Exception ex) {
            Log.e("getUseSplashMascot", ex.toString());
        }
        return false;
    }

    public static void setLanguage(Context context, String language) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putString("language", language);
            editor.apply();
            // The cache is updated only if the edit did not throw, so a failed write leaves
            // cachedLanguage as it was.
            cachedLanguage = language;
        } catch (Exception ex) {
            Log.e("setLanguage", ex.toString());
        }
    }

    /**
     * The stored language builds a Locale that becomes both the JVM default and the base context's
     * resource configuration, so resources looked up afterward use that language.
     */
    public static void setLocale(Activity activity) {
        initialize(activity.getBaseContext());
    }

    /**
     * Applies the stored language to the given context's resources; setLocale passes an
     * activity's base context and UpdateWorker the application context, so texts built in the
     * background use the same language.
     */
    public static void initialize(Context context) {
        Locale myLocale = new Locale(getLanguage(context));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);
        // Only the context's Resources are updated, using their existing display metrics, so
        // screen density and size are not changed.
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Returns 0 when the value has never been stored or reading fails, so 0 also means no version
     * is known.
     */
    public static int getVersionAvailable(Context context) {
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt("appVersionAvailable", 0);
        } catch (Exception ex) {
            Log.e("getVersionAvailable", ex.toString());
            return 0;
        }
    }

    /**
     * The JSON is stored as its string form. A null value throws inside the try, so nothing is
     * written and the error is only logged.
     */
    public static void setMatchNotificationSettings(Context context, JSONObject value, int leagueCode) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            // The key uses the league group id, not the raw code, so leagues with the same group
            // id read and overwrite one shared setting.
            editor.putString("matchNotificationSettings_" + LeagueUtils.getLeagueGroupId(leagueCode),
                    value.toString());
            editor.apply();
        } catch (Exception ex) {
            Log.e("setMatchNotificationStg", ex.toString());
        }
    }

    public static String storedText;
    public static String storedValue;
    /**
     * navigateToMenuItem passes this to getCodeForType when the code derived from cachedLevel for
     * femenil, ascenso or international is 0.
     */
    public static int currentLeagueCode = 1002;
    /**
     * Fallback league code: it replaces a level code of 0 in configureMenuHeader and the primera
     * code of 0 in navigateToMenuItem, and is sent instead of codes 51, 81 and 91 to the home,
     * forecasts and national-team screens.
     */
    public static int defaultIconTheme = 21;
    /**
     * navigateToMenuItem compares cachedLevel with this value to send match items to
     * MatchesMultiLeague instead of MatchesActivity.
     */
    public static int noLeague = -2;
    public static boolean adReady;
    public static boolean adLoadedFromStorage;
    public static boolean adClicked;
    /**
     * Set whenever a show could not go ahead at once, and cleared in the shown callback's finally
     * block after a show succeeds.
     */
    public static boolean interstitialPending;
    /**
     * Replaced on every initAndShowBannerAd call; the load-failure listener hides whichever view
     * this field holds when the failure arrives.
     */
    private static AdView bannerAd;
    private static String pendingKey = null;
    /**
     * Name of the team shown in the navigation menu header.
     */
    public static String currentTeamName;
    /**
     * Every league code navigateToMenuItem uses is derived from this through getCodeForType, so
     * its value picks which league each menu item opens.
     */
    public static int cachedLevel = -1;

    /**
     * Fills the drawer header for levelCode. If getMyTeam returns "app", the four stats rows are
     * hidden. Otherwise the team's row is read from LeagueDbHelper and becomes the name, founding
     * and stadium, titles, season header, points and results texts. If no row comes back, the same
     * four stats rows are hidden. The cursor and database are closed in finally on every path.
     * Either may still be null there if getMyTeam or the view lookups throw before they are
     * assigned.
     */
    private static void configureMenuHeader(Context context, View headerView, int levelCode) {
        // A level code of 0 is treated as unset, so every lookup below uses the default league
        // code 21 instead.
        levelCode = (levelCode == 0) ? defaultIconTheme : levelCode;
        LeagueDbHelper statsDatabase = null;
        Cursor cur = null;
        try {
            String myTeam = getMyTeam(context, levelCode);
            ImageView navImage = headerView.findViewById(R.id.navigation_menu_image);
            navImage.setImageResource(getTeamLogo(myTeam, 2, levelCode));
            TextView navSeason = headerView.findViewById(R.id.navigation_year_and_stadium);
            navSeason.setTextColor(getTeamColor(context, levelCode));
            TextView navTeam = headerView.findViewById(R.id.navigation_team_name);
            navTeam.setText(getLeagueTitleRes(levelCode));
            navTeam.setTextColor(getTeamColor(context, levelCode));
            // "app" stands for no chosen team, so only the image and title set above stay visible
            // and no database work is done.
            if (myTeam.equalsIgnoreCase("app")) {
                headerView.findViewById(R.id.navigation_championships).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_header).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_points).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_matchesresults).setVisibility(View.GONE);
            } else {
                // The database is opened only on this branch, which is why the finally block has
                // to cope with it never being created.
                statsDatabase = new LeagueDbHelper(context);
                statsDatabase.openDatabase();
                cur = statsDatabase.queryTeamDetails(myTeam, levelCode);
                if (cur != null && cur.moveToFirst()) {
                    int indexName = cur.getColumnIndex("name");
                    int indexNickname = cur.getColumnIndex("nickname");
                    int indexStadium = cur.getColumnIndex("stadium");
                    int indexFounded = cur.getColumnIndex("founded");
                    int indexTitles = cur.getColumnIndex("titles");
                    int indexSecondOrShield = cur.getColumnIndex("secondOrShield");
                    int indexMatches = cur.getColumnIndex("jugados");
                    int indexWins = cur.getColumnIndex("ganados");
                    int indexDraws = cur.getColumnIndex("empatados");
                    int indexLosses = cur.getColumnIndex("perdidos");
                    int indexPoints = cur.getColumnIndex("puntos");
                    // The last digit of the division code decides the top-flight case: 21 % 10 is
                    // 1, so it counts, while 22 % 10 is 2, so it does not.
                    boolean isPrimeraDiv = (1 == cur.getInt(cur.getColumnIndex("division")) % 10);
                    // The championships row is shown only for such a division, and only if titles
                    // or secondOrShield is non-zero; a team with 0 and 0 gets the row hidden
                    // below.
                    boolean hasPrimeraTitles = isPrimeraDiv && (cur.getInt(indexTitles) != 0 || cur.getInt(indexSecondOrShield) != 0);
                    // Holds the team's name column; other code reads this static after
                    // the header is built.
                    currentTeamName = cur.getString(indexName);
                    TextView navName = headerView.findViewById(R.id.navigation_team_name);
                    // Overwrites the title text and its team colour set a few lines earlier with
                    // the team's name and background colour, so the text set earlier only survives
                    // on the "app" or no-row paths.
                    navName.setTextColor(getTeamBackgroundColor(context, levelCode));
                    String nickname = cur.getString(indexNickname);
                    // An empty nickname gives just the name; otherwise the text is "name -
                    // nickname". A null nickname would throw here, and the catch below would leave
                    // the remaining rows as they were.
                    navName.setText(nickname.equalsIgnoreCase("") ?
                            cur.getString(indexName) :
                            cur.getString(indexName) + " - " + cur.getString(indexNickname)
                    );
                    TextView navSeasonText = headerView.findViewById(R.id.navigation_year_and_stadium);
                    navSeasonText.setTextColor(getTeamBackgroundColor(context, levelCode));
                    String foundedOn = context.getResources().getString(R.string.founded_on);
                    String stadiumLabel = context.getResources().getString(R.string.stadium);
                    // Two lines: the founded label and founding value ending with a period, then
                    // the stadium label, a colon and the stadium.
                    navSeasonText.setText(foundedOn + " " + cur.getString(indexFounded) + ".\n" + stadiumLabel + ": " + cur.getString(indexStadium));
                    TextView navChampionships = headerView.findViewById(R.id.navigation_championships);
                    navChampionships.setTextColor(getTeamBackgroundColor(context, levelCode));
                    if (hasPrimeraTitles) {
                        // With titles "3" and secondOrShield "2", the row reads "3 <titles>, 2
                        // <subtitles>". Level code 41 alone swaps in the supportersShield label
                        // for the second count.
                        String championships = " " + context.getResources().getString(R.string.titles) + ", " + cur.getString(indexSecondOrShield) + " " +
                                ((41 == levelCode) ? context.getResources().getString(R.string.supportersShield) : context.getResources().getString(R.string.subtitles));
                        navChampionships.setText(cur.getString(indexTitles) + championships);
                    } else {
                        navChampionships.setVisibility(View.GONE);
                    }
                    TextView navSeasonHeader = headerView.findViewById(R.id.navigation_season_header);
                    navSeasonHeader.setTextColor(getTeamBackgroundColor(context, levelCode));
                    navSeasonHeader.setText(getSeasonLabel(context, levelCode));
                    TextView navSeasonPoints = headerView.findViewById(R.id.navigation_season_points);
                    navSeasonPoints.setTextColor(getTeamBackgroundColor(context, levelCode));
                    String strPoints = cur.getString(indexPoints);
                    String pointsLabel = context.getResources().getString(R.string.point);
                    // Only the exact string "1" keeps the singular label. "0" or "7" add an "s",
                    // giving for example "7 points in 10 matches" once the "in" and matches labels
                    // are added.
                    if (!strPoints.equalsIgnoreCase("1")) {
                        pointsLabel += "s";
                    }
                    pointsLabel += " " + context.getResources().getString(R.string.in);
                    navSeasonPoints.setText(strPoints + " " + pointsLabel + " " + cur.getString(indexMatches) + " " + context.getResources().getString(R.string.matches));
                    TextView navWinsDrawsLosses = headerView.findViewById(R.id.navigation_season_matchesresults);
                    navWinsDrawsLosses.setTextColor(getTeamBackgroundColor(context, levelCode));
                    navWinsDrawsLosses.setText(
                            String.valueOf(cur.getString(indexWins)) + " " + context.getResources().getString(R.string.won) + ", " +
                                    String.valueOf(cur.getString(indexDraws)) + " " + context.getResources().getString(R.string.draw) + ", " +
                                    String.valueOf(cur.getString(indexLosses)) + " " + context.getResources().getString(R.string.lost)
                    );
                } else {
                    // No team row was found, so the stats rows are hidden rather than left with
                    // layout defaults.
                    headerView.findViewById(R.id.navigation_championships).setVisibility(View.GONE);
                    headerView.findViewById(R.id.navigation_season_header).setVisibility(View.GONE);
                    headerView.findViewById(R.id.navigation_season_points).setVisibility(View.GONE);
                    headerView.findViewById(R.id.navigation_season_matchesresults).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged; views updated before it keep their new values, and the
            // rest keep what the layout gave them.
            Log.e("configureMenuHeader", e.toString());
        } finally {
            closeCursor(cur);
            closeDbHelper(statsDatabase);
        }
    }

    /**
     * Maps the Calendar day constants, SUNDAY (1) through SATURDAY (7), to string resources.
     * abbreviated selects the short resource and false selects the _long one.
     */
    public static String getDayName(final Context context, int dayOfWeek, boolean abbreviated) {
        int dayResId = 0;

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayResId = abbreviated ? R.string.sunday : R.string.sunday_long;
                break;
            case Calendar.MONDAY:
                dayResId = abbreviated ? R.string.monday : R.string.monday_long;
                break;
            case Calendar.TUESDAY:
                dayResId = abbreviated ? R.string.tuesday : R.string.tuesday_long;
                break;
            case Calendar.WEDNESDAY:
                dayResId = abbreviated ? R.string.wednesday : R.string.wednesday_long;
                break;
            case Calendar.THURSDAY:
                dayResId = abbreviated ? R.string.thursday : R.string.thursday_long;
                break;
            case Calendar.FRIDAY:
                dayResId = abbreviated ? R.string.friday : R.string.friday_long;
                break;
            case Calendar.SATURDAY:
                dayResId = abbreviated ? R.string.saturday : R.string.saturday_long;
                break;
        }

        // If dayResId is still 0, dayOfWeek was out of valid range
        return dayResId != 0 ? context.getResources().getString(dayResId) : "";
    }

    /**
     * Writes only for league code 22: any other code returns without touching preferences. The
     * stored key is "fourPts_22". apply() writes asynchronously, and failures are logged and
     * dropped.
     */
    public static void saveMaxUse4pts(Context appContext, int used, int leagueCode) {
        if (22 != leagueCode)
            return;

        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("fourPts_" + leagueCode, used);
            editor.apply();
        } catch (Exception e) {
            Log.e("setMaxUse4pts", e.toString());
        }
    }

    /**
     * Turns the Date into text using the JVM default time zone, then lets convertTimeZone build
     * the Calendar from that text. The pattern ends at seconds, so any milliseconds are lost.
     */
    public static Calendar toLeagueCalendar(Date date, boolean toLocal, TimeZone timezone) {

        String timeStamp = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);

        return convertTimeZone(timeStamp, toLocal, timezone);
    }

    /**
     * Returns false only for a null item; every other id returns true, even one that matches no
     * branch and starts nothing. Most screens are started through startActivityForDivision with
     * the same slide-in animation pair and a league code chosen per branch.
     */
    public static boolean navigateToMenuItem(Activity activity, MenuItem item) {
        if (item == null) {
            return false;
        }
        int id = item.getItemId();

        // Starts as ForecastsActivity because the forecasts branch uses it without reassigning it;
        // the other branches overwrite it before starting.
        Class<?> targetClass = ForecastsActivity.class;

        // Obtener códigos de ligas según el nivel actual
        int primeraCode = getCodeForType(cachedLevel, 1);
        // The second argument picks the league type: 1 for primera, 4 femenil, 2 ascenso, 3
        // international, the same numbers the multi-league fallbacks below pass.
        int femenilCode = getCodeForType(cachedLevel, 4);
        int ascensoCode = getCodeForType(cachedLevel, 2);
        int internationalCode = getCodeForType(cachedLevel, 3);
        // A primera code of 0 becomes 21, while the other three retry with currentLeagueCode, so
        // they can still be 0 afterwards and trigger the fixed-code fallbacks below.
        primeraCode = (primeraCode == 0) ? defaultIconTheme : primeraCode;
        femenilCode = (femenilCode == 0) ? getCodeForType(currentLeagueCode, 4) : femenilCode;
        ascensoCode = (ascensoCode == 0) ? getCodeForType(currentLeagueCode, 2) : ascensoCode;
        internationalCode = (internationalCode == 0) ? getCodeForType(currentLeagueCode, 3) : internationalCode;
        if (id == R.id.nav_home) {
            // Codes 51, 81 and 91 are never passed to the home screen; they are replaced with
            // defaultIconTheme, as the forecasts and national-team branches also do.
            if (51 != primeraCode && 81 != primeraCode && 91 != primeraCode) {
                startActivityForDivision(activity, HomeActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
            } else {
                startActivityForDivision(activity, HomeActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, defaultIconTheme);
            }
        } else if (id == R.id.nav_liga_matches) {
            targetClass = MatchesActivity.class;
            // With cachedLevel equal to noLeague, the multi-league matches screen opens with type
            // 1 instead of a single league's code.
            if (cachedLevel != noLeague) {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
            } else {
                targetClass = MatchesMultiLeague.class;
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 1);
            }
        } else if (id == R.id.nav_liga_tablageneral) {
            targetClass = TablaGeneralActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
        } else if (id == R.id.nav_liga_relegation) {
            targetClass = RelegationTableActivity.class;
            // Relegation always uses 21 whatever the current level; the ascenso relegation item
            // likewise always uses 22.
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 21);
        } else if (id == R.id.nav_liga_statistics) {
            targetClass = StadisticsActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
        } else if (id == R.id.nav_liga_forecasts) {
            if (primeraCode == 51 || primeraCode == 81 || primeraCode == 91) {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, defaultIconTheme);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
            }
        } else if (id == R.id.nav_liga_xfers) {
            targetClass = TransfersActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 21);
        } else if (id == R.id.nav_ligafemenil_matches) {
            targetClass = MatchesActivity.class;
            // Falls back to the multi-league screen with type 4 when no femenil code could be
            // derived or no league is selected. For example, cachedLevel -2 opens it even if
            // femenilCode is non-zero.
            if (femenilCode == 0 || cachedLevel == noLeague) {
                targetClass = MatchesMultiLeague.class;
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 4);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, femenilCode);
            }
        } else if (id == R.id.nav_ligafemenil_tablageneral) {
            targetClass = TablaGeneralActivity.class;
            // The table cannot go multi-league, so a missing femenil code uses the fixed code 24
            // instead; the international and ascenso tables do the same with 13 and 22.
            if (femenilCode == 0) {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 24);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, femenilCode);
            }
        } else if (id == R.id.nav_seleccion_nacional) {
            targetClass = MatchesOfInterestActivity.class;
            if (primeraCode == 51 || primeraCode == 81 || primeraCode == 91) {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, defaultIconTheme);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, primeraCode);
            }
        } else if (id == R.id.nav_partidos_de_interes) {
            targetClass = MatchesOfInterestActivity.class;
            // -1 is passed to screens that are not bound to one league, such as interest matches,
            // breves, help and subscriptions.
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (id == R.id.nav_copa_matches) {
            targetClass = MatchesActivity.class;
            if (internationalCode == 0 || cachedLevel == noLeague) {
                targetClass = MatchesMultiLeague.class;
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 3);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, internationalCode);
            }
        } else if (id == R.id.nav_copa_tablageneral) {
            targetClass = TablaGeneralActivity.class;
            if (internationalCode == 0) {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 13);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, internationalCode);
            }
        } else if (id == R.id.nav_ascenso_matches) {
            targetClass = MatchesActivity.class;
            if (ascensoCode == 0 || cachedLevel == noLeague) {
                targetClass = MatchesMultiLeague.class;
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 2);
            } else {
                startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, ascensoCode);
            }
        } else if (id == R.id.nav_ascenso_tablageneral) {
            if (ascensoCode == 0) {
                startActivityForDivision(activity, TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, 22);
            } else {
                startActivityForDivision(activity, TablaGeneralActivity.class, R.anim.move_in_from_right, R.anim.move_out_to_left, ascensoCode);
            }
            // Returns straight away with the same true result the shared return at the end gives.
            return true;
        } else if (id == R.id.nav_ascenso_relegation) {
            targetClass = RelegationTableActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, 22);
        } else if (id == R.id.nav_breves) {
            targetClass = BrevesActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (id == R.id.nav_help) {
            targetClass = HelpActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (id == R.id.nav_subscriptions) {
            targetClass = SubscriptionsActivity.class;
            startActivityForDivision(activity, targetClass, R.anim.move_in_from_right, R.anim.move_out_to_left, -1);
        } else if (id == R.id.nav_new_version) {
            // Opens the app's store listing in a new task and limits the intent to the store
            // package, so it is not offered to other apps.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calridor.futbolLigaMexicana"));
            intent.setPackage("com.android.vending");
            activity.startActivity(intent);
        }
        return true;
    }

    /**
     * The key uses getLeagueGroupId rather than the raw code, so codes that map to the same
     * league id share one flag. Errors are logged and the value is not saved.
     */
    public static void saveNewSeasonFlag(Context appContext, boolean isNewSeason, int code) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("newSeason_" + getLeagueGroupId(code), isNewSeason);
            editor.apply();
        } catch (Exception e) {
            Log.e("setNewSeasonFlag", e.toString());
        }
    }

    /**
     * Checks run in order: a busy show queues the request, a missing ad queues it and asks
     * initInterstitial to load one with false, and only then is the callback attached and the ad
     * shown. Every exception, including ones from the callback setup, is ignored.
     */
    public static void showInterstitialAd(final Activity activity) {

        try {
            if (interstitialBusy) {
                interstitialPending = true;
                return;
            }

            if (interstitialAd == null) {
                interstitialPending = true;
                initInterstitial(activity, false);
                return;
            }

            // The callback is attached before show(activity) runs, so events from this very show
            // reach it.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    Log.i("InterstitialAd_call", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // The interstitial ad was dismissed.
                    Log.i("InterstitialAd_call", "Ad dismissed fullscreen content.");
                    // After dismissal the ad is cleared, so the next call finds it null and goes
                    // through initInterstitial again.
                    clearInterstitialAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when an ad fails to show full-screen content.
                    Log.i("InterstitialAd_call", "Ad failed to show fullscreen content. ERROR: " + adError.toString());
                    // A failed show calls initInterstitial with true, unlike the false used when
                    // no ad was present. interstitialPending is not cleared on this path.
                    initInterstitial(activity, true);
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.i("interstitialAd_call", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    try {
                        Log.i("InterstitialAd_call", "Ad was shown.");
                        // Stores the current time in milliseconds under
                        // "INTERSTITIAL_AD_SUPPORTED" through saveLeagueSubscriptionExpiry, then
                        // calls incrementVisitCount(activity, true, 1). If either throws, the
                        // error is ignored and the pending flag is still cleared.
                        new SubscriptionManager(activity).saveLeagueSubscriptionExpiry("INTERSTITIAL_AD_SUPPORTED", Calendar.getInstance().getTimeInMillis());
                        incrementVisitCount(activity, true, 1);
                    } catch (Exception ignored) {
                    } finally {
                        interstitialPending = false;
                    }
                }
            });
            interstitialAd.show(activity);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows and loads the banner only when countActiveLeagues(false, true) is below 2; 0 or 1
     * shows it, and 2 or more hides the banner and its border. adShown records that a load was
     * requested, so a later exception does not hide a banner that is already loading.
     */
    public static void initAndShowBannerAd(Activity activity) {
        boolean adShown = false;
        try {
            bannerAd = activity.findViewById(R.id.theads_layout);
            SubscriptionManager appDb = new SubscriptionManager(activity);
            LinearLayout bottomBorder = activity.findViewById(R.id.ad_bottomBorder);
            if (appDb.countActiveLeagues(false, true) < 2) {
                bannerAd.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.VISIBLE);
                // Only a positive height is applied; 0 or a negative value keeps the layout's
                // minimum height.
                int height = getAdViewHeight(activity);
                if (height > 0)
                    bannerAd.setMinimumHeight(height);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAd.loadAd(adRequest);
                adShown = true;

                // The listener is set after the load request. Its onAdFailedToLoad callback hides the
                // banner and border on a load error and calls the parent method in finally, so the
                // parent still runs if hiding throws.
                bannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        try {
                            String error = "Failed to load. " + loadAdError.getMessage();
                            // Hide the banner completely if there's a problem
                            activity.findViewById(R.id.theads_layout).setVisibility(View.GONE);
                            bottomBorder.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        } finally {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });
            } else {
                bannerAd.setVisibility(View.GONE);
                bottomBorder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("initAndShowBannerAd", e.toString());
            // The fallback looks the views up again, because the failure may have happened before
            // the fields or locals were assigned.
            if (!adShown) {
                try {
                    activity.findViewById(R.id.theads_layout).setVisibility(View.GONE);
                    activity.findViewById(R.id.ad_bottomBorder).setVisibility(View.GONE);
                } catch (Exception evenMore) {
                    Log.e("initAndShowBannerAd", evenMore.toString());
                }
            }
        }
    }

    /**
     * Stores the current time in milliseconds under a key built from getLeagueGroupId(code), so
     * codes sharing a league id overwrite one timestamp. Failures are logged and nothing is
     * stored.
     */
    public static void saveNewSeasonTimestamp(Context appContext, int code) {
        try {
            Calendar timeStamp = Calendar.getInstance();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("newSeasonTimestamp_" + getLeagueGroupId(code), timeStamp.getTimeInMillis());
            editor.apply();
        } catch (Exception e) {
            Log.e("setNewSeasonTimestamp", e.toString());
        }
    }

    public static String dataVersion = "2";
    public static boolean databaseBusy;
    public static boolean statusFlag;
    public static boolean optionFlag;
    private static RewardedAd secondaryAd;

    /**
     * Reverses getLeagueSortOrder: each sort position maps back to its league code, e.g. 4000
     * gives 21 and 100000 gives 99. Positions with no case, such as 6000 or 13000, return -1.
     * getLeagueSortOrder returns -100000 for unknown codes, so the two fallback values do not map
     * back to each other.
     */
    public static int toLeagueCode(int leaguePosition) {
        switch (leaguePosition) {
            case 0:
                return 11;
            case 1000:
                return 12;
            case 2000:
                return 13;
            case 3000:
                return 14;
            case 4000:
                return 21;
            case 5000:
                return 22;
            case 7000:
                return 24;
            case 8000:
                return 31;
            case 9000:
                return 32;
            case 10000:
                return 33;
            case 11000:
                return 34;
            case 12000:
                return 41;
            case 15000:
                return 44;
            case 16000:
                return 51;
            case 90000:
                return 81;
            case 95000:
                return 91;
            case 100000:
                return 99;
            default:
                return -1;
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background; any
     * exception is only logged.
     */
    public static void setVersionAvailable(Context context, int version) {
        try {
            SharedPreferences.Editor settingsEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            settingsEditor.putInt("appVersionAvailable", version);
            settingsEditor.apply();
        } catch (Exception ex) {
            Log.e("setVersionAvailable", ex.toString());
        }
    }

    /**
     * Shifts a "yyyy-MM-dd HH:mm:ss" time by the whole-hour difference between inicialTimeZone and
     * the device zone, forward when toLocal is true and backward otherwise. The result is a
     * Calendar in the device's default zone.
     */
    public static Calendar convertTimeZone (String date, boolean toLocal, TimeZone inicialTimeZone) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TimeZone timezone = TimeZone.getDefault();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(date));
            // Both offsets are read at 03:00 of the parsed day rather than at the match time, so
            // one offset pair covers the whole day.
            calendar.set(Calendar.HOUR_OF_DAY, 3);
            // Integer division keeps whole hours only: a +5:30 offset counts as 5.
            int timezoneOffsetFrom = inicialTimeZone.getOffset(calendar.getTime().getTime()) / (60 * 60 * 1000);
            int timezoneOffsetTo = timezone.getOffset(calendar.getTime().getTime()) / (60 * 60 * 1000);
            // Parsing again restores the real clock time that the 03:00 setting overwrote.
            calendar.setTime(dateFormat.parse(date));
            // Example: source zone UTC-6 and device zone UTC+1 with toLocal true gives 1 - (-6) =
            // 7 hours added, so 18:00 becomes 01:00 of the next day.
            if (toLocal)
                calendar.add(Calendar.HOUR_OF_DAY, (timezoneOffsetTo - timezoneOffsetFrom));
            else
                calendar.add(Calendar.HOUR_OF_DAY, (timezoneOffsetFrom - timezoneOffsetTo));
            return calendar;
        } catch (Exception ex) {
            // Any failure returns null, including a null or unparsable date or a null
            // inicialTimeZone, so callers must check for null.
            return null;
        }
    }

    /**
     * Reads an updating flag together with the time it was set. A flag that has been set for too
     * long counts as stale and is cleared, which stops it from blocking updates forever.
     */
    public static boolean isUpdating(Context context) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean updatingFlag = sharedPreferences.getBoolean("flagUpdating", false);
            if (updatingFlag) {
                long updatingFlagDate = sharedPreferences.getLong("flagUpdating_date", 0);
                // 180000 ms is three minutes. If no date was stored, the default 0 makes any set
                // flag stale at once.
                if (Calendar.getInstance().getTimeInMillis() - updatingFlagDate > 180000) {
                    setUpdatingFlag(context, false);
                    return false;
                } else
                    return true;
            }
            return false;
        } catch (Exception ex) {
            Log.e("isUpdating", ex.toString());
            return false;
        }
    }

    /**
     * Takes the ads initialization status and does nothing with it.
     */
    private static void onAdsInitialized(InitializationStatus status) {}

    /**
     * Takes the same arguments as a dialog click handler, with the context added. It opens the
     * system exact-alarm permission screen by its action string and then closes the dialog; which
     * is ignored.
     */
    private static void openExactAlarmSettings(Context context, DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
        context.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * Reads a separate key for each league code, such as "grpByLg_21", and returns false when the
     * key is missing or the read fails.
     */
    public static boolean shouldGroupByLeague(Context context, int leagueCode) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getBoolean("grpByLg_"+leagueCode, false);
        } catch (Exception ex) {
            Log.e("shouldGrpByLeague", ex.toString());
            return false;
        }
    }

    /**
     * Returns the level stored for each league under "failsafe_" plus the code; a missing key or
     * any error gives 0.
     */
    public static int getFailsafeLevel(Context context, int leagueCode) {
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            return sharedPreferences.getInt("failsafe_"+leagueCode, 0);
        } catch (Exception ex) {
            Log.e("getFailsafeLevel", ex.toString());
            return 0;
        }
    }

    /**
     * Gives each league code a sort position in steps of 1000 or more; toLeagueCode maps these
     * back. Unknown codes return -100000, so an ascending sort puts them before every known
     * league.
     */
    public static int getLeagueSortOrder(int leagueCode) {
        switch (leagueCode) {
            case 11:
                return 0;
            case 12:
                return 1000;
            case 13:
                return 2000;
            case 14:
                return 3000;
            case 21:
                return 4000;
            case 22:
                return 5000;
            case 24:
                return 7000;
            case 31:
                return 8000;
            case 32:
                return 9000;
            case 33:
                return 10000;
            case 34:
                return 11000;
            case 41:
                return 12000;
            case 44:
                return 15000;
            case 51:
                return 16000;
            case 81:
                return 90000;
            case 91:
                return 95000;
            case 99:
                return 100000;
            default:
                return -100000;
        }
    }

    /**
     * Unknown codes return an empty string, never null.
     */
    public static String getLeagueName(int leagueCode) {
        switch (leagueCode) {
            case 11:
                return "Premier League";
            case 12:
                return "EFL Championship";
            case 13:
                return "FA Cup";
            case 14:
                return "FA Women´s Super League";
            case 21:
                return "Liga BBVA MX";
            case 22:
                return "Liga BBVA Expansión MX";
            case 24:
                return "Liga BBVA MX Femenil";
            case 31:
                return "LaLiga Santander";
            case 32:
                return "LaLiga SmartBank";
            case 33:
                return "Copa del Rey";
            case 34:
                return "Liga F";
            case 41:
                return "Major League Soccer";
            case 44:
                return "Nat. Women´s Soccer League";
            case 51:
                return "Leagues Cup";
            case 81:
                return "UEFA Champions League";
            case 91:
                return "Copa del Mundo/World Cup";
            case 99:
                return "De Interes/Of Interest";
            default:
                return "";
        }
    }

    /**
     * Chooses the statistics bar background from the stored team for this league. Gradient
     * drawables and plain color resources both go through ResourcesCompat.getDrawable.
     */
    public static Drawable getBarDrawable(Context context, int leagueCode) {
        String team = getMyTeam(context, leagueCode);
        // Team codes are matched without regard to case, and the first matching branch wins. The
        // checks on league codes 51, 81 and 91 only run when no team code matched, and any other
        // case falls back to black. "app" only gives gray when the league's group id is 1004.
        if (team.equalsIgnoreCase("arse") || team.equalsIgnoreCase("aston") || team.equalsIgnoreCase("brigh") ||
                team.equalsIgnoreCase("burn") || team.equalsIgnoreCase("chel") || team.equalsIgnoreCase("crys") ||
                team.equalsIgnoreCase("ever") || team.equalsIgnoreCase("fulh") || team.equalsIgnoreCase("leice") ||
                team.equalsIgnoreCase("live") || team.equalsIgnoreCase("newc") || team.equalsIgnoreCase("totte") ||
                team.equalsIgnoreCase("wham"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (team.equalsIgnoreCase("birm") || team.equalsIgnoreCase("bourn") || team.equalsIgnoreCase("cardi") ||
                team.equalsIgnoreCase("derby") || team.equalsIgnoreCase("luton") || team.equalsIgnoreCase("midd") ||
                team.equalsIgnoreCase("mill") || team.equalsIgnoreCase("nott") || team.equalsIgnoreCase("pres") ||
                team.equalsIgnoreCase("queen") || team.equalsIgnoreCase("read") || team.equalsIgnoreCase("roth") ||
                team.equalsIgnoreCase("sheffw"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (team.equalsIgnoreCase("mcity"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.darkBlue, null);
        else if (team.equalsIgnoreCase("ca") || team.equalsIgnoreCase("chv") || team.equalsIgnoreCase("mont") ||
                team.equalsIgnoreCase("raya2") || team.equalsIgnoreCase("pac") || team.equalsIgnoreCase("pue") ||
                team.equalsIgnoreCase("pum") || team.equalsIgnoreCase("pumt") || team.equalsIgnoreCase("qro"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.blue, null);
        else if (team.equalsIgnoreCase("atl"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.blue, null);
        else if (team.equalsIgnoreCase("asl") || team.equalsIgnoreCase("tig"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.darkBlue, null);
        else if (team.equalsIgnoreCase("cela") || team.equalsIgnoreCase("cima"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.darkBlue, null);
        else if (team.equalsIgnoreCase("caz") || team.equalsIgnoreCase("amor") || team.equalsIgnoreCase("mine"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_red, null);
        else if (team.equalsIgnoreCase("san") || team.equalsIgnoreCase("leon"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_green, null);
        else if (team.equalsIgnoreCase("maza") || team.equalsIgnoreCase("tlax"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (team.equalsIgnoreCase("dora"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.yellow, null);
        else if (team.equalsIgnoreCase("amadr"))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (team.equalsIgnoreCase("aust") || team.equalsIgnoreCase("chic") || team.equalsIgnoreCase("dc") ||
                team.equalsIgnoreCase("miami") || team.equalsIgnoreCase("montrl") || team.equalsIgnoreCase("newe") ||
                team.equalsIgnoreCase("redb") || team.equalsIgnoreCase("orla") || team.equalsIgnoreCase("salt") ||
                team.equalsIgnoreCase("sjose") || team.equalsIgnoreCase("vanc") || (team.equalsIgnoreCase("app") && getLeagueGroupId(leagueCode) == 1004))
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (team.equalsIgnoreCase("gala"))
            return ResourcesCompat.getDrawable(context.getResources(), R.color.strongYellow, null);
        else if (51 == leagueCode)
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (81 == leagueCode)
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else if (91 == leagueCode)
            return ResourcesCompat.getDrawable(context.getResources(), R.drawable.gradient_gray, null);
        else
            return ResourcesCompat.getDrawable(context.getResources(), R.color.black, null);
    }

    /**
     * Changes view visibility to show the match list, captures fragmentView as a JPEG in the
     * cache, opens the share chooser and then posts runner back to the calling thread. The initial
     * view's visibility is saved first so it can be restored afterwards.
     */
    public static void shareScreenshot(Context context, View fragmentView, View matchesView, View matchDetailsView, View initialView, boolean hideLineup) {
        try {
            // View.GONE is the value kept when there is no initial view.
            int initialViewVisibility = View.GONE;
            if (initialView != null)
                initialViewVisibility = initialView.getVisibility();
            final Toast problemDialog = Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG);
            final int finalInitialViewVisibility = initialViewVisibility;
            // The progress dialog stays on screen until runner is posted back through handler,
            // which is bound to the calling thread.
            final ProgressDialog loadingDialog = ProgressDialog.show(context, "", context.getResources().getString(R.string.processing), true);
            final Handler handler = new Handler();
            final Runnable runner = () -> restoreAfterSharing(initialView, finalInitialViewVisibility, matchesView, matchDetailsView, fragmentView, loadingDialog);
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                        String filename = String.valueOf(context.getCacheDir()) + File.separator + "images" + File.separator + "FLMcapture" + simpleDateFormat.format(calendar.getTime()) + ".jpeg";
                        // Visibility changes are posted to each view's own handler because the
                        // capture runs on a background thread.
                        matchesView.getHandler().post(() -> showView(matchesView));
                        if (matchDetailsView != null)
                            matchDetailsView.getHandler().post(() -> applyLineupVisibility(hideLineup, fragmentView, matchDetailsView));
                        if (initialView != null)
                            initialView.getHandler().post(() -> hideGone(initialView));
                        // Polls every 100 ms, up to 50 times (about 5 seconds), for the posted
                        // visibility changes to take effect.
                        int timeOutCounter = 50;
                        // && binds tighter than ||, so the loop ends either when all three views
                        // are in their target state or when the counter reaches 0, whichever comes
                        // first.
                        while (!((matchesView.getVisibility() == View.VISIBLE) && (matchDetailsView == null || matchDetailsView.getVisibility() == View.GONE)
                                && (initialView == null || initialView.getVisibility() == View.GONE) || timeOutCounter == 0)) {
                            Thread.sleep(100);
                            timeOutCounter--;
                        }
                        // An extra second for the new layout to be drawn before fragmentView is
                        // captured.
                        Thread.sleep(1000);
                        int wid = fragmentView.getWidth();
                        int hei = fragmentView.getHeight();
                        // The view is drawn into updatedBitmap at its current size. The blank
                        // bitmap is drawn first only as a transparent base layer.
                        Bitmap bitmap = Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);
                        Bitmap updatedBitmap =
                            Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(updatedBitmap);
                        canvas.drawBitmap(bitmap, 0, 0, null);
                        fragmentView.draw(canvas);
                        File imagefile = new File(filename);
                        // mkdirs creates the images folder, plus a directory at the file path
                        // itself, which the delete below removes. This lets the output stream
                        // create the JPEG at that path.
                        imagefile.mkdirs();
                        if (imagefile.exists())
                            imagefile.delete();
                        FileOutputStream fos = new FileOutputStream(imagefile);
                        // Quality 100 is the highest JPEG setting. The file name ends in a
                        // timestamp down to the second, so each capture normally gets a new name.
                        updatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpg");
                        File file = new File(filename);
                        // The authority must match the FileProvider declared as package name plus
                        // ".provider". The read-permission flag lets the app that receives the
                        // share open the URI.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(R.string.shareMessage));
                        Intent chooser = Intent.createChooser(intent, null);
                        // NEW_TASK is needed because context may not be an Activity.
                        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(chooser);
                    } catch (Exception ex) {
                        // A failure shows the prepared toast; the finally block still posts
                        // runner, so the views are restored and the progress dialog closed.
                        problemDialog.show();
                    } finally {
                        handler.post(runner);
                    }
                }

                private void showView(View v) {
                    v.setVisibility(View.VISIBLE);
                }

                private void hideGone(View v) {
                    v.setVisibility(View.GONE);
                }

                // lineupParent is the parent searched for the lineup and reserves views; v itself
                // is always set to GONE.
                private void applyLineupVisibility(boolean hide, View lineupParent, View v) {
                    if (hide) {
                        lineupParent.findViewById(R.id.match_lineup).setVisibility(View.GONE);
                        lineupParent.findViewById(R.id.match_substitutes).setVisibility(View.GONE);
                    }
                    v.setVisibility(View.GONE);
                }
            };
            thread.start();
        } catch (Exception ex) {
            // Covers failures before the thread starts, such as creating the dialog or reading
            // resources.
            Toast problemDialog = Toast.makeText(context, context.getResources().getString(R.string.problemOccurred), Toast.LENGTH_LONG);
            problemDialog.show();
        }
    }

    /**
     * Reverses shareScreenshot's visibility changes. initialView gets back its saved visibility,
     * matchesView is hidden, and matchDetailsView is shown again together with the lineup and
     * reserves inside fragmentView. The dialog is dismissed in finally whether or not the posts
     * worked, and any error from dismissing is ignored.
     */
    private static void completeSharing(View initialView, int initialViewVisibility, View matchesView, View matchDetailsView, View fragmentView, ProgressDialog loadingDialog) {
        try {
            if (initialView != null)
                initialView.getHandler().post(() -> applyVisibility(initialView, initialViewVisibility));
            matchesView.getHandler().post(() -> hideView(matchesView));
            if (matchDetailsView != null)
                matchDetailsView.getHandler().post(() -> showViews(matchDetailsView, fragmentView));
        } catch (Exception ex) {
            Log.e("Helper.shareView", ex.toString());
        } finally {
            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
            catch (Exception ex2) {}
        }
    }

    private static void showViews(View v, View viewLineupParent) {
        v.setVisibility(View.VISIBLE);
        viewLineupParent.findViewById(R.id.match_lineup).setVisibility(View.VISIBLE);
        viewLineupParent.findViewById(R.id.match_substitutes).setVisibility(View.VISIBLE);
    }

    private static void applyVisibility(View v, int viewStatus) {
        v.setVisibility(viewStatus);
    }

    private static void hideView(View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * Only acts when value is 21; any other value writes nothing. The key uses the group id of
     * code 21, not the code itself.
     */
    public static void setUseSplashMascot(Context context, boolean flag, int value) {
        if (21 == value) {
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
                settingsEditor.putBoolean("useSplashMascot_" + getLeagueGroupId(value), flag);
                settingsEditor.apply();
            } catch (Exception ex) {
                Log.e("setUseSplashMascot", ex.toString());
            }
        }
    }

    /**
     * Like setUseSplashMascot: only value 21 writes, under the key for that code's group id.
     */
    public static void setUseResultsMascot(Context context, boolean flag, int value) {
        if (21 == value) {
            try {
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor settingsEditor = sharedPreferences.edit();
                settingsEditor.putBoolean("useResultsMascot_" + getLeagueGroupId(value), flag);
                settingsEditor.apply();
            } catch (Exception ex) {
                Log.e("setUseResultsMasctot", ex.toString());
            }
        }
    }

    /**
     * Closes the dialog 2000 ms later on the calling thread's Looper.
     */
    private static void dismissDelayed(ProgressDialog loadingDialog) {
        new Handler().postDelayed(loadingDialog::dismiss, 2000);
    }

    /**
     * Posts a notification on channel whichChannel of getNotificationChannelId. A later call with
     * the same notificationId replaces the earlier notification.
     */
    public static void showNotification(Context context, Intent intent, int notificationId, String title, String contentText, int whichChannel) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId(context, whichChannel));
        builder.setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setLights(Color.BLUE, 500, 500)
                .setVibrate(new long[]{400, 200, 200, 200})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(title);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setBigContentTitle(context.getResources().getString(R.string.app_name));
        if (contentText != null) {
            // Each line of contentText becomes its own line in the expanded inbox view; a null
            // contentText shows just the title.
            String[] parts = contentText.split("\n");
            for (String newLine : parts) {
                inboxStyle.addLine(newLine);
            }
        } else
            inboxStyle.addLine(title);
        builder.setStyle(inboxStyle);
        // With no intent supplied, an empty Intent is used, and the notification opens no specific
        // screen.
        if (intent==null) {
            intent = new Intent();
        } else {
            intent.setData(Uri.parse("tracker" + "://" + notificationId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // FLAG_IMMUTABLE is added only above API 22, because that flag exists from API 23 on.
        int notificationFlag = Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 ?
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                PendingIntent.FLAG_CANCEL_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                -2,
                intent,
                notificationFlag);
        builder.setContentIntent(pendingIntent);
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Returns the league code of the given type (1 to 4) within a group (1001 and up). Codes below
     * 1001 are first turned into their group id. A type outside 1 to 4 returns 0.
     */
    public static int getCodeForType(int leagueCode, int type) {
        if (leagueCode < 1001) {
            leagueCode = getLeagueGroupId(leagueCode);
        }
        // A group without a code for the requested type falls through to the next type.
        switch (type) {
            case 1:
                switch (leagueCode) {
                    case 1001:
                        return 11;
                    case 1002:
                        return 21;
                    case 1003:
                        return 31;
                    case 1004:
                        return 41;
                    case 1005:
                        return 51;
                    case 1008:
                        return 81;
                    case 1009:
                        return 91;
                }
            // Example: group 1005 with type 1 returns 51. With type 2, 1005 matches no case here,
            // so control falls through types 3 and 4 and reaches the final return 0.
            case 2:
                switch (leagueCode) {
                    case 1001:
                        return 12;
                    case 1002:
                        return 22;
                    case 1003:
                        return 32;

                    case 1004:
                        // Group 1004 has no type 2 code, so 0 is returned here directly instead of
                        // falling through to type 3.
                        return 0;
                }
            case 3:
                switch (leagueCode) {
                    case 1001:
                        return 13;
                    case 1002:
                        return 0;
                    case 1003:
                        return 33;

                    case 1004:
                        return 0;
                }
            case 4:
                switch (leagueCode) {
                    case 1001:
                        return 14;
                    case 1002:
                        return 24;
                    case 1003:
                        return 34;

                    case 1004:
                        return 44;
                }
        }
        // Reached for unknown types and for groups that match no case from the requested type
        // onwards.
        return 0;
    }
}
