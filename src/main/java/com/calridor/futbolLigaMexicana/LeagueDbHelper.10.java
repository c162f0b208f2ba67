package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class LeagueDbHelper {

    private int retryCount;
    public final int codeC;
    public final int codeD;
    public final int leagueId;
    public final int codeI;
    public final int ascensoCode;
    public final int codeL;
    private SQLiteDatabase database;
    private final SimpleDateFormat simpleDateFormat;
    private final Context context;
    private final String databaseName;

    /**
     * Finds the nearest match date before the given date (or after it, if preferFuture is set)
     * over all enabled leagues.
     */
    public Calendar findNearestMatchDate(int code, long date, boolean preferFuture) {
        Calendar dateNearest = null;
        Calendar dateToSearch = Calendar.getInstance();

        dateToSearch.setTimeInMillis(date);
        Cursor cursor = null;

        try {
            SubscriptionManager sm = new SubscriptionManager(context);
            // set variables for ascending vs descending
            String dateOne = "<";
            String filterOrder = " DESC ";
            String codes = sm.getSupportedLeagues();
            // When subscription "99" is current, all four league flags stay true and every league
            // in the supported list is searched.
            boolean mixedMode = sm.isLeagueSubscriptionCurrent("99", false, true, false);
            boolean codeA = true;
            boolean codeB = true;
            boolean codeC = true;
            boolean codeD = true;

            if (!mixedMode) {
                codeD = sm.isLeagueSubscriptionCurrent("1", false, true, false);
                codeC = sm.isLeagueSubscriptionCurrent("2", false, true, false);
                codeA = sm.isLeagueSubscriptionCurrent("3", false, true, false);
                codeB = sm.isLeagueSubscriptionCurrent("4", false, true, false);

                // true when no league other than the current one is subscribed
                mixedMode = (!codeD || LeagueUtils.currentLeagueCode == 1001) &&
                        (!codeC || LeagueUtils.currentLeagueCode == 1002) &&
                        (!codeA || LeagueUtils.currentLeagueCode == 1003) &&
                        (!codeB || LeagueUtils.currentLeagueCode == 1004);
            }

            if (preferFuture) { // look for future dates
                dateOne = ">";
                filterOrder = " ASC ";
                // Moving to 23:59 makes the ">" comparison skip the rest of the given day, so a
                // future search starts from the next day.
                dateToSearch.set(Calendar.HOUR_OF_DAY, 23);
                dateToSearch.set(Calendar.MINUTE, 59);
            }

            // Each character of the supported-league string selects one league; characters outside
            // the switch leave divisionCode at 0 and are skipped.
            for (int i = 0; i < codes.length(); i++) {
                String character = codes.substring(i, i + 1);
                Calendar dateCheck = null;
                TimeZone timeZone = null;
                int divisionCode = 0;

                switch (character) {
                    case "1":
                        if (codeD || mixedMode) {
                            divisionCode = LeagueUtils.getDivisionCode(1001, code);
                            timeZone = LeagueUtils.getLeagueTimeZone(11);
                        }
                        break;
                    case "2":
                        if (codeC || mixedMode) {
                            divisionCode = LeagueUtils.getDivisionCode(1002, code);
                            timeZone = LeagueUtils.getLeagueTimeZone(21);
                        }
                        break;
                    case "3":
                        if (codeA || mixedMode) {
                            divisionCode = LeagueUtils.getDivisionCode(1003, code);
                            timeZone = LeagueUtils.getLeagueTimeZone(31);
                        }
                        break;
                    case "4":
                        if (codeB || mixedMode) {
                            divisionCode = LeagueUtils.getDivisionCode(1004, code);
                            timeZone = LeagueUtils.getLeagueTimeZone(41);
                        }
                        break;
                    case "5":
                        if (code == 1 && mixedMode) {
                            timeZone = LeagueUtils.getLeagueTimeZone(51);
                            divisionCode = 51;
                        }
                        break;
                    case "8":
                        if (code == 1 && mixedMode) {
                            timeZone = LeagueUtils.getLeagueTimeZone(81);
                            divisionCode = 81;
                        }
                        break;
                    case "9":
                        if (code == 1 && mixedMode) {
                            timeZone = LeagueUtils.getLeagueTimeZone(91);
                            divisionCode = 91;
                        }
                        break;
                }

                String tableName = "";
                // A divisionCode of 0 means the league is not subscribed or not handled, so no
                // table is queried for it.
                if (divisionCode != 0 && !LeagueUtils.isDivisionExcludedFromMultiLeague(context, divisionCode)) {
                    // The cut-off is worked out in the league's own time zone, so each league's
                    // table is compared against its local time.
                    dateCheck = LeagueUtils.getCachedLeagueCalendar(dateToSearch.getTime(), false, timeZone);
                    tableName = getTableName(2, divisionCode);
                }

                if (!tableName.isEmpty()) {

                    // dateandtime is compared as text, so the result is only chronological if
                    // simpleDateFormat writes the same sortable layout as the stored values. Rows
                    // with a TBD team, and rows dated at or after 2040-01-01 00:01:00, are never
                    // returned.
                    cursor = database.rawQuery("SELECT mt.dateandtime AS dateandtime FROM " +
                            tableName + " mt WHERE team_a != 'TBD' AND team_b != 'TBD' AND dateandtime < '2040-01-01 00:01:00' AND " +
                            "dateandtime " + dateOne + " '" + simpleDateFormat.format(dateCheck.getTime())
                            + "' ORDER BY dateandtime " + filterOrder + " LIMIT 1", null);

                    if (cursor != null && cursor.moveToFirst()) {
                        // The stored time is converted back with the league's zone before
                        // comparing, so matches from leagues in different zones are compared on
                        // the same timeline.
                        Calendar dateCheckAsCal = LeagueUtils.convertTimeZone(cursor.getString(0), true, timeZone);

                        // The first hit is kept as is, and later leagues replace it only if they
                        // are closer to the search date: earlier for a future search, later for a
                        // past one.
                        if (dateNearest == null) {
                            dateNearest = dateCheckAsCal;
                        }
                        else {
                            if (preferFuture) { // find nearest dates in future
                                if (dateCheckAsCal.before(dateNearest)) {
                                    dateNearest = dateCheckAsCal;
                                }
                            }
                            else { // find nearest dates in past
                                if (dateCheckAsCal.after(dateNearest)) {
                                    dateNearest = dateCheckAsCal;
                                }
                            }
                        }
                    }
                    // The cursor is closed after every league because the variable is reused on
                    // the next pass; finally only covers the last one.
                    LeagueUtils.closeCursor(cursor);
                }
            }
        }

        catch (Exception e) {
            Log.e("multiLeague_getDate", e.toString());
        }
        finally {
            LeagueUtils.closeCursor(cursor);
        }

        return dateNearest;
    }

    public Cursor getMatchAlarmCursor(int matchId, int code) {
        if (isDatabaseUnavailable()) {
            return null;
        }
        // retryCount is a field shared by several methods, so each method resets it to allow two
        // attempts: the query, and one retry after the tables are rebuilt.
        retryCount = 2;
        // Code 99 reads the matches-of-interest table rather than a per-league matches table.
        String matchesTable = 99 == code ? "partidosDeInteres" : getTableName(2, code);
        String alarmsTable = getTableName(9, code);

        while (retryCount > 0) {
            retryCount--;

            try {
                // The LEFT OUTER JOIN keeps the match row when it has no alarm row, and isSet is
                // then null.
                return database.rawQuery("SELECT m.dateandtime AS dateandtime, a.isSet AS isSet FROM " + matchesTable
                        + " m LEFT OUTER JOIN " + alarmsTable + " a ON m.match_id = a.match_id WHERE m.match_id=" + matchId, null);
            }
            catch (SQLiteException e) {
                // recreate the missing tables and retry
                createAlarmsTable(code);
                if (99 == code) {
                    createMatchesOfInterestTable();
                }
                else {
                    createMatchesTable(code);
                }
            }
        }

        // Reached only when both attempts threw; the caller gets null.
        return null;
    }

    /**
     * Queries matches for the specified date.
     */
    public Cursor queryMatchesOnDate(int code, long date, boolean multiLeague) {
        // Caller is responsible for closing the cursor
        Cursor cursor = null;

        try {
            Calendar searchDate = Calendar.getInstance();
            searchDate.setTimeInMillis(date);

            // build query with union all
            SubscriptionManager sm = new SubscriptionManager(context);
            StringBuilder queryString = new StringBuilder();
            String codes = sm.getSupportedLeagues();
            boolean mixedMode = sm.isLeagueSubscriptionCurrent("99", false, true, false);
            boolean codeA = true;
            boolean codeB = true;
            boolean codeC = true;
            boolean codeD = true;

            if (!mixedMode) {
                codeD = sm.isLeagueSubscriptionCurrent("1", false, true, false);
                codeC = sm.isLeagueSubscriptionCurrent("2", false, true, false);
                codeA = sm.isLeagueSubscriptionCurrent("3", false, true, false);
                codeB = sm.isLeagueSubscriptionCurrent("4", false, true, false);

                // true when no league other than the current one is subscribed
                mixedMode = (!codeD || LeagueUtils.currentLeagueCode == 1001) &&
                        (!codeC || LeagueUtils.currentLeagueCode == 1002) &&
                        (!codeA || LeagueUtils.currentLeagueCode == 1003) &&
                        (!codeB || LeagueUtils.currentLeagueCode == 1004);
            }

            for (int i = 0; i < codes.length(); i++) {
                String character = codes.substring(i, i + 1);
                Calendar leagueDate = null;
                int defaultLeagueCode = 0;

                switch (character) {
                    case "1":
                        if (codeD || mixedMode) {
                            // Each league's day is taken in that league's time zone, so the same
                            // instant can map to different calendar days per league.
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(11));
                            defaultLeagueCode = LeagueUtils.getDivisionCode(1001, code);
                        }
                        break;
                    case "2":
                        if (codeC || mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(21));
                            defaultLeagueCode = LeagueUtils.getDivisionCode(1002, code);
                        }
                        break;
                    case "3":
                        if (codeA || mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(31));
                            defaultLeagueCode = LeagueUtils.getDivisionCode(1003, code);
                        }
                        break;
                    case "4":
                        if (codeB || mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(41));
                            defaultLeagueCode = LeagueUtils.getDivisionCode(1004, code);
                        }
                        break;
                    case "5":
                        if (code == 1 && mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(51));
                            defaultLeagueCode = 51;
                        }
                        break;
                    case "8":
                        if (code == 1 && mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(81));
                            defaultLeagueCode = 81;
                        }
                        break;
                    case "9":
                        if (code == 1 && mixedMode) {
                            leagueDate = LeagueUtils.getCachedLeagueCalendar(searchDate.getTime(), false, LeagueUtils.getLeagueTimeZone(91));
                            defaultLeagueCode = 91;
                        }
                        break;
                }

                if (defaultLeagueCode != 0 && !LeagueUtils.isDivisionExcludedFromMultiLeague(context, defaultLeagueCode)) {
                    String matchesTableName = getTableName(2, defaultLeagueCode);

                    // Leagues without a date or a table name add nothing, so the UNION ALL may
                    // contain any number of branches.
                    if (leagueDate != null && !matchesTableName.isEmpty()) {
                        // Add UNION ALL separator for all queries except the first one
                        if (queryString.length() > 0) queryString.append(" UNION ALL ");

                        queryString.append("SELECT ").append("mt.match_id AS match_id")
                                .append(", mt.team_a AS team_a")
                                .append(", mt.team_b AS team_b")
                                .append(", mt.dateandtime AS dateandtime")
                                .append(", mt.TVchn AS TVchn")
                                .append(", mt.jornada AS jornada")
                                .append(", t.name AS nameA")
                                .append(", t.stadium AS stadium")
                                .append(", t.city AS city")
                                .append(", t2.name AS nameB")
                                .append(", t.grpDeCopa AS grpDeCopa")
                                .append(", t.nickname AS nickA")
                                .append(", t2.nickname AS nickB")
                                .append(", jt.details AS jornadaDetails")
                                .append(", r.goals_a AS goals_a")
                                .append(", r.goals_b AS goals_b")
                                .append(", r.penales_a AS penales_a")
                                .append(", r.penales_b AS penales_b")
                                .append(", r.inProgress AS inProgress")
                                .append(", r.statusDateTime AS statusDateTime")
                                .append(", r.vURL AS vURL")
                                .append(", " + defaultLeagueCode + " AS division")
                                .append(" FROM ").append(matchesTableName)
                                .append(" mt LEFT OUTER JOIN ").append(getTableName(7, defaultLeagueCode)).append(" jt ON mt.jornada = jt.jornada")
                                .append(" LEFT OUTER JOIN ").append(getTableName(1, defaultLeagueCode)).append(" t ON mt.team_a = t.abbr")
                                .append(" LEFT OUTER JOIN ").append(getTableName(1, defaultLeagueCode)).append(" t2 ON mt.team_b = t2.abbr")
                                .append(" LEFT OUTER JOIN ").append(getTableName(3, defaultLeagueCode)).append(" r ON mt.match_id = r.match_id")
                                .append(" WHERE ")
                                .append("dateandtime >= '" + simpleDateFormat.format(leagueDate.getTime()) + "'")
                                .append(" AND dateandtime < '");

                        // Adding one day after the lower bound was written gives a half-open
                        // window of exactly one local day, [start, start + 1 day).
                        leagueDate.add(Calendar.DATE, 1);

                        queryString.append(simpleDateFormat.format(leagueDate.getTime())).append("'")
                        ;
                    }
                }
            }
            // The ORDER BY applies to the whole UNION ALL, not to its last branch.
            queryString.append(multiLeague ? " ORDER BY division, dateandtime" : " ORDER BY dateandtime");
            cursor = database.rawQuery(queryString.toString(), null);
        }
        catch (Exception e) {
        }
        return cursor;
    }

    public boolean getAlarmStatus(int matchId, int code) {
        boolean isSet = false;

        if (isDatabaseUnavailable()) {
            return false;
        }
        // Returns false when the table or row is missing; the row is then created with 'false' so
        // the next read finds it.
        retryCount = 2;
        String alarmsTable = getTableName(9, code);
        Cursor cursor = null;

        while (retryCount > 0) {
            retryCount--;

            try {
                cursor = database.rawQuery("SELECT isSet FROM " + alarmsTable + " WHERE match_id=" + matchId, null);

                if (cursor != null && cursor.moveToFirst()) {
                    // isSet is stored as text, and only the string "true" in any case counts as
                    // set.
                    isSet = cursor.getString(0).equalsIgnoreCase("true");
                }
            }
            catch (SQLiteException e) {
                // try adding a default row; if that fails as well, create the table and retry
                try {
                    // When the default row is inserted, the loop does not retry and false is
                    // returned at once.
                    database.execSQL("INSERT INTO " + alarmsTable + " (match_id, isSet) VALUES (" + matchId + ", 'false');");
                }
                catch (Exception e2) {
                    Log.e("getAlarmStatus", e.toString());
                    Log.e("getAlarmStatus e2", e2.toString());
                    // continue skips the return so the query runs again against the new table; if
                    // this was the second attempt the loop ends with false.
                    createAlarmsTable(code);
                    continue;
                }
            }
            finally {
                LeagueUtils.closeCursor(cursor);
            }
            return isSet;
        }

        return isSet;
    }

    public boolean addFourPtsCount(String team, final int maxNum) {
        // A maximum of 0 means no increments are allowed at all.
        if (maxNum == 0) {
            return false;
        }
        retryCount = 2;
        Cursor cursor = null;

        while (retryCount > 0 ) {
            retryCount--;

            try {
                cursor = database.rawQuery
                        ("SELECT count4pts FROM fourPts_lmx_ascenso where abbr=?"
                                , new String[] {String.valueOf(team)});

                if (cursor != null && cursor.moveToFirst()) {
                    cursor.moveToFirst();

                    int currentCount = cursor.getInt(0);

                    // A team already at or over the cap is left unchanged and the caller gets
                    // false.
                    if (currentCount >= maxNum) {
                        return false;
                    }
                    database.execSQL("UPDATE fourPts_lmx_ascenso SET " +
                            "count4pts = (count4pts + 1) WHERE abbr = ?;", new Object[] {String.valueOf(team)});
                }
                else {
                    // A team without a row starts at a count of 1, which counts as this increment.
                    database.execSQL("INSERT INTO fourPts_lmx_ascenso " +
                            "(abbr, count4pts) VALUES (?" + ", " + "1);", new Object[] {String.valueOf(team)});
                }
                return true;
            }
            catch (SQLiteException e) {
                // Makes sure the table exists before the single retry.
                ensureFourPtsTable();
            }
            finally {
                LeagueUtils.closeCursor(cursor);
            }
        }

        // retries exhausted
        return true;
    }

    public Cursor queryTeamList(int code, String column) {
        // column is placed directly into the SQL, so it must name a column of the team-list table.
        String listTable = getTableName(12, code);
        String teamsTable = getTableName(1, code);
        retryCount = 2;

        while (retryCount > 0) {
            retryCount--;

            try {
                // The LEFT OUTER JOIN keeps list entries whose abbreviation has no team row, and
                // name is then null.
                return database.rawQuery("SELECT ch." + column + " AS teamAbbr, t.name AS name FROM " + listTable
                        + " ch LEFT OUTER JOIN " + teamsTable + " t ON ch." + column + " = t.abbr", null);
            }
            catch (SQLiteException e) {
                // recreate the missing tables and retry
                createTeamListTable(code);
                createTeamsTable(code);
            }
        }

        return null;
    }

    /**
     * Opens the database if it is not already open.
     */
    public void openDatabase() {
        try {
            // An already open handle is reused, so repeated calls are cheap and don't open a
            // second connection.
            if (database == null || !database.isOpen()) {
                database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
            }
        }
        catch (Exception e) {
            // On failure database keeps its previous value, which may be null or closed.
            Log.e("openDB", e.toString());
        }
    }

    /**
     * Get the maximum resetNum from the reset table.
     * Returns 0 if table doesn't exist or is empty.
     *
     * @return Maximum resetNum value, or 0 if no records exist
     */
    public int getMaxResetNum() {
        int result = 0;
        Cursor tableCheckCursor = null;
        Cursor cursor = null;

        try {
            openDatabase();

            // First check that the table exists
            tableCheckCursor = database.rawQuery(
                    "SELECT name FROM sqlite_master WHERE type='table' AND name='reset'", null);

            if (tableCheckCursor != null && tableCheckCursor.moveToFirst()) {
                // Closing here frees the check cursor before the second query; the finally block
                // closes it again.
                LeagueUtils.closeCursor(tableCheckCursor);

                // Table exists, now get MAX(resetNum)
                cursor = database.rawQuery("SELECT MAX(resetNum) AS max_num FROM reset", null);

                // MAX over an empty table returns one row holding NULL, which getInt reads as 0,
                // matching the documented result.
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("max_num");
                    result = cursor.getInt(columnIndex);
                }
            }
        }
        catch (Exception e) {
            Log.e("doesDBExist", e.toString());
        }
        finally {
            LeagueUtils.closeCursor(tableCheckCursor);
            LeagueUtils.closeCursor(cursor);
            // The database is always closed afterwards, so callers must reopen it before further
            // queries.
            close();
        }

        return result;
    }
}
