package com.calridor.futbolLigaMexicana;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LeagueDbHelper {

    private final Context context;
    private SQLiteDatabase database;
    private final SimpleDateFormat dateFormat2;
    private int retryCount;
    public final int leagueId;
    public final int codeC;
    public final int codeL;
    public final int codeD;
    public final int codeI;
    public final int codeF;
    public final int codeG;
    public final int matchesTableIndex;

    /**
     * Writes one results row and falls back to an update when the insert throws, for example
     * because the row is already stored. retryCount starts at 2, so there are at most two rounds,
     * and refreshThree runs between them.
     */
    private void insertMatch(int updateId, int matchId, int goalsA, int goalsB, int penaltiesA, int penaltiesB, int yellowA, int yellowB, int redA, int redB, int cornerA, int cornerB, int shotsA, int shotsB, int onTargetA, int onTargetB, int offsideA, int offsideB, int foulsA, int foulsB, int possessionA, int possessionB, int progress, String statusDate, String link, int leagueKey) {
        String resultsTable = getTableName(3, leagueKey);
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;

            try {
                // The numeric stats are joined into the SQL text. Only statusDate and link are
                // bound as parameters.
                database.execSQL("INSERT INTO " + resultsTable +
                        " (update_id, match_id, goals_a, goals_b, penales_a, penales_b, amarillas_a, amarillas_b, rojas_a, rojas_b, esquina_a, esquina_b, tiros_a, tiros_b, al_arco_a, al_arco_b, offside_a, offside_b, faltas_a, faltas_b, posecion_a, posecion_b, inProgress, statusDateTime, vURL) VALUES (" +
                        updateId + ", " + matchId + ", " + goalsA + ", " + goalsB + ", " + penaltiesA + ", " + penaltiesB + ", " + yellowA + ", " +
                        yellowB + ", " + redA + ", " + redB + ", " + cornerA + ", " + cornerB + ", " + shotsA + ", " + shotsB + ", " + onTargetA +
                        ", " + onTargetB + ", " + offsideA + ", " + offsideB + ", " + foulsA + ", " + foulsB + ", " + possessionA + ", " +
                        possessionB + ", " + progress + ", ?, ?);", new Object[]{statusDate, link});
                break;

            } catch (SQLiteException e) {
                try {
                    updateMatch(updateId, matchId, goalsA, goalsB, penaltiesA, penaltiesB, yellowA, yellowB, redA, redB, cornerA, cornerB, shotsA, shotsB, onTargetA, onTargetB, offsideA, offsideB, foulsA, foulsB, possessionA, possessionB, progress, statusDate, link, leagueKey);
                    break;
                } catch (SQLiteException sqlException) {
                    // Only the last failed round bumps the stored counter and rethrows the
                    // update's exception to the caller. Earlier failures are swallowed.
                    if (retryCount == 0) {
                        incrementStoredCounter(leagueKey);
                        throw sqlException;
                    } else {
                        refreshThree(leagueKey);
                    }
                }
            }
        }
    }

    private void createTransferTable(int leagueKey) {
        try {
            String transfersTable = getTableName(11, leagueKey);
            // An empty table name means this league has no transfers table, so nothing is created.
            if (transfersTable.isEmpty()) return;
            database.execSQL("CREATE TABLE IF NOT EXISTS " + transfersTable + " (update_id INT, person_id INT, currentTeam VARCHAR, newTeam VARCHAR, status INT, PRIMARY KEY (person_id, currentTeam, newTeam));");
        } catch (Exception e) {
            Log.e("createTransferencias", e.toString());
        }
    }

    private void insertTeams(String rawTeamData, int leagueKey) {
        String teamsTable = getTableName(1, leagueKey);

        String insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesConcacaf, campDeCamp, supercopa, titlesAscenso, division) "; // Default
        // Leagues 21, 81 and 91 keep the default column list. Any league not listed returns before
        // touching the table.
        switch (leagueKey) {
            case 11:
                insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, communityShield, titlesAscenso, division) ";
                break;
            case 31:
                insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, titlesCopa, grpDeCopa, titlesUEFAChLg, titlesUEFASprCup, titlesSpainSupercopa, titlesAscenso, division) ";
                break;
            case 51:
                insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, second, field1, grpDeCopa, field2, field3, field4, field5, division) ";
                break;
            case 41:
                insertColumns = " (update_id, id, abbr, name, nickname, founded, city, stadium, titles, shield, usOpenCup, grpDeCopa, conferenceSeason, conferencePlayoffs, titlesConcacaf, conference, division) ";
                break;
            case 21:
            case 81:
            case 91:
                break;
            default:
                return;
        }

        String[] teamElements = rawTeamData.split("\\|");
        int length = teamElements.length;

        try {
            // Clearing the table and inserting the new rows happen in one transaction. If any
            // insert fails, endTransactionSafely rolls everything back, so the old rows stay.
            database.beginTransaction();

            dropOrClearTable(teamsTable, false);
            int counter = 0;

            // Each team uses 16 consecutive fields after splitting on '|'. The loop runs only
            // while a full group fits, so any trailing partial group is ignored. For example, 40
            // fields give two rows (0..15 and 16..31), and the last 8 are dropped.
            while (counter + 15 < length) {
                database.execSQL("INSERT INTO " + teamsTable + insertColumns + " VALUES (0, " +
                        "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);",
                        new Object[]{
                                teamElements[counter], teamElements[counter + 1], teamElements[counter + 2],
                                teamElements[counter + 3], teamElements[counter + 4], teamElements[counter + 5],
                                teamElements[counter + 6], teamElements[counter + 7], teamElements[counter + 8],
                                teamElements[counter + 9], teamElements[counter + 10], teamElements[counter + 11],
                                teamElements[counter + 12], teamElements[counter + 13], teamElements[counter + 14],
                                teamElements[counter + 15]});

                counter += 16;
            }

            database.setTransactionSuccessful();

            // Runs after setTransactionSuccessful but before the transaction ends, so it still
            // runs inside the open transaction.
            initNotificationSettings(leagueKey);

        } catch (Exception e) {
            Log.e("insertTeams", "... error " + e.toString());
            throw e;

        } finally {
            endTransactionSafely();
        }
    }

    private void createFourPtsTable() {
        try {
            // Drops or clears the table before creating it, so it starts out empty on every call.
            dropOrClearTable("fourPts_lmx_ascenso", false);
            database.execSQL("CREATE TABLE IF NOT EXISTS fourPts_lmx_ascenso (abbr VARCHAR, count4pts INT);");
        } catch (Exception e) {
            Log.e("createUse4pts", e.toString());
        }
    }

    /**
     * Polls the shared flag up to 10 times, 100 ms apart, which is about one second in all. It
     * returns the flag's last value, so true means creation was still running when it gave up.
     */
    private boolean waitWhileCreatingDb() {
        // This shares the retryCount field with insertMatch, so the two must not run at the same
        // time.
        retryCount = 10;

        // Returns true if the database is still being created after all retries
        while (true) {
            boolean creatingDb = LeagueUtils.adFlagA;
            if (!creatingDb || retryCount <= 0) return creatingDb;
            retryCount--;
            try {
                Thread.sleep(100);

            } catch (Exception e) {
                Log.e("isCreatingDB", e.toString());
            }
        }
    }

    private void showNoInternetToast() {
        try {
            Toast toast = Toast.makeText(context, context.getString(R.string.noInternet_forUpdate), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.toString();
        }
    }

    private void endTransactionSafely() {
        try {
            // Ending the transaction only when one is open lets this run from finally blocks
            // without throwing.
            if (database.inTransaction()) database.endTransaction();

        } catch (Exception e) {
            // Ignored
        }
    }

    private void resetDescenso(int leagueKey) {
        // Only leagues 21 and 22 have relegation data to reset.
        if (leagueKey != 21 && leagueKey != 22) return;
        try {
            String teamsTable = getTableName(1, leagueKey);
            database.execSQL("DELETE FROM descenso_lmx WHERE abbr IN (SELECT abbr FROM " + teamsTable + " WHERE division = " + leagueKey + ");");
            // Copies back from descenso_lmx_copy only the abbr values that are missing after the
            // delete. This restores the rows of the given division without duplicating the others.
            database.execSQL("INSERT INTO descenso_lmx SELECT descenso_lmx_copy.* FROM descenso_lmx_copy LEFT OUTER JOIN descenso_lmx ON descenso_lmx_copy.abbr = descenso_lmx.abbr WHERE descenso_lmx.abbr IS NULL;");

        } catch (Exception e) {
            Log.e("resetDescenso", e.toString());
        }
    }

    private String getEvent(String eventType, String entry) {
        String event = "";
        Cursor c = null;
        try {
            // The entry is joined into the SQL text unquoted. If there is no match, or any other
            // error, the method returns an empty string.
            c = database.rawQuery("SELECT event FROM " + eventType + " WHERE eventEntry=" + entry, null);
            c.moveToFirst();
            event = c.getString(0);

        } catch (Exception e) {
            Log.e("getEvent", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }

        return event;
    }

    private void processTableNine(int tableKey) {
        if (tableExistsFor(9, tableKey)) createChampsTable(tableKey);
    }

    private void processTableTwelve(int tableKey) {
        if (tableExistsFor(12, tableKey)) createAlarmsTable(tableKey);
    }

    private boolean tableExistsFor(int tableCode, int leagueKey) {
        return tableExists(getTableName(tableCode, leagueKey));
    }

    private void checkDescensoTable() {
        if (tableExists("descenso_lmx")) createDescensoTables();
    }

    /**
     * Returns true when the table is missing, so callers create it only then. A null name counts
     * as missing, while an empty name or a failed lookup counts as present, so nothing is created
     * for those.
     */
    private boolean tableExists(String tableName) {
        Cursor c = null;

        try {
            if (tableName == null) return true;
            if (tableName.isEmpty()) return false;

            c = database.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});

            // A matching row in sqlite_master means the table is already there, so the answer is
            // false.
            if (c != null && c.moveToFirst()) return false; // Table exists

        } catch (Exception e) {
            String error = "Checking for table '" + tableName + "' got error: " + e.toString();
            Log.e("tableDoesNotExist", error);
            return false;

        } finally {
            LeagueUtils.closeCursor(c);
        }

        return true;
    }

    private void checkMatchEventsTable() {
        if (tableExists("matchEventsDeInteres")) createEventsDeInteresTable();
    }

    private void checkGamesNotUpdated(int leagueKey) {
        Cursor c = null;

        try {
            // League 99 reads the single partidosDeInteres table. Every other league joins its
            // schedule table to its results table.
            if (leagueKey == 99) {
                c = database.rawQuery("SELECT dateandtime, inProgress FROM partidosDeInteres WHERE inProgress <> 2  AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' ORDER BY dateandtime ASC LIMIT 1", null);
            } else {
                String scheduleTableName = getTableName(2, leagueKey);
                String resultsTableName = getTableName(3, leagueKey);

                // Without both a schedule table and a results table there is nothing to check.
                if (scheduleTableName.isEmpty() || resultsTableName.isEmpty()) return;

                // The left join keeps scheduled matches that have no results row yet, because
                // their inProgress is null. Rows where inProgress is 2 are skipped. Dates matching
                // '%39%' or '%49:%' are excluded. Only the earliest remaining match is read.
                c = database.rawQuery("SELECT M.dateandtime AS dateandtime, R.inProgress AS inProgress FROM " + scheduleTableName + " M LEFT OUTER JOIN " + resultsTableName + " R ON M.match_id = R.match_id WHERE dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49:%' AND (R.inProgress IS null OR R.inProgress <> 2) ORDER BY M.dateandtime ASC LIMIT 1 ", null);
            }

            if (c != null && c.moveToFirst()) {
                int dateIndex = c.getColumnIndex("dateandtime");
                int progressIndex = c.getColumnIndex("inProgress");
                // Both windows are in milliseconds. 3 * 3600 * 1000 is 10,800,000, which still
                // fits in an int.
                int soonIsMillis = 3 * 3600 * 1000;
                // getInt on a null inProgress gives 0, so a match with no results row uses the
                // 3-hour and 24-hour windows.
                int progress = c.getInt(progressIndex);
                if (progress != 0) soonIsMillis = 4 * 3600 * 1000;
                Calendar dateCal = LeagueUtils.convertTimeZone(c.getString(dateIndex), true, LeagueUtils.getLeagueTimeZone(leagueKey));
                long nextGameDateTime = dateCal.getTimeInMillis();
                int dayMillis = 3600 * 24 * 1000;
                if (progress != 0) dayMillis = 6 * 3600 * 1000;

                long todayDateTime = Calendar.getInstance().getTimeInMillis();
                long dateTimeDiff = todayDateTime - nextGameDateTime;

                // The counter goes up only when the match start is more than 3 hours past (4 hours
                // if it has started) and the last update is more than 24 hours before the start (6
                // hours if it has started). For example, a match that started 5 hours ago and was
                // last refreshed 30 hours before kickoff counts.
                if (dateTimeDiff > soonIsMillis && (nextGameDateTime - LeagueUtils.getLastUpdateTime(context, leagueKey)) > dayMillis) {
                    incrementStoredCounter(leagueKey); // Match should have been updated by now
                }
            }
        } catch (Exception e) {
            Log.e("checkGamesNotUpdated", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }
    }

    private void processTableSeven(int tableKey) {
        if (tableExistsFor(7, tableKey)) createRoundsTable(tableKey);
    }

    private void updateTeamColumn(String conference, int leagueKey, String role) {
        String championTableName = getTableName(12, leagueKey);

        // An empty role is filled from the league key. Keys that are not listed leave the method
        // without updating.
        if (role.isEmpty()) {
            switch (leagueKey) {
                case 11:
                case 21:
                case 31:
                case 41:
                    role = "ligaChamp";
                    break;
                case 12:
                case 22:
                case 32:
                    role = "ascensoChamp";
                    break;
                case 13:
                case 33:
                    role = "copaChamp";
                    break;
                case 14:
                case 24:
                case 34:
                case 44:
                    role = "ligaFemChamp";
                    break;
                default:
                    return;
            }
        }

        try {
            // The role is joined into the SQL text as a column name. Only the conference value is
            // bound. Every row of the table gets the same value.
            String updateCommand = "UPDATE " + championTableName + " SET " + role + "=?;";
            database.execSQL(updateCommand, new Object[]{conference});
        } catch (Exception e) {
            // Probably table does not exist in db yet
            processTableTwelve(leagueKey);
        }
    }

    private void processTableFive(int tableKey) {
        if (tableExistsFor(5, tableKey)) createLineupTable(tableKey);
    }
}
