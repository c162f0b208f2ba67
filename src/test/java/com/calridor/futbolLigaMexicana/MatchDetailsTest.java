/*
 * Each test installs with a full update, opens a league 21 match through open, and reads texts by
 * view id or by walking view trees. The finished-match test also switches to the standings tab and
 * back and opens a team dialog from a row; the live-match test pins the default time zone; the
 * sharing test polls until the chooser starts and then inspects the image it points to.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Match details (MatchDetailsActivity with MatchDetailsController's standings) and sharing a screenshot of them. */
public class MatchDetailsTest extends AppTest {

    /** Opens a Liga MX match as a card of the day's matches does. */
    private MatchDetailsActivity open(int match) {
        // teamOrWeek gets the current time in milliseconds and yPosition 0.
        MatchDetailsActivity page = Robolectric.buildActivity(MatchDetailsActivity.class, new Intent(ctx, MatchDetailsActivity.class)
                .putExtra("parent", "multiLeague").putExtra("division", 21).putExtra("matchID", match)
                .putExtra("teamOrWeek", System.currentTimeMillis()).putExtra("yPosition", 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static String text(View parent, int id) {
        // A missing id or a view that is not a TextView fails the test with an exception.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The non-empty texts under a view, in their order. */
    private static List<String> texts(View v, List<String> into) {
        // Empty TextViews are skipped and children are visited depth first, so the list keeps
        // screen order, e.g. each event gives its minute, then its player.
        if (v instanceof TextView && ((TextView) v).length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
        }
        return into;
    }

    private static List<String> texts(MatchDetailsActivity page, int id) {
        return texts(page.findViewById(id), new ArrayList<>());
    }

    @Test
    public void aFinishedMatchShowsScoreEventsLineupsRefereesAndTheLeagueTable() throws Exception {
        installAndUpdate();
        MatchDetailsActivity page = open(1);
        View top = page.findViewById(R.id.content_section);
        assertEquals("Toluca", text(top, R.id.team_a_name));
        assertEquals("2 - 1", text(top, R.id.match_date_or_results));
        assertEquals("UNAM", text(top, R.id.team_b_name));
        // Five events give ten entries, each minute followed by its player.
        assertEquals(List.of("23'", "J. Arce", "40'", "N. Gaona", "55'", "S. Mendívil", "67'", "B. Valdivia", "71'", "K. Rangel"),
                texts(page, R.id.match_events));
        List<String> lineups = texts(page, R.id.match_lineup);
        // 24 non-empty lineup texts, the first two the managers marked '(Mgr)'.
        assertEquals(24, lineups.size());
        assertEquals(List.of("I. Barrera (Mgr)", "A. Pineda (Mgr)", "E. Cota", "F. Robles"), lineups.subList(0, 4));
        List<String> referees = texts(page, R.id.match_referees);
        assertEquals(4, referees.size());
        assertEquals("V. Carrasco (" + page.getString(R.string.mainReferee) + ")", referees.get(0));
        assertEquals(View.GONE, page.findViewById(R.id.match_substitutes_label).getVisibility());

        // the standings tab: the league table with the live match counted
        page.findViewById(R.id.sidebyside_button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The table is the content section's first child, with one row per team.
        ViewGroup table = (ViewGroup) ((ViewGroup) page.findViewById(R.id.content_section)).getChildAt(0);
        assertEquals(18, table.getChildCount());
        View leader = table.getChildAt(0);
        assertEquals("Atl. San Luis", text(leader, R.id.template_team_name));
        assertEquals("7", text(leader, R.id.template_standings_pts));
        // Row index 2 has view id 18, the team id, which findViewById(13) also relies on to reach
        // another team's row.
        View toluca = table.getChildAt(2);
        assertEquals(18, toluca.getId());
        assertEquals("Toluca", text(toluca, R.id.template_team_name));
        View unam = table.findViewById(13);
        assertEquals(page.getString(R.string.inProgress) + ": UNAM 1 - 0 Monterrey", text(unam, R.id.template_match_inprogress));
        assertEquals("4", text(unam, R.id.template_standings_pts));

        // Tapping the row opens the team dialog, the newest dialog ShadowDialog knows.
        toluca.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog team = ShadowDialog.getLatestDialog();
        assertEquals("Toluca", text(team.getWindow().getDecorView(), R.id.team_name));
        assertTrue(text(team.getWindow().getDecorView(), R.id.puntos).endsWith(": 6"));
        // 2 wins, 0 draws and 1 loss in 3 matches give 2 × 3 + 0 = 6, the points read above.
        assertEquals(page.getString(R.string.matches) + ": 3 (2w, 0d, 1l)", text(team.getWindow().getDecorView(), R.id.partidos));
        ViewGroup matches = team.findViewById(R.id.matches);
        // The dialog lists one view per match id, four here.
        for (int match : new int[]{1, 13, 19, 28}) assertNotNull(matches.findViewById(match));
        team.dismiss();

        page.findViewById(R.id.sidebyside_button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the first tab the events are drawn again and still give ten entries, so
        // redrawing adds no copies.
        assertEquals(10, texts(page, R.id.match_events).size());
    }

    @Test
    public void aLiveMatchShowsItsHalfAndMinute() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-06:00")); // the app converts times in whole hours
        try {
            liveMatch();
        } finally {
            // Restored in finally so later tests in the same JVM keep the original default zone.
            TimeZone.setDefault(zone);
        }
    }

    private void liveMatch() throws Exception {
        installAndUpdate();
        LeagueDbHelper db = new LeagueDbHelper(ctx);
        db.openDatabase();
        Cursor c = db.getMatchDetails(20, 21);
        c.moveToFirst();
        // statusDateTime is read as Mexico City wall time and turned into an instant taken as the
        // second half's start.
        Instant secondHalf = LocalDateTime.parse(c.getString(c.getColumnIndex("statusDateTime")),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.of("America/Mexico_City")).toInstant();
        // Cursor and helper are closed before the page opens its own.
        c.close();
        db.close();

        MatchDetailsActivity page = open(20);
        // 45 plus the minutes since then, e.g. 20 minutes after that start gives 65.
        long minute = 45 + Duration.between(secondHalf, Instant.now()).toMinutes();
        String half = page.getString(R.string.secondHalf);
        String progress = text(page.findViewById(R.id.content_section), R.id.match_progress_or_jornada);
        // the minute runs from the second half's start (the server's start -10 min)
        if (minute < 91) {
            // One minute less is also accepted, since the page computed its minute a moment
            // earlier and a minute boundary may fall between.
            assertTrue(progress, progress.equals(half + " - " + minute + "'") || progress.equals(half + " - " + (minute - 1) + "'"));
        }
        assertTrue(progress, progress.startsWith(half));
    }

    @Test
    public void sharingWritesTheScreenshotAndOffersItThroughTheFileProvider() throws Exception {
        installAndUpdate();
        MatchDetailsActivity page = open(20);
        // The ad is visible before sharing, so its state afterwards shows it was restored.
        View ad = page.findViewById(R.id.ad_layout);
        assertEquals(View.VISIBLE, ad.getVisibility());
        shadowOf(page).clickMenuItem(R.id.action_share);
        Dialog processing = ShadowDialog.getLatestDialog();
        assertTrue(processing.isShowing());

        Intent chooser = null;
        long deadline = System.currentTimeMillis() + 20_000;
        // Polls for up to 20 seconds, idling the looper and sleeping, since the chooser is started
        // only after work that takes real time.
        while (chooser == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(page).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a content URI of the app's '.provider'
        // authority.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(ctx.getPackageName() + ".provider", uri.getAuthority());
        // The URI's last segment names the file in the cache's images folder, with a .jpeg name.
        File image = new File(new File(ctx.getCacheDir(), "images"), uri.getLastPathSegment());
        assertTrue(image.getName(), image.getName().endsWith(".jpeg"));
        try (InputStream in = new FileInputStream(image)) {
            assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, in.readNBytes(2)); // a JPEG
        }

        // the views hidden for the picture come back, the tag shown for it goes, the dialog closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tagviewlayout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.match_substitutes).getVisibility());
        assertFalse(processing.isShowing());
    }
}
