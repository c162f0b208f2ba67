package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;

/**
 * Creates, clears and fills the league's SQLite tables. Table names for each league come from
 * getTableName, using a numeric kind (1 teams, 3 results, 4 stats, 7 rounds, 8 team members); they
 * are concatenated into the SQL, while row values are passed as bind arguments.
 */
public class LeagueDbHelper {
    private final Context context;
    private SQLiteDatabase database;
    public final int leagueId;
    public final int codeL;
    public final int codeI;
    private final SimpleDateFormat dateFormat2;
    /**
     * Shared by every insertMatchRow call and reset on entry, so calls must not overlap on the
     * same instance.
     */
    private int retryCount;

    private void createInterestMatchesTable() {
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS partidosDeInteres (update_id int, match_id int PRIMARY KEY,  " +
                    "team_a varchar, team_b varchar, dateandtime DATETIME, lugar VARCHAR, torneo VARCHAR, goles_a INT,  " +
                    "goles_b INT, penales_a INT, penales_b INT, amarillas_a INT, amarillas_b INT, rojas_a INT, " +
                    "rojas_b INT, esquina_a INT, esquina_b INT, tiros_a INT, tiros_b INT, al_arco_a INT, " +
                    "al_arco_b INT, offside_a INT, offside_b INT, faltas_a INT, faltas_b INT, posecion_a INT, " +
                    "posecion_b INT, inProgress INT, TVchn varchar);");

            // Created if missing, then cleared, so every call starts from an empty table whether
            // it existed before or not.
            dropOrClearTable("partidosDeInteres", false);

        } catch (Exception except) { Log.e("creatPartidsDeInters", except.toString()); }
    } // createInterestMatchesTable

    private void createResetTable() {
        try {
            database.beginTransaction();
            // The reset table has no key; each call adds another row with the same value.
            database.execSQL("CREATE TABLE IF NOT EXISTS  reset (resetNum INT);");
            database.execSQL("INSERT INTO reset (resetNum) VALUES (813);");
            database.setTransactionSuccessful();
        } catch (Exception except) { Log.e("createReset", except.toString());
        } finally { endTransactionSafely(); }
    } // createResetTable

    /**
     * Records one more failure under failCode. Any exception while reading or storing the level is
     * swallowed, so counting a failure never throws into the caller.
     */
    private void incrementStoredCounter(int failCode) {
        try {
            int level = LeagueUtils.getFailsafeLevel(context, failCode);

            // The update IDs are reset only on the first failure for this code (level 0); later
            // failures only raise the level, so repeated failures never trigger repeated resets.
            if (level == 0) { resetUpdateIDs(failCode);}
            LeagueUtils.setFailsafeLevel(context, failCode, level + 1);

        } catch (Exception except) { ; }

    } // incrementStoredCounter

    private void createResultsTable(int leagueID) {
        try {
            String tableName = getTableName(3, leagueID);
            // An empty name from getTableName means this league has no such table, and nothing is
            // created.
            if (tableName.isEmpty()) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id INT, match_id INT PRIMARY KEY, " +
                "goals_a INT, goals_b INT, " +
                "penales_a INT, penales_b INT, " +
                "amarillas_a INT, amarillas_b INT, " +
                "rojas_a INT, rojas_b INT, " +
                "esquina_a INT, esquina_b INT, " +
                "tiros_a INT, tiros_b INT, " +
                "al_arco_a INT, al_arco_b INT, " +
                "offside_a INT, offside_b INT, " +
                "faltas_a INT, faltas_b INT, " +
                "posecion_a INT, posecion_b INT, " +
                "inProgress INT, statusDateTime DATETIME, vURL VARCHAR);");

            dropOrClearTable(tableName, false);

        } catch (Exception except) { Log.e("createResults", except.toString()); }
    } // createResultsTable

    private void createStatsTable(int leagueID) {
        String tableName, teamsTableName;
        Cursor cursor = null;

        try {
            tableName = getTableName(4, leagueID);
            if (tableName.isEmpty()) return;

            try {
                teamsTableName = getTableName(1, leagueID);
                cursor = database.rawQuery("SELECT abbr FROM " + teamsTableName + " where division = " + leagueID, null);
                // With no teams for this division the method returns before the table is created
                // or cleared; the finally block still closes the cursor.
                if ( cursor == null || ! cursor.moveToFirst()) return;
            } catch (Exception except) { Log.e("createStats.rawQuery", except.toString()); }

            // Creating, clearing and filling happen in one transaction, so a failed insert leaves
            // the previous stats rows in place instead of a partial set.
            database.beginTransaction();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, abbr VARCHAR PRIMARY KEY, " +
                "jugados INT, ganados INT, empatados INT, perdidos INT, " +
                "gAnotados INT, gRecibidos INT, puntos INT, " +
                "tiros INT, tirosAlArco INT, esquina INT, amarillas INT, " +
                "rojas INT, offside INT, faltas INT, posecion INT, " +
                "jugados_po INT, ganados_po INT, empatados_po INT, perdidos_po INT, " +
                "gAnotados_po INT, gRecibidos_po INT, puntos_po INT, " +
                "tiros_po INT, tirosAlArco_po INT, esquina_po INT, amarillas_po INT, " +
                "rojas_po INT, offside_po INT, faltas_po INT, posecion_po INT);");

            dropOrClearTable(tableName, false);

            // one zeroed stats row per team of the division
            do {
                // Every counter starts at zero and update_id is left null; abbr is the primary
                // key, so a duplicate team abbreviation fails the insert and rolls back the whole
                // table fill.
                database.execSQL("INSERT INTO " + tableName + "(abbr, " +
                    "jugados, ganados, empatados, perdidos, " +
                    "gAnotados, gRecibidos, puntos, " +
                    "tiros, tirosAlArco, esquina, amarillas, " +
                    "rojas, offside, faltas, posecion, " +
                    "jugados_po, ganados_po, empatados_po, perdidos_po, " +
                    "gAnotados_po, gRecibidos_po, puntos_po, " +
                    "tiros_po, tirosAlArco_po, esquina_po, amarillas_po, " +
                    "rojas_po, offside_po, faltas_po, posecion_po) VALUES (?, " +
                    "0, 0, 0, 0, " + "0, 0, 0, " + "0, 0, 0, 0, " +
                    "0, 0, 0, 0, " + "0, 0, 0, 0, " + "0, 0, 0, " +
                    "0, 0, 0, 0, " + "0, 0, 0, 0);",
                    new Object[] { cursor.getString(0) });
            } while (cursor.moveToNext());

            database.setTransactionSuccessful();

        } catch (Exception except) { Log.e("createStats", except.toString());
        } finally {
            endTransactionSafely();
            LeagueUtils.closeCursor(cursor);
        }
    } // createStatsTable

    /**
     * Replaces the relegation data with the pipe-separated fields in incoming. split drops
     * trailing empty fields, which can shorten the last block.
     */
    private void insertRelegationData(String incoming) {
        int i = 0, length;
        String[] comingString = incoming.split("\\|");
        length = comingString.length;

        try {
            database.beginTransaction();

            dropOrClearTable("descenso_lmx", false);
            dropOrClearTable("descenso_lmx_copy", false);

            // Records are fixed blocks of 8 fields; a trailing partial block (fewer than 8 fields
            // left) is ignored. With 17 fields, blocks start at 0 and 8, and the 17th field is
            // dropped.
            while (i + 7 < length) { // read in blocks of 8
                database.execSQL("INSERT INTO descenso_lmx" +
                    " (update_id, abbr, jugados, puntos, promedio, nxt_jugados, nxt_puntos, nxt_promedio) VALUES (" +
                    "?, ?, ?, ?, ?, ?, ?, ?);",
                    new Object[] { comingString[i], comingString[i + 1],
                        comingString[i + 2], comingString[i + 3],
                        comingString[i + 4], comingString[i + 5],
                        comingString[i + 6], comingString[i + 7] });

                i += 8; // leave pointer at next data block
            }

            // The copy is rebuilt inside the same transaction, so descenso_lmx and
            // descenso_lmx_copy are either both replaced or both left as they were.
            database.execSQL("INSERT INTO descenso_lmx_copy SELECT * FROM descenso_lmx;");

            database.setTransactionSuccessful();

        }  catch (Exception except) {
            Log.e("insertDescenso.exceptin", except.toString());
            // Unlike the other loaders, a failure here propagates after the transaction is ended
            // without being marked successful, so both relegation tables roll back to their
            // previous contents.
            throw except; // Re-throw the caught exception to the calling method
        } finally {
            endTransactionSafely();
            Log.i("insertDescenso", "... End DB transaction");
        }

    } // insertRelegationData

    private void createTeamMembersTable(int leagueID) {
        try {
            String tableName = getTableName(8, leagueID);
            if (tableName.isEmpty()) return;

            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (indexNo INT PRIMARY KEY, update_id INT, " +
            "team VARCHAR, position VARCHAR, person VARCHAR);");
        } catch (Exception except) { Log.e("createTeamMembers", except.toString()); }
    } // createTeamMembersTable

    /**
     * Replaces the round table for leagueID with the pipe-separated pairs in incoming. Errors are
     * only logged, and the transaction is ended without being marked successful, so the old rows
     * are kept.
     */
    private void insertRoundData(String incoming, int leagueID) {
        String tableName = getTableName(7, leagueID);
        int i = 0, length;
        String[] comingString = incoming.split("\\|");
        length = comingString.length;

        try {
            database.beginTransaction();
            dropOrClearTable(tableName, false);

            // Fields come in pairs (jornada, details); an odd trailing field is ignored. Empty
            // input still clears the table and commits it empty.
            while (i + 1 < length) { // read in blocks of 2
                database.execSQL("INSERT INTO " + tableName + " (update_id, jornada, details) VALUES (0, ?, ?);",
                    new Object[] { comingString[i], comingString[i + 1] });
                i += 2; // leave pointer at next data block
            }

            database.setTransactionSuccessful();

        } catch (Exception except) { Log.e("insertJornadas", except.toString()); }
        finally { endTransactionSafely();
        }
    } // insertRoundData

    private void createInterestTeamMembersTable() {
        try {
            database.execSQL("CREATE TABLE IF NOT EXISTS teamMembersDeInteres (indexNo INT PRIMARY KEY, update_id INT, person VARCHAR);");
            dropOrClearTable("teamMembersDeInteres", false);
        } catch (Exception except) { Log.e("creatTeamMembsDeInte", except.toString()); }
    } // createInterestTeamMembersTable

    private void insertMatchRow(String updateID, String matchID, String teamA, String teamB, String dateTime, String venue, String tournament,
                                String golesA, String golesB, String penalesA, String penalesB, String amarillasA, String amarillasB,
                                String rojasA, String rojasB, String esquinaA, String esquinaB, String tirosA, String tirosB,
                                String alArcoA, String alArcoB, String offsideA, String offsideB, String faltasA, String faltasB,
                                String posecionA, String posecionB, String inProgress, String TVChn) {

        // Two passes at most: an insert that fails (for example on a duplicate match_id primary
        // key) falls back to updating the existing row, and if that also fails the interest-match
        // table is refreshed and the insert is tried once more.
        retryCount = 2 ;
        while (retryCount > 0) {
            retryCount--;

            try {
                database.execSQL("INSERT INTO partidosDeInteres" +
                    " (update_id, match_id, team_a, team_b, dateandtime, lugar, torneo, goles_a, " +
                    " goles_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, " +
                    " esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, " +
                    "posecion_b, inProgress, TVchn) VALUES (?, ?, " +
                    "?, ?, ?, ?, ?, " +
                    "?, ?, ?, ?, " +
                    "?, ?, ?, ?, " +
                    "?, ?, ?, ?, " +
                    "?, ?, ?, ?, " +
                    "?, ?, ?, ?, " +
                    "?, ?);",
                    new Object[] { updateID, matchID,
                        teamA, teamB, dateTime, venue, tournament,
                        golesA, golesB, penalesA, penalesB,
                        amarillasA, amarillasB, rojasA, rojasB,
                        esquinaA, esquinaB, tirosA, tirosB,
                        alArcoA, alArcoB, offsideA, offsideB,
                        faltasA, faltasB, posecionA, posecionB,
                        inProgress, TVChn });
                break;
            } catch (SQLiteException except) {
                try {
                    updateInterestMatch(updateID, matchID, teamA, teamB, dateTime, venue, tournament,
                        golesA, golesB, penalesA, penalesB, amarillasA, amarillasB,
                        rojasA, rojasB, esquinaA, esquinaB, tirosA, tirosB, alArcoA, alArcoB,
                        offsideA, offsideB, faltasA, faltasB, posecionA, posecionB,
                        inProgress, TVChn);
                    break;
                } catch (SQLiteException e) {
                    // Reached only when both the insert and the fallback update failed on the last
                    // of the two passes; the failsafe counter is bumped before rethrowing so the
                    // caller still sees the original SQLiteException.
                    if (retryCount == 0) { // failure to insert AND to replace -- abort
                        incrementStoredCounter(99);
                        throw e; // rethrow exception to caller
                    }
                    // Only runs after the first pass, since the second pass rethrows above; the
                    // loop then retries the insert against the refreshed table.
                    refreshInterestMatches();
                } // try catch inner

            } // try catch outer
        } // while
    } // insertMatchRow

} // LeagueDbHelper
