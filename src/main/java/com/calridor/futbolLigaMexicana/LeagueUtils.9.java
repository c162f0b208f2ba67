/*
 * Builds the navigation drawer header from the stats database, routes drawer menu items to
 * activities, runs interstitial and banner ads, names weekdays, turns a Date into a Calendar, and
 * writes per-league values to the default shared preferences. Nothing here is instance state:
 * every method reads or changes the static fields, so a value set by one call is seen by every
 * later one. navigateToMenuItem picks its league codes from cachedLevel and currentLeagueCode.
 * showInterstitialAd works with initInterstitial through interstitialBusy, interstitialPending and
 * interstitialAd. The banner listener reads the bannerAd field, so the newest caller's view is the
 * one it hides.
 */
package com.calridor.futbolLigaMexicana;

import a2.l_2;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import s2.b_2;

/**
 * Static helpers for the navigation menu, ads, dates and shared preferences.
 */
public class LeagueUtils {
    public static String storedText;
    public static String storedValue;
    public static String defaultDivision = "2";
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
    private static int cachedFailsafeLevel = -1;
    /**
     * Null means nothing is ready to show; showInterstitialAd then marks the ad as pending and
     * calls initInterstitial instead of showing.
     */
    private static l2.a_2 interstitialAd;
    private static b_2 rewardedAd;
    public static boolean adReady;
    public static boolean adLoadedFromStorage;
    public static boolean adClicked;
    /**
     * When true, showInterstitialAd only sets interstitialPending and returns, so a show that
     * arrives while another is running is kept rather than started.
     */
    public static boolean interstitialBusy;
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
    private static String leagueNameCache = null;
    private static String cachedDefaultLanguage = null;
    /**
     * Name of the team shown in the navigation menu header.
     */
    public static String currentSeasonDate;
    /**
     * Every league code navigateToMenuItem uses is derived from this through getCodeForType, so
     * its value picks which league each menu item opens.
     */
    public static int cachedLevel = -1;

    /**
     * Fills the drawer header for levelCode. If getMyTeam returns "app", the four stats rows are
     * hidden. Otherwise the team's row is read from StatsDatabase and becomes the name, founding
     * and stadium, titles, season header, points and results texts. If no row comes back, the same
     * four stats rows are hidden. The cursor and database are closed in finally on every path.
     * Either may still be null there if getMyTeam or the view lookups throw before they are
     * assigned.
     */
    private static void configureMenuHeader(Context context, View headerView, int levelCode) {
        // A level code of 0 is treated as unset, so every lookup below uses the default league
        // code 21 instead.
        levelCode = (levelCode == 0) ? defaultIconTheme : levelCode;
        StatsDatabase statsDatabase = null;
        Cursor cur = null;
        try {
            String color;
            color = getMyTeam(context, levelCode);
            ImageView navImage = headerView.findViewById(R.id.navigation_menu_image);
            navImage.setImageResource(getTeamImageResource(color, 2, levelCode));
            TextView navSeason = headerView.findViewById(R.id.navigation_year_and_stadium);
            navSeason.setTextColor(getTeamColor(context, levelCode));
            TextView navTeam = headerView.findViewById(R.id.navigation_team_name);
            navTeam.setText(getLeagueTitleRes(levelCode));
            navTeam.setTextColor(getTeamColor(context, levelCode));
            // "app" stands for no chosen team, so only the image and title set above stay visible
            // and no database work is done.
            if (color.equalsIgnoreCase("app")) {
                headerView.findViewById(R.id.navigation_championships).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_header).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_points).setVisibility(View.GONE);
                headerView.findViewById(R.id.navigation_season_matchesresults).setVisibility(View.GONE);
            } else {
                // The database is opened only on this branch, which is why the finally block has
                // to cope with it never being created.
                statsDatabase = new StatsDatabase(context);
                statsDatabase.openDatabase();
                cur = statsDatabase.queryTeamDetails(color, levelCode);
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
                    // Holds the team's name column, not a date; other code reads this static after
                    // the header is built.
                    currentSeasonDate = cur.getString(indexName);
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
    public static Calendar formatToCalendar(Date date, boolean useAltFormat, TimeZone timezone) {

        String timeStamp = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(date);

        return convertTimeZone(timeStamp, useAltFormat, timezone);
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
            targetClass = StatisticsActivity.class;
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
     * The key uses getLeagueIdFromCode rather than the raw code, so codes that map to the same
     * league id share one flag. Errors are logged and the value is not saved.
     */
    public static void saveNewSeasonFlag(Context appContext, boolean isNewSeason, int code) {
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("newSeason_" + getLeagueIdFromCode(code), isNewSeason);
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

            // The callback is attached before e(activity) runs, so events from this very show
            // reach it.
            interstitialAd.c(new a2.k_2() {
                @Override
                public void a() {
                    Log.i("InterstitialAd_call", "Ad was clicked.");
                }

                @Override
                public void b() {
                    // The interstitial ad was dismissed.
                    Log.i("InterstitialAd_call", "Ad dismissed fullscreen content.");
                    // After dismissal the ad is cleared, so the next call finds it null and goes
                    // through initInterstitial again.
                    clearInterstitialAd();
                }

                @Override
                public void c(a2.a_2 adError) {
                    // Called when an ad fails to show full-screen content.
                    Log.i("InterstitialAd_call", "Ad failed to show fullscreen content. ERROR: " + adError.toString());
                    // A failed show calls initInterstitial with true, unlike the false used when
                    // no ad was present. interstitialPending is not cleared on this path.
                    initInterstitial(activity, true);
                }

                @Override
                public void d() {
                    // Called when an impression is recorded for an ad.
                    Log.i("interstitialAd_call", "Ad recorded an impression.");
                }

                @Override
                public void e() {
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
            interstitialAd.e(activity);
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
                a2.f_2 adRequest = new a2.f_2.a_2().c();
                bannerAd.b(adRequest);
                adShown = true;

                // The listener is set after the load request. Its g callback hides the banner and
                // border on a load error and calls the parent g in finally, so the parent still
                // runs if hiding throws.
                bannerAd.setAdListener(new a2.c_2() {
                    @Override
                    public void g(l_2 loadAdError) {
                        try {
                            String error = "Failed to load. " + loadAdError.c();
                            // Hide the banner completely if there's a problem
                            bannerAd.setVisibility(View.GONE);
                            bottomBorder.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        } finally {
                            super.g(loadAdError);
                        }
                    }

                    @Override
                    public void i() {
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
     * Stores the current time in milliseconds under a key built from getLeagueIdFromCode(code), so
     * codes sharing a league id overwrite one timestamp. Failures are logged and nothing is
     * stored.
     */
    public static void saveNewSeasonTimestamp(Context appContext, int code) {
        try {
            Calendar timeStamp = Calendar.getInstance();
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("newSeasonTimestamp_" + getLeagueIdFromCode(code), timeStamp.getTimeInMillis());
            editor.apply();
        } catch (Exception e) {
            Log.e("setNewSeasonTimestamp", e.toString());
        }
    }
}
