/*
 * Exercises the page that lists one day's matches of all leagues, opened with division 1. It
 * checks ordering by local kick-off, then grouping, hidden team names and league exclusion from
 * the options dialog. It also checks card and bottom-button navigation, the date picker and
 * arrows, and each bell's reminder alarm and notification. Helpers read the drawn rows from the
 * view tree, stored kick-offs and alarm flags through LeagueDbHelper, and alarms through
 * Robolectric's shadows. Tests that depend on the local day set the JVM default zone before
 * installAndUpdate and open(), and restoreZone puts the saved zone back after every test.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The day's matches of all leagues (MatchesMultiLeague, page 1 of the drawer), its options and match alarms. */
public class MultiLeagueTest extends AppTest {
    /**
     * JUnit makes a new instance for each test, so this captures the default zone before that test
     * changes it.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    /** A zone where it is early afternoon now, so the server's matches of today (start -4 h to +2.5 h) share one local day. */
    private static void afternoonZone() {
        // The offset is 13 minus the current UTC hour, so local time is always 13:mm. At 05:20 UTC
        // it formats "GMT+08:00", and at 20:20 UTC "GMT-07:00"; %+03d gives the sign and two
        // digits. Over UTC hours 0 to 23 the offset runs from +13 to -10.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 13 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    private MatchesMultiLeague open() {
        // Division 1 opens the all-leagues page. The idle after setup lets the posted drawing
        // finish before any row is read.
        MatchesMultiLeague page = Robolectric.buildActivity(MatchesMultiLeague.class,
                new Intent(ctx, MatchesMultiLeague.class).putExtra("division", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The cards (by match id) and league headers (by name) of the page, in their order. */
    private static List<String> rows(MatchesMultiLeague page) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_section)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Match cards have a positive view id and are reported by it. A row group without one
            // is reported by the text of its second child, which is the league header name. Any
            // other row becomes an empty string, so positions in the list still line up.
            rows.add(row.getId() > 0 ? Integer.toString(row.getId())
                    : row instanceof ViewGroup ? ((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString() : "");
        }
        return rows;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Stored kick-off of a Liga MX match (league time). */
    private LocalDateTime kickOff(int match) {
        LeagueDbHelper db = new LeagueDbHelper(ctx);
        db.openDatabase();
        Cursor c = db.getMatchInfo(match, 21);
        c.moveToFirst();
        // If no row exists for the match, moveToFirst leaves the cursor before the first row and
        // this read throws.
        String date = c.getString(c.getColumnIndex("dateandtime"));
        c.close();
        db.close();
        // The stored text carries no zone; callers attach one, as the bell test does with
        // America/Mexico_City.
        return LocalDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private boolean alarmSet(int match) {
        LeagueDbHelper db = new LeagueDbHelper(ctx);
        db.openDatabase();
        boolean set = db.isAlarmSet(match, 21);
        db.close();
        return set;
    }

    private void pick(MatchesMultiLeague page, LocalDate date) {
        page.findViewById(R.id.menuSelect_RL).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0, hence getMonthValue() - 1. For example, March (3)
        // is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        // The positive button applies the date. The idle then lets the page redraw that day before
        // the caller reads rows.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The match reminder scheduled with AlarmManager (the app also schedules its daily update). */
    private ScheduledAlarm reminder() {
        for (ScheduledAlarm a : shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Only the reminder's pending intent carries the action SET_ALARM_ACTION, so other
            // scheduled alarms are skipped. A null return means no reminder is scheduled.
            if ("SET_ALARM_ACTION".equals(shadowOf(a.operation).getSavedIntent().getAction())) return a;
        }
        return null;
    }

    /** Today's page with the app allowed to notify and to set exact alarms. */
    private MatchesMultiLeague todayWithAlarmsAllowed() throws Exception {
        // Permissions and zone are set before installAndUpdate and open(), so they are in effect
        // when the page is built and its bells are tapped.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.USE_EXACT_ALARM);
        afternoonZone();
        installAndUpdate();
        return open();
    }

    private Dialog options(MatchesMultiLeague page) {
        page.findViewById(R.id.bottomMenu_options).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void todaysMatchesOfBothLeaguesByKickOffAndTheOptionsRedrawThePage() throws Exception {
        afternoonZone();
        installAndUpdate();
        MatchesMultiLeague page = open();
        List<String> today = rows(page);
        // retainAll keeps only these five ids and drops headers and other cards, but keeps the
        // page's order. The next assertion therefore checks order as well as presence.
        today.retainAll(List.of("19", "1", "20", "2", "21"));
        // one list by local kick-off: Liga MX 19 (-4 h), Premier 1 (-3 h), live 20, Premier 2 (+2 h), Liga MX 21 (+2.5 h)
        assertEquals(List.of("19", "1", "20", "2", "21"), today);
        View arsenal = page.findViewById(1);
        assertEquals("Premier League", text(arsenal, R.id.match_division_name));
        assertEquals("Arsenal", text(arsenal, R.id.match_hometeam_name));
        assertEquals("2 - 1", text(arsenal, R.id.match_datetime_or_results));
        // startsWith lets the live card's progress text carry more after the half label.
        assertTrue(text(page.findViewById(20), R.id.match_progress).startsWith(page.getString(R.string.secondHalf)));

        // grouped by league: Premier League first, then Liga MX; team names off
        Dialog dialog = options(page);
        ((CompoundButton) dialog.findViewById(R.id.options_dialog_switchGrpByLeague)).setChecked(true);
        ((CompoundButton) dialog.findViewById(R.id.options_dialog_switchTeamNames)).setChecked(false);
        // Dismissing the dialog applies both switches. Idling runs the redraw before the stored
        // options and the rows are checked.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LeagueUtils.shouldGroupByLeague(ctx, 1));
        assertFalse(LeagueUtils.isDisplayTeamNames(ctx, 1));
        List<String> grouped = rows(page);
        // With grouping, row 0 is the Premier League header, followed by its matches 1 and 2.
        assertEquals(List.of("Premier League", "1", "2"), grouped.subList(0, 3));
        assertEquals("Liga BBVA MX", grouped.get(3));
        // The Liga MX header sits at index 3 with its matches after it; within the group, 21 still
        // follows 20 by kick-off.
        assertTrue(grouped.indexOf("19") > 3 && grouped.indexOf("21") > grouped.indexOf("20"));
        // With team names off, the home-team name view is hidden with GONE rather than emptied.
        assertEquals(View.GONE, page.findViewById(1).findViewById(R.id.match_hometeam_name).getVisibility());

        // the Premier League left out of the page
        dialog = options(page);
        ((CompoundButton) dialog.findViewById(R.id.options_dialog_chkEnglishLg)).setChecked(true);
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LeagueUtils.isDivisionExcludedFromMultiLeague(ctx, 11));
        // Match 1 is a Premier League card, so excluding division 11 removes it from the redrawn
        // page.
        assertNull(page.findViewById(1));

        // a card opens its match, a bottom button its league's matches
        page.findViewById(20).performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(20, details.getIntExtra("matchID", 0));
        // The details intent carries the card's own league, 21, not the page's division 1.
        assertEquals(21, details.getIntExtra("division", 0));
        assertEquals("multiLeague", details.getStringExtra("parent"));
        // The second bottom button opens the Premier League's own matches page, division 11.
        page.findViewById(R.id.bottom_nav_btn2).performClick();
        Intent premier = shadowOf(page).getNextStartedActivity();
        assertEquals(MatchesActivity.class.getName(), premier.getComponent().getClassName());
        assertEquals(11, premier.getIntExtra("division", 0));
    }

    @Test
    public void theChampionsLeagueCardIsNamedAsSuch() throws Exception {
        afternoonZone();
        installAndUpdate();
        // the cups join the page when no other league group is current: the interstitial heuristics say no
        SubscriptionManager subscriptions = new SubscriptionManager(ctx);
        // The expiry four days back and the visit count of 20 are both stored before open(), so
        // they are in place when the page is built.
        subscriptions.saveLeagueSubscriptionExpiry(subscriptions.interstitialAdSupportedKey,
                System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4));
        LeagueUtils.incrementVisitCount(ctx, false, 20);
        // The Spanish cup name checked below depends on this language; English is set back after
        // the checks.
        LeagueUtils.setLanguage(ctx, "es");
        MatchesMultiLeague page = open();
        View ucl = page.findViewById(100);
        assertEquals("Real Madrid", text(ucl, R.id.match_hometeam_name));
        assertEquals("Liga de Campeones de la UEFA", text(ucl, R.id.match_division_name));
        LeagueUtils.setLanguage(ctx, "en");
    }

    @Test
    public void anUpcomingMatchsBellSetsTheReminderHalfAnHourBeforeKickOffAndCancelsIt() throws Exception {
        MatchesMultiLeague page = todayWithAlarmsAllowed();
        // A bell's view id is the match id plus 1000, so 1021 is match 21's bell.
        ImageView bell = page.findViewById(21 + 1000);
        assertFalse(alarmSet(21));
        bell.performClick();

        ScheduledAlarm alarm = reminder();
        // The stored kick-off is read as Mexico City time and turned into epoch milliseconds to
        // compare with the alarm.
        long kickOff = kickOff(21).atZone(ZoneId.of("America/Mexico_City")).toInstant().toEpochMilli();
        // The reminder is set 30 × 60,000 = 1,800,000 ms before kick-off, within 1000 ms of slack.
        assertEquals(kickOff - 30 * 60_000, alarm.triggerAtTime, 1000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmHandler.class.getName(), intent.getComponent().getClassName());
        assertEquals(4021, intent.getIntExtra("matchID", 0)); // Liga MX's sort offset + match id
        assertTrue(intent.getStringExtra("matchInfo"), intent.getStringExtra("matchInfo").endsWith(" - Guadalajara VS Cruz Azul (Liga BBVA MX)"));
        assertTrue(alarmSet(21));
        // The bell shows the activated image while the reminder is set, and the plain one after it
        // is cancelled.
        assertEquals(R.drawable.alarm_button_activated, shadowOf(bell.getDrawable()).getCreatedFromResId());

        // A second tap on the same bell removes the scheduled alarm and clears the stored flag.
        bell.performClick();
        assertNull(reminder());
        assertFalse(alarmSet(21));
        assertEquals(R.drawable.alarm_button, shadowOf(bell.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theReminderPostsTheMatchNotification() throws Exception {
        // 2 + 1000 is the bell of match 2.
        todayWithAlarmsAllowed().findViewById(2 + 1000).performClick(); // Premier League: Liverpool - Manchester United
        ScheduledAlarm alarm = reminder();
        String info = shadowOf(alarm.operation).getSavedIntent().getStringExtra("matchInfo");
        // send() fires the pending intent as the alarm manager would, reaching AlarmHandler.
        // Idling lets the notification be posted before it is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
        // The notification text is the alarm's matchInfo, a space, then the started-or-about-to
        // string.
        assertEquals(info + " " + ctx.getString(R.string.matchStartedOrAboutTo), n.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(info, info.contains("Liverpool VS "));
    }

    @Test
    public void thePickerAndTheArrowsGoToTheNearestMatchDayAndStopAtTheEnds() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-06:00")); // Liga MX's own time
        installAndUpdate();
        MatchesMultiLeague page = open();
        // Match 36's stored day is the last match day. "next" only shows a toast and keeps the
        // day, while "previous" jumps to the nearest earlier day with matches 33 to 35.
        pick(page, kickOff(36).toLocalDate());
        assertEquals(List.of("36"), rows(page));
        page.findViewById(R.id.select_next).performClick();
        assertEquals(page.getString(R.string.noMoreMatches), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("36"), rows(page));
        page.findViewById(R.id.select_previous).performClick();
        assertEquals(List.of("33", "34", "35"), rows(page));

        // Match 1's day is the first. "previous" only shows the toast, and "next" skips to the
        // following match day, with matches 3, 4 and 5.
        pick(page, kickOff(1).toLocalDate());
        assertEquals(List.of("1", "2"), rows(page));
        page.findViewById(R.id.select_previous).performClick();
        assertEquals(page.getString(R.string.noPreviousMatches), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.select_next).performClick();
        assertEquals(List.of("3", "4", "5"), rows(page));
    }

    @Test
    public void aKickOffAtLocalMidnightIsListedOnTheDayBeforeAndTheBackArrowReachesIt() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-01:00")); // Liga MX's 19:00 is 00:00 here
        installAndUpdate();
        MatchesMultiLeague page = open();
        pick(page, kickOff(30).toLocalDate());           // 29 at 02:05, 30 at 22:00
        assertEquals(List.of("29", "30"), rows(page));
        // Each back press lands on the nearest earlier day that has a match: first 28 alone, then
        // 27.
        page.findViewById(R.id.select_previous).performClick();
        assertEquals(List.of("28"), rows(page));        // 00:00 of the next day
        page.findViewById(R.id.select_previous).performClick();
        assertEquals(List.of("27"), rows(page));
    }
}
