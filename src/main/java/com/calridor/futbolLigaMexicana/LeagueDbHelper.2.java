package com.calridor.futbolLigaMexicana;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LeagueDbHelper {

    public final int leagueId;
    private SQLiteDatabase database;
    private final SimpleDateFormat dateFormat2;
    public final int codeD;

    /**
     * Rebuilds the placeholder schedule table for one division. Row data comes from the team
     * count: with no teams, fixed TBD rows are inserted only for divisions 13 and 33, and any
     * other division gets an empty table. With teams, rows are generated one week apart per round.
     */
    private void createMatches(int division) {
        int day2_num;
        int matchesPerDay;
        try {
            String tableName = getTableName(2, division);
            // An empty name means this division has no match table, so nothing is created and no
            // transaction is opened.
            if (tableName.isEmpty()) {
                return;
            }
            Cursor cursor = null;
            try {
                // The count is read from the table named by type 1 for this division. If the query
                // fails, the count falls back to 0, which selects the fixed placeholder path.
                cursor = database.rawQuery("SELECT COUNT(division) as total FROM " + getTableName(1, division) + " WHERE division = " + division, null);
                cursor.moveToFirst();
                // Holds the number of teams, not a day number. A value of 0 or less selects the
                // fixed TBD rows below.
                day2_num = cursor.getInt(0); // # of teams
            } catch (SQLiteException e) {
                Log.e("DBHelper.createMatches", e.toString());
                day2_num = 0;
            } finally {
                DbUtils.closeCursor(cursor);
            }
            // The create, clear and inserts run in one transaction, so a failure part way leaves
            // the previous contents rather than a half-filled table. It is committed only if the
            // code reaches setTransactionSuccessful, and endTransactionSafely runs in every case.
            database.beginTransaction();
            database.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (update_id int, match_id int PRIMARY KEY, team_a varchar, team_b varchar,  dateandtime DATETIME, jornada INT, TVchn varchar);");
            // The table is cleared instead of dropped, so rows from an earlier run do not collide
            // with the match_id keys inserted below.
            dropOrClearTable(tableName, false);
            int day_number = 1;
            matchesPerDay = 13;
            // The zero-team branch ignores matchesPerDay. That value is used only by the generated
            // schedule in the else branch.
            if (day2_num <= 0) {
                // No teams known yet: fill in a placeholder schedule for the supported divisions
                StringBuilder sb;
                if (13 == division) {
                    sb = new StringBuilder("INSERT INTO ");
                    sb.append(tableName);
                    sb.append(" (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn) VALUES ");
                    // Division 13 rows put jornada 1 to 4 on ids 1 to 108, and later stages
                    // (jornada 50 to 53) on ids from 621 upward. The gaps between id ranges are
                    // left unused.
                    sb.append("(0, 1, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 2, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 3, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 4, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 5, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 6, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 7, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 8, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 9, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 10, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 11, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 12, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 13, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 14, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 15, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 16, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 17, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 18, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 19, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 20, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 21, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 22, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 23, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 24, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 25, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 26, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 27, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 28, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 29, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 30, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 31, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 32, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 33, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 34, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 35, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 36, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 37, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 38, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 39, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),(0, 40, '2080-11-07 19:39:00', 'TBD', 'TBD', 1, ''),");
                    sb.append("(0, 41, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 42, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 43, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 44, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 45, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 46, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 47, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 48, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 49, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 50, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 51, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 52, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 53, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 54, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 55, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 56, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 57, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 58, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 59, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),(0, 60, '2080-11-28 19:39:00', 'TBD', 'TBD', 2, ''),");
                    sb.append("(0, 61, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 62, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 63, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 64, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 65, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 66, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 67, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 68, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 69, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 70, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 71, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 72, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 73, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 74, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 75, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 76, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 77, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 78, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 79, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 80, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 81, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 82, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 83, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 84, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 85, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 86, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 87, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 88, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 89, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 90, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 91, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),(0, 92, '2081-01-09 19:39:00', 'TBD', 'TBD', 3, ''),");
                    sb.append("(0, 93, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 94, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 95, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 96, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 97, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 98, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 99, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 100, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 101, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 102, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 103, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 104, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 105, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 106, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 107, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),(0, 108, '2081-01-23 19:39:00', 'TBD', 'TBD', 4, ''),");
                    sb.append("(0, 621, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 622, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 623, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 624, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 625, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 626, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 627, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),(0, 628, '2081-02-10 19:39:00', 'TBD', 'TBD', 50, ''),");
                    sb.append("(0, 629, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 630, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 631, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),(0, 632, '2081-03-20 19:39:00', 'TBD', 'TBD', 51, ''),");
                    sb.append("(0, 635, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, ''),(0, 636, '2081-04-17 19:39:00', 'TBD', 'TBD', 52, ''),");

                    sb.append("(0, 650, '2081-05-15 19:39:00', 'TBD', 'TBD', 53, '');");
                    // All division 13 rows go in as a single multi-row INSERT. If any tuple
                    // repeated a match_id, the whole statement would fail and the transaction
                    // would not be committed.
                    database.execSQL(sb.toString());
                } else if (33 == division) {
                    sb = new StringBuilder("INSERT INTO ");
                    sb.append(tableName);
                    sb.append(" (update_id, match_id, dateandtime, team_a, team_b, jornada, TVchn) VALUES ");
                    sb.append("(0, 1, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 2, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 3, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 4, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 5, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 6, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 7, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 8, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 9, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 10, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 11, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 12, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 13, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 14, '2080-10-11 19:39:00', 'TBD', 'TBD', 1, ''),(0, 15, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 16, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 17, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 18, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 19, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 20, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 21, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 22, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 23, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 24, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 25, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 26, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 27, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 28, '2080-10-12 19:39:00', 'TBD', 'TBD', 1, ''),(0, 29, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 30, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 31, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 32, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 33, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 34, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 35, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 36, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 37, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 38, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 39, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 40, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 41, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 42, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 43, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),(0, 44, '2080-10-22 19:39:00', 'TBD', 'TBD', 2, ''),");
                    sb.append("(0, 521, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 522, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 523, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 524, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 525, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 526, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 527, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),(0, 528, '2080-10-29 19:39:00', 'TBD', 'TBD', 50, ''),");
                    sb.append("(0, 529, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 530, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 531, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),(0, 532, '2080-11-05 19:39:00', 'TBD', 'TBD', 51, ''),");
                    sb.append("(0, 533, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, ''),(0, 534, '2080-11-12 19:39:00', 'TBD', 'TBD', 52, ''),");
                    // This group reuses jornada 52 with an earlier date than the group before it,
                    // and its ids 535 and 536 are distinct from 533 and 534, so the primary key
                    // still holds.
                    sb.append("(0, 535, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, ''),(0, 536, '2080-11-04 19:39:00', 'TBD', 'TBD', 52, ''),");
                    sb.append("(0, 550, '2080-11-18 19:39:00', 'TBD', 'TBD', 53, '');");
                    database.execSQL(sb.toString());
                }
            } else {
                Calendar calendar = Calendar.getInstance();

                // Dates are pushed 20 years ahead so generated placeholder rows sort after any
                // real fixture date. The 39 minutes match the 19:39 time used by the fixed TBD
                // rows.
                calendar.add(Calendar.YEAR, 20);
                calendar.add(Calendar.MINUTE, 39);

                // number of rounds (jornadas)
                int day2_num2 = 3;
                // These divisions use fixed round and match counts regardless of the team count.
                // The ones that only set matchesPerDay keep the default of 3 rounds, and 41 keeps
                // the default of 13 matches per round.
                if (41 == division) {
                    day2_num2 = 34;
                } else if (44 == division) {
                    day2_num2 = 25;
                    matchesPerDay = 5;
                } else if (51 == division) {
                    matchesPerDay = 15;
                } else if (81 == division) {
                    day2_num2 = 6;
                    matchesPerDay = 16;
                } else if (91 == division) {
                    matchesPerDay = 16;
                } else {
                    int team_num = day2_num;

                    // Pairs per round is the team count halved and rounded down, e.g. 18 teams
                    // give 9 matches and 17 teams give 8.
                    matchesPerDay = (int) Math.floor(((double) team_num) / 2.0d);
                    // An even count is reduced by one so the round count works out to teams minus
                    // one in both cases, e.g. 18 teams give 17 rounds and 17 teams also give 17
                    // rounds.
                    if (team_num % 2 == 0) {
                        team_num--;
                    }

                    if (21 == division || 22 == division || 24 == division) {
                        day2_num2 = team_num;
                    } else {
                        // Any division not listed above gets twice the single-pass rounds, e.g. 18
                        // teams give 34 rounds of 9 matches, 306 rows.
                        day2_num2 = team_num * 2;
                    }
                }

                int i2 = 1;
                while (i2 <= day2_num2) {
                    int day2 = 1;
                    while (day2 <= matchesPerDay) {
                        // One INSERT is built and run per match. Team and channel columns stay as
                        // 'TBD' and empty until filled in later.
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("INSERT INTO ");
                        sb4.append(tableName);
                        sb4.append("(update_id, match_id, team_a, team_b, dateandtime, jornada, TVchn) VALUES");
                        sb4.append(" (");
                        sb4.append(0);
                        sb4.append(", ");
                        // match_id is the primary key and counts up across all rounds from 1, so
                        // each row gets a distinct id. It is never reset inside the loops.
                        sb4.append(day_number);
                        sb4.append(", 'TBD', 'TBD', ");
                        sb4.append("'");

                        // Timestamps are written through dateFormat2, so every generated row
                        // shares that format with the literal DATETIME strings used above.
                        sb4.append(dateFormat2.format(calendar.getTime()));
                        sb4.append("', ");
                        sb4.append(i2);
                        sb4.append(",");
                        sb4.append(" '');");
                        this.database.execSQL(sb4.toString());
                        day_number++;
                        day2++;
                    }
                    // Every match of a round shares one timestamp; the clock only moves forward a
                    // week between rounds.
                    calendar.add(Calendar.DATE, 7);
                    i2++;
                }
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e2) {
            Log.e("createMatches", e2.toString());
        } finally {
            endTransactionSafely();
        }
    }

}
