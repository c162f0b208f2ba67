package com.calridor.futbolLigaMexicana;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.Calendar;
import org.json.JSONObject;

/**
 * Holds a league id and an Android context, and writes downloaded match results and the standings,
 * titles and notifications derived from them into a SQLite database.
 */
public class LeagueDbHelper {
    // Configuration
    final public int leagueId;
    final private Context mContext;

    // Database
    private SQLiteDatabase database;
    private int retryCount;

    /**
     * Parses a pipe-separated feed of 27-field match rows and applies it in one transaction. An
     * empty string commits an empty transaction and changes nothing. A length not divisible by 27,
     * or any unparsable field, leaves updateErr set, so onUpdateFailed runs and nothing is
     * committed.
     */
    public void updateDbResults(String currentData, int league, boolean force) {
        String[] result;
        Cursor rs = null;
        boolean updateErr = false;
        final String colOnStart = "onStart", colOnEnd = "onEnd";

        JSONObject alertSng = LeagueUtils.getAlertTeams(mContext, league);
        Calendar.getInstance();
        boolean updateAll = LeagueUtils.isAlertForAllTeams(mContext, league);

        boolean whoToAlert;

        try {
            database.beginTransaction();

            if (!currentData.equalsIgnoreCase("")) {
                // The last digit of the league id picks the competition kind: 1 gets alerts and
                // league titles, 3 gets cup titles.
                int leagueType = league % 10;
                // Set before parsing, so any exception or a malformed row count reports a failure.
                // It is cleared only after the commit.
                updateErr = true;

                result = currentData.split("\\|");
                // every match row holds 27 fields
                if (result.length % 27 == 0) {
                    int current = LeagueUtils.getCurrentSeason(mContext, league);

                    // update database
                    for (int i = 0; i + 26 < result.length; i += 27) {
                        // Fields 0 and 1 of each row are never read. Fields 2 to 24 are integers,
                        // and 25 and 26 are the live team names.
                        int matchRound = Integer.parseInt(result[i + 2]),
                                matchId = Integer.parseInt(result[i + 3]),
                                homeGoals = Integer.parseInt(result[i + 4]),
                                awayGoals = Integer.parseInt(result[i + 5]),
                                homePens = Integer.parseInt(result[i + 6]),
                                awayPens = Integer.parseInt(result[i + 7]),
                                homeYellow = Integer.parseInt(result[i + 8]),
                                awayYellow = Integer.parseInt(result[i + 9]),
                                homeRed = Integer.parseInt(result[i + 10]),
                                awayRed = Integer.parseInt(result[i + 11]),
                                homeCor = Integer.parseInt(result[i + 12]),
                                awayCor = Integer.parseInt(result[i + 13]),
                                homeShots = Integer.parseInt(result[i + 14]),
                                awayShots = Integer.parseInt(result[i + 15]),
                                homeOnTarget = Integer.parseInt(result[i + 16]),
                                awayOnTarget = Integer.parseInt(result[i + 17]),
                                homeOffside = Integer.parseInt(result[i + 18]),
                                awayOffside = Integer.parseInt(result[i + 19]),
                                homeFouls = Integer.parseInt(result[i + 20]),
                                awayFouls = Integer.parseInt(result[i + 21]),
                                homePos = Integer.parseInt(result[i + 22]),
                                awayPos = Integer.parseInt(result[i + 23]),
                                status = Integer.parseInt(result[i + 24]);
                        String livenamehome = result[i + 25], livenameguest = result[i + 26];

                        // Closing the previous row's cursor before reusing rs keeps one cursor
                        // open at a time. The finally block closes the last one.
                        LeagueUtils.closeCursor(rs);
                        rs = getMatchDetails(matchId, league);

                        // The stored row is read before insertMatch overwrites it. The old status
                        // and old stats are needed below to detect transitions and to undo a
                        // previously counted result.
                        rs.moveToFirst();
                        final int col1 = rs.getColumnIndex("team_a"), col2 = rs.getColumnIndex("team_b"),
                                nomHome = rs.getColumnIndex("nameA"), nomAway = rs.getColumnIndex("nameB");
                        int oldStatus = rs.getInt(rs.getColumnIndex("inProgress"));
                        String id1 = rs.getString(col1), id2 = rs.getString(col2),
                                home_n = rs.getString(nomHome), guest_n = rs.getString(nomAway);
                        insertMatch(matchRound, matchId, homeGoals, awayGoals, homePens, awayPens,
                                homeYellow, awayYellow, homeRed, awayRed, homeCor, awayCor,
                                homeShots, awayShots, homeOnTarget, awayOnTarget, homeOffside,
                                awayOffside, homeFouls, awayFouls, homePos, awayPos, status,
                                livenamehome, livenameguest, league);

                        if (leagueType == 1) {
                            if (!updateAll) {
                                // Without the all-teams setting, both teams must have an alert
                                // entry. Checking both also stops getJSONObject from throwing for
                                // a missing id further down.
                                whoToAlert = alertSng.has(id1);
                                if (whoToAlert)
                                    whoToAlert = alertSng.has(id2);
                            } else
                                whoToAlert = true;
                        } else
                            whoToAlert = false;

                        String information = "?|INFO||";
                        String message = "";

                        // A start is reported when an alerted match moves from 0 or 3 to 1 or 4.
                        // It is also reported from old status 9 to 1, 4, 5 or 6 regardless of
                        // alerts. In that second case, if not all teams are alerted, getJSONObject
                        // may throw for a team without an entry and abort the whole batch.
                        boolean started = whoToAlert && (oldStatus == 0 || oldStatus == 3) && (status == 1 || status == 4)
                                || oldStatus == 9 && (status == 1 || status == 4 || status == 5 || status == 6);

                        if (started) {
                            if (updateAll || alertSng.getJSONObject(id1).getBoolean(colOnStart)
                                    || alertSng.getJSONObject(id2).getBoolean(colOnStart)) {
                                message = home_n + " VS " + guest_n + ": " + mContext.getString(R.string.match_started);
                                information = "?|INFO||" + mContext.getString(R.string.match_started);
                            }
                        } else if (status == 2 || status == 12 || oldStatus == 2 || oldStatus == 12) {
                            if (whoToAlert && (updateAll || alertSng.getJSONObject(id1).getBoolean(colOnEnd)
                                    || alertSng.getJSONObject(id2).getBoolean(colOnEnd))) {
                                // A message is sent only on the transition into a finished state,
                                // never when the stored row was already finished. Old status 0
                                // with new status 2 stays silent.
                                if (status == 12 && oldStatus != 2 && oldStatus != 12) {
                                    message = mContext.getString(R.string.victoryAwardedTo) + " "
                                            + (homeGoals + homePens > awayGoals + awayPens ? home_n : guest_n);
                                    information = "?|INFO||" + message;
                                } else if (status == 2 && oldStatus != 0 && oldStatus != 2 && oldStatus != 12) {
                                    message = mContext.getString(R.string.match_ended);
                                    information = "?|INFO||" + message;
                                }
                            }

                            int played, homeWins, homeDraws, homeLosses, homePoints,
                                    awayWins, awayDraws, awayLosses, awayPoints;
                            if (status == 2 || status == 12) {
                                played = 1;
                                if (homeGoals > awayGoals) {
                                    // Old status 2 or 12 means this result was already counted, so
                                    // the counter is bumped only on the first finish.
                                    if (league == 22 && oldStatus != 2 && oldStatus != 12)
                                        addFourPtsCount(id2, current);
                                    homeWins = 1;
                                    homeDraws = 0;
                                    homeLosses = 0;
                                    homePoints = 3;
                                    awayWins = 0;
                                    awayDraws = 0;
                                    awayLosses = 1;
                                    awayPoints = 0;
                                } else if (homeGoals < awayGoals) {
                                    // With short-circuit evaluation, addFourPtsCount runs only on
                                    // the first finish. An away win then scores 4 instead of 3
                                    // when it returns true.
                                    awayPoints = league == 22 && oldStatus != 2 && oldStatus != 12
                                            && addFourPtsCount(id2, current) ? 4 : 3;
                                    homeWins = 0;
                                    homeDraws = 0;
                                    homeLosses = 1;
                                    homePoints = 0;
                                    awayWins = 1;
                                    awayDraws = 0;
                                    awayLosses = 0;
                                } else {
                                    if (league == 51) {
                                        // a draw is settled by penalties, the winner gets one extra point
                                        if (homePens <= awayPens) {
                                            homePoints = 1;
                                            awayPoints = 2;
                                        } else {
                                            homePoints = 2;
                                            awayPoints = 1;
                                        }
                                    } else {
                                        homePoints = 1;
                                        awayPoints = 1;
                                    }
                                    if (league == 22 && oldStatus != 2 && oldStatus != 12)
                                        addFourPtsCount(id2, current);
                                    homeWins = 0;
                                    homeDraws = 1;
                                    homeLosses = 0;
                                    awayWins = 0;
                                    awayDraws = 1;
                                    awayLosses = 0;
                                }
                            } else {
                                // If the match is no longer finished, every delta starts at zero.
                                // Only the subtraction of the old result below then reaches the
                                // standings.
                                played = homeWins = homeDraws = homeLosses = homePoints = 0;
                                awayWins = awayDraws = awayLosses = awayPoints = 0;
                                homeGoals = awayGoals = 0;
                                homeYellow = awayYellow = homeRed = awayRed = homeCor = awayCor = 0;
                                homeShots = awayShots = homeOnTarget = awayOnTarget = 0;
                                homeOffside = awayOffside = homeFouls = awayFouls = homePos = awayPos = 0;
                            }

                            // remove the previously stored final result from the standings
                            if (oldStatus == 2 || oldStatus == 12) {
                                // The new figures minus the old stored ones form a delta.
                                // Correcting 2-1 to 2-2 gives played 0, home goals +0, away goals
                                // +1, home wins -1, home draws +1 and home points -2.
                                played--;
                                int oldHomeGoals = rs.getInt(rs.getColumnIndex("goals_a"));
                                homeGoals -= oldHomeGoals;
                                int oldAwayGoals = rs.getInt(rs.getColumnIndex("goals_b"));
                                awayGoals -= oldAwayGoals;
                                int oldHomePens = rs.getInt(rs.getColumnIndex("penales_a"));
                                int oldAwayPens = rs.getInt(rs.getColumnIndex("penales_b"));
                                homeYellow -= rs.getInt(rs.getColumnIndex("amarillas_a"));
                                awayYellow -= rs.getInt(rs.getColumnIndex("amarillas_b"));
                                homeRed -= rs.getInt(rs.getColumnIndex("rojas_a"));
                                awayRed -= rs.getInt(rs.getColumnIndex("rojas_b"));
                                homeCor -= rs.getInt(rs.getColumnIndex("esquina_a"));
                                awayCor -= rs.getInt(rs.getColumnIndex("esquina_b"));
                                homeShots -= rs.getInt(rs.getColumnIndex("tiros_a"));
                                awayShots -= rs.getInt(rs.getColumnIndex("tiros_b"));
                                homeOnTarget -= rs.getInt(rs.getColumnIndex("al_arco_a"));
                                awayOnTarget -= rs.getInt(rs.getColumnIndex("al_arco_b"));
                                homeOffside -= rs.getInt(rs.getColumnIndex("offside_a"));
                                awayOffside -= rs.getInt(rs.getColumnIndex("offside_b"));
                                homeFouls -= rs.getInt(rs.getColumnIndex("faltas_a"));
                                awayFouls -= rs.getInt(rs.getColumnIndex("faltas_b"));
                                homePos -= rs.getInt(rs.getColumnIndex("posecion_a"));
                                awayPos -= rs.getInt(rs.getColumnIndex("posecion_b"));
                                // The old points are removed as 3, 1 or 1 plus the penalty bonus.
                                // A 4-point away win counted earlier is still reduced by only 3.
                                if (oldHomeGoals > oldAwayGoals) {
                                    homeWins--;
                                    awayLosses--;
                                    homePoints -= 3;
                                } else if (oldHomeGoals < oldAwayGoals) {
                                    homeLosses--;
                                    awayWins--;
                                    awayPoints -= 3;
                                } else {
                                    homeDraws--;
                                    awayDraws--;
                                    homePoints--;
                                    awayPoints--;
                                    if (league == 51) {
                                        if (oldHomePens > oldAwayPens)
                                            homePoints--;
                                        else
                                            awayPoints--;
                                    }
                                }
                            }

                            // The boolean passed to updateStandings separates matches with id
                            // below 619 from the rest. Relegation stats are updated only for the
                            // former.
                            if (matchId < 619) {
                                updateStandings(id1, played, homeWins, homeDraws, homeLosses, homeGoals, awayGoals,
                                        homePoints, homeShots, homeOnTarget, homeCor, homeYellow, homeRed,
                                        homeOffside, homeFouls, homePos, league, false);
                                updateStandings(id2, played, awayWins, awayDraws, awayLosses, awayGoals, homeGoals,
                                        awayPoints, awayShots, awayOnTarget, awayCor, awayYellow, awayRed,
                                        awayOffside, awayFouls, awayPos, league, false);
                                if (21 == league || 22 == league) {
                                    updateRelegationStats(id1, Integer.toString(homePoints), played);
                                    updateRelegationStats(id2, Integer.toString(awayPoints), played);
                                }
                            } else {
                                updateStandings(id1, played, homeWins, homeDraws, homeLosses, homeGoals, awayGoals,
                                        homePoints, homeShots, homeOnTarget, homeCor, homeYellow, homeRed,
                                        homeOffside, homeFouls, homePos, league, true);
                                updateStandings(id2, played, awayWins, awayDraws, awayLosses, awayGoals, homeGoals,
                                        awayPoints, awayShots, awayOnTarget, awayCor, awayYellow, awayRed,
                                        awayOffside, awayFouls, awayPos, league, true);

                                // a finished final decides the champion and the runner-up
                                if (oldStatus != 2 && (matchId == 650 || matchId == 652)) {
                                    String champion = id1, runnerUp = id2;
                                    // Penalties decide first. Without them, some leagues add the
                                    // first-leg goals, for example first leg 1-0 plus this leg 0-0
                                    // means the home side wins. Other leagues use this match
                                    // alone.
                                    if (homePens < awayPens) {
                                        champion = id2;
                                        runnerUp = id1;
                                    } else if (homePens == awayPens) {
                                        boolean homeWon;
                                        if (21 == league || 22 == league || 24 == league || 32 == league) {
                                            int[] firstLeg = getFirstLegGoals(league, matchId == 652);
                                            homeWon = firstLeg[0] + homeGoals > firstLeg[1] + awayGoals;
                                        } else
                                            homeWon = homeGoals > awayGoals;
                                        if (!homeWon) {
                                            champion = id2;
                                            runnerUp = id1;
                                        }
                                    }

                                    // Id 652 stores the champion through LeagueUtils, and id 650
                                    // updates a team column instead.
                                    if (matchId == 652)
                                        LeagueUtils.setChampion(mContext, champion, league);
                                    else
                                        updateTeamColumn(champion, league, "");

                                    if (leagueType == 1) {
                                        incrementTitle(champion, "titles", league);
                                        if (21 == league || 51 == league || 81 == league || 91 == league)
                                            incrementTitle(runnerUp, "second", league);
                                    } else if (leagueType == 3)
                                        incrementTitle(champion, "titlesCopa", league);
                                }
                            }
                        }

                        if (!message.isEmpty())
                            sendMatchNotification(league, matchId, message, information, 2);
                    }

                    // Set results as updated
                    database.setTransactionSuccessful();
                    updateErr = false;
                    // The update time is saved only for forced refreshes. The time of the last
                    // data is saved on every successful run.
                    if (force)
                        LeagueUtils.saveLastUpdateTime(mContext, league);
                    LeagueUtils.saveLastUpdateWithData(mContext, league);
                }
            }
        }
        catch (Exception e) {
            Log.e("DBH.updateDBResults", e.toString());
        }
        finally {
            // End
            endTransactionSafely();
            LeagueUtils.closeCursor(rs); // Free cursor
            if (updateErr)
                onUpdateFailed(league);
        }
    }
}
