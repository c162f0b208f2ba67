package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LeagueDbHelper {

    public final int firstCode;
    public final int secondCode;
    public final int thirdCode;
    public final int fourthCode;
    public final int fifthCode;
    public final int sixthCode;
    public final int seventhCode;
    private final String databaseName;
    private final Context context;
    private SQLiteDatabase database;
    private final SimpleDateFormat dateFormat2;
    private final SimpleDateFormat dateFormat;

    /**
     * Each refresh method calls the matching create method only when that table already exists.
     */
    private void refreshTwo(int leagueConstant) {
        if (this.tableExistsFor(2, leagueConstant)) {
            this.createMatches(leagueConstant);
        }
    }

    private void refreshThree(int leagueConstant) {
        if (this.tableExistsFor(3, leagueConstant)) {
            this.createResultsTable(leagueConstant);
        }
    }

    private void refreshFour(int leagueConstant) {
        if (this.tableExistsFor(4, leagueConstant)) {
            this.createMatchEventsTable(leagueConstant);
        }
    }

    private void refreshSix(int leagueConstant) {
        if (this.tableExistsFor(6, leagueConstant)) {
            this.createStatsTable(leagueConstant);
        }
    }

    private void refreshTen(int leagueConstant) {
        if (this.tableExistsFor(10, leagueConstant)) {
            this.createForecastsTable(leagueConstant);
        }
    }

    // Each message is six '|'-separated fields: update_id, myIndex, dateandtime, category, message, status.
    private void processDevMessages(String data, int leagueConstant) {
        String tableName = this.getTableName(13, leagueConstant);
        String insertPrefix = "INSERT INTO " + tableName + " (update_id, myIndex, dateandtime, category, message, status, bNew) VALUES (";
        String insertSuffix = ", 'true'";
        DateFormat idFormat = new SimpleDateFormat("ddHHmmss");
        Intent intent = new Intent(this.context, BrevesActivity.class);
        try {
            int statusIndex;
            String[] fields;
            this.database.beginTransaction();
            // Returning here still runs finally, which ends the transaction uncommitted. An empty
            // payload therefore writes nothing.
            if (data.equalsIgnoreCase("")) {
                return;
            }
            // This split uses no limit, so trailing empty fields are dropped. A message whose last
            // fields are empty changes the count and can fail the multiple-of-six check below.
            fields = data.split("\\|");
            int count = fields.length;
            // A count that is not a multiple of six is treated as malformed, and the whole payload
            // is ignored.
            if (count % 6 != 0) return;
            int index = 0;
            while ((statusIndex = index + 5) < count) {
                try {
                    String[] saleFields;
                    // A message in the "app" category gets status -1 unless this is the default
                    // icon theme. That prevents the status-1 notification branch from firing for
                    // it.
                    if (fields[index + 3].equalsIgnoreCase("app") && leagueConstant != LeagueUtils.defaultIconTheme) {
                        fields[statusIndex] = "-1";
                    }
                    SQLiteDatabase database = this.database;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(insertPrefix).append("?, ?, ?, ?, ?, ?").append(insertSuffix).append(");");
                    // Only SQLiteException, typically a constraint clash on an existing row, is
                    // caught per row. Any other exception from this row aborts the batch, and the
                    // outer catch rolls the transaction back.
                    database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), numericArg(fields[index + 1]), fields[index + 2], fields[index + 3], fields[index + 4], numericArg(fields[statusIndex])});
                    if (fields[statusIndex].equalsIgnoreCase("1")) {
                        // Keep only the part of the message in the app's language
                        String text;
                        // For Spanish, " [english]" and everything after it is removed. For other
                        // languages, everything up to and including "[english]" is removed. For
                        // example, "Hola [english] Hello" becomes "Hola" or " Hello". Text without
                        // the marker is kept whole.
                        if (LeagueUtils.getAppLanguage(this.context).equalsIgnoreCase("es")) {
                            String message = fields[index + 4];
                            String pattern = "\\s\\[english][\\s\\S]*";
                            text = message.replaceFirst(pattern, "");
                        } else {
                            String message2 = fields[index + 4];
                            String pattern2 = "[\\s\\S]*\\[english]";
                            text = message2.replaceFirst(pattern2, "");
                        }
                        Context context = this.context;
                        // The id is built from day, hour, minute and second. Its largest value,
                        // 31235959, fits in an int. Two notifications in the same second share an
                        // id.
                        int notificationId = Integer.parseInt(idFormat.format(new Date()));
                        LeagueUtils.showNotification(context, intent, notificationId, text, text, 3);
                    } else {
                        boolean isSaleMessage = fields[index + 3].equalsIgnoreCase("newSaleMsg");
                        if (isSaleMessage) {
                            try {
                                SubscriptionManager subscriptionManager = new SubscriptionManager(this.context);
                                String currentSale = subscriptionManager.getSubscriptionSale();
                                // A sale is taken only when no sale is already stored,
                                // subscriptions are supported, and fewer than two leagues are
                                // active. Any exception here is swallowed, so a bad sale message
                                // does not stop the batch.
                                if (currentSale.isEmpty() && subscriptionManager.getSubscriptionsSupported() == 1 && subscriptionManager.countActiveLeagues(false, true) < 2) {
                                    saleFields = fields[index + 4].split("\\*");
                                    // A sale message has seven '*'-separated parts. Part 4 is
                                    // passed to Calendar.MONTH, which is zero-based. Part 5 is the
                                    // day of the month and part 6 is the year. A year of "0" means
                                    // the sale has no end date.
                                    if (saleFields.length == 7) {
                                        Calendar calendar = Calendar.getInstance();
                                        Calendar now = Calendar.getInstance();
                                        long saleEnd = 0;
                                        boolean noEndDate = saleFields[6].equalsIgnoreCase("0");
                                        if (!noEndDate) {
                                            calendar.set(2, Integer.parseInt(saleFields[4]));
                                            calendar.set(5, Integer.parseInt(saleFields[5]));
                                            calendar.set(1, Integer.parseInt(saleFields[6]));
                                            // The sale ends at 23:59 of that day, at the current
                                            // time zone's local time.
                                            calendar.set(11, 23);
                                            calendar.set(12, 59);
                                            saleEnd = calendar.getTimeInMillis();
                                        }
                                        boolean hasEndDate = saleEnd != 0;
                                        // With no end date, the sale is always saved. Otherwise it
                                        // is saved only while the end is still ahead.
                                        if (!hasEndDate || now.before(calendar)) {
                                            StringBuilder stringBuilder2 = new StringBuilder();
                                            // Stored as sale part 0, part 1, part 2 and part 3,
                                            // then the end in milliseconds (0 when there is none),
                                            // then "false", joined by '|'.
                                            stringBuilder2.append(saleFields[0]).append("|").append(saleFields[1]).append("|").append(saleFields[2]).append("|").append(saleFields[3]).append("|").append(saleEnd).append("|").append("false");
                                            subscriptionManager.saveSubscriptionSale(stringBuilder2.toString());
                                            Intent saleIntent = new Intent(this.context, SubscriptionsActivity.class);
                                            DateFormat saleIdFormat = new SimpleDateFormat("ddHHmmss");
                                            String saleType = saleFields[2];
                                            String discount = "discount50";
                                            boolean isHalfOff = saleType.equalsIgnoreCase(discount);
                                            // The notification is shown only for the "discount50"
                                            // sale type. Other sale types are saved silently.
                                            if (isHalfOff) {
                                                String saleText = this.context.getString(R.string.sale50PercentOff);
                                                LeagueUtils.showNotification(this.context, saleIntent, Integer.parseInt(saleIdFormat.format(new Date())), saleText, saleText, 3);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.toString();
                            }
                        } else if ((fields[index + 4].contains("updateTitles")) && (leagueConstant > 0)) {
                            if ((fields[index + 4].contains("updateTitlesLiga"))) {
                                String teamName = fields[index + 4].replace("updateTitlesLiga ", "");
                                String column = "titles";
                                this.incrementTitle(teamName, column, leagueConstant);
                            } else {
                                if ((fields[index + 4].contains("updateTitlesSecond"))) {
                                    String teamName = fields[index + 4].replace("updateTitlesSecond ", "");
                                    String column = "second";
                                    this.incrementTitle(teamName, column, leagueConstant);
                                } else {
                                    if ((fields[index + 4].contains("updateTitlesCopa"))) {
                                        String teamName = fields[index + 4].replace("updateTitlesCopa ", "");
                                        String column = "titlesCopa";
                                        this.incrementTitle(teamName, column, leagueConstant);
                                    } else {
                                        if ((fields[index + 4].contains("updateTitlesUEFACH"))) {
                                            String teamName = fields[index + 4].replace("updateTitlesUEFACH ", "");
                                            String column = "titlesUEFAChLg";
                                            this.incrementTitle(teamName, column, leagueConstant);
                                        } else {
                                            if ((fields[index + 4].contains("updateTitlesUEFASprCup"))) {
                                                String teamName = fields[index + 4].replace("updateTitlesUEFASprCup ", "");
                                                String column = "titlesUEFASprCup";
                                                this.incrementTitle(teamName, column, leagueConstant);
                                            } else {
                                                if ((fields[index + 4].contains("updateTitlesShield"))) {
                                                    // The shield title maps to a column only for league
                                                    // 11 or league 41. In other leagues it is ignored.
                                                    if ((11 == leagueConstant)) {
                                                        String teamName = fields[index + 4].replace("updateTitlesShield ", "");
                                                        String column = "communityShield";
                                                        this.incrementTitle(teamName, column, leagueConstant);
                                                    } else {
                                                        if ((41 == leagueConstant)) {
                                                            String teamName = fields[index + 4].replace("updateTitlesShield ", "");
                                                            String column3 = "shield";
                                                            this.incrementTitle(teamName, column3, leagueConstant);
                                                        }
                                                    }
                                                } else {
                                                    if ((fields[index + 4].contains("updateTitlesConcacaf"))) {
                                                        String teamName = fields[index + 4].replace("updateTitlesConcacaf ", "");
                                                        String column = "titlesConcacaf";
                                                        this.incrementTitle(teamName, column, leagueConstant);
                                                    } else {
                                                        if ((fields[index + 4].contains("updateTitlesSpainSprCup"))) {
                                                            String teamName = fields[index + 4].replace("updateTitlesSpainSprCup ", "");
                                                            String column = "titlesSpainSupercopa";
                                                            this.incrementTitle(teamName, column, leagueConstant);
                                                        } else {
                                                            if ((fields[index + 4].contains("updateTitlesUSOpen"))) {
                                                                String teamName = fields[index + 4].replace("updateTitlesUSOpen ", "");
                                                                String column = "usOpenCup";
                                                                this.incrementTitle(teamName, column, leagueConstant);
                                                            } else {
                                                                if ((fields[index + 4].contains("updateTitlesConfSeason"))) {
                                                                    String teamName = fields[index + 4].replace("updateTitlesConfSeason ", "");
                                                                    String column = "conferenceSeason";
                                                                    this.incrementTitle(teamName, column, leagueConstant);
                                                                } else {
                                                                    if ((fields[index + 4].contains("updateTitlesConfPlayoff"))) {
                                                                        String teamName = fields[index + 4].replace("updateTitlesConfPlayoff ", "");
                                                                        String column = "conferencePlayoffs";
                                                                        this.incrementTitle(teamName, column, leagueConstant);
                                                                    } else {
                                                                        if ((fields[index + 4].contains("updateTitlesCampDeCamp"))) {
                                                                            String teamName = fields[index + 4].replace("updateTitlesCampDeCamp ", "");
                                                                            String column = "campDeCamp";
                                                                            this.incrementTitle(teamName, column, leagueConstant);
                                                                        } else {
                                                                            if ((fields[index + 4].contains("updateTitlesSupercopa"))) {
                                                                                String teamName = fields[index + 4].replace("updateTitlesSupercopa ", "");
                                                                                String column = "supercopa";
                                                                                this.incrementTitle(teamName, column, leagueConstant);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (SQLiteException ex) {
                    // The row already exists: update it instead
                    SQLiteDatabase database = this.database;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("UPDATE ").append(tableName).append(" SET update_id=?, dateandtime=?, category=?, message=?, status=? WHERE myIndex=?;");
                    database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), fields[index + 2], fields[index + 3], fields[index + 4], numericArg(fields[statusIndex]), numericArg(fields[index + 1])});
                }
                index += 6;
                continue;
            }
            this.database.setTransactionSuccessful();
            return;
        } catch (Exception ex) {
            String error = ex.toString();
            Log.e("updateDevMsgs", error);
        } finally {
            this.endTransactionSafely();
        }
    }

    // Each match is seven '|'-separated fields; the data ends with a trailing '|'.
    private void processMatches(String data, int leagueConstant) {
        try {
            this.database.beginTransaction();
            if (data.equalsIgnoreCase("")) {
                return;
            }
            // The limit of -1 keeps the empty string after the trailing '|'. Dropping that one
            // element gives the real field count. For example, "a|b|c|d|e|f|g|" splits into 8
            // elements, so count is 7, which is one match.
            String[] fields = data.split("\\|", -1);
            int count = fields.length - 1;
            // A count that is not a multiple of seven is rejected as a whole. The finally block
            // then ends the transaction without marking it successful, so nothing is written.
            if (count % 7 != 0) {
                return;
            }
            int index = 0;
            while (index + 6 < count) {
                this.upsertFixture(fields[index], fields[index + 1], fields[index + 2], fields[index + 3], fields[index + 4], fields[index + 5], fields[index + 6], leagueConstant);
                // The match id in the second field must be an integer. Otherwise parseInt throws,
                // and the whole batch is rolled back by the catch below.
                if (this.isAlarmSet(Integer.parseInt(fields[index + 1]), leagueConstant)) {
                    Calendar localDate = LeagueUtils.convertTimeZone(fields[index + 4], true, LeagueUtils.getLeagueTimeZone(leagueConstant));
                    String matchTitle = this.dateFormat.format(localDate.getTime()) + " - " + this.lookupTeamName(fields[index + 2], leagueConstant) + " VS " + this.lookupTeamName(fields[index + 3], leagueConstant);
                    // Alarm goes off half an hour before kick-off
                    localDate.add(Calendar.MINUTE, -30);
                    Date currentDate = new Date();
                    // This is a delay relative to now, not an absolute time. It is positive only
                    // while the point 30 minutes before kick-off is still in the future.
                    long currentDateInMillis = localDate.getTimeInMillis() - currentDate.getTime();
                    if (currentDateInMillis > 0) {
                        // The alarm id is the match id offset by the league's sort order. It is
                        // also used as the intent's data URI, so alarms for different matches stay
                        // distinct PendingIntent targets.
                        int alarmId = Integer.parseInt(fields[index + 1]) + LeagueUtils.getLeagueSortOrder(leagueConstant);
                        // League 81 and league 91 use a localized title string as the suffix.
                        // Every other league uses its league name.
                        String matchInfo = leagueConstant == 81 ? matchTitle + " (" + this.context.getString(R.string.uefaChLgTitles) + ")" : (leagueConstant == 91 ? matchTitle + " (" + this.context.getString(R.string.worldcup) + ")" : matchTitle + " (" + LeagueUtils.getLeagueName(leagueConstant) + ")");
                        boolean alarmSet = LeagueUtils.setAlarmExact(this.context, new Intent(this.context, AlarmHandler.class).setAction("SET_ALARM_ACTION").putExtra("matchInfo", matchInfo).putExtra("matchID", alarmId).setData(Uri.parse("tracker://" + alarmId)), currentDateInMillis, alarmId, false);
                        // When the alarm cannot be scheduled, or its time has already passed, the
                        // match's stored alarm flag is set to "false".
                        if (!alarmSet) {
                            this.saveMatchSetFlag(Integer.parseInt(fields[index + 1]), "false", leagueConstant);
                        }
                    } else {
                        this.saveMatchSetFlag(Integer.parseInt(fields[index + 1]), "false", leagueConstant);
                    }
                }
                index += 7;
            }
            this.database.setTransactionSuccessful();
            return;
        } catch (Exception ex) {
            String error = ex.toString();
            Log.e("updateDBMatches", error);
            return;
        } finally {
            this.endTransactionSafely();
        }
    }

    /**
     * Each event is seven '|'-separated fields: eventEntry, update_id, match_id, person_id, event,
     * eventTime, local. The whole batch runs in one transaction and is committed only if every row
     * is processed.
     */
    private void processInterestMatchEvents(String data) {
        try {
            int lastIndex;
            this.database.beginTransaction();
            if (data.equalsIgnoreCase("")) return;
            String[] fields = data.split("\\|");
            int count = fields.length;
            if (count % 7 != 0) return;
            int index = 0;
            while ((lastIndex = index + 6) < count) {
                try {
                    SQLiteDatabase database = this.database;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("INSERT INTO matchEventsDeInteres (eventEntry, update_id, match_id, person_id, event, eventTime, local) VALUES (?, ?, ?, ?, ?, ?, ?);");
                    database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index]), numericArg(fields[index + 1]), numericArg(fields[index + 2]), numericArg(fields[index + 3]), fields[index + 4], numericArg(fields[index + 5]), numericArg(fields[lastIndex])});
                } catch (SQLiteException sqliteException) {
                    SQLiteDatabase database = this.database;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("UPDATE matchEventsDeInteres SET update_id=?, match_id=?, person_id=?, event=?, eventTime=?, local=? WHERE eventEntry=?;");
                    database.execSQL(stringBuilder.toString(), new Object[]{numericArg(fields[index + 1]), numericArg(fields[index + 2]), numericArg(fields[index + 3]), fields[index + 4], numericArg(fields[index + 5]), numericArg(fields[lastIndex]), numericArg(fields[index])});
                }
                index += 7;
            }
            this.database.setTransactionSuccessful();
            return;
        } catch (Exception ex) {
            // Any failure other than a per-row SQLiteException lands here. The transaction is
            // rolled back and checkMatchEventsTable is called.
            checkMatchEventsTable();
            return;
        } finally {
            endTransactionSafely();
        }
    }

    /**
     * Returns the latest dateandtime of the given jornada, parsed as "yyyy-MM-dd HH:mm:ss". It
     * returns null when there is no such row or the value cannot be parsed.
     */
    private Calendar getLastMatchDate(int jornadaNum, int leagueConstant) {
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Cursor lastMatchCursor = null;
        Calendar lastMatchTime = null;

        try {
            String tableName = this.getTableName(2, leagueConstant);
            // Rows whose dateandtime text contains "39" or "49" anywhere are left out of the
            // search.
            lastMatchCursor = this.database.rawQuery("SELECT dateandtime FROM " + tableName + " WHERE jornada = " + jornadaNum + " AND dateandtime NOT LIKE '%39%' AND dateandtime NOT LIKE '%49%' ORDER BY dateandtime DESC LIMIT 1", null);
            if (lastMatchCursor != null) {
                if (lastMatchCursor.moveToFirst()) {
                    // convert the last match time
                    lastMatchTime = Calendar.getInstance();
                    lastMatchTime.setTime(dateTimeFormat.parse(lastMatchCursor.getString(0)));
                }
            }
        } catch (Exception e2) {
            String error = e2.toString();
            Log.e("getLastMatchDate", error);
        } finally {
            LeagueUtils.closeCursor(lastMatchCursor);
        }

        return lastMatchTime;
    }

    private void refreshInterestMatches() {
        if (this.tableExists("partidosDeInteres")) {
            this.createInterestMatchesTable();
        }
    }

    private void resetAll() {
        if (this.tableExists("reset")) {
            this.createResetTable();
        }
    }

    /**
     * Binds a numeric text field as Long when it is an integer, and as Double otherwise. For
     * example, " 12 " gives 12L and "3.5" gives 3.5. Text that is neither throws
     * NumberFormatException, not SQLiteException, so it skips the per-row upsert fallback and
     * aborts the whole batch. A null value throws NullPointerException.
     */
    private static Object numericArg(String value) {
        String trimmed = value.trim();
        try {
            return Long.valueOf(trimmed);
        } catch (NumberFormatException e) {
            return Double.valueOf(trimmed);
        }
    }

}
