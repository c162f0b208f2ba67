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

import a2.l_2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import h6.c_2;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import s2.b_2;

public class LeagueUtils {
    public static String cachedText;
    public static String cachedTitle;
    public static String cachedCode;
    private static String pendingKeyX = null;
    public static String defaultDivision = "2";
    private static String leagueNameCache = null;
    private static String cachedDefaultLanguage = null;
    public static String pendingMessage = "";
    public static boolean adFlagA = false;
    public static boolean adFlagB = false; // serve test ad units
    public static boolean adFlagC = false;
    public static boolean premiumUser = false;
    private static AdView bannerAd = null;

    public static boolean adsLoaded = false;
    private static float bannerWidth = 0;
    private static float bannerHeight = 0;
    /**
     * Holds the object delivered by the success callback in initRewardedAd; it is reset to null
     * when a reload is forced or the saved stamp is older than 90 minutes.
     */
    private static b_2 rewardedAd = null;
    /**
     * Starts at -1; updateNavigationMenu passes its group id when deciding whether the relegation
     * items stay visible.
     */
    public static int cachedLiga = -1;
    public static int cachedFailsafeLevel = -2;
    /**
     * Passed as the theme argument to getMenuIcon, getTeamBackground and configureMenuHeader when
     * the navigation menu is rebuilt.
     */
    public static int defaultIconTheme = 21;
    private static c_2 cachedHandler;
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
                nv.getMenu().findItem(R.id.nav_seleccion_nacional).setIcon(getMenuIcon("seleccion", 1, defaultIconTheme));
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
            nv.n(nv.g(0));
            View headerView = nv.i(R.layout.nav_header_home);
            // The background and the header contents are applied to the freshly inflated header
            // view, so they must run after it is created.
            headerView.setBackgroundResource(getTeamBackground(currentActivity, defaultIconTheme));
            configureMenuHeader(currentActivity, headerView, defaultIconTheme);
        } catch (Exception e) {
            // do nothing
        }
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
    public static void doNewSeasonIfNeeded(Activity currentActivity, boolean aggressiveMatch) {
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
                updateDatabaseInBackground(currentActivity, 100, aggressiveMatch);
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
    private static l2.a_2 interstitialAd = null;
    public static boolean interstitialPending = false;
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
                        a2.f_2 adRequest = new a2.f_2.a_2().c();
                        // adFlagB chooses the test unit id string resource instead of the live
                        // one.
                        unitId= (true == adFlagB) ? activity.getString(R.string.ad_unit_interstitialTest) : activity.getString(R.string.ad_unit_interstitial);
                        l2.a_2.b(activity, unitId,
                                adRequest, new l2.b_2() {
                                    @Override
                                    public void a(l_2 loadAdError) {
                                        // The failure path only clears the busy flag;
                                        // interstitialAd keeps whatever value it had before.
                                        loadAdError.c();
                                        interstitialBusy = false;
                                    }

                                    @Override
                                    public void b(l2.a_2 ad) {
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
                        a2.f_2 adRequest = new a2.f_2.a_2().c();
                        String unitId = (true == adFlagB) ? activity.getString(R.string.ad_unit_rewardedtest) : activity.getString(R.string.ad_unit_rewarded);
                        b_2.b(host, unitId,
                                adRequest, new s2.c_2() {
                                    @Override
                                    public void a(l_2 loadAdError) {
                                        try {
                                            loadAdError.c();
                                        } catch (Exception e) {
                                            // do nothing
                                        }
                                    }
                                    @Override
                                    public void b(b_2 ad) {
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
    public static void setTestNotifications(Context context, boolean enabled) {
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
                NetworkInfo activeInfo = cm.getActiveNetworkInfo(); // limitations but handles older versions
                NetworkInfo networkInfo = activeInfo;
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
}
