package com.calridor.futbolLigaMexicana;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class LeagueDbHelper {

    // attempts left for the current query; a failed query rebuilds its tables and tries again
    private int retryCount;
    public final int primaryCode;
    public final int secondaryCode;
    public final int tertiaryCode;
    public final int quaternaryCode;
    public final int quinaryCode;
    public final int senaryCode;
    private SQLiteDatabase database;
    private final SimpleDateFormat dateFormat;
    private final SimpleDateFormat dateFormat2;
    private final Context context;
    private final String databaseName;

    public int getMaxMatchId() {

        Cursor maxCursor = null;
        int maxMatchId = 0;

        try {

            // MAX on an empty table returns one row holding NULL, and getInt on that yields 0. Any
            // exception, such as a missing table, also leaves the result at 0.
            maxCursor = database.rawQuery("SELECT MAX(match_id) AS max_num FROM partidosDeInteres", null);
            maxCursor.moveToFirst();
            maxMatchId = maxCursor.getInt(maxCursor.getColumnIndexOrThrow("max_num"));
        } catch(Exception e) {
        } finally {

            // The cursor is closed even when the query throws; maxCursor may still be null at this
            // point.
            LeagueUtils.closeCursor(maxCursor);
        }

        return maxMatchId;
    }

    ////////// GETS UPCOMING MATCHES FOR A DIVISION, FOR ALL TEAMS OR FOR A SPECIFIC TEAM //////////
    public Cursor getUpcomingMatches(String teamAbbr, int elapsedTime, int matchCount, int division) {

        String tableName = getTableName(2, division);
        int division2, division3, division4;
        String queryStr = "";
        Date date = new Date();

        division2 = 0;
        division3 = 0;
        division4 = 0;
        TimeZone leagueTzone = LeagueUtils.getLeagueTimeZone(division);
        Calendar cal = LeagueUtils.formatToCalendar(date, false, leagueTzone);

        // The cutoff is the current time in the league's time zone shifted by elapsedTime minutes,
        // so a negative value keeps matches that have already started. For example, -120 keeps
        // matches that kicked off within the last two hours.
        cal.add(Calendar.MINUTE, elapsedTime);
        String localTimeStr = dateFormat2.format(cal.getTime());

        String leagueExtraString = "";
        String[] queryArgs = null;
        if (teamAbbr.isEmpty()) {

            // An empty abbreviation means every team in this one division's matches table, with no
            // team filter.
            queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;

        } else if (!teamAbbr.equalsIgnoreCase("homePage")) {

            division2 = LeagueUtils.getCodeForType(division, 2);
            division3 = LeagueUtils.getCodeForType(division, 3);
            division4 = LeagueUtils.getCodeForType(division, 4);
            // A named team also pulls matches from the related division codes for types 2, 3 and
            // 4. Each one is appended with UNION ALL only when its code is non-zero and its table
            // name is non-empty.
            queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;
            if (division2 != 0) {
                String tableName2 = getTableName(2, division2);
                if (!tableName2.isEmpty())
                    queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division2 + " AS division, '" + LeagueUtils.getLeagueName(division2) + "' as tblName FROM " + tableName2;
            }
            if (division3 != 0) {
                String tableName3 = getTableName(2, division3);
                if (!tableName3.isEmpty())
                    queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + tableName3;
            }

            if (division4 != 0) {
                String tableName4 = getTableName(2, division4);
                if (!tableName4.isEmpty())
                    queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " + division4 + " AS division, '" + LeagueUtils.getLeagueName(division4) + "' as tblName FROM " + tableName4;
            }

            // The team filter is bound through placeholders, so queryArgs carries the abbreviation
            // twice, once per "?". In the other branches queryArgs stays null because there are no
            // placeholders.
            leagueExtraString = " AND (t.abbr = ? OR t2.abbr = ?) ";
            queryArgs = new String[]{teamAbbr, teamAbbr};
        } else {

            // The "homePage" keyword adds only the type-3 related division and applies no team
            // filter.
            division3 = LeagueUtils.getCodeForType(division, 3);
            queryStr = "SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                    division + " AS division, '" + LeagueUtils.getLeagueName(division) + "' as tblName FROM " + tableName;
            if (division3 != 0) {

                String tableName3 = getTableName(2, division3);
                if (!tableName3.isEmpty())
                    queryStr += " UNION ALL SELECT update_id, match_id, team_a, team_b, dateandtime, TVchn, " +
                            division3 + " AS division, '" + LeagueUtils.getLeagueName(division3) + "' as tblName FROM " + tableName3;
            }
        }

        // Bail out with null while the database is still being built, so no query runs against a
        // half-made schema; callers must accept a null cursor.
        if (waitWhileCreatingDb()) return null;

        Cursor matchesCursor;
        // Two attempts: the first failure rebuilds the tables named in the catch block and the
        // loop runs the same query once more. A second failure falls through to return null.
        retryCount = 2;

        while (retryCount > 0) {

            retryCount--;
            try {

                matchesCursor = database.rawQuery(
                        "SELECT mt.match_id AS match_id , mt.team_a AS team_a, mt.team_b AS team_b, mt.dateandtime AS dateandtime, mt.TVchn AS TVchn, mt.division AS division, mt.tblName AS tblName, " +
                                "t.name AS nameA, t.stadium AS stadium, t.city AS city, t2.name AS nameB, t.nickname AS nickA, t2.nickname AS nickB " +

                                "FROM (" + queryStr + ") AS mt " +

                                " LEFT OUTER JOIN " + getTableName(1, division) + " t" + " ON mt.team_a = t.abbr " +
                                "LEFT OUTER JOIN " + getTableName(1, division) + " t2" + " ON mt.team_b = t2.abbr " +
                                "WHERE dateandtime > '" + localTimeStr + "' AND mt.dateandtime NOT LIKE '%39%' " +
                                "AND mt.dateandtime < '2040-01-01 00:00:00' " +

                                leagueExtraString + " ORDER BY dateandtime LIMIT " + matchCount, queryArgs);

                return matchesCursor;

            } catch (SQLiteException e) {

                // A missing or broken table throws SQLiteException. Every matches table that took
                // part in the UNION is rebuilt, along with the teams table used in the joins, so
                // the retry can succeed.
                refreshTwo(division);
                if (division2 != 0) refreshTwo(division2);
                if (division3 != 0) refreshTwo(division3);
                if (division4 != 0) refreshTwo(division4);
                refreshTeams(division);
            }
        }
        return null;
    }

    //////// GETS NEXT MATCHES OF INTEREST, FOR ALL TEAMS, FOR A SPECIFIC TEAM OR EXCLUDING ONE ("^") //////////
    public Cursor getMatchesByTeam(String teamName, int matchCount) {

        String whereStr = "";
        String[] whereArgs = null;
        // Division 99 picks the time zone used for the matches of interest.
        Calendar cal = LeagueUtils.formatToCalendar(new Date(), false, LeagueUtils.getLeagueTimeZone(99));

        // A leading or embedded "^" inverts the filter: every "^" is removed, and matches
        // involving that team are excluded instead of selected.
        if (teamName.contains("^")) {

            teamName = teamName.replace("^", "");
            whereStr = "AND team_a <> ? AND team_b <> ?";
            whereArgs = new String[]{teamName, teamName};

        } else {

            if (!teamName.isEmpty()) {
                whereStr = "AND (team_a = ? OR team_b = ?)";
                whereArgs = new String[]{teamName, teamName};
            }
        }

        if (waitWhileCreatingDb()) return null;

        Cursor matchCursor;
        retryCount = 2;

        while (retryCount > 0) {

            retryCount--;

            try {

                matchCursor = database.rawQuery(
                       "SELECT match_id, team_a, team_b, dateandtime, lugar, torneo, TVchn FROM partidosDeInteres WHERE dateandtime > '" + dateFormat2.format(cal.getTime()) + "' " +
                               whereStr + " ORDER BY dateandtime LIMIT " + matchCount, whereArgs);

                return matchCursor;

            } catch (SQLiteException e) {

                refreshInterestMatches();
            }
        }
        return null;
    }

    ///////////// GETS A MATCH OF INTEREST BY ITS ID /////////////////
    public Cursor getMatchById(int matchId) {

        if (waitWhileCreatingDb()) return null;

        Cursor matchCursor;
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;
            try {
                matchCursor = database.rawQuery("SELECT * FROM partidosDeInteres WHERE match_id = " + matchId, null);
                return matchCursor;
            } catch(SQLiteException e) {
                refreshInterestMatches();
            }
        }
        return null;
    }

    ////////////////// GET MATCHES SORTED BY IPR OR DATE FROM EI WITH A SPECIFIC TEAM (RETURNS UP TO 30) ///////////////////////
    public Cursor getMatchList(int listType, String teamAbbr) {

        if (waitWhileCreatingDb()) return null;

        String tableStr = "";
        String orderStr = "ASC";
        String[] whereArgs = null;

        if (listType == 1) {

            // listType 1 lists rows with inProgress = 2, newest first. Every other value lists
            // matches after the 16-hour cutoff, oldest first.
            tableStr = " WHERE inProgress = 2 ";
            orderStr = "DESC";
        } else {

            // Unlike getMatchesByTeam, this uses the device's default time zone, not the league
            // zone. Going back 16 hours keeps recently played matches in the date-sorted list.
            Calendar cal2 = Calendar.getInstance();
            cal2.add(Calendar.HOUR, -16);
            tableStr = " WHERE dateandtime > '"+dateFormat2.format(cal2.getTime())+"'";
        }

        if (teamAbbr.contains("^")) {

            teamAbbr = teamAbbr.replace("^","");
            // tableStr has no trailing space, but the ending quote of the date literal or the
            // space after "2" already separates it from "AND".
            tableStr += "AND team_a <> ? AND team_b <> ?";
            whereArgs = new String[]{teamAbbr, teamAbbr};
        } else {

            if (!teamAbbr.isEmpty()) {
                tableStr += "AND (team_a = ? OR team_b = ?)";
                whereArgs = new String[]{teamAbbr, teamAbbr};
            }
        }

        Cursor eiCursor;
        retryCount = 2;
        while (retryCount > 0) {
            retryCount--;
            try {
                eiCursor = database.rawQuery(
                        "SELECT * FROM partidosDeInteres "+tableStr+" ORDER BY dateandtime " + orderStr + " LIMIT 30", whereArgs);

                return eiCursor;
            } catch (SQLiteException e) {
                refreshInterestMatches();
            }
        }
        return null;
    }

    public void close() {

        try {

            SQLiteDatabase db = this.database;
            if (db != null && db.isOpen()) {

                // Any open transaction is ended before closing. Failures are only logged, so
                // close() never throws.
                endTransactionSafely();
                this.database.close();
            }
        } catch (Exception e) { Log.e("close", e.toString());}
    }

    ////////////////// COUNTS GOALS (0), CARDS (1) OR TRANSFERS (2) PER PLAYER //////////////////////
    public Cursor getPlayerEventTotals(int eventConstant, int divisionCode) {

        String eventStr = "";
        switch(eventConstant) {

            case 0:
                eventStr = "event = 'G' OR event = 'P'";
                break;
            case 1:
                eventStr = "event = 'TA'";
                break;
            case 2:
                eventStr = "event = 'TR' OR event = 'DT'";
                break;
            default:
        }
        // Event codes outside 0 to 2 return null without touching the database.
        if (eventStr.isEmpty()) return null;

        String matchEventsTable = getTableName(6, divisionCode);
        String teamMemTable = getTableName(8, divisionCode);
        retryCount = 2;
        Cursor eventCursor;

        while (retryCount > 0) {
            retryCount--;
            try {
                eventCursor = database.rawQuery(
                        "SELECT tm.team AS team, tm.person AS person, COUNT(tm.person) AS total " +
                                "FROM " + matchEventsTable + " me INNER JOIN "+ teamMemTable+" tm " +
                                "ON " + "me.person_id = tm.indexNo " +
                                "WHERE ("+eventStr+") AND me.match_id < 619 GROUP BY person ORDER BY total DESC",
                        null);

                return eventCursor;

            } catch (SQLiteException e) {
                // On failure the events table (type 6) and the person table are rebuilt before the
                // single retry.
                refreshSix(divisionCode);
                refreshPersons(divisionCode);
            }
        }
        return null;
    }

    ////////////// CREATES ALL TABLES FOR A SPECIFIC LEAGUE ////////
    public void createTables(int leagueNum) {

        try {

            Log.i("createAllTables", "Creating all tables for division number "+leagueNum);
            openDatabase();
            // adFlagA is raised for the whole rebuild and always cleared in finally, even when
            // creation fails.
            LeagueUtils.adFlagA = true;

            // Everything is reset first, then the per-league tables are built. Each case creates
            // the matches, results and rounds tables for its related division codes in the order
            // shown.
            resetAll();
            createDevMessagesTable(leagueNum);
            createTeams(leagueNum);
            createTeamMembersTable(leagueNum);
            createForecastsTable(leagueNum);
            createTransferTable(leagueNum);
            createChampsTable(leagueNum);

            switch (leagueNum) {

                case 11:
                    createMatches(11);
                    createMatches(12);
                    createMatches(14);
                    createMatches(13);
                    createResultsTable(11);
                    createResultsTable(12);
                    createResultsTable(14);
                    createResultsTable(13);
                    createStatsTable(11);
                    createStatsTable(12);
                    createStatsTable(14);
                    createMatchEventsTable(11);
                    createMatchEventsTable(13);
                    createLineupTable(11);

                    createRoundsTable(11);
                    createRoundsTable(12);
                    createRoundsTable(14);
                    createRoundsTable(13);

                    createAlarmsTable(11);
                    createAlarmsTable(12);
                    createAlarmsTable(14);
                    createAlarmsTable(13);
                    break;

                case 21:
                    createMatches(21);
                    createMatches(22);
                    createMatches(24);
                    createResultsTable(21);
                    createResultsTable(22);
                    createResultsTable(24);
                    createStatsTable(21);
                    createStatsTable(22);
                    createStatsTable(24);
                    createMatchEventsTable(21);
                    createLineupTable(21);

                    createRoundsTable(21);
                    createRoundsTable(22);
                    createRoundsTable(24);

                    // When descenso_lmx already exists, the descenso tables are created. Otherwise
                    // divisions 21 and 22 are reset instead.
                    if (tableExists("descenso_lmx")) {
                        createDescensoTables();
                    } else {
                        resetDescenso(21);
                        resetDescenso(22);
                    }

                    createAlarmsTable(21);
                    createAlarmsTable(22);
                    createAlarmsTable(24);

                    createFourPtsTable();
                    break;

                case 31:
                    createMatches(31);
                    createMatches(32);
                    createMatches(34);
                    createMatches(33);
                    createResultsTable(31);
                    createResultsTable(32);
                    createResultsTable(34);
                    createResultsTable(33);
                    createStatsTable(31);
                    createStatsTable(32);
                    createStatsTable(34);
                    createMatchEventsTable(31);
                    createMatchEventsTable(33);
                    createLineupTable(31);

                    createRoundsTable(31);
                    createRoundsTable(32);
                    createRoundsTable(34);
                    createRoundsTable(33);

                    createAlarmsTable(31);
                    createAlarmsTable(32);
                    createAlarmsTable(34);
                    createAlarmsTable(33);
                    break;

                case 41:
                    createMatches(41);
                    createMatches(44);
                    createResultsTable(41);
                    createResultsTable(44);
                    createStatsTable(41);
                    createStatsTable(44);
                    createMatchEventsTable(41);
                    createLineupTable(41);

                    createRoundsTable(41);
                    createRoundsTable(44);

                    createAlarmsTable(41);
                    createAlarmsTable(44);
                    break;

                case 51:
                    createMatches(51);
                    createResultsTable(51);
                    createStatsTable(51);
                    createMatchEventsTable(51);
                    createLineupTable(51);

                    createRoundsTable(51);

                    createAlarmsTable(51);
                    break;

                case 81:
                    createMatches(81);
                    createResultsTable(81);
                    createStatsTable(81);
                    createMatchEventsTable(81);
                    createLineupTable(81);

                    createRoundsTable(81);

                    createAlarmsTable(81);
                    break;

                case 91:
                    createMatches(91);
                    createResultsTable(91);
                    createStatsTable(91);
                    createMatchEventsTable(91);
                    createLineupTable(91);

                    createRoundsTable(91);

                    createAlarmsTable(91);
                    break;

                case 99:
                    createEventsDeInteresTable();
                    createInterestMatchesTable();
                    createInterestTeamMembersTable();

                    createAlarmsTable(99);
                    break;

                // Unlisted league numbers get only the common tables created above the switch.
                default:
            }
        } catch (Exception e) {
             Log.e("createAllTables", e.toString());
            // Any failure deletes the entire database file so the next open starts from scratch;
            // it is skipped only when no database was opened.
            if (database != null) context.deleteDatabase(databaseName);
        } finally {
            LeagueUtils.adFlagA = false;
        }
    }

    ////////// GETS MATCHES FOR A DIVISION AND JORNADA //////////
    public Cursor getMatchesByJornada2(int jornada, int divisionCode) {

        if (waitWhileCreatingDb()) return null;

        String matchesTable = getTableName(2, divisionCode);
        String jornadaTable = getTableName(7, divisionCode);
        String jornadaDetailsTable = getTableName(10, divisionCode);
        String teamsTable = getTableName(1, divisionCode);
        String resultsTable = getTableName(3, divisionCode);
        Cursor matchesCursor;

        // Without a table for type 10 this division has no jornada details, so it returns null
        // before querying.
        if (jornadaDetailsTable.isEmpty()) return null;

        retryCount = 2;
        while (retryCount > 0) {

            retryCount--;

            try {
                matchesCursor = database.rawQuery(
                        "SELECT mt.match_id AS match_id, mt.team_a AS team_a, mt.team_b AS team_b, " +
                                "t.name AS nameA, t2.name AS nameB, jt.details AS jornadaDetails, " +
                                "p.myVote AS myVote, p.local AS local, p.draw AS draw, p.visita AS visita, " +
                                "r.goals_a AS goals_a, r.goals_b AS goals_b, " +
                                "r.penales_a AS penales_a, r.penales_b AS penales_b, " +
                                "r.inProgress AS inProgress " +

                                "FROM " + matchesTable + " mt LEFT OUTER JOIN " + jornadaTable +
                                " jt ON mt.jornada = jt.jornada " +

                                "LEFT OUTER JOIN " + teamsTable + " t" + " ON mt.team_a = t.abbr " +
                                "LEFT OUTER JOIN " + teamsTable + " t2" + " ON mt.team_b = t2.abbr " +

                                "LEFT OUTER JOIN " + resultsTable + " r" + " ON mt.match_id = r.match_id " +
                                "LEFT OUTER JOIN " + jornadaDetailsTable + " p" + " ON mt.match_id = p.match_id " +

                                "WHERE mt.jornada = " + jornada + " ORDER BY dateandtime",
                        null);

                return matchesCursor;

            } catch (SQLiteException e) {

                // On failure the matches, type-7, teams and type-10 tables are all rebuilt before
                // the retry.
                refreshTwo(divisionCode);
                processTableSeven(divisionCode);
                refreshTeams(divisionCode);
                refreshTen(divisionCode);
            }
        }
        return null;
    }

    ////////////////// QUERY THAT RETURNS TEAMS WITHOUT SCHEDULED MATCHES FOR A DIVISION AND JORNADA /////////////////
    public Cursor getUnscheduledTeams(int divisionCode, int jornadaNum) {

        String matchesTable = getTableName(2, divisionCode);
        String teamsTable = getTableName(1, divisionCode);
        Cursor unscheduledCursor;
        // This query makes three attempts rather than two, and uses a local counter instead of the
        // shared retryCount. It also skips waitWhileCreatingDb.
        int tryCount = 3;

        while (tryCount > 0) {
            tryCount--;
            try {
                unscheduledCursor = database.rawQuery(
                        "SELECT t.abbr AS abbr, t.name AS name FROM " + teamsTable +
                                " t WHERE NOT EXISTS (SELECT * " +
                                "FROM " + matchesTable + " m WHERE (t.abbr = m.team_a OR t.abbr = m.team_b) AND " +
                                "m.jornada = " + jornadaNum + ") AND t.division = " + divisionCode, null);

                return unscheduledCursor;

            } catch (SQLiteException e) {
                // Only the matches table is rebuilt on failure; a missing teams table will keep
                // failing until the attempts run out and null is returned.
                refreshTwo(divisionCode);
            }
        }
        return null;
    }
}
