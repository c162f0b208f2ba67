/*
 * Tests the league database update against the test server, through LeagueDbHelper, LeagueUtils
 * and the work manager. open closes the previous helper before opening a new one, and closeDb
 * releases the last one after each test. forecast and standings turn rows into strings that can be
 * compared before and after an update. lastRequestBody parses the JSON the server recorded, which
 * the tests use to check what an update sent: the max ids, the quick script's division and league,
 * and the new-season division.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The data update from the server: install, full, repeated and quick updates, the background job, no connection, live events. */
public class UpdateTest extends AppTest {
    /**
     * The helper most recently returned by open; only one is held at a time.
     */
    private LeagueDbHelper db;

    @After
    public void closeDb() {
        // Runs after every test, failed ones included, so a helper opened by open is not left
        // open.
        LeagueUtils.closeDbHelper(db);
    }

    private LeagueDbHelper open() {
        LeagueUtils.closeDbHelper(db);
        db = new LeagueDbHelper(ctx);
        db.openDatabase();
        return db;
    }

    private String supported() {
        return new SubscriptionManager(ctx).getSupportedLeagues();
    }

    /**
     * Fails the test at once when the query returned no rows, and leaves the cursor on its first
     * row.
     */
    private static Cursor first(Cursor c) {
        assertTrue(c.moveToFirst());
        return c;
    }

    private static String s(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private JSONObject lastRequestBody() throws Exception {
        // The server records the path, a space, then the body, so everything after the first space
        // is the JSON that was sent.
        return new JSONObject(server.lastRequest.substring(server.lastRequest.indexOf(' ') + 1));
    }

    /** "home draw away" votes of a match of round 3 or 4. */
    private String forecast(int matchId) {
        // Matches below 28 are looked up in round 3 and the rest in round 4; for example, 22 and
        // 25 go to round 3 while 28 would go to round 4. Returns null when the match is not in
        // that round.
        Cursor c = open().getMatchesByJornada2(matchId < 28 ? 3 : 4, 21);
        while (c.moveToNext()) {
            if (c.getInt(c.getColumnIndexOrThrow("match_id")) == matchId) {
                return s(c, "local") + " " + s(c, "draw") + " " + s(c, "visita");
            }
        }
        return null;
    }

    /** Every team's points, played and goals as the standings show them. */
    private String standings() {
        StringBuilder sb = new StringBuilder();
        // The rows come in the query's order, so two snapshots are equal only if every value and
        // the order of teams are unchanged.
        Cursor c = open().queryStandings("", 21, false);
        while (c.moveToNext()) {
            sb.append(s(c, "abbr")).append(' ').append(s(c, "puntos")).append(' ').append(s(c, "jugados")).append(' ')
                    .append(s(c, "gAnotados")).append('\n');
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void aFreshInstallHoldsTheSeededClubs() {
        // Seeds the database as a fresh install does, using a helper separate from the one open
        // returns.
        new LeagueDbHelper(ctx).loadData(0);
        Cursor teams = first(open().getTeamsByDivision(21));
        assertEquals(18, teams.getCount());
        assertEquals("América", s(teams, "name"));
    }

    @Test
    public void aFullUpdateFillsEveryTable() throws Exception {
        installAndUpdate();
        Cursor match = first(open().getMatchDetails(1, 21));
        assertEquals("Toluca 2 - 1 UNAM, Jornada 1 (Clausura)", s(match, "nameA") + " " + s(match, "goals_a") + " - "
                + s(match, "goals_b") + " " + s(match, "nameB") + ", " + s(match, "jornadaDetails"));
        // Uses db, which the open call above set.
        Cursor events = first(db.getMatchEvents(20, 21));
        assertEquals("pum N. Gaona G", s(events, "team") + " " + s(events, "person") + " " + s(events, "event"));
        Cursor lineup = first(db.getMatchLineups(1, 21));
        assertEquals(28, lineup.getCount());
        assertEquals("I. Barrera (DT)", s(lineup, "person"));
        Cursor transfers = db.getTransfers(21);
        assertEquals(6, transfers.getCount());
        assertTrue(DatabaseUtils.dumpCursorToString(transfers).contains("person=M. Ferrer"));
        assertTrue(s(first(db.getMessages()), "message").contains("Round 4 is played next week."));
        assertEquals(21, db.queryJornadas(21).getCount());
        Cursor interest = first(db.getMatchList(2, ""));
        assertEquals("México - Estados Unidos", s(interest, "team_a") + " - " + s(interest, "team_b"));
        assertEquals("54 61 70", forecast(25));
        // the update's request queue is stopped: no Volley dispatcher is left running
        for (int i = 0; i < 100 && volleyThreads() > 0; i++) Thread.sleep(20);
        assertEquals(0, volleyThreads());
    }

    private static long volleyThreads() {
        // Threads are recognised by a class in the Volley package.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    public void aSecondUpdateSendsTheMaxIdsAndAppliesOnlyNewerRows() throws Exception {
        installAndUpdate();
        // Each key is paired by index with a table kind, and the second update must send that
        // table's highest update_id under that key.
        String[] keys = {"mID_lmx", "resID_lmx", "eventID_lmx", "lineupID_lmx", "plyrsID_lmx", "prono_lmx", "xfers_lmx", "devMsg_lmx"};
        int[] kinds = {2, 3, 6, 5, 8, 10, 11, 13};
        long[] max = new long[keys.length];
        // Opened directly on the database file so MAX(update_id) can be read with plain SQL; the
        // helper only supplies the table names.
        SQLiteDatabase file = ctx.openOrCreateDatabase("tta_ligamexicana_db", Context.MODE_PRIVATE, null);
        LeagueDbHelper names = open();
        for (int i = 0; i < keys.length; i++) {
            max[i] = DatabaseUtils.longForQuery(file, "SELECT MAX(update_id) FROM " + names.getTableName(kinds[i], 21), null);
        }
        file.close();
        // Votes and standings are captured before the second update so its effect can be measured.
        String[] voted = forecast(22).split(" ");
        String other = forecast(25);
        String standings = standings();
        // another user votes a home win for match 22
        HttpURLConnection vote = (HttpURLConnection) new URL(LeagueUtils.getUpdateUrl(ctx)
                + "FLM_JSON_pronosticosVote_v410.php?div=1&input=22-1").openConnection();
        // The vote goes straight to the server, so only the next update can bring it into the
        // local database.
        vote.setRequestMethod("POST");
        assertEquals(200, vote.getResponseCode());

        await(() -> new LeagueDbHelper(ctx).updateAllDB(100, supported()));
        JSONObject sent = lastRequestBody();
        for (int i = 0; i < keys.length; i++) {
            // A zero maximum would make the equality meaningless, so every table must already hold
            // rows.
            assertTrue(keys[i], max[i] > 0);
            assertEquals(keys[i], max[i], sent.getLong(keys[i]));
        }
        assertEquals(standings, standings());
        // Only the home count of match 22 grows, by the one vote; for example, 10 20 30 would read
        // 11 20 30. Match 25 and the standings stay the same, which shows that older rows are not
        // applied again.
        assertEquals((Integer.parseInt(voted[0]) + 1) + " " + voted[1] + " " + voted[2], forecast(22));
        assertEquals(other, forecast(25));
    }

    @Test
    public void theQuickUpdateOfOneDivisionUsesTheQuickScript() throws Exception {
        new LeagueDbHelper(ctx).loadData(0);
        // Cleared so the wait below cannot be satisfied by an earlier request.
        server.lastRequest = null;
        assertTrue(LeagueUtils.updateDatabaseInBackground(ctx, 21, false));
        await(() -> {
            while (server.lastRequest == null || LeagueUtils.isUpdating(ctx)) Thread.sleep(20);
            return null;
        });
        assertTrue(server.lastRequest, server.lastRequest.startsWith("/JSON_quickUpdate_v101.php "));
        JSONObject sent = lastRequestBody();
        // Division 21 is sent as div 1 within league 2.
        assertEquals(1, sent.getInt("div"));
        assertEquals("2", sent.getString("league"));
        // The quick request leaves out max-id keys such as prono_lmx.
        assertFalse(sent.has("prono_lmx"));
        Cursor match = first(open().getMatchDetails(19, 21));
        assertEquals("1 - 3", s(match, "goals_a") + " - " + s(match, "goals_b"));
    }

    @Test
    public void aNewSeasonUpdateBringsTheTeams() throws Exception {
        new LeagueDbHelper(ctx).loadData(0);
        // The teams are later read back from this table, so after being emptied here only the
        // update can refill it.
        open().dropOrClearTable(db.getTableName(1, 21), false);
        // Released before the update runs with its own helper.
        LeagueUtils.closeDbHelper(db);
        LeagueUtils.saveNewSeasonFlag(ctx, true, 21);
        await(() -> new LeagueDbHelper(ctx).updateAllDB(-1, "2"));
        // The request carries the -1 given to updateAllDB as its div.
        assertEquals(-1, lastRequestBody().getInt("div"));
        assertEquals(18, open().getTeamsByDivision(21).getCount());
        assertFalse(LeagueUtils.getNewSeasonFlag(ctx, 21));
    }

    @Test
    public void theScheduledBackgroundJobFillsTheTables() throws Exception {
        // A single-thread executor runs the job off the test thread, so the wait below can poll
        // while it works.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // the fresh install schedules the periodic job
        new LeagueDbHelper(ctx).loadData(0);
        // loadData enqueued the unique work named autoUpdates; its first entry is the job to run.
        WorkInfo work = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork("autoUpdates").get().get(0);
        // Marks the initial delay as met so the test driver runs the job now.
        WorkManagerTestInitHelper.getTestDriver(ctx).setInitialDelayMet(work.getId());
        await(() -> {
            while (LeagueUtils.getLastUpdateTime(ctx, 1000) == 0) Thread.sleep(20);
            return null;
        });
        Cursor live = first(open().getMatchDetails(20, 21));
        assertEquals(6, live.getInt(live.getColumnIndexOrThrow("inProgress")));
    }

    @Test
    public void withoutConnectionTheUserIsToldAndUpdatesAreNotBlocked() throws Exception {
        new LeagueDbHelper(ctx).loadData(0);
        int closedPort;
        // Binding port 0 picks a free port, which is closed again when the try ends, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LeagueUtils.setUpdateUrl(ctx, "http://127.0.0.1:" + closedPort + "/");
        // With no active network the update reports that there is no connection.
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        LeagueUtils.updateDatabaseInBackground(screen, 100, false);
        // ends only once the toast is shown and the updating flag is cleared for the next update
        await(() -> {
            while (ShadowToast.getLatestToast() == null || LeagueUtils.isUpdating(ctx)) Thread.sleep(20);
            return null;
        });
        assertEquals(ctx.getString(R.string.noInternet_forUpdate), ShadowToast.getTextOfLatestToast());
        // No update time is recorded when the update could not run.
        assertEquals(0, LeagueUtils.getLastUpdateTime(ctx, 1000));
    }

    @Test
    public void aGoalInALiveMatchIsNotifiedToItsFollowers() throws Exception {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new LeagueDbHelper(ctx).loadData(0);
        // Follows every event of every team in the division, so any goal would notify.
        LeagueUtils.setAllTeamsAllEvents(ctx, 21, true);
        await(() -> new LeagueDbHelper(ctx).updateAllDB(100, supported()));

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // only the live match 20 (UNAM 1-0 Monterrey) notifies, not the finished ones
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // Notification ids are the league's sort order plus the match id, giving match 20 of this
        // league its own id.
        Notification goal = shadowOf(manager).getNotification(LeagueUtils.getLeagueSortOrder(21) + 20);
        assertNotNull(goal);
        // Inflates the collapsed remote view so its texts can be read.
        View shown = goal.contentView.apply(ctx, new FrameLayout(ctx));
        assertEquals("1 - 0", ((TextView) shown.findViewById(R.id.collapsed_result)).getText().toString());
        assertEquals("UNAM " + ctx.getString(R.string.scored_a_goal),
                ((TextView) shown.findViewById(R.id.collapsed_notification)).getText().toString());
    }

    @Test
    public void aGoalIsNotifiedToTheFollowersOfOneOfTheTeams() throws Exception {
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        new LeagueDbHelper(ctx).loadData(0);
        // Creates the per-team settings for division 21 so single teams can be edited below.
        open().initNotificationSettings(21);
        JSONObject settings = LeagueUtils.getMatchNotificationSettings(ctx, 21);
        // UNAM's goals are followed; Monterrey came into the league after the settings were saved
        settings.getJSONObject("pum").put("onGoal", true);
        // Checks that a team missing from the settings does not stop the goal of a followed team
        // from notifying.
        settings.remove("mont");
        LeagueUtils.setMatchNotificationSettings(ctx, settings, 21);
        await(() -> new LeagueDbHelper(ctx).updateAllDB(100, supported()));

        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same id scheme as the previous test.
        assertNotNull(shadowOf(manager).getNotification(LeagueUtils.getLeagueSortOrder(21) + 20));
    }
}
