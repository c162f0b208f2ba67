package com.calridor.futbolLigaMexicana;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import common.LeagueCallback;
import java.text.SimpleDateFormat;
import org.json.JSONObject;

public class LeagueDbHelper {

    public final int leagueId;
    private static LeagueCallback helper;
    private final SimpleDateFormat dateFormat2;
    private int retryCount;
    private SQLiteDatabase database;
    private final Context context;

    public Cursor getTeamsByDivision(final int division) {
        if (waitWhileCreatingDb()) {
            return null;
        }

        final String tablename_teams = getTableName(1, division);
        // Two attempts. If the query fails, the team table is refreshed and the query runs once
        // more. A second failure falls through and returns null.
        retryCount = 2;
        while(retryCount > 0){
            retryCount--;
            try {
                if (division == 13 || division == 33) {
                    // these divisions take their teams from the teams that appear in the matches table
                    final String tablename_matches = getTableName(2, division);
                    // UNION removes duplicate abbreviations, so each team appears once. The LEFT
                    // OUTER JOIN keeps abbreviations that have no row in the teams table; those
                    // rows come back with null teamId and name.
                    return database.rawQuery("SELECT t.id as teamId, t.name AS name, m.abbr AS abbr FROM " +
                                    "(SELECT team_a AS abbr FROM " + tablename_matches + " UNION SELECT team_b AS abbr " +
                                    "FROM " + tablename_matches + ") as m " +
                                    "LEFT OUTER JOIN " + tablename_teams + " t ON m.abbr = t.abbr ORDER BY name ASC"
                            , null);
                } else {
                    return database.rawQuery("SELECT id as teamId, name, abbr FROM " + tablename_teams + " t WHERE division = " + division +
                            " ORDER BY name", null);
                }
            } catch (SQLiteException e) {
                refreshTeams(division);
            }
        }

        return null;
    }

    public Cursor getTransfers(final int division) {
        if (waitWhileCreatingDb()) {
            return null;
        }

        final String tablename_teams = getTableName(1, division);
        final String tablename_players = getTableName(8, division);
        final String tablename_transfers = getTableName(11, division);
        // An empty table name means this division has no transfers table, so no query is tried.
        if (tablename_transfers.isEmpty()) {
            return null;
        }
        retryCount = 2;
        // Same two-attempt pattern: on failure the transfers table is refreshed and the query is
        // retried once.
        while(retryCount > 0){
            retryCount--;
            try {
                // each transfer is listed once under its current team and once under its new team
                return database.rawQuery("SELECT * from " +
                                "(SELECT xfr.currentTeam AS associatedTeamAbbr, t.name AS asociatedTeamName," +
                                " xfr.currentTeam AS currentTmAbbr, xfr.newTeam AS newTmAbbr, " +
                                " xfr.status AS status, t.name AS currentTmName, t2.name AS newTmName, tm.person AS person FROM " + tablename_transfers + " AS xfr " +
                                "LEFT OUTER JOIN " + tablename_teams + " t ON xfr.currentTeam = t.abbr " +
                                " LEFT OUTER JOIN " + tablename_teams + " t2 ON xfr.newTeam = t2.abbr " +
                                " LEFT OUTER JOIN " + tablename_players + " tm ON xfr.person_id = tm.indexNo" +
                                " WHERE xfr.status > 0 AND t.division = " + division +
                                " UNION ALL" +
                                " SELECT xfr.newTeam AS associatedTeamAbbr, t2.name AS asociatedTeamName," +
                                " xfr.currentTeam AS currentTmAbbr, xfr.newTeam AS newTmAbbr, " +
                                " xfr.status AS status, t.name AS currentTmName, t2.name AS newTmName, tm.person AS person FROM " + tablename_transfers + " AS xfr " +
                                "LEFT OUTER JOIN " + tablename_teams + " t ON xfr.currentTeam = t.abbr " +
                                " LEFT OUTER JOIN " + tablename_teams + " t2 ON xfr.newTeam = t2.abbr " +
                                " LEFT OUTER JOIN " + tablename_players + " tm ON xfr.person_id = tm.indexNo" +
                                " WHERE xfr.status > 0 AND t2.division = " + division +
                                ") " +
                                "AS allXfrs " +
                                "ORDER BY asociatedTeamName ASC, person ASC"
                        , null);
            } catch (SQLiteException e) {
                refreshTransfers(division);
            }
        }

        return null;
    }

    public boolean hasNewDevMessages() {
        String query = null;
        Cursor c = null;
        int newMsgsCount = 0;
        try {
            final SubscriptionManager subscriptionManager = new SubscriptionManager(context);
            final String selectedLeagues = subscriptionManager.getSupportedLeagues();
            // Each league found in the supported-leagues string adds one subquery on its messages
            // table. They are joined with UNION ALL, so every new message is counted. If no league
            // matches, the query stays null and the result is false.
            if (selectedLeagues.contains("1")) {
                query = "SELECT * FROM " + getTableName(13, 11) + " WHERE bNew='true' ";
            }
            if (selectedLeagues.contains("2")) {
                if (query == null) {
                    query = "";
                } else {
                    query = query + " UNION ALL ";
                }
                query += "SELECT * FROM " + getTableName(13, 21) + " WHERE bNew='true' ";
            }
            if (selectedLeagues.contains("3")) {
                if (query == null) {
                    query = "";
                } else {
                    query = query + " UNION ALL ";
                }
                query += "SELECT * FROM " + getTableName(13, 31) + " WHERE bNew='true' ";
            }
            if (selectedLeagues.contains("4")) {
                if (query == null) {
                    query = "";
                } else {
                    query += " UNION ALL ";
                }
                query += "SELECT * FROM " + getTableName(13, 41) + " WHERE bNew='true' ";
            }

            if (query != null) {
                // COUNT(myIndex) counts only rows with a non-null myIndex. Any failure is logged
                // and leaves the count at 0, so the method returns false.
                c = database.rawQuery("SELECT COUNT(myIndex) as total FROM (" + query + ")", null);
                final int totalIdx = c.getColumnIndex("total");
                c.moveToFirst();
                newMsgsCount = c.getInt(totalIdx);
            }
        } catch (Exception e) {
            Log.e("getDevMsgsCount", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }
        if (newMsgsCount > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void initNotificationSettings(final int leagueShort) {
        final String tablename_teams = getTableName(1, leagueShort);
        if (tablename_teams.isEmpty()) {
            return;
        }
        final JSONObject jsonSavedSettings = LeagueUtils.getMatchNotificationSettings(context, leagueShort);

        Cursor c = null;
        try {
            c = database.rawQuery("SELECT abbr FROM " + tablename_teams + " where division = " + leagueShort, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    // This one object is shared by every team added in the loop below.
                    final JSONObject newTeamSettings = new JSONObject();
                    newTeamSettings.put("onStart", false);
                    newTeamSettings.put("onEnd", false);
                    newTeamSettings.put("onGoal", false);
                    newTeamSettings.put("onRedCard", false);
                    do {
                        final String abbr = c.getString(0);
                        // teams missing from the saved settings are added with every notification disabled
                        if (!jsonSavedSettings.has(abbr)) {
                            jsonSavedSettings.put(abbr, newTeamSettings);
                        }
                    } while (c.moveToNext());
                    // Settings are written back only when the table has at least one team. An
                    // empty result leaves the stored settings unchanged.
                    LeagueUtils.setMatchNotificationSettings(context, jsonSavedSettings, leagueShort);
                }
            }
        } catch (Exception e) {
            Log.e("initNotificationSetting", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }

    }

    public void displayEventNotification(
            final int division,
            final int matchId,
            final String mensaje,
            final String detalles,
            final int eventType) {
        Cursor c = null;
        try {

            // The database is opened here only if it was closed, and is closed again once the
            // match row has been read.
            final boolean openedLocally = database == null || !database.isOpen();
            if (openedLocally) {
                openDatabase();
            }

            // The columns team_a and team_b hold abbreviations, which are used for logos. nameA
            // and nameB hold the full names, which are null when the team is unknown.
            c = getMatchDetails(matchId, division);
            final int nameA_idx = c.getColumnIndex("team_a");
            final int nameB_idx = c.getColumnIndex("team_b");
            final int teamA_idx = c.getColumnIndex("nameA");
            final int teamB_idx = c.getColumnIndex("nameB");
            final int goalsA_idx = c.getColumnIndex("goals_a");
            final int goalsB_idx = c.getColumnIndex("goals_b");
            final int penalesA_idx = c.getColumnIndex("penales_a");
            final int penalesB_idx = c.getColumnIndex("penales_b");
            c.moveToFirst();
            final int goalsA = c.getInt(goalsA_idx);
            final int goalsB = c.getInt(goalsB_idx);
            final int penalesA = c.getInt(penalesA_idx);
            final int penalesB = c.getInt(penalesB_idx);
            final String nameA = c.getString(nameA_idx);
            final String nameB = c.getString(nameB_idx);
            String fullNameA;
            String fullNameB;
            final String transfer;
            // without a full team name, the abbreviation is shown without its "(L...)" part
            if (c.isNull(teamA_idx)) {
                // The regex is greedy, so everything from the first "(L" to the last ")" is
                // removed. For example, "X (L3 a)" becomes "X ".
                fullNameA = nameA.replaceFirst("\\(L.+\\)", "");
            } else {
                fullNameA = c.getString(teamA_idx);
            }
            if (c.isNull(teamB_idx)) {
                fullNameB = nameB.replaceFirst("\\(L.+\\)", "");
            } else {
                fullNameB = c.getString(teamB_idx);
            }

            // Event type 1 shows "VS" instead of a score, and the full team names are not filled
            // in below.
            if (eventType == 1) {
                transfer = "VS";
            } else {
                if (penalesA == 0 && penalesB == 0) {
                    transfer = goalsA + " - " + goalsB;
                } else {
                    // Penalties are shown only when either side has some. For example, goals 1-1
                    // with penalties 4-3 gives "1 (4) - (3) 1".
                    transfer = goalsA + " (" + penalesA + ") - (" + penalesB + ") " + goalsB;
                }
            }
            if (openedLocally) {
                closeDatabase();
            }

            // The per-division offset plus the match id gives each match its own notification id,
            // so later events for a match replace its notification.
            final int matchIDModified = LeagueUtils.getNotificationIdOffset(division) + matchId;

            // default content view
            final RemoteViews customResults = new RemoteViews(context.getPackageName(), R.layout.notification_match_events_collapsed);
            // content view in "expanded mode"
            final RemoteViews bigResults = new RemoteViews(context.getPackageName(), R.layout.notification_match_events_expanded);
            Intent resultIntent;

            // Divisions whose last digit is 1 open the match list instead of the details of one
            // match.
            if ((division % 10) != 1) {
                resultIntent = new Intent(context, MatchDetailsActivity.class);
                resultIntent.putExtra("division", division).putExtra("matchID", matchId);
            } else {
                resultIntent = new Intent(context, MatchesActivity.class);
                resultIntent.putExtra("division", division);
            }
            // The data URI makes each match's intent distinct, so PendingIntents with the same
            // request code -2 do not overwrite each other across matches. FLAG_CANCEL_CURRENT
            // refreshes the extras for the same match.
            resultIntent.setData(Uri.parse("tracker://" + matchIDModified)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final String channelID = LeagueUtils.getNotificationChannelId(context, eventType);
            final NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelID)
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setSmallIcon(R.drawable.app)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setAutoCancel(true)
                    .setLights(Color.BLUE, 500, 500) // LED notification
                    .setVibrate(new long[]{400, 200, 200, 200})
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setCustomContentView(customResults)
                    .setCustomBigContentView(bigResults);
            // Before API 24, the app icon is also set as the large icon. A decode failure only
            // skips the icon.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                try {
                    mNotifyBuilder.B(false);
                    final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app);
                    if (bitmap != null) {
                        mNotifyBuilder.setLargeIcon(bitmap);
                    }
                } catch (Exception e) {
                    // the large icon is optional
                }
            }

            // FLAG_IMMUTABLE is only available from API 23
            if (Build.VERSION.SDK_INT > 22) {
                mNotifyBuilder.setContentIntent(PendingIntent.getActivity(context, -2, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            } else {
                mNotifyBuilder.setContentIntent(PendingIntent.getActivity(context, -2, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT));
            }

            // Logos are looked up by abbreviation.
            int id = LeagueUtils.getTeamLogo(nameA, 1, division);
            // placeholder teams marked "(L3" to "(L7c" get the logo of their level
            if (id == R.drawable.unknown && nameA.contains("(L")) {
                if (nameA.contains("(L3")) {
                    id = LeagueUtils.getTeamLogo("level3", 1, division);
                } else if (nameA.contains("(L4")) {
                    id = LeagueUtils.getTeamLogo("level4", 1, division);
                } else if (nameA.contains("(L5")) {
                    id = LeagueUtils.getTeamLogo("level5", 1, division);
                } else if (nameA.contains("(L6")) {
                    id = LeagueUtils.getTeamLogo("level6", 1, division);
                } else if (nameA.contains("(L7a")) {
                    id = LeagueUtils.getTeamLogo("level7a", 1, division);
                } else if (nameA.contains("(L7b")) {
                    id = LeagueUtils.getTeamLogo("level7b", 1, division);
                } else if (nameA.contains("(L7c")) {
                    id = LeagueUtils.getTeamLogo("level7c", 1, division);
                }
            }

            int id2 = LeagueUtils.getTeamLogo(nameB, 1, division);
            if (id2 == R.drawable.unknown && nameB.contains("(L")) {
                if (nameB.contains("(L3")) {
                    id2 = LeagueUtils.getTeamLogo("level3", 1, division);
                } else if (nameB.contains("(L4")) {
                    id2 = LeagueUtils.getTeamLogo("level4", 1, division);
                } else if (nameB.contains("(L5")) {
                    id2 = LeagueUtils.getTeamLogo("level5", 1, division);
                } else if (nameB.contains("(L6")) {
                    id2 = LeagueUtils.getTeamLogo("level6", 1, division);
                } else if (nameB.contains("(L7a")) {
                    id2 = LeagueUtils.getTeamLogo("level7a", 1, division);
                } else if (nameB.contains("(L7b")) {
                    id2 = LeagueUtils.getTeamLogo("level7b", 1, division);
                } else if (nameB.contains("(L7c")) {
                    id2 = LeagueUtils.getTeamLogo("level7c", 1, division);
                }
            }
            customResults.setImageViewResource(R.id.collapsed_team_a_img, id);
            customResults.setImageViewResource(R.id.collapsed_team_b_img, id2);
            customResults.setTextViewText(R.id.collapsed_result, transfer);
            customResults.setTextViewText(R.id.collapsed_notification, mensaje);

            bigResults.setImageViewResource(R.id.expanded_team_a_img, id);
            bigResults.setImageViewResource(R.id.expanded_team_b_img, id2);
            bigResults.setTextViewText(R.id.expanded_results, transfer);
            if (eventType != 1) {
                bigResults.setTextViewText(R.id.expanded_team_a_name, fullNameA);
                bigResults.setTextViewText(R.id.expanded_team_b_name, fullNameB);
            }

            // With no details, the message alone is shown as a single left-side entry.
            if (detalles == null) {
                final RemoteViews eventView = new RemoteViews(context.getPackageName(), R.layout.notification_leftevent_entry);
                eventView.setTextViewText(R.id.expanded_event_person, mensaje);
                bigResults.addView(R.id.expanded_notification_details, eventView);
            } else {
                // groups of four "|"-separated fields: side ("H", "?" or other), event image key, time, text
                final String[] individualEvents = detalles.split("\\|");
                final int totalEvents = individualEvents.length;
                // The loop steps by four and reads up to index +3. A field count that is not a
                // multiple of four throws, and the outer catch then logs it and no notification is
                // shown.
                for (int eventIdx = 0; eventIdx < totalEvents; eventIdx += 4) {
                    RemoteViews eventView = null;
                    // Side "H" or "?" (in any case) uses the left-aligned entry layout; any other
                    // value uses the right-aligned one.
                    if (individualEvents[eventIdx].equalsIgnoreCase("H") || individualEvents[eventIdx].equalsIgnoreCase("?")) {
                        eventView = new RemoteViews(context.getPackageName(), R.layout.notification_leftevent_entry);
                    } else {
                        eventView = new RemoteViews(context.getPackageName(), R.layout.notification_rightevent_entry);
                    }
                    // "?" entries get no event image
                    if (!individualEvents[eventIdx].equalsIgnoreCase("?")) {
                        final int eventTypeImage = LeagueUtils.getEventImage(individualEvents[eventIdx + 1]);
                        eventView.setImageViewResource(R.id.expanded_event_image, eventTypeImage);
                    }
                    eventView.setTextViewText(R.id.expanded_event_time, individualEvents[eventIdx + 2]);
                    eventView.setTextViewText(R.id.expanded_event_person, individualEvents[eventIdx + 3]);
                    bigResults.addView(R.id.expanded_notification_details, eventView);
                }
            }

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(matchIDModified, mNotifyBuilder.build());
        } catch (Exception e) {
            Log.e("displayEventNotificatin", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }
    }

    public boolean isMatchInProgress(final int leagueShort) {
        String table_name;
        boolean inProgress = false;
        Cursor c = null;
        try {
            // League 99 reads the fixed table of matches of interest instead of a per-league
            // table.
            if (leagueShort == 99) {
                table_name = "partidosDeInteres";
            } else {
                table_name = getTableName(3, leagueShort);
            }
            // An empty table name means the league has no such table, so the result stays false.
            if (!table_name.isEmpty()) {
                // Status values 0, 2, 9 and 12 count as not in progress. LIMIT 1 is enough because
                // only the presence of a row matters.
                c = database.rawQuery("SELECT inProgress FROM " + table_name + " WHERE inProgress != 0 AND inProgress != 2 AND inProgress != 9 AND inProgress != 12 LIMIT 1", null);
                if (c.getCount() > 0) {
                    inProgress = true;
                }
            }
        } catch (Exception e) {
            Log.e("isMatchInProgress", e.toString());
        } finally {
            LeagueUtils.closeCursor(c);
        }
        return inProgress;
    }

    /**
     * Errors are only logged. The table name is concatenated into the SQL, so it must be an
     * existing table name.
     */
    public void dropOrClearTable(final String tablename, final boolean dropIt) {
        try {
            if (dropIt) {
                database.execSQL("DROP TABLE " + tablename + ";");
            } else {
                // WHERE 1 matches every row, so all rows are removed and the table itself is kept.
                database.execSQL("DELETE FROM " + tablename + " WHERE 1;");
            }
        } catch (Exception e) {
            Log.e("dropOrClearTable", e.toString());
        }
    }

}
