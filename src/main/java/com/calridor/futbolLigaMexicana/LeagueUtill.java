/*
 * Static helpers for the league screens, all reading or writing shared static fields or the app's
 * default SharedPreferences. They map between league sort positions, two-digit league codes,
 * display names and team backgrounds, and read or write per-league preferences. They also shift
 * match times between time zones, capture and share a screenshot of a fragment, post match
 * notifications and pick a league code by group and type. shareScreenshot and dismissDelayed
 * create a Handler on the calling thread, so they must be called from a thread with a Looper,
 * normally the UI thread.
 */
package com.calridor.futbolLigaMexicana;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import h6.c_2;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import s2.b_2;

public class LeagueUtill {
    public static String dataVersion = "2";
    /**
     * Checked by storeWhenIdle, which skips its database write while this is true.
     */
    public static boolean databaseBusy;
    public static boolean statusFlag;
    public static boolean optionFlag;
    /**
     * Kept statically and returned by getDataRefreshListener; Java leaves it null until something
     * assigns it.
     */
    private static c_2 dataRefreshListener;
    private static AdView bannerAd = null;
    private static b_2 secondaryAd;
    private static l2.a_2 interstitialAd;
    private static String cachedDefaultLanguage = null;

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

    public static c_2 getDataRefreshListener() {
        return dataRefreshListener;
    }

    /**
     * Takes the ads initialization status and does nothing with it.
     */
    private static void onAdsInitialized(g2.b_2 status) {}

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

    // Waits once if the database is busy, then stores the value only when it is free.
    private static void storeWhenIdle(Context context, int key, String value) {
        // Sleeping blocks the calling thread for one second, and an interrupt during the sleep is
        // ignored.
        if (databaseBusy) {
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {}
        }
        // The flag is checked a second time, so if the database is still busy after the wait, the
        // value is dropped and never retried.
        if (!databaseBusy) {
            new DatabaseHelper(context).saveEntry(key, value);
        }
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
     * Chooses the header background from the stored team for this league. Gradient drawables and
     * plain color resources both go through ResourcesCompat.getDrawable.
     */
    public static Drawable getTeamBackground2(Context context, int leagueCode) {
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
    public static void shareScreenshot(Context context, View fragmentView, View matchesView, View matchDetailsView, View initialView, boolean flag) {
        try {
            // 8 is View.GONE, the value kept when there is no initial view.
            int initialViewVisibility = 8;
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
                            matchDetailsView.getHandler().post(() -> applyLineupVisibility(flag, fragmentView, matchDetailsView));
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
                        FileOutputStream fos = null;
                        fos = new FileOutputStream(imagefile);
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
                        handler.post(runner);
                    } catch (Exception ex) {
                        // A failure shows the prepared toast; the finally block still posts
                        // runner, so the views are restored and the progress dialog closed.
                        problemDialog.show();
                    } finally {
                        handler.post(runner);
                    }
                }

                private static void showView(View v) {
                    v.setVisibility(View.VISIBLE);
                }

                private static void hideGone(View v) {
                    v.setVisibility(View.GONE);
                }

                // hide1 is the parent searched for the lineup and reserves views; v itself is
                // always set to GONE.
                private static void applyLineupVisibility(boolean hide, View hide1, View v) {
                    if (hide) {
                        hide1.findViewById(R.id.match_lineup).setVisibility(View.GONE);
                        hide1.findViewById(R.id.match_reserves).setVisibility(View.GONE);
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
     * Reverses shareScreenshot's visibility changes. v gets back its saved visibility, v1 is
     * hidden, and v2 is shown again together with the lineup and reserves inside v3. The dialog is
     * dismissed in finally whether or not the posts worked, and any error from dismissing is
     * ignored.
     */
    private static void finishSharing(View v, int initialViewVisibility, View v1, View v2, View v3, ProgressDialog loadingDialog) {
        try {
            if (v != null)
                v.getHandler().post(() -> applyVisibility(v, initialViewVisibility));
            v1.getHandler().post(() -> hideView(v1));
            if (v2 != null)
                v2.getHandler().post(() -> showViews(v2, v3));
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
        viewLineupParent.findViewById(R.id.match_reserves).setVisibility(View.VISIBLE);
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
        Handler handler = new Handler();
        final Runnable runner = loadingDialog::dismiss;
        handler.postDelayed(runner, 2000);
    }

    /**
     * Posts a notification on the channel chosen for leagueCode. The notification id is x, so a
     * later call with the same x replaces the earlier notification.
     */
    public static void showNotification(Context context, Intent intent, int x, String title, String contentText, int leagueCode) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getNotificationChannelId(context, leagueCode));
        builder.setSmallIcon(R.drawable.app_logo)
                .setAutoCancel(true)
                .setLights(Color.BLUE, 500, 500)
                .setVibrate(new long[]{400, 200, 200, 200})
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(title);
        NotificationCompat.InboxStyle bigTextStyle = new NotificationCompat.InboxStyle();
        bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.app_name));
        if (contentText != null) {
            // Each line of contentText becomes its own line in the expanded inbox view; a null
            // contentText shows just the title.
            String[] parts = contentText.split("\n");
            for (String newLine : parts) {
                bigTextStyle.addLine(newLine);
            }
        } else
            bigTextStyle.addLine(title);
        builder.setStyle(bigTextStyle);
        // With no intent supplied, an empty Intent is used, and the notification opens no specific
        // screen.
        if (intent==null) {
            intent = new Intent();
        } else {
            intent.setData(Uri.parse("tracker" + "://" + x));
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
        notificationManager.notify(x, builder.build());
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
