/*
 * Most tests start from installed(), the database a fresh install builds without a server update,
 * change rows straight in the database file through fixture, and check what the helper's queries
 * or updateDbResults make of them. The round-window test needs the server's data, so it runs
 * installAndUpdate and opens the field's helper itself.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

/** Rules the update and the screens' queries rest on: missing tables rebuilt, round windows, seeds, the 4-point cap. */
public class DatabaseRulesTest extends AppTest {
    /**
     * The helper a test opens; a local db in a test is this same object, since installed() stores
     * it here first.
     */
    private LeagueDbHelper db;

    @After
    public void closeDb() {
        LeagueUtils.closeDbHelper(db);
    }

    /**
     * Builds the seed database with loadData(0), then opens a second helper for the queries.
     */
    private LeagueDbHelper installed() {
        new LeagueDbHelper(ctx).loadData(0);
        db = new LeagueDbHelper(ctx);
        db.openDatabase();
        return db;
    }

    /** Changes a stored row as a server correction would (the test's own fixture). */
    private void fixture(String sql, Object... args) {
        // Goes around the helper, binding args to the placeholders, and closes the file at once.
        SQLiteDatabase file = ctx.openOrCreateDatabase("tta_ligamexicana_db", Context.MODE_PRIVATE, null);
        file.execSQL(sql, args);
        file.close();
    }

    private static String s(Cursor c, String column) {
        // getColumnIndexOrThrow makes a missing column fail the test instead of reading index -1.
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    @Test
    public void aDroppedStatsTableIsRebuiltForTheStandings() {
        LeagueDbHelper db = installed();
        db.dropOrClearTable(db.getTableName(4, 21), true);
        // The query must recreate and refill the removed table; 18 rows, one per team, so an empty
        // table fails the count.
        Cursor standings = db.queryStandings("", 21, false);
        assertNotNull(standings);
        assertEquals(18, standings.getCount());
    }

    @Test
    public void aDroppedEventsTableIsRebuiltForTheMatchEvents() {
        LeagueDbHelper db = installed();
        db.dropOrClearTable(db.getTableName(6, 21), true);
        assertNotNull(db.getMatchEvents(1, 21));
    }

    @Test
    public void aDroppedAlarmsTableIsRebuiltWhenAReminderIsSaved() {
        LeagueDbHelper db = installed();
        db.dropOrClearTable(db.getTableName(9, 21), true);
        // Saving a reminder must work with the table gone, and isAlarmSet must read the flag back.
        db.saveMatchSetFlag(5, "true", 21);
        assertTrue(db.isAlarmSet(5, 21));
    }

    @Test
    public void aDroppedChampionsTableIsRebuiltWithItsChampions() {
        LeagueDbHelper db = installed();
        db.dropOrClearTable(db.getTableName(12, 21), true);
        Cursor champs = db.queryChampions(21, "ligaChamp");
        assertNotNull(champs);
        // A first row with a name shows the rebuilt table was refilled, not only recreated empty.
        assertTrue(champs.moveToFirst());
        assertEquals("Atlas", s(champs, "name"));
    }

    @Test
    public void aRoundListsItsMatchesAndARescheduledOneInItsWindow() throws Exception {
        installAndUpdate();
        // match 17 of round 2 is moved to two days ago: its new time carries the ':49' mark
        String moved = LocalDate.now(ZoneId.of("America/Mexico_City")).minusDays(2) + " 20:49:00";
        // Kept in the field so closeDb closes it after the test.
        db = new LeagueDbHelper(ctx);
        db.openDatabase();
        fixture("UPDATE " + db.getTableName(2, 21) + " SET dateandtime = ? WHERE match_id = 17", moved);
        Cursor round = db.getMatchesByJornada(3, 21);
        Set<Integer> ids = new TreeSet<>();
        while (round.moveToNext()) ids.add(round.getInt(round.getColumnIndexOrThrow("match_id")));
        // The TreeSet sorts the ids, so cursor order does not matter; round 3 gives 19 to 27, the
        // moved 17 joins them and 18 stays out.
        assertEquals("[17, 19, 20, 21, 22, 23, 24, 25, 26, 27]", ids.toString());
    }

    @Test
    public void theLeaguesCupSeedsKeepTheMexicanClubsFieldsInPlace() {
        // Joining the five fields with '|' checks them in one assertion, so a value in a
        // neighbour's column shows in the failure.
        Cursor team = installed().queryTeamDetails("tol", 51);
        assertTrue(team.moveToFirst());
        assertEquals("Toluca|Toluca, México|Nemesio Diez|1917|Los Diablos Rojos", s(team, "name") + "|" + s(team, "city")
                + "|" + s(team, "stadium") + "|" + s(team, "founded") + "|" + s(team, "nickname"));
    }

    @Test
    public void awayWinsInTheExpansionLeagueScoreFourOnlyUpToTheServersCap() {
        LeagueDbHelper db = installed();
        fixture("UPDATE " + db.getTableName(2, 22) + " SET team_a = ?, team_b = 'atl' WHERE match_id = ?", "oax", 1);
        fixture("UPDATE " + db.getTableName(2, 22) + " SET team_a = ?, team_b = 'atl' WHERE match_id = ?", "paz", 2);
        LeagueUtils.saveMaxUse4pts(ctx, 1, 22);
        // Two records of 27 fields each: round, match id, then the goals 0 and 1, then 0 and 2,
        // which make both matches 'atl' away wins.
        String played = "r|r|1|1|0|1" + "|0".repeat(16) + "|50|50|2|2025-01-01 12:00:00|0"
                + "|r|r|2|2|0|2" + "|0".repeat(16) + "|50|50|2|2025-01-08 12:00:00|0";
        db.updateDbResults(played, 22, true);
        Cursor team = db.queryStandings("", 22, false);
        assertTrue(team.moveToFirst());
        // the first away win scores 4, the second (over the cap of 1) scores 3
        assertEquals("atl 7", s(team, "abbr") + " " + s(team, "puntos"));
    }

    @Test
    public void anAwardedFinalCountsItsTitleOnceWhenSentAgain() {
        LeagueDbHelper db = installed();
        // INSERT OR REPLACE puts match 650 of round 20 into the matches table whatever the seed
        // holds for that id.
        fixture("INSERT OR REPLACE INTO " + db.getTableName(2, 21)
                + " (update_id, match_id, team_a, team_b, dateandtime, jornada) VALUES (0, ?, 'tol', 'pum', '2025-05-25 19:00:00', 20)", 650);
        long titles = titles(db);
        String awarded = "r|r|20|650|2|0" + "|0".repeat(16) + "|50|50|12|Toluca|UNAM";
        db.updateDbResults(awarded, 21, true);
        // The same result sent twice must raise the total by one, e.g. 40 becomes 41, not 42.
        db.updateDbResults(awarded, 21, true);
        assertEquals(titles + 1, titles(db));
    }

    /** The league titles of all the clubs together. */
    private long titles(LeagueDbHelper db) {
        // Summing the whole table avoids finding one club's row; the file is closed in finally
        // even if the query fails.
        SQLiteDatabase file = ctx.openOrCreateDatabase("tta_ligamexicana_db", Context.MODE_PRIVATE, null);
        try {
            return DatabaseUtils.longForQuery(file, "SELECT SUM(titles) FROM " + db.getTableName(1, 21), null);
        } finally {
            file.close();
        }
    }

    @Test
    public void aMatchLeavingStatusNineIsStoredWithoutAlertSettings() {
        LeagueDbHelper db = installed();
        fixture("INSERT OR REPLACE INTO " + db.getTableName(3, 21) + " (update_id, match_id, inProgress) VALUES (0, ?, 9)", 1);
        db.updateDbResults("r|r|1|1|0|0" + "|0".repeat(16) + "|50|50|1|Toluca|UNAM", 21, true);
        Cursor match = db.getMatchDetails(1, 21);
        assertTrue(match.moveToFirst());
        // After the update the stored status must read 1, so the forced 9 does not survive it.
        assertEquals(1, match.getInt(match.getColumnIndexOrThrow("inProgress")));
    }
}
