package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

public class LeagueDbHelper {

    public final int leagueId;
    public final int matchesTableIndex;
    public final int eventsTableIndex;
    public final int ascensoCode;
    private final SimpleDateFormat dateFormat;
    private SQLiteDatabase database;
    private int retryCount;

    /**
     * Returns null while the database is being created or when both query attempts fail. matchId
     * is an int, so concatenating it into the SQL cannot add extra clauses.
     */
    public Cursor getMatchInfo(int matchId, int tableIndex) {
        if (waitWhileCreatingDb()) {
            return null;
        }
        String matchesTable = getTableName(2, tableIndex);
        String teamsTable = getTableName(1, tableIndex);
        // retryCount is a field shared by all queries on this helper, so concurrent calls
        // interfere with each other's attempt counts.
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;
            try {
                return database.rawQuery(
                        "SELECT m.dateandtime AS dateandtime, m.team_a AS team_a, m.team_b AS team_b, "
                                + "t.name AS nameA, t2.name AS nameB FROM " + matchesTable + " m "
                                + "LEFT OUTER JOIN " + teamsTable + " t ON m.team_a = t.abbr "
                                + "LEFT OUTER JOIN " + teamsTable + " t2 ON m.team_b = t2.abbr "
                                + "WHERE m.match_id = " + matchId,
                        null);
            } catch (SQLiteException e) {
                // A failed query triggers a refresh of both joined tables; the loop then retries
                // once, because retryCount allows two attempts in total.
                refreshTwo(tableIndex);
                refreshTeams(tableIndex);
            }
        }
        // Reached only when both attempts threw, so callers must handle a null cursor.
        return null;
    }

    public Cursor getMatchDetails(int matchId, int tableIndex) {
        if (waitWhileCreatingDb()) {
            return null;
        }
        String matchesTable = getTableName(2, tableIndex);
        String roundsTable = getTableName(7, tableIndex);
        String resultsTable = getTableName(3, tableIndex);
        String teamsTable = getTableName(1, tableIndex);
        // Index 41 groups teams by conference, while all other indexes use grpDeCopa; both are
        // exposed under the same alias, grpOrConf.
        String groupColumn = (41 == tableIndex) ? "conference" : "grpDeCopa";
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;
            try {
                return database.rawQuery(
                        "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, "
                                + "mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, "
                                + "t.name AS nameA, t.id AS teamAID, t.stadium AS stadium, t.city AS city, "
                                + "t2.name AS nameB, t2.id AS teamBID, "
                                + "t." + groupColumn + " AS grpOrConf, "
                                + "t.nickname AS nickA, t2.nickname AS nickB, "
                                + "jt.details AS jornadaDetails, "
                                + "r.goals_a AS goals_a, r.goals_b AS goals_b, "
                                + "r.penales_a AS penales_a, r.penales_b AS penales_b, "
                                + "r.amarillas_a AS amarillas_a, r.amarillas_b AS amarillas_b, "
                                + "r.rojas_a AS rojas_a, r.rojas_b AS rojas_b, "
                                + "r.esquina_a AS esquina_a, r.esquina_b AS esquina_b, "
                                + "r.tiros_a AS tiros_a, r.tiros_b AS tiros_b, "
                                + "r.al_arco_a AS al_arco_a, r.al_arco_b AS al_arco_b, "
                                + "r.offside_a AS offside_a, r.offside_b AS offside_b, "
                                + "r.faltas_a AS faltas_a, r.faltas_b AS faltas_b, "
                                + "r.posecion_a AS posecion_a, r.posecion_b AS posecion_b, "
                                + "r.inProgress AS inProgress, r.statusDateTime AS statusDateTime, r.vURL AS vURL "
                                + "FROM " + matchesTable + " mt "
                                + "LEFT OUTER JOIN " + roundsTable + " jt ON mt.jornada = jt.jornada "
                                + "LEFT OUTER JOIN " + teamsTable + " t ON mt.team_a = t.abbr "
                                + "LEFT OUTER JOIN " + teamsTable + " t2 ON mt.team_b = t2.abbr "
                                + "LEFT OUTER JOIN " + resultsTable + " r ON mt.match_id = r.match_id "
                                + "WHERE mt.match_id = " + matchId,
                        null);
            } catch (SQLiteException e) {
                // Refreshes every table joined below so the single retry can find them.
                refreshTwo(tableIndex);
                processTableSeven(tableIndex);
                refreshThree(tableIndex);
                refreshTeams(tableIndex);
            }
        }
        return null;
    }

    public Cursor getMatchEvents(int matchId, int tableIndex) {
        if (waitWhileCreatingDb()) {
            return null;
        }
        String eventsTable = getTableName(6, tableIndex);
        String membersTable = getTableName(8, tableIndex);
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;
            try {
                return database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, me.event AS event, me.eventTime AS eventTime "
                                + "FROM " + eventsTable + " me "
                                + "INNER JOIN " + membersTable + " tm ON me.person_id = tm.indexNo "
                                + "WHERE me.match_id = " + matchId + " ORDER BY eventTime, eventEntry",
                        null);
            } catch (SQLiteException e) {
                // Events are inner-joined to members, so an event whose person_id has no matching
                // indexNo is dropped from the result.
                refreshSix(tableIndex);
                refreshPersons(tableIndex);
            }
        }
        return null;
    }

    public void updateLineups(String idsDelimPipe, int tableIndex) {
        // Each pipe-delimited group is (update_id, indexNo, match_id, person_id).
        String lineupsTable = getTableName(5, tableIndex);
        // An empty table name means there is no lineups table for this index, so no transaction is
        // opened.
        if (lineupsTable.isEmpty()) {
            return;
        }

        try {
            database.beginTransaction();

            // An empty string writes no rows and leaves the transaction unmarked, so nothing is
            // committed.
            if (!idsDelimPipe.equalsIgnoreCase("")) {
                String[] fields = idsDelimPipe.split("\\|");
                // A count that is not a multiple of 4 skips every row and never marks the
                // transaction successful, so the empty transaction is ended without committing.
                if (fields.length % 4 == 0) {
                    // Each step takes one 4-field group, so "a|b|c|d|e|f|g|h" yields inserts for
                    // a-d and then e-h.
                    for (int i = 0; i + 4 <= fields.length; i += 4) {
                        try {
                            database.execSQL("INSERT INTO " + lineupsTable
                                    + " (update_id, indexNo, match_id, person_id) "
                                    + "VALUES (?, ?, ?, ?);",
                                    new Object[]{fields[i], fields[i + 1], fields[i + 2], fields[i + 3]});
                        } catch (SQLiteException e) {
                            // Insert failed; update the existing row instead.
                            database.execSQL("UPDATE " + lineupsTable
                                    + " SET update_id=?, person_id=?"
                                    + " WHERE indexNo=?"
                                    + " AND match_id=?;",
                                    new Object[]{fields[i], fields[i + 3], fields[i + 1], fields[i + 2]});
                        }
                    }
                    // Reached only when the field count is valid; after a caught exception above,
                    // the transaction ends uncommitted and the whole batch is rolled back.
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception e) {
            Log.e("updateLineupTable", e.toString());
        } finally {
            // Runs after both success and failure, so the transaction begun above is always
            // closed.
            endTransactionSafely();
        }
    }

}
