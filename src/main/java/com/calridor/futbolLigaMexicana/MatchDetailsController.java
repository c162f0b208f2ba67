/*
 * Builds a league standings table inside Android views and opens a per-team detail dialog, both
 * from rows read through LeagueDbHelper. populateSection turns each standings row into a
 * JSONObject. When real-time standings are on, it adds the result of a team's match in progress.
 * It can re-sort the list with compareStandings and then reorders runs of tied teams by their
 * results against each other before inflating one row per team. showTeamDetails reads one team's
 * stored totals and its match list into a dialog, inserting a row for the matchday on which the
 * team rests. Both methods share only the context and league code, and each opens and closes its
 * own database helper.
 */
package com.calridor.futbolLigaMexicana;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import helpers.TeamNameFormatter;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Holds no database state between calls; each public method opens a fresh LeagueDbHelper and
 * closes it, along with its cursors, in its finally block.
 */
public class MatchDetailsController {

    /**
     * Numeric league code that selects the tie-break order, the group labels, the penalty-point
     * rule and which leagues skip head-to-head reordering or resting matchdays.
     */
    private final int leagueId;
    /**
     * Last decimal digit of leagueId, for example 44 % 10 = 4; showTeamDetails skips the
     * resting-matchday lookup when it is 3.
     */
    private final int leagueDigit;
    /**
     * Used to inflate layouts, read string resources, build views and open the database helper.
     */
    private final Context c;

    /**
     * Package-private; leagueDigit is computed once here so later calls do not recompute it.
     */
    MatchDetailsController(Context c,int leagueId){
        this.c=c;
        this.leagueId=leagueId;
        leagueDigit=leagueId%10;
    }

        //Compare points, then league-specific tie-breakers (matches won, goal difference, goals scored)
        private int compareStandings(JSONObject team1, JSONObject team2) {
            // Used as a Comparator, so a negative result puts team1 first; subtracting team1 from
            // team2 therefore sorts in descending order, e.g. team1 with 30 points against team2
            // with 27 gives 27 - 30 = -3 and team1 ranks above.
            try {
                // Reads the "puntos" key, which populateSection has already raised by any live
                // points, so the sort reflects in-progress matches.
                int pointsDiff = team2.getInt("puntos") - team1.getInt("puntos");
                if (pointsDiff != 0){
                    return pointsDiff;
                }else {
                    // League 44 breaks a points tie by wins, then goal difference, then goals
                    // scored; a result of 0 after all three leaves the pair in their existing
                    // order.
                    if (leagueId == 44) {
                        int matchesWonDiff = team2.getInt("ganados") - team1.getInt("ganados");
                        if (matchesWonDiff != 0) {
                            return matchesWonDiff;
                        } else {
                            int goalsDiff = team2.getInt("diferencia") - team1.getInt("diferencia");
                            if (goalsDiff != 0) {
                                return goalsDiff;
                            } else {
                                // Returns 0 when goals scored are equal too; Collections.sort is
                                // stable, so such teams keep the order in which queryStandings
                                // returned them.
                                return team2.getInt("anotados") - team1.getInt("anotados");
                            }
                        }
                    }else if (leagueId == 41) {
                        // League 41 stops after wins and goal difference and never compares goals
                        // scored.
                        int matchesWonDiff = team2.getInt("ganados") - team1.getInt("ganados");
                        if (matchesWonDiff != 0) {
                            return matchesWonDiff;
                        } else {
                            return team2.getInt("diferencia") - team1.getInt("diferencia");
                        }
                    } else {
                        // Every other league uses goal difference first, then goals scored, with
                        // wins as the last step.
                        int goalsDiff = team2.getInt("diferencia") - team1.getInt("diferencia");
                        if (goalsDiff != 0) {
                            return goalsDiff;
                        } else {
                            int goalsScoredDiff = team2.getInt("anotados") - team1.getInt("anotados");
                            if (goalsScoredDiff != 0) {
                                return goalsScoredDiff;
                            } else {
                                return team2.getInt("ganados") - team1.getInt("ganados");
                            }
                        }
                    }
                }
            }catch (Exception e){
                // A missing or non-integer key makes the pair compare as equal rather than
                // aborting the whole sort.
                Log.e("Sorting Stats",e.toString());
                return 0;
            }
        }

    /**
     * Fills standingsTable with one row per team. The column header goes into tableHeader, or
     * becomes the first child of standingsTable when tableHeader is null. standingsToShow and
     * queryByTeamID are passed straight to queryStandings. showGroup adds a group label only for
     * leagues 41, 51, 81 and 91. When listener is not null, each row gets the team's ID as its
     * view ID and the listener as its click handler. Any exception is logged, and rows already
     * added stay on screen.
     */
    public void populateSection(ViewGroup tableHeader, ViewGroup standingsTable, View.OnClickListener listener, String standingsToShow,boolean queryByTeamID,boolean showGroup){
        // Declared outside the try so the finally block can close them whichever step fails.
        Cursor cursorStandings = null;
        LeagueDbHelper dbHelper=null;
        try {
            // Clears rows from any earlier call, so calling this again rebuilds the table instead
            // of appending to it.
            standingsTable.removeAllViews();
        if (tableHeader!=null) {
            tableHeader.removeAllViews();
            // The header reuses the data-row template so its columns line up with the team rows;
            // attachToRoot is false because the view is added explicitly on the next line.
            View tableHeaderChild= LayoutInflater.from(c).inflate(R.layout.template_standings,tableHeader,false);
            tableHeader.addView(tableHeaderChild);
        }else{
            View tableHeaderChild= LayoutInflater.from(c).inflate(R.layout.template_standings,standingsTable,false);
            standingsTable.addView(tableHeaderChild);
        }
        // Relies on the removeAllViews calls above: the header just added is child 0 of whichever
        // container received it.
        View header=tableHeader!=null?tableHeader.getChildAt(0):standingsTable.getChildAt(0);

        ((TextView)header.findViewById(R.id.template_team_name)).setVisibility(View.GONE);
        // Every header cell is bolded and given an abbreviated label; the name column is hidden
        // because the header has no team.
        TextView tvGamesPlayed=header.findViewById(R.id.template_played);
        tvGamesPlayed.setTypeface(null,Typeface.BOLD);
        tvGamesPlayed.setText(c.getResources().getString(R.string.matchesPlayedAbbreviated));
        TextView tvWins=header.findViewById(R.id.template_wins);
        tvWins.setTypeface(null,Typeface.BOLD);
        // Win, draw and loss columns show only the first character of the localized word; an empty
        // string resource would make charAt(0) throw and end the method through the catch block.
        tvWins.setText(String.valueOf(c.getResources().getString(R.string.won).charAt(0)));
        TextView tvDraws=header.findViewById(R.id.template_draws);
        tvDraws.setTypeface(null,Typeface.BOLD);
        tvDraws.setText(String.valueOf(c.getResources().getString(R.string.draw).charAt(0)));
        TextView tvLosses=header.findViewById(R.id.template_losses);
        tvLosses.setTypeface(null,Typeface.BOLD);
        tvLosses.setText(String.valueOf(c.getResources().getString(R.string.lost).charAt(0)));
        TextView tvGoalsScored=header.findViewById(R.id.template_goals_for);
        tvGoalsScored.setTypeface(null,Typeface.BOLD);
        tvGoalsScored.setText(c.getResources().getString(R.string.goalsForAbbreviated));
        TextView tvGoalsAgainst=header.findViewById(R.id.template_goals_against);
        tvGoalsAgainst.setTypeface(null,Typeface.BOLD);
        tvGoalsAgainst.setText(c.getResources().getString(R.string.goalsAgainstAbbreviated));
        TextView tvGoalDiff=header.findViewById(R.id.template_goals_diff);
        tvGoalDiff.setTypeface(null,Typeface.BOLD);
        tvGoalDiff.setText(c.getResources().getString(R.string.differenceAbbreviated));
        TextView tvPTS=header.findViewById(R.id.template_standings_pts);
        tvPTS.setTypeface(null,Typeface.BOLD);
        tvPTS.setText(c.getResources().getString(R.string.pointsAbbreviated));

        // One JSONObject per team, keyed by the names that compareStandings, the head-to-head pass
        // and the rendering loop all read back.
        ArrayList<JSONObject> standings=new ArrayList<>();
        // When on, each team's match in progress is added on top of the stored totals before
        // sorting.
        boolean realTimeStandings= LeagueUtils.isRealTimeStandingsOn(c,leagueId);
            // Set when at least one team had a live match, since live points can change the stored
            // order and force a re-sort.
            boolean liveMatchFound=false;

            dbHelper=new LeagueDbHelper(c);
            dbHelper.openDatabase();
            // Each call opens its own helper; it is closed in the finally block together with the
            // cursor.
            cursorStandings=dbHelper.queryStandings(standingsToShow,leagueId,queryByTeamID);

        // An empty or null cursor leaves standings empty, so only the header is shown and every
        // later block is skipped by its size check.
        if (cursorStandings!=null && cursorStandings.moveToFirst()) {
            // Column indices are looked up once, outside the row loop.
            int nameIndex=cursorStandings.getColumnIndex("name");
            int teamIdIndex=cursorStandings.getColumnIndex("teamID");
            int abbrIndex=cursorStandings.getColumnIndex("abbr");
            int gamesPlayedIndex=cursorStandings.getColumnIndex("jugados");
            int winsIndex=cursorStandings.getColumnIndex("ganados");
            int drawsIndex=cursorStandings.getColumnIndex("empatados");
            int lossesIndex=cursorStandings.getColumnIndex("perdidos");
            int goalsForIndex=cursorStandings.getColumnIndex("gAnotados");
            int goalsAgainstIndex=cursorStandings.getColumnIndex("gRecibidos");
            int goalDiffIndex=cursorStandings.getColumnIndex("goalDiff");
            int pointsIndex=cursorStandings.getColumnIndex("puntos");
            int groupIndex=cursorStandings.getColumnIndex("grpOrConf");
            // Only used to format league 91 team names.
            String lang=LeagueUtils.getLanguage(c);

            do {
                JSONObject datosEscuadra = new JSONObject();
                // League 91 names pass through TeamNameFormatter with the device language; all
                // other leagues show the stored name unchanged.
                if (91!=leagueId) {
                    datosEscuadra.put("name",cursorStandings.getString(nameIndex));//Append team's full name
                }else{
                    datosEscuadra.put("name",TeamNameFormatter.format(cursorStandings.getString(nameIndex),lang));//Append team's name formatted for the language
                }
                // Group labels are built only on request and only for these four leagues.
                if (showGroup && (51==leagueId || 41==leagueId || 81==leagueId || 91==leagueId)) {
                    // A group value of 0 or less adds no "teamGroup" key, so no label is shown for
                    // that row.
                    int teamGroup=cursorStandings.getInt(groupIndex);
                    if (teamGroup>0) {
                        String teamSerie;
                        if (41 == leagueId) {
                            // League 41 has two conferences: group 1 is eastern and any other
                            // positive value is western.
                            teamSerie = teamGroup == 1 ? c.getString(R.string.easternConference) : c.getString(R.string.westernConference);
                        } else if (51 == leagueId) {
                            // League 51 maps 1–3 to West 1–3, 4–7 to Central 1–4, 8–11 to South
                            // 1–4 and 12 upward to East 1 onward; e.g. group 9 is under 12 but not
                            // under 8, so it becomes South and 9 − 7 = 2.
                            teamSerie = teamGroup < 4 ? c.getString(R.string.west) + " " + teamGroup : (teamGroup < 8 ? c.getString(R.string.central) + " " + (teamGroup - 3) : (teamGroup < 12 ? c.getString(R.string.south) + " " + (teamGroup - 7) : c.getString(R.string.east) + " " + (teamGroup - 11)));
                        } else {
                            // Leagues 81 and 91 reach this branch together with the group word and
                            // a trailing space.
                            String groupLabel = c.getString(R.string.group) + " ";
                            if (81 != leagueId && 91 != leagueId) {
                                teamSerie = groupLabel + teamGroup;
                            } else {
                                // Adding 64 turns the group number into an uppercase ASCII letter:
                                // 1 + 64 = 65 gives 'A', and 2 gives 'B'.
                                teamSerie = groupLabel + (char) (teamGroup + 64);
                            }
                        }
                            datosEscuadra.put("teamGroup",teamSerie);
                    }
                }
                // teamID becomes the row's view ID later, and abbr is used for the live-match,
                // head-to-head and logo lookups.
                datosEscuadra.put("teamID",cursorStandings.getInt(teamIdIndex));
                datosEscuadra.put("abbr",cursorStandings.getString(abbrIndex));//Keep team's abbreviation for head-to-head queries and logo
                // Head-to-head counters start at zero so the tie pass can always read them with
                // getInt and add to them.
                datosEscuadra.put("headToHead_points",0);
                datosEscuadra.put("headToHead_goalsFor",0);
                datosEscuadra.put("headToHead_goalsAgainst",0);
                datosEscuadra.put("headToHead_goalsAway",0);

                // Live adjustments default to zero, so a team without a match in progress keeps
                // exactly its stored totals.
                int matchesPlayed = 0, wins = 0, draws = 0, losses = 0, goalsScored = 0, goalsAgainst = 0, points = 0;
                //If real-time standings are enabled for the league
                if (realTimeStandings) {
                    // Only the first row of this cursor is used as the team's live match.
                    Cursor cursorMatches = dbHelper.getTeamMatches(cursorStandings.getString(abbrIndex),leagueId,false);//Query Match table to update standings
                    if (cursorMatches!=null && cursorMatches.moveToFirst()) {
                        //Team has a match in progress, add its current result to the standings
                        liveMatchFound=true;
                        // Column indices are fetched per team because each team gets its own
                        // cursor.
                        int teamAbbrA = cursorMatches.getColumnIndex("abbr_a");
                        int golesEquipoA=cursorMatches.getColumnIndex("goals_a");
                        int golesEquipoB=cursorMatches.getColumnIndex("goals_b");
                        int penalesEquipoA=cursorMatches.getColumnIndex("penales_a");
                        int penalesEquipoB=cursorMatches.getColumnIndex("penales_b");
                        int nameA=cursorMatches.getColumnIndex("nameA");
                        int nameB=cursorMatches.getColumnIndex("nameB");
                        // Decides which side of the match the team is on by comparing its
                        // abbreviation, ignoring case, with the home team's.
                        boolean teamIsA = cursorMatches.getString(teamAbbrA).equalsIgnoreCase(cursorStandings.getString(abbrIndex));
                        int pointsToAdd;

                        int liveWins = 0, liveDraws = 0, liveLosses = 0;
                        // A home win gives the home team a win and 3 points and the away team a
                        // loss and 0 points.
                        if (cursorMatches.getInt(golesEquipoA) > cursorMatches.getInt(golesEquipoB)) {
                            liveWins = teamIsA ? 1 : 0;
                            liveLosses = teamIsA ? 0 : 1;
                            pointsToAdd = teamIsA ? 3 : 0;
                        } else if (cursorMatches.getInt(golesEquipoA) < cursorMatches.getInt(golesEquipoB)) {
                            liveDraws = 0;
                            liveLosses = teamIsA ? 1 : 0;
                            liveWins = teamIsA ? 0 : 1;
                            pointsToAdd = teamIsA ? 0 : 3;
                        } else {
                            liveWins = 0;
                            liveDraws = 1;
                            liveLosses = 0;
                            //In league 51 a draw won on penalty kicks earns 2 points, any other draw earns 1
                            if (leagueId==51 && teamIsA)
                            pointsToAdd = cursorMatches.getInt(penalesEquipoA) > cursorMatches.getInt(penalesEquipoB)?2:1;
                            else if (leagueId==51 && !teamIsA)
                                pointsToAdd = cursorMatches.getInt(penalesEquipoA) < cursorMatches.getInt(penalesEquipoB)?2:1;
                            else pointsToAdd=1;
                        }

                        // Goals are taken from the team's own side, so the same match feeds
                        // opposite values into the two teams' rows.
                        goalsScored=teamIsA?cursorMatches.getInt(golesEquipoA):cursorMatches.getInt(golesEquipoB);
                        goalsAgainst=teamIsA?cursorMatches.getInt(golesEquipoB):cursorMatches.getInt(golesEquipoA);

                        // When either side has scored penalty kicks, the status line shows them in
                        // parentheses next to the goals, e.g. "1 (4) - (3) 1".
                        if (cursorMatches.getInt(penalesEquipoA)>0 || cursorMatches.getInt(penalesEquipoB)>0) {
                            datosEscuadra.put("matchInProgress", c.getString(R.string.inProgress) + ": " + cursorMatches.getString(nameA) + " " + cursorMatches.getString(golesEquipoA) + " (" + cursorMatches.getString(penalesEquipoA) + ")  - (" + cursorMatches.getString(penalesEquipoB) + ") " + cursorMatches.getString(golesEquipoB) + " " + cursorMatches.getString(nameB));
                        }else{
                            datosEscuadra.put("matchInProgress", c.getString(R.string.inProgress) + ": " + cursorMatches.getString(nameA) + " " + cursorMatches.getString(golesEquipoA) + " - " + cursorMatches.getString(golesEquipoB) + " " + cursorMatches.getString(nameB));
                        }
                        // The live match is added as one extra played match on top of the stored
                        // counts.
                        matchesPlayed += 1;
                        wins += liveWins;
                        draws += liveDraws;
                        losses += liveLosses;
                        points += pointsToAdd;
                    }
                    // Closed on each pass so every team's query gets a fresh cursor.
                    LeagueUtils.closeCursor(cursorMatches);
                }
                // Final totals are stored plus live values; teams without a live match add zeros.
                datosEscuadra.put("jugados",cursorStandings.getInt(gamesPlayedIndex) + matchesPlayed);
                datosEscuadra.put("ganados", cursorStandings.getInt(winsIndex) + wins);
                datosEscuadra.put("empatados", cursorStandings.getInt(drawsIndex) + draws);
                datosEscuadra.put("perdidos", cursorStandings.getInt(lossesIndex) + losses);
                datosEscuadra.put("anotados", cursorStandings.getInt(goalsForIndex) + goalsScored);
                datosEscuadra.put("recibidos", cursorStandings.getInt(goalsAgainstIndex) + goalsAgainst);
                // The stored goal difference is shifted by the live margin, e.g. stored 5 with a
                // live 2–1 gives 5 + 2 − 1 = 6.
                datosEscuadra.put("diferencia", cursorStandings.getInt(goalDiffIndex)+ goalsScored - goalsAgainst);
                // Stored points plus live points, including the 2-point penalty draw in league 51.
                datosEscuadra.put("puntos",cursorStandings.getInt(pointsIndex) + points);

                standings.add(datosEscuadra);
            } while (cursorStandings.moveToNext());
        }
            // Closed as soon as all rows are read; the finally block closes it again for paths
            // that fail before this line.
            LeagueUtils.closeCursor(cursorStandings);

            //Sort by points, then league-specific tie-breakers
            if (standings.size()>0 && (liveMatchFound || 41==leagueId || 44==leagueId)) {
                // Without a live match, leagues other than 41 and 44 keep the order returned by
                // queryStandings; the stable sort keeps that order among teams that compare as
                // equal.
                Collections.sort(standings, this::compareStandings);
            }
            // Head-to-head reordering runs for every league except 41 and codes 21 to 30.
            if (standings.size()>0 && 41!=leagueId && (leagueId<21 || leagueId>=31)) {
                //Head-to-head criteria applied to tied teams depend on the league
                boolean compareHeadToHeadPoints,compareGoalDiff,compareGoalsFor,compareGoalsAway;
                // League 11 compares head-to-head points and then away goals.
                if (leagueId==11) {
                    compareHeadToHeadPoints=true;
                    compareGoalDiff=false;
                    compareGoalsFor=false;
                    compareGoalsAway=true;
                } else if (leagueId==12) {
                    compareHeadToHeadPoints=true;
                    compareGoalDiff=true;
                    compareGoalsFor=true;
                    compareGoalsAway=false;
                } else if (leagueId==14 || leagueId==34) {
                    compareHeadToHeadPoints=true;
                    compareGoalDiff=false;
                    compareGoalsFor=false;
                    compareGoalsAway=false;
                } else if (leagueId==44) {
                    compareHeadToHeadPoints=false;
                    compareGoalDiff=true;
                    compareGoalsFor=false;
                    compareGoalsAway=false;
                } else if (leagueId==81 || leagueId==91) {
                    compareHeadToHeadPoints=true;
                    compareGoalDiff=true;
                    compareGoalsFor=true;
                    compareGoalsAway=false;
                } else {
                    compareHeadToHeadPoints=leagueId!=31 && leagueId!=32;
                    compareGoalDiff=true;
                    compareGoalsFor=false;
                    compareGoalsAway=false;
                }
                //Check for ties and reorder tied teams by head-to-head results
                int previousPoints=-1,previousGoalDiff=-1,previousScoredGoals=-1,firstTeamTieIndex=-1,lastTeamTieIndex=-1;
                // Each row is compared with the first row of the current run, because the previous
                // values are updated only on rows that are not tied.
                for (int index=0;index<standings.size();index++){
                    JSONObject team=standings.get(index);
                    boolean tied=false;
                    int teamPoints=team.getInt("puntos");
                    // The numbers are read as strings and parsed back; this works because
                    // populateSection stored them as integers.
                    int goalDiff=Integer.parseInt(team.getString("diferencia"));
                    int scoredGoals=Integer.parseInt(team.getString("anotados"));
                    // Leagues 31 to 40, 44 and 81 treat equal points alone as a tie; other leagues
                    // also need equal goal difference and goals scored.
                    if (((leagueId>=31 && leagueId<41)|| leagueId==81 || leagueId == 44) && teamPoints==previousPoints){
                        tied=true;
                    }
                    else if (teamPoints == previousPoints && goalDiff == previousGoalDiff && scoredGoals == previousScoredGoals){
                        tied=true;
                    }
                    //A tied group is resolved once it ends or the last team is reached
                    boolean resolveTie;
                    // A tied row extends the run; the run is resolved now only if this is the
                    // final row, because no later row will close it.
                    if (tied){
                        lastTeamTieIndex = index;
                        resolveTie = index==standings.size()-1;
                    }else{
                        // A row that is not tied starts a new candidate run and closes the
                        // previous one.
                        previousScoredGoals=scoredGoals;
                        previousPoints=teamPoints;
                        previousGoalDiff=goalDiff;
                        resolveTie = true;
                    }
                    // E.g. points 30, 27, 27, 25 in league 31: index 1 opens a run, index 2 is
                    // tied (last = 2), and index 3 resolves rows 1–2 before firstTeamTieIndex
                    // moves to 3.
                    if (resolveTie){
                        //Accumulate head-to-head points and goals among the tied teams
                        if (lastTeamTieIndex > firstTeamTieIndex){
                            boolean allPairsPlayed=true;
                            // Every ordered pair in the run is queried, so each unordered pair is
                            // handled twice, once from each side, and every call updates both
                            // teams' counters.
                            for (int i=firstTeamTieIndex;i<=lastTeamTieIndex;i++){
                                JSONObject team1,team2;
                                team1=standings.get(i);
                                String teamAbbr1=team1.getString("abbr");
                                for (int p=firstTeamTieIndex;p<=lastTeamTieIndex;p++){
                                    if (i!=p) {
                                        team2 = standings.get(p);
                                        String teamAbbr2 = team2.getString("abbr");
                                        // Element 0 holds team1's goals and element 1 team2's; -1
                                        // in element 0 means the two teams have no match on
                                        // record.
                                        int[] headToHeadScore = dbHelper.queryHeadToHeadGoals(teamAbbr1, teamAbbr2,true, leagueId);
                                        if (headToHeadScore[0] == -1) {
                                            //No match between the teams, head-to-head can't be applied
                                            allPairsPlayed = false;
                                            // Ends the inner loop; the check after it ends the
                                            // outer loop, and the run keeps its sorted order with
                                            // no head-to-head swaps.
                                            break;
                                        } else if (headToHeadScore[0] > headToHeadScore[1]) {
                                            //Allocate points of the match
                                            team1.put("headToHead_points", team1.getInt("headToHead_points") + 3);
                                            team1.put("headToHead_goalsFor",team1.getInt("headToHead_goalsFor")+headToHeadScore[0]);
                                            // The loser's goals are added only when it scored,
                                            // since adding zero changes nothing.
                                            if (headToHeadScore[1]>0) {
                                                team1.put("headToHead_goalsAgainst", team1.getInt("headToHead_goalsAgainst")+headToHeadScore[1]);
                                                team2.put("headToHead_goalsFor",team2.getInt("headToHead_goalsFor")+headToHeadScore[1]);
                                                team2.put("headToHead_goalsAway",team2.getInt("headToHead_goalsAway")+headToHeadScore[1]);
                                            }
                                            // The winner's goals always count against the losing
                                            // team2.
                                            team2.put("headToHead_goalsAgainst", team2.getInt("headToHead_goalsAgainst")+headToHeadScore[0]);
                                        } else if (headToHeadScore[0] < headToHeadScore[1]){
                                            //Allocate points of the match
                                            team1.put("headToHead_goalsAgainst", team1.getInt("headToHead_goalsAgainst")+headToHeadScore[1]);
                                            if (headToHeadScore[0]>0) {
                                                team1.put("headToHead_goalsFor", team1.getInt("headToHead_goalsFor")+headToHeadScore[0]);
                                                team2.put("headToHead_goalsAgainst", team2.getInt("headToHead_goalsAgainst")+headToHeadScore[0]);
                                            }
                                            team2.put("headToHead_points", team2.getInt("headToHead_points")+3);
                                            team2.put("headToHead_goalsFor",team2.getInt("headToHead_goalsFor")+headToHeadScore[1]);
                                            team2.put("headToHead_goalsAway",team2.getInt("headToHead_goalsAway")+headToHeadScore[1]);
                                        } else {
                                            // A draw gives both teams 1 point; the goal counters
                                            // change only when the draw was not 0–0.
                                            team1.put("headToHead_points", team1.getInt("headToHead_points")+1);
                                            if (headToHeadScore[0]>0) {
                                                team1.put("headToHead_goalsFor", team1.getInt("headToHead_goalsFor")+headToHeadScore[0]);
                                                team1.put("headToHead_goalsAgainst", team1.getInt("headToHead_goalsAgainst")+headToHeadScore[1]);
                                                team2.put("headToHead_goalsAgainst", team2.getInt("headToHead_goalsAgainst")+headToHeadScore[0]);
                                                team2.put("headToHead_goalsFor",team2.getInt("headToHead_goalsFor")+headToHeadScore[1]);
                                                // Away goals are credited only to team2, the second
                                                // team of the pair.
                                                team2.put("headToHead_goalsAway",team2.getInt("headToHead_goalsAway")+headToHeadScore[1]);
                                            }
                                            team2.put("headToHead_points", team2.getInt("headToHead_points") + 1);

                                        }
                                    }
                                }
                                if (!allPairsPlayed){
                                    break;
                                }
                            }
                            // Reordering happens only when every pair in the run has a recorded
                            // match.
                            if (allPairsPlayed){
                                boolean swapped;
                                // Bubble sort limited to rows firstTeamTieIndex to
                                // lastTeamTieIndex, repeated until a full pass makes no swap; rows
                                // outside the run never move.
                                do{
                                    swapped=false;
                                    // For each adjacent pair the criteria are tried in order; the
                                    // first one that differs decides the pair, and equal values
                                    // fall through to the next criterion.
                                    for (int t=firstTeamTieIndex;t<lastTeamTieIndex;t++) {
                                        JSONObject t1 = standings.get(t);
                                        JSONObject t2 = standings.get(t + 1);
                                        int points1, points2;
                                        //Some leagues compare head-to-head points only when more than two teams are tied
                                        if (compareHeadToHeadPoints || ((leagueId == 31 || leagueId == 32 || leagueId == 34) && lastTeamTieIndex - firstTeamTieIndex > 1)) {
                                            points1 = t1.getInt("headToHead_points");
                                            points2 = t2.getInt("headToHead_points");
                                            if (points2 > points1) {
                                                Collections.swap(standings, t, t + 1);
                                                swapped = true;
                                                continue;
                                            } else if (points1 > points2) {
                                                continue;
                                            }
                                        }
                                        if (compareGoalDiff) {
                                            // Head-to-head goal difference is goals for minus
                                            // goals against from the counters built above.
                                            points1 = t1.getInt("headToHead_goalsFor") - t1.getInt("headToHead_goalsAgainst");
                                            points2 = t2.getInt("headToHead_goalsFor") - t2.getInt("headToHead_goalsAgainst");
                                            if (points2 > points1) {
                                                Collections.swap(standings, t, t + 1);
                                                swapped = true;
                                                continue;
                                            } else if (points1 > points2) {
                                                continue;
                                            }
                                        }
                                        if (compareGoalsFor) {
                                            points1 = t1.getInt("headToHead_goalsFor");
                                            points2 = t2.getInt("headToHead_goalsFor");
                                            if (points2 > points1) {
                                                Collections.swap(standings, t, t + 1);
                                                swapped = true;
                                                continue;
                                            } else if (points1 > points2) {
                                                continue;
                                            }
                                        }
                                        // Away goals are the last criterion, so a pair that is
                                        // still equal here keeps its order.
                                        if (compareGoalsAway) {
                                            points1 = t1.getInt("headToHead_goalsAway");
                                            points2 = t2.getInt("headToHead_goalsAway");
                                            if (points2 > points1) {
                                                Collections.swap(standings, t, t + 1);
                                                swapped = true;
                                            }
                                        }
                                    }
                                }while (swapped);
                            }
                        }
                        // The current row becomes the start of the next possible run.
                        firstTeamTieIndex=index;
                    }

                }
            }



            // Rows are inflated in the final order, so the position number and the table order
            // match.
            if (standings.size()>0) {
                for (int pos = 0; pos < standings.size(); pos++) {
                    JSONObject item = standings.get(pos);
                    // Each row is inflated from the same template as the header, using
                    // standingsTable for its layout parameters.
                    View tableContent=LayoutInflater.from(c).inflate(R.layout.template_standings,standingsTable,false);
                    if (listener!=null){
                        // The team ID becomes the view ID so the shared click listener can tell
                        // which team was tapped.
                        tableContent.setId(item.getInt("teamID"));
                        tableContent.setOnClickListener(listener);
                    }
                    //In case team is in a current match, highlight row and display current score
                    if (item.has("matchInProgress")){
                        // Rows for teams in a live match are highlighted and show the status text
                        // built earlier.
                        tableContent.setBackgroundResource(R.drawable.translucent_red_rect);
                        TextView matchInProgressTextView=tableContent.findViewById(R.id.template_match_inprogress);
                        matchInProgressTextView.setText(item.getString("matchInProgress"));
                        matchInProgressTextView.setVisibility(View.VISIBLE);
                    }
                    // The row is added before its cells are filled; only the cell contents change
                    // afterwards.
                    standingsTable.addView(tableContent);
                    ((TextView)tableContent.findViewById(R.id.template_standings_numbering)).setText((pos+1)+".");
                    ((ImageView)tableContent.findViewById(R.id.template_teams_logos)).setImageResource(LeagueUtils.getTeamLogo(item.getString("abbr"),1,leagueId));
                    ((TextView)tableContent.findViewById(R.id.template_team_name)).setText(item.getString("name"));
                    // The group label is shown only for rows that got a "teamGroup" key above.
                    if (item.has("teamGroup")){
                        TextView teamGroupTextView=tableContent.findViewById(R.id.template_team_group);
                        teamGroupTextView.setText(item.getString("teamGroup"));
                        teamGroupTextView.setVisibility(View.VISIBLE);
                    }
                    ((TextView)tableContent.findViewById(R.id.template_played)).setText(item.getString("jugados"));
                    ((TextView)tableContent.findViewById(R.id.template_wins)).setText(item.getString("ganados"));
                    ((TextView)tableContent.findViewById(R.id.template_draws)).setText(item.getString("empatados"));
                    ((TextView)tableContent.findViewById(R.id.template_losses)).setText(item.getString("perdidos"));
                    ((TextView)tableContent.findViewById(R.id.template_goals_for)).setText(item.getString("anotados"));
                    ((TextView)tableContent.findViewById(R.id.template_goals_against)).setText(item.getString("recibidos"));
                    ((TextView)tableContent.findViewById(R.id.template_goals_diff)).setText(item.getString("diferencia"));
                    ((TextView)tableContent.findViewById(R.id.template_standings_pts)).setText(item.getString("puntos"));
                }
            }
        }catch (Exception e){
            // Any failure, including a JSON or cursor error, is logged and ends the build, leaving
            // rows added so far on screen.
            Log.e("populateTableGrl",e.toString());
        }finally{
            // Closes the standings cursor and the helper whether or not an exception occurred.
            LeagueUtils.closeCursor(cursorStandings);
            LeagueUtils.closeDbHelper(dbHelper);
        }
    }

    /**
     * Shows a dialog with one team's stored points, record and goals. It then lists the team's
     * matches from queryMatches with score, matchday and live status, and inserts a row for the
     * matchday the team rests. The totals come straight from the database and do not include live
     * adjustments. Errors are logged and the dialog may already be visible when they happen.
     */
    public void showTeamDetails(int teamID){
        Cursor cursorTeamsDetails=null;
        Cursor cursorPartidos=null;
        LeagueDbHelper dbHelper=null;

            try {
                dbHelper = new LeagueDbHelper(c);
                dbHelper.openDatabase();
                // The team ID is passed as the standings filter; only the first returned row is
                // used.
                cursorTeamsDetails=dbHelper.queryStandings(String.valueOf(teamID),leagueId,false);
                if (cursorTeamsDetails != null && cursorTeamsDetails.moveToFirst()) {
                    int nameIndex=cursorTeamsDetails.getColumnIndex("name");
                    int abbrIndex=cursorTeamsDetails.getColumnIndex("abbr");
                    int gamesPlayedIndex=cursorTeamsDetails.getColumnIndex("jugados");
                    int winsIndex=cursorTeamsDetails.getColumnIndex("ganados");
                    int drawsIndex=cursorTeamsDetails.getColumnIndex("empatados");
                    int lossesIndex=cursorTeamsDetails.getColumnIndex("perdidos");
                    int goalsForIndex=cursorTeamsDetails.getColumnIndex("gAnotados");
                    int goalsAgainstIndex=cursorTeamsDetails.getColumnIndex("gRecibidos");
                    int pointsIndex=cursorTeamsDetails.getColumnIndex("puntos");
                    // Read once and reused for the dialog logo and the rest-row logos.
                    String teamAbbr=cursorTeamsDetails.getString(abbrIndex);
                    String lang=LeagueUtils.getLanguage(c);

                    final Dialog dialog=new Dialog(c);
                    // Android requires the title feature to be requested before setContentView, so
                    // this order must be kept.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_stats);
                    // Tapping outside or pressing back dismisses the dialog.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);

                if (91!=leagueId){
                    ((TextView)dialog.findViewById(R.id.team_name)).setText(cursorTeamsDetails.getString(nameIndex));
                }else {
                    ((TextView)dialog.findViewById(R.id.team_name)).setText(TeamNameFormatter.format(cursorTeamsDetails.getString(nameIndex),lang));
                }
                ((ImageView)dialog.findViewById(R.id.team_img)).setImageResource(LeagueUtils.getTeamLogo(teamAbbr,2,leagueId));
                ((TextView)dialog.findViewById(R.id.puntos)).setText(c.getString(R.string.point)+"s: "+cursorTeamsDetails.getString(pointsIndex));
                ((TextView)dialog.findViewById(R.id.partidos)).setText(c.getString(R.string.matches)+": "+cursorTeamsDetails.getInt(gamesPlayedIndex)+" ("+cursorTeamsDetails.getString(winsIndex)+c.getString(R.string.won).charAt(0)+", "+cursorTeamsDetails.getString(drawsIndex)+c.getString(R.string.draw).charAt(0)+", "+cursorTeamsDetails.getString(lossesIndex)+c.getString(R.string.lost).charAt(0)+")");
                ((TextView)dialog.findViewById(R.id.goles)).setText(c.getString(R.string.goals)+": "+cursorTeamsDetails.getString(goalsForIndex)+" "+c.getString(R.string.gScored)+", "+cursorTeamsDetails.getString(goalsAgainstIndex)+" "+c.getString(R.string.gAgainst));
                // The dialog is shown before the match rows exist; they are added to its layout
                // afterwards.
                dialog.show();
                // Closed once its values are read; the finally block closes it again for early
                // exits.
                LeagueUtils.closeCursor(cursorTeamsDetails);
                // Match rows are read in cursor order; the loop below relies on that order for
                // matchday gaps and rest placement.
                cursorPartidos= dbHelper.queryMatches(teamID,leagueId,false);
                if (cursorPartidos!=null && cursorPartidos.moveToFirst()) {

                    // One animation instance is shared by every blinking status view.
                    Animation blinkingAnimation = AnimationUtils.loadAnimation(c, R.anim.blink);
                    int matchIdIndex=cursorPartidos.getColumnIndex("match_id");
                    int homeTeamIndex=cursorPartidos.getColumnIndex("team_a");
                    int awayTeamIndex=cursorPartidos.getColumnIndex("team_b");
                    int jornadaIndex=cursorPartidos.getColumnIndex("jornada");
                    int goalsAIndex= cursorPartidos.getColumnIndex("goals_a");
                    int goalsBIndex=cursorPartidos.getColumnIndex("goals_b");
                    int penaltiesAIndex=cursorPartidos.getColumnIndex("penales_a");
                    int penaltiesBIndex=cursorPartidos.getColumnIndex("penales_b");
                    int inProgressIndex=cursorPartidos.getColumnIndex("inProgress");

                    int jornada ;
                    // Padding and margin are converted from dp to pixels so spacing scales with
                    // screen density.
                    int padding= LeagueUtils.dpToPx(c,5.0F);
                    int topMargin=LeagueUtils.dpToPx(c,3.0F);
                    // One layout-params object is shared by every match and rest row.
                    LinearLayout.LayoutParams paramsMatchLayout=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    paramsMatchLayout.setMargins(0,topMargin,0,0);

                    LinearLayout matchesLayout=dialog.findViewById(R.id.matches);
                    // Incremented once per child view, four per match row, so the RelativeLayout
                    // rules can refer to sibling IDs by subtracting from viewID.
                    int viewID=1;
                    // Holds the previous matchday; adding 1 gives the next matchday number the
                    // loop expects.
                    int expectedJornada=0;

                    int jornadasOff = 0;//Matchday on which the team rests, 0 if none

                    // Leagues whose code ends in 3, plus 41 and 44, skip the lookup. With
                    // jornadasOff at 0 no rest row is inserted before a match, because
                    // expectedJornada is at least 1.
                    if (leagueDigit !=3 && leagueId!=41 && leagueId!=44) {
                        jornadasOff = dbHelper.getRestingJornada(leagueId,teamAbbr);
                    }
                    do {
                        jornada = cursorPartidos.getInt(jornadaIndex);

                        // On the first match this is 1, and later it is the previous matchday plus
                        // 1, because of the assignment at the end of the loop.
                        expectedJornada++;

                        // Matches on 1, 2 and 4 with rest 3 work like this: after jornada 2,
                        // expectedJornada becomes 3, which equals the rest day and differs from 4, so
                        // the rest row goes before matchday 4.
                        if (expectedJornada==jornadasOff && jornada!=jornadasOff){
                            // The rest row takes the ID of the match that follows it.
                            LinearLayout restLayout=new LinearLayout(c);
                            restLayout.setId(cursorPartidos.getInt(matchIdIndex));
                            restLayout.setOrientation(LinearLayout.HORIZONTAL);
                            restLayout.setBackgroundResource(R.color.lightCream);
                            restLayout.setLayoutParams(paramsMatchLayout);
                            restLayout.setPadding(padding,padding,padding,padding);restLayout.setGravity(Gravity.CENTER);
                            matchesLayout.addView(restLayout);

                            ImageView restTeamLogo=new ImageView(c);
                            restTeamLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            restTeamLogo.setPadding(0, 0, 3, 0);
                            restTeamLogo.setImageResource(LeagueUtils.getTeamLogo(teamAbbr, 2, leagueId));
                            restLayout.addView(restTeamLogo);

                            TextView resting=new TextView(c);
                            resting.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                            resting.setTypeface(null,Typeface.BOLD);
                            // Reads as the "rests" label, a dash, the matchday abbreviation and
                            // the resting matchday number.
                            resting.setText(c.getString(R.string.rests)+" - "+c.getResources().getString(R.string.jornadaAbbr)+jornadasOff);
                            restLayout.addView(resting);
                        }

                        // The first row with matchday 49 or higher ends the listing; that row and
                        // any later rows are not shown.
                        if (jornada<49) {
                            // Status code: 0 shows only the matchday, 2 shows the score with no
                            // status text, and other values show the score and a blinking label.
                            int in_progress = cursorPartidos.getInt(inProgressIndex);
                            boolean hasPenalties = cursorPartidos.getInt(penaltiesAIndex)>0 || cursorPartidos.getInt(penaltiesBIndex)>0;

                            // Vertical wrapper holding the RelativeLayout with both logos, the
                            // centre text and the status line.
                            LinearLayout matchLayout = new LinearLayout(c);
                            matchLayout.setId(cursorPartidos.getInt(matchIdIndex));
                            matchLayout.setOrientation(LinearLayout.VERTICAL);
                            matchLayout.setBackgroundResource(R.color.lightCream);
                            matchLayout.setLayoutParams(paramsMatchLayout);
                            matchesLayout.addView(matchLayout);

                            RelativeLayout teamsDetails = new RelativeLayout(c);
                            teamsDetails.setPadding(padding, padding, padding, padding);
                            teamsDetails.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));matchLayout.addView(teamsDetails);

                            ImageView homeTeamLogo=new ImageView(c);
                            // Home logo at viewID, away logo at viewID+1, centre text at viewID+2
                            // and status at viewID+3 within this match row.
                            homeTeamLogo.setId(viewID);
                            RelativeLayout.LayoutParams paramsHomeLogo=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsHomeLogo.addRule(RelativeLayout.ALIGN_PARENT_LEFT);homeTeamLogo.setLayoutParams(paramsHomeLogo);
                            homeTeamLogo.setPadding(0, 0, 5, 0);
                            homeTeamLogo.setImageResource(LeagueUtils.getTeamLogo(cursorPartidos.getString(homeTeamIndex), 2, leagueId));
                            teamsDetails.addView(homeTeamLogo);

                            viewID+=1;
                            ImageView awayTeamLogo=new ImageView(c);
                            awayTeamLogo.setId(viewID);
                            RelativeLayout.LayoutParams paramsAwayLogo=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsAwayLogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);awayTeamLogo.setLayoutParams(paramsAwayLogo);
                            awayTeamLogo.setPadding(5, 0, 0, 0);
                            awayTeamLogo.setImageResource(LeagueUtils.getTeamLogo(cursorPartidos.getString(awayTeamIndex), 2, leagueId));
                            teamsDetails.addView(awayTeamLogo);

                            viewID+=1;
                            TextView matchDetails=new TextView(c);
                            matchDetails.setId(viewID);
                            RelativeLayout.LayoutParams paramsMatchDetails=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            // viewID − 2 is the home logo and viewID − 1 the away logo, so the
                            // text sits between them.
                            paramsMatchDetails.addRule(RelativeLayout.RIGHT_OF,(viewID-2));
                            paramsMatchDetails.addRule(RelativeLayout.LEFT_OF,(viewID-1));
                            paramsMatchDetails.addRule(RelativeLayout.CENTER_VERTICAL,(viewID-1));
                            matchDetails.setLayoutParams(paramsMatchDetails);matchDetails.setGravity(Gravity.CENTER_HORIZONTAL);matchDetails.setTypeface(null,Typeface.BOLD);
                            // Any nonzero status shows the current score under the matchday;
                            // penalty kicks appear in parentheses when either side has scored one.
                            if (in_progress > 0) {
                                if (hasPenalties) {
                                    matchDetails.setText(c.getString(R.string.jornadaAbbr) + jornada + "\n" + cursorPartidos.getString(goalsAIndex) + " (" + cursorPartidos.getString(penaltiesAIndex) + ") - (" + cursorPartidos.getString(penaltiesBIndex) + ") " + cursorPartidos.getString(goalsBIndex));
                                } else {
                                    matchDetails.setText(c.getString(R.string.jornadaAbbr) + jornada + "\n" + cursorPartidos.getString(goalsAIndex) + " - " + cursorPartidos.getString(goalsBIndex));
                                }
                            } else {
                                // Status 0 shows only the matchday label.
                                matchDetails.setText(c.getString(R.string.jornadaAbbr) + jornada);
                            }
                            teamsDetails.addView(matchDetails);
                            viewID+=1;

                            TextView matchStatus=new TextView(c);
                            matchStatus.setId(viewID);
                            RelativeLayout.LayoutParams paramsMatchStatus=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            paramsMatchStatus.addRule(RelativeLayout.ALIGN_LEFT,(viewID-1));
                            paramsMatchStatus.addRule(RelativeLayout.ALIGN_RIGHT,(viewID-1));
                            paramsMatchStatus.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            matchStatus.setLayoutParams(paramsMatchStatus);
                            matchStatus.setPadding(0, padding, 0, 0);matchStatus.setGravity(Gravity.CENTER_HORIZONTAL);matchStatus.setTypeface(null,Typeface.BOLD);

                            // Statuses 0 and 2 get no animation or text; other values blink, and a
                            // value not listed in the switch blinks with empty text.
                            if (!(in_progress == 0 || in_progress == 2)) {
                               matchStatus.setAnimation(blinkingAnimation);
                                switch (in_progress) {
                                    case 1:
                                        matchStatus.setText(c.getString(R.string.inProgress));
                                        break;
                                    case 3:
                                        matchStatus.setText(c.getString(R.string.delayed));
                                        break;
                                    case 4:
                                        matchStatus.setText(c.getString(R.string.firstHalf));
                                        break;
                                    case 5:
                                        matchStatus.setText(c.getString(R.string.halfTime));
                                        break;
                                    case 6:
                                        matchStatus.setText(c.getString(R.string.secondHalf));
                                        break;
                                    case 7:
                                        matchStatus.setText(c.getString(R.string.overtime));
                                        break;
                                    case 8:
                                        matchStatus.setText(c.getString(R.string.onHold));
                                        break;
                                    case 9:
                                        matchStatus.setText(c.getString(R.string.postponed));
                                        break;
                                    case 10:
                                        matchStatus.setText(c.getString(R.string.penaltyKicks));
                                }
                            }
                            // Keeps the status on one line and cuts long text with an ellipsis so
                            // the row height does not change.
                            matchStatus.setMaxLines(1);
                            matchStatus.setSingleLine();
                            matchStatus.setEllipsize(TextUtils.TruncateAt.END);

                            teamsDetails.addView(matchStatus);

                            viewID+=1;

                            // Adds a trailing rest row when the last match listed comes before the
                            // rest matchday, e.g. last match on 16 with rest on 17.
                            if (cursorPartidos.isLast() && jornada<jornadasOff){
                                LinearLayout finalRestLayout=new LinearLayout(c);
                                finalRestLayout.setId(cursorPartidos.getInt(matchIdIndex));
                                finalRestLayout.setOrientation(LinearLayout.HORIZONTAL);
                                finalRestLayout.setBackgroundResource(R.color.lightCream);
                                finalRestLayout.setLayoutParams(paramsMatchLayout);
                                finalRestLayout.setPadding(padding,padding,padding,padding);finalRestLayout.setGravity(Gravity.CENTER);
                                matchesLayout.addView(finalRestLayout);

                                ImageView finalRestTeamLogo=new ImageView(c);
                                finalRestTeamLogo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                finalRestTeamLogo.setPadding(0, 0, 3, 0);
                                finalRestTeamLogo.setImageResource(LeagueUtils.getTeamLogo(teamAbbr, 2, leagueId));
                                finalRestLayout.addView(finalRestTeamLogo);

                                TextView finalResting=new TextView(c);
                                finalResting.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                                finalResting.setTypeface(null,Typeface.BOLD);
                                finalResting.setText(c.getString(R.string.rests)+" - "+c.getResources().getString(R.string.jornadaAbbr)+jornadasOff);
                                finalRestLayout.addView(finalResting);
                            }
                        }else{
                            // Ends the loop at the first matchday of 49 or higher.
                            break;
                        }

                        //Next match count continues from this matchday
                        expectedJornada=jornada;
                    }while (cursorPartidos.moveToNext());
                }
                }

            }
            catch(Exception e){
                // Logs any failure; a dialog already shown stays open, possibly with only part of
                // its match list.
                Log.e("tablaGrl_onClick",e.toString());
            }
            finally{
                // Cursors and helper are closed on every path, including the early-close paths
                // above.
                LeagueUtils.closeCursor(cursorTeamsDetails);
                LeagueUtils.closeCursor(cursorPartidos);
                LeagueUtils.closeDbHelper(dbHelper);
            }
    }

}
