package com.calridor.futbolLigaMexicana;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class LeagueDbHelper {

    public final int leagueId;
    private final Context context;
    private SQLiteDatabase database;
    private int retryCount;

    public final int eventsTableIndex;

    public void updateMatchEvents(String newEvents, int idioma) {
        String eventsTable = getTableName(6, idioma);
        JSONObject subscribedToTeams = LeagueUtils.getMatchStatusJson(context, idioma);


        HashMap<String, String> newEventsMap = new HashMap<>();
        HashMap<String, String> newNotifEventsMap = new HashMap<>();

        boolean notifyAll = LeagueUtils.isAllNotificationsEnabled(context, idioma);
        // This requires more than one key in the status JSON. With zero or one key, no match
        // details are looked up and no notification is ever built.
        boolean isSubscribedToAtLeastOneTeam = (subscribedToTeams.length() > 1);
        Cursor teamInfo = null;

        try {
            database.beginTransaction();
            String eventEntry, team, eventCode, eventTime, finalEvent, updateID, previousEventCode,
                    eventString = "";
            String homeTeamId, homeTeamName, awayTeamId, awayTeamName;
            String[] newEvts;
            String[] info;

            // An empty string stores nothing, and the transaction ends without being marked
            // successful.
            if (!newEvents.equalsIgnoreCase("")) {
                newEvts = newEvents.split("\\|");
                int eventEntriesTotal = newEvts.length;

                // Each event is six consecutive fields: entry id, update id, match id, person id,
                // event code and time. If the field count is not a multiple of six, nothing is
                // stored. The transaction then ends without being marked successful.
                if ((eventEntriesTotal % 6) == 0) {
                    int i = 0;
                    while ((i + 5) < eventEntriesTotal) {
                        boolean shouldNotifyInApp = false;
                        boolean shouldNotifyInAppRC = false;
                        boolean shouldNotifyInAppGoal = false;
                        homeTeamId = "";
                        awayTeamId = "";
                        homeTeamName = "";
                        awayTeamName = "";
                        if (isSubscribedToAtLeastOneTeam) {
                            // The match id must parse as an int. Otherwise, the outer catch rolls
                            // back the batch.
                            teamInfo = getMatchDetails(Integer.parseInt(newEvts[i + 2]), idioma);

                            if (teamInfo != null && teamInfo.moveToFirst()) {
                                homeTeamId = teamInfo.getString(teamInfo.getColumnIndex("team_a"));
                                awayTeamId = teamInfo.getString(teamInfo.getColumnIndex("team_b"));
                                homeTeamName = teamInfo.getString(teamInfo.getColumnIndex("nameA"));
                                awayTeamName = teamInfo.getString(teamInfo.getColumnIndex("nameB"));
                                teamInfo.getColumnIndex("goals_a");
                                teamInfo.getColumnIndex("goals_b");
                                teamInfo.getColumnIndex("penales_a");
                                teamInfo.getColumnIndex("penales_b");
                                int matchStatusIndex = teamInfo.getColumnIndex("inProgress");
                                int inProgress = teamInfo.getInt(matchStatusIndex);
                                // In-app notifications are considered only when idioma ends in
                                // digit 1.
                                if ((idioma % 10) == 1) {
                                    // The inProgress values 0 and 2 never notify; every other
                                    // positive value does.
                                    if ((inProgress > 0) && (inProgress != 2)) {
                                        // Without notifyAll, both the home and the away team must
                                        // be present in the subscription JSON. One subscribed team
                                        // is not enough.
                                        if (!notifyAll) {
                                            if (subscribedToTeams.has(homeTeamId)) {
                                                if (subscribedToTeams.has(awayTeamId)) {
                                                    shouldNotifyInApp = true;
                                                }
                                            }
                                        } else {
                                            shouldNotifyInApp = true;
                                        }
                                    }
                                }
                            }
                            LeagueUtils.closeCursor(teamInfo);
                        }
                        eventCode = newEvts[i + 4];
                        eventTime = newEvts[i + 5];
                        try {
                        database.execSQL("INSERT INTO " + eventsTable + " (eventEntry, update_id, match_id, person_id, event, eventTime) VALUES (?, ?, ?, ?, ?, ?);",
                                new Object[]{toSqlNumber(newEvts[i]), toSqlNumber(newEvts[i + 1]), toSqlNumber(newEvts[i + 2]),
                                        toSqlNumber(newEvts[i + 3]), eventCode, toSqlNumber(eventTime)});

                        if (shouldNotifyInApp) {
                            // A goal notification needs notifyAll or onGoal on either team, and a
                            // code of G, AG, P or PF. The getJSONObject lookups are reached only
                            // when notifyAll is false, and by then both team ids are known to be
                            // present.
                            if ((notifyAll || subscribedToTeams.getJSONObject(homeTeamId).getBoolean("onGoal")
                                    || subscribedToTeams.getJSONObject(awayTeamId).getBoolean("onGoal"))
                                    && (eventCode.equalsIgnoreCase("G") || eventCode.equalsIgnoreCase("AG")
                                    || eventCode.equalsIgnoreCase("P") || eventCode.equalsIgnoreCase("PF"))) {
                                shouldNotifyInAppGoal = true;
                            } else if ((notifyAll || subscribedToTeams.getJSONObject(homeTeamId).getBoolean("onRedCard")
                                    || subscribedToTeams.getJSONObject(awayTeamId).getBoolean("onRedCard"))) {
                                // Only TR and DT count as red-card events. Any other code leaves
                                // both flags false and builds nothing.
                                if ((eventCode.equalsIgnoreCase("TR") || (eventCode.equalsIgnoreCase("DT")))) {
                                    shouldNotifyInAppRC = true;
                                }
                            }
                        }
                        if ((shouldNotifyInAppRC) || (shouldNotifyInAppGoal)) {

                            // A time containing "45.99" is shown as the half-time abbreviation.
                            // Otherwise, the first dot and any zeros after it become "+". For
                            // example, "90.03" becomes "90+3' ", and "67" stays "67' ".
                            if (newEvts[i + 5].contains("45.99")) {
                                finalEvent = context.getString(R.string.halfTimeAbbr);
                            } else {
                                finalEvent = (newEvts[i + 5].replaceFirst("\\.0*", "+")) + "' ";
                            }
                            // Both maps are keyed by the match id of the event.
                            info = getTeamMemberInfo(newEvts[i + 3], idioma);

                            // Several events of one match in a batch are merged into a single
                            // notification. The first event starts empty strings, and later ones
                            // are appended after a "|" separator.
                            if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
                                eventEntry = newEventsMap.get(newEvts[i + 2]);
                                eventString = newNotifEventsMap.get(newEvts[i + 2]);
                                updateID = "";
                            } else {
                                updateID = "1";
                                eventEntry = "";
                                eventString = "";
                            }

                            eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|") ;

                            // info[1] is compared with the team names to decide the side, and
                            // info[0] is appended to the notification string. If info is null or
                            // matches neither team, the side is written as "?" with an empty name
                            // field.
                            if (info != null) {
                                if (info[1].equalsIgnoreCase(homeTeamName)) {
                                    // The notification string per event is side|code|time|name,
                                    // followed by any text added below.
                                    eventString = eventString + "H|" + eventCode + "|" + finalEvent + "|" + info[0];
                                    team = homeTeamName;
                                } else if (info[1].equalsIgnoreCase(awayTeamName)) {
                                    eventString = eventString + "A|" + eventCode + "|" + finalEvent + "|" + info[0];
                                    team = awayTeamName;
                                } else {
                                    team = "";
                                }

                            } else {
                                team = "";

                            }
                            if (team.isEmpty()) {
                                eventString = eventString + "?|" + eventCode + "|" + finalEvent + "|";
                            }

                            // eventEntry holds the readable sentence, while eventString holds the
                            // structured form. With a known team, only the sentence names the
                            // team.
                            if (eventCode.equalsIgnoreCase("G")) {
                                if (!team.isEmpty()) {
                                    eventEntry = eventEntry + team + " " + context.getString(R.string.scored_a_goal);
                                } else {
                                    eventString = eventString + context.getString(R.string.goalWasScored);
                                    eventEntry = eventEntry + context.getString(R.string.goalWasScored);
                                }
                            } else if (eventCode.equalsIgnoreCase("AG")) {
                                if (!team.isEmpty()) {
                                    eventEntry = eventEntry + team + " " + context.getString(R.string.scored_own_goal);
                                } else {
                                    eventEntry = eventEntry + context.getString(R.string.goalByOwngoal);

                                    eventString = eventString + context.getString(R.string.goalByOwngoal);
                                }
                            } else if (eventCode.equalsIgnoreCase("P")) {
                                if (!team.isEmpty()) {
                                    eventEntry = eventEntry + team + " " + context.getString(R.string.scored_penalty_kick);
                                    eventString = eventString + " (" + context.getString(R.string.penalty) + ")";
                                } else {
                                    eventEntry = eventEntry + context.getString(R.string.goalByPenalty);
                                    eventString = eventString + context.getString(R.string.goalByPenalty);
                                }
                            } else if (eventCode.equalsIgnoreCase("PF")) {
                                if (!team.isEmpty()) {
                                    eventEntry = eventEntry + team + " " + context.getString(R.string.missedPenaltyKick);
                                    eventString = eventString + "(" + context.getString(R.string.penalty) + ")";
                                } else {
                                    eventEntry = eventEntry + context.getString(R.string.penaltyMissed);
                                    eventString = eventString + context.getString(R.string.penaltyMissed);
                                }
                            } else {
                                // This branch is reached only for TR and DT, because the flags
                                // above allow nothing else.
                                if (!team.isEmpty()) {
                                    eventEntry = eventEntry + team + " " + context.getString(R.string.gotRedCard);
                                } else {
                                    eventEntry = eventEntry + context.getString(R.string.playerSeesRedCard);
                                    eventString = eventString + context.getString(R.string.playerSeesRedCard);
                                }
                            }
                            newNotifEventsMap.put(newEvts[i + 2], eventString);
                            newEventsMap.put(newEvts[i + 2], eventEntry);
                        }
                        }
                        catch (SQLiteException ex)
                        {
                            // The entry is already stored: update it and only notify VAR corrections.
                            previousEventCode = getStoredEventCode(eventsTable, newEvts[i]);
                            database.execSQL("UPDATE " + eventsTable + " SET update_id=?, match_id=?, person_id=?, event=?, eventTime=? WHERE eventEntry=?;",
                                    new Object[]{toSqlNumber(newEvts[i + 1]), toSqlNumber(newEvts[i + 2]), toSqlNumber(newEvts[i + 3]),
                                            eventCode, toSqlNumber(eventTime), toSqlNumber(newEvts[i])});
                            // On an update, a notification is sent only when the code actually
                            // changed and the new code is VAR or VARR. Re-sent events with the
                            // same code stay silent.
                            if (shouldNotifyInApp && !previousEventCode.equalsIgnoreCase(eventCode)) {
                                // A VAR change is treated as a goal being invalidated, so it uses
                                // the onGoal preferences. The code is INFO, and the player name is
                                // passed as a string argument instead of a field.
                                if (eventCode.equalsIgnoreCase("VAR")) {
                                    if ((notifyAll) || (subscribedToTeams.getJSONObject(homeTeamId).getBoolean("onGoal")
                                            || subscribedToTeams.getJSONObject(awayTeamId).getBoolean("onGoal"))) {
                                        if (newEvts[i + 5].contains("45.99")) {
                                            finalEvent = context.getString(R.string.halfTimeAbbr);
                                        } else {
                                            finalEvent = newEvts[i + 5].replaceFirst("\\.0*", "+") + "' ";
                                        }
                                        info = getTeamMemberInfo(newEvts[i + 3], idioma);
                                        if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
                                            eventEntry = newEventsMap.get(newEvts[i + 2]);
                                            eventString = newNotifEventsMap.get(newEvts[i + 2]);
                                            updateID = "";
                                        } else {
                                            updateID = "1";
                                            eventEntry = "";
                                            eventString = "";
                                        }

                                        eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|");

                                        if (info != null) {
                                            if (info[1].equalsIgnoreCase(homeTeamName)) {
                                                eventString = eventString + "H|INFO|" + finalEvent + "|";
                                                team = homeTeamName;
                                            } else if (info[1].equalsIgnoreCase(awayTeamName)) {
                                                eventString = eventString + "A|INFO|" + finalEvent + "|";
                                                team = awayTeamName;
                                            } else {
                                                team = "";
                                            }

                                        } else {
                                            team = "";

                                        }
                                        if (team.isEmpty()) {
                                            eventString = eventString + "?|INFO|" + finalEvent + "|";
                                        }
                                        if (team.isEmpty()) {
                                            eventEntry = eventEntry + context.getString(R.string.goalWasInvalidated);
                                            eventString = eventString + context.getString(R.string.goalWasInvalidated);
                                        } else {
                                            eventEntry = eventEntry + context.getString(R.string.hadGoalInvalidated, team);
                                            eventString = eventString + context.getString(R.string.hadGoalInvalidated, info[0]);
                                        }
                                        newNotifEventsMap.put(newEvts[i + 2], eventString);
                                        newEventsMap.put(newEvts[i + 2], eventEntry);
                                    }
                                } else if (eventCode.equalsIgnoreCase("VARR")) {
                                    if ((notifyAll) || (subscribedToTeams.getJSONObject(homeTeamId).getBoolean("onRedCard")
                                            || subscribedToTeams.getJSONObject(awayTeamId).getBoolean("onRedCard"))) {

                                        if (newEvts[i + 5].contains("45.99")) {
                                            finalEvent = context.getString(R.string.halfTimeAbbr);
                                        } else {
                                            finalEvent = newEvts[i + 5].replaceFirst("\\.0*", "+") + "' ";
                                        }
                                        info = getTeamMemberInfo(newEvts[i + 3], idioma);
                                        if (newNotifEventsMap.containsKey(newEvts[i + 2])) {
                                            eventEntry = newEventsMap.get(newEvts[i + 2]);
                                            eventString = newNotifEventsMap.get(newEvts[i + 2]);
                                            updateID = "";
                                        } else {
                                            updateID = "1";
                                            eventEntry = "";
                                            eventString = "";
                                        }

                                        eventString = eventString + (updateID.equalsIgnoreCase("1") ? "" : "|");

                                        if (info != null) {
                                            if (info[1].equalsIgnoreCase(homeTeamName)) {
                                                eventString = eventString + "H|INFO|" + finalEvent + "|";
                                                team = homeTeamName;
                                            } else if (info[1].equalsIgnoreCase(awayTeamName)) {
                                                eventString = eventString + "A|INFO|" + finalEvent + "|";
                                                team = awayTeamName;
                                            } else {
                                                team = "";
                                            }

                                        } else {
                                            team = "";

                                        }
                                        if (team.isEmpty()) {
                                            eventString = eventString + "?|INFO|" + finalEvent + "|";
                                        }
                                        if (team.isEmpty()) {
                                            eventEntry = eventEntry + context.getString(R.string.redCardWasWithdrawn);
                                            eventString = eventString + context.getString(R.string.redCardWasWithdrawn);
                                        } else {
                                            eventEntry = eventEntry + context.getString(R.string.hadRedCardWithdrawn, team);
                                            eventString = eventString + context.getString(R.string.hadRedCardWithdrawn, info[0]);
                                        }
                                        newNotifEventsMap.put(newEvts[i + 2], eventString);
                                        newEventsMap.put(newEvts[i + 2], eventEntry);
                                    }
                                }
                            }
                        }
                        // The loop moves forward one six-field group at a time. The bound i + 5
                        // keeps index i + 5 inside the array.
                        i += 6;
                    }
                    // The transaction is marked successful only after every group is processed.
                    // Any exception in the loop skips this line, jumps to refreshSix, and ends the
                    // transaction without committing, so no partial batch is kept.
                    database.setTransactionSuccessful();
                }
            }
        } catch (Exception ex) {
            // A failure anywhere in the batch triggers refreshSix. Every insert from this batch is
            // rolled back by the unsuccessful transaction.
            refreshSix(idioma);
        } finally {
            endTransaction();
            // The cursor is closed again here so that it is released when an exception leaves the
            // loop before the close inside it.
            LeagueUtils.closeCursor(teamInfo);
        }

        // Notifications are sent only after the transaction has ended. A failure while notifying
        // does not affect the stored events, and the catch below only logs it.
        Iterator<?> notificationsIterator;
        Map.Entry<?, ?> eventi;
        Calendar cal = Calendar.getInstance();

        try {
            for (notificationsIterator = newNotifEventsMap.entrySet().iterator(); notificationsIterator.hasNext(); ) {
                eventi = (Map.Entry<?, ?>) notificationsIterator.next();
                int matchId = Integer.parseInt(eventi.getKey().toString());
                // Both maps share the match id as key, so the sentence and the structured string
                // always belong to the same match. Every notification is sent with type 2.
                notifyMatchEvent(idioma, matchId, newEventsMap.get(Integer.toString(matchId)), eventi.getValue().toString(), 2);

            }
        } catch (Exception e) {
            Log.e("updateMEvts_notifcatins", e.toString());
        }
    }

    /**
     * Integer parsing is tried first, with a fallback to a double. For example, "17" becomes 17L
     * and "45.99" becomes 45.99. A non-numeric value throws NumberFormatException from the
     * fallback, which reaches the outer catch and rolls back the whole batch.
     */
    private static Number toSqlNumber(String value) {
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return Double.valueOf(value.trim());
        }
    }

}
