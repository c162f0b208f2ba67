/*
 * Static helpers for the league app, mostly reading and writing the default SharedPreferences
 * under keys that often end in a league code or league group id. Other helpers pick a team's
 * foreground and background colour, a league's time zone and a competition logo. They also decide
 * when a background database refresh should start and close cursors and database helpers without
 * throwing. Some values are cached in static fields, so they are shared by every caller and last
 * as long as the process. Most methods catch their own exceptions, log them, and return a neutral
 * default such as false, 0 or null.
 */
package com.calridor.futbolLigaMexicana;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.util.Log;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import s2.b_2;

/**
 * Holds no instance state; every member is static and is reached through the class name.
 */
public class LeagueUtils {

    /**
     * Caches the update address read by getUpdateUrl; once it is non-null, later preference
     * changes are not read again during the process.
     */
    public static String cachedLabel;
    /**
     * Set by setLanguage to the language it has just stored, so the cache matches the preference
     * written in the same call.
     */
    public static String cachedValue;
    /**
     * Starts at -1 to mean nothing has been cached yet.
     */
    public static int cachedLevel = -1;
    private static float bannerHeight;
    private static float bannerWidth;
    /**
     * Same -1 sentinel as cachedLevel, kept separately for the failsafe value.
     */
    private static int cachedFailsafeLevel = -1;
    private static AdView adView;
    private static b_2 sdkClient;
    private static l2.a_2 interstitialAd;
    /**
     * Resolved once when the class loads, so the lookup is never repeated on later calls.
     */
    private static final Method activityAnimationMethod = getOverridePendingTransitionMethod();
    /**
     * Starts as null, meaning no default language has been cached yet.
     */
    private static String cachedDefaultLanguage = null;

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
    private static boolean shouldDisplayAd(Context context, int leagueCode, long now) {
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
     * Reads the preference once and then serves cachedLabel, so the preference is read at most
     * once per process unless the field is reset.
     */
    public static String getUpdateUrl(Context context) {
        try {
            if (null != cachedLabel) {
                return cachedLabel;
            }
            cachedLabel = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("updateURL", "https://www.appupdates.example/");
            return cachedLabel;
        } catch (Exception ex) {
            Log.e("getUpdateURL", ex.toString());
            // On failure the fixed default address is returned, and cachedLabel is left as it was.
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
                dbHelper.closeDatabase();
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
            // cachedValue as it was.
            cachedValue = language;
        } catch (Exception ex) {
            Log.e("setLanguage", ex.toString());
        }
    }

    /**
     * The stored language builds a Locale that becomes both the JVM default and the base context's
     * resource configuration, so resources looked up afterward use that language.
     */
    public static void setLocale(Activity activity) {
        Locale myLocale = new Locale(getLanguage(activity.getBaseContext()));
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);
        // Only the base context's Resources are updated, using their existing display metrics, so
        // screen density and size are not changed.
        activity.getBaseContext().getResources().updateConfiguration(config,
                activity.getBaseContext().getResources().getDisplayMetrics());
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

}
