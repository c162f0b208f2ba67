/*
 * Shared static helpers for a football-league app. They map team codes and match outcomes to
 * result drawables, and month indexes to localized names. They record timestamps and settings in
 * the default SharedPreferences under keys suffixed with a league id, and create notification
 * channels on first use. They also schedule exact alarms and a periodic WorkManager job, and turn
 * topic subscriptions on or off. Process-wide state lives in static fields: cached channel IDs,
 * the measured screen width and a reflectively resolved method. setAutoUpdate24hr schedules
 * through setAlarmExact, and saveLastUpdateWithData resets the failsafe level only after its
 * timestamp is queued.
 */
package com.calridor.futbolLigaMexicana;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import ads.CachedAd;

public class LeagueUtils {

    public static boolean flagEnabled;

    /**
     * Returned unchanged by getCachedInstance; it stays null until some code assigns it.
     */
    private static CachedAd rewardedAd;

    /**
     * Resolved once when the class loads. setActivityAnimation checks it for null and skips the
     * call in that case, so a failed lookup costs nothing later.
     */
    private static final Method activityAnimationMethod = getOverridePendingTransitionMethod();

    /**
     * Returns a drawable resource ID for a team's won, draw or lost icon. Team codes are matched
     * case-insensitively, with or without a leading "f" (for example "CA", "ca" and "fca" all
     * select the same set). For league 21 a null team throws NullPointerException at the first
     * equalsIgnoreCase call.
     */
    public static int getTeamResultIcon(String team, int result, int leagueID) {
        // Only league 21 has per-team icons; every other league goes straight to
        // getDefaultResultIcon.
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
                // An unrecognised code in league 21 falls back to getDefaultResultIcon, always
                // with 2 as the result argument whatever result was given.
                return getDefaultResultIcon(team, 2, leagueID);
            }
        } else {
            // Same fallback as for unknown codes, again with result 2 passed regardless of the
            // caller's value.
            return getDefaultResultIcon(team, 2, leagueID);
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
    private static String pendingKeyX = null;
    // Channels: 1 = upcoming matches, 2 = match events, 3 = league info; each is created once and cached.
    public static String getNotificationChannelId(Context viewA, int whichChannel) {
        // Notification channels exist only from API 26 (O). Older devices skip creation and get
        // the fixed fallback ID below.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            if (whichChannel == 1) {
                // The cached ID short-circuits creation, so each channel is registered at most
                // once per process. After a restart the first call registers it again.
                if (null != pendingKeyX) {
                    return pendingKeyX;
                } else {
                    pendingKeyX = viewA.getString(R.string.notif_ID_upcomingMatches);
                    CharSequence name = viewA.getString(R.string.notif_name_upcomingMatches);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(pendingKeyX, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = (NotificationManager) viewA.getSystemService(NotificationManager.class);
                    // Registers the channel with default importance and vibration enabled; the ID
                    // string comes from resources, so changing that resource yields a new channel.
                    mNotificationManager.createNotificationChannel(mChannel);
                    return pendingKeyX;
                }
            } else if (whichChannel == 2) {
                if (null != leagueNameCache) {
                    return leagueNameCache;
                } else {
                    leagueNameCache = viewA.getString(R.string.notif_ID_matchEvents);
                    CharSequence name = viewA.getString(R.string.notif_name_matchEvents);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(leagueNameCache, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = (NotificationManager) viewA.getSystemService(NotificationManager.class);
                    mNotificationManager.createNotificationChannel(mChannel);
                    return leagueNameCache;
                }
            } else if (whichChannel == 3) {
                if (null != cachedDefaultLanguage) {
                    return cachedDefaultLanguage;
                } else {
                    cachedDefaultLanguage = viewA.getString(R.string.notif_ID_leagueInfo);
                    CharSequence name = viewA.getString(R.string.notif_name_leagueInfo);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(cachedDefaultLanguage, name, importance);
                    mChannel.enableVibration(true);
                    NotificationManager mNotificationManager = (NotificationManager) viewA.getSystemService(NotificationManager.class);
                    mNotificationManager.createNotificationChannel(mChannel);
                    return cachedDefaultLanguage;
                }
            }
        }
        // Reached on pre-O devices and for any whichChannel other than 1, 2 or 3 on newer devices.
        return "NOTIFICATION_CHANNEL";
    }

    /**
     * ID of channel 3 once created; null until getNotificationChannelId(…, 3) first runs.
     */
    private static String cachedDefaultLanguage = null;

    /**
     * Holds the screen width in pixels measured by getScreenWidth; -1 means it has not been
     * measured yet.
     */
    private static int cachedFailsafeLevel = -1;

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
    public static void setAllNotifications(Context a, int leagueId, boolean on) {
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
            updateTopicSubscription(topicToSet, on, -1);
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
    private static String leagueNameCache = null;

    public static CachedAd getCachedInstance() {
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
     * Measures the default display width in pixels once and caches it in cachedFailsafeLevel.
     * Later calls return the first value even if the display size or orientation changes.
     */
    public static int getScreenWidth(Activity a) {
        if (cachedFailsafeLevel == -1) {
            Display display = a.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Display.getSize reports the app's usable area, which can be smaller than the
            // physical screen when system bars are present.
            cachedFailsafeLevel = point.x;
        }
        return cachedFailsafeLevel;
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
}
