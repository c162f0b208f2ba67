/*
 * Shows one league's matches round by round: the header names the round (jornada) and its arrows
 * step through the rounds the league lists, each match is a template_matches card that opens the
 * match details, and a last line names the teams that rest that round. The page opens on the
 * current round, or on the round the details screen hands back in "teamOrWeek". The card and list
 * helpers here are shared by the home, forecasts and matches-of-interest screens.
 */
package com.calridor.futbolLigaMexicana;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MatchesActivity extends LeagueScreenActivity {

    /** Status text by the results' inProgress value; 0 shows none (not started, finished). */
    private static final int[] STATUS = {0, R.string.inProgress, 0, R.string.delayed, R.string.firstHalf,
            R.string.halfTime, R.string.secondHalf, R.string.overtime, R.string.onHold, R.string.postponed,
            R.string.penaltyKicks};

    /** The round shown; one the league does not list (0, -1) makes populateView pick the current one. */
    protected int jornada;
    private final ArrayList<Integer> rounds = new ArrayList<>();
    private final ArrayList<String> roundNames = new ArrayList<>();

    @Override
    protected int getTitleRes() {
        return R.string.nav_liga_matches;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.nav_liga_matches;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jornada = (int) getIntent().getLongExtra("teamOrWeek", 0);
        LinearLayout header = findViewById(R.id.content_header_section);
        LayoutInflater.from(this).inflate(R.layout.header_tab_and_arrows, header, true);
        header.setVisibility(View.VISIBLE);
        findViewById(R.id.select_previous).setOnClickListener(view -> selectRound(-1));
        findViewById(R.id.select_next).setOnClickListener(view -> selectRound(1));
    }

    @Override
    protected void populateView() {
        LinearLayout list = addList();
        LeagueDbHelper db = new LeagueDbHelper(this);
        Cursor cursor = null;
        try {
            // getJornadaNumber opens and closes the database itself, so it runs before the open
            int current = db.getJornadaNumber(division);
            db.openDatabase();
            cursor = db.queryJornadas(division);
            rounds.clear();
            roundNames.clear();
            while (cursor != null && cursor.moveToNext()) {
                rounds.add(cursor.getInt(0));
                roundNames.add(cursor.getString(1));
            }
            if (rounds.isEmpty()) {
                addText(list, getString(R.string.noUpcomingMatches));
                return;
            }
            if (!rounds.contains(jornada)) {
                jornada = rounds.contains(current) ? current : rounds.get(0);
            }
            ((TextView) findViewById(R.id.menuSelect_txt)).setText(roundNames.get(rounds.indexOf(jornada)));
            addRound(db, list);
        } catch (Exception e) {
            Log.e("matches_populateView", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(db);
        }
    }

    /** Adds the round's match cards, then the line of teams resting that round. */
    protected void addRound(LeagueDbHelper db, LinearLayout list) {
        Cursor cursor = db.getMatchesByJornada(jornada, division);
        try {
            while (cursor != null && cursor.moveToNext()) {
                list.addView(matchCard(this, list, cursor, division, "matches", jornada));
            }
        } finally {
            LeagueUtils.closeCursor(cursor);
        }
        cursor = db.getUnscheduledTeams(division, jornada);
        try {
            String resting = "";
            while (cursor != null && cursor.moveToNext()) {
                resting += (resting.isEmpty() ? "" : ", ") + cursor.getString(cursor.getColumnIndex("name"));
            }
            if (!resting.isEmpty()) {
                addText(list, getString(R.string.rests) + ": " + resting);
            }
        } finally {
            LeagueUtils.closeCursor(cursor);
        }
    }

    /** Steps to the previous (-1) or next (1) listed round, or says there is none. */
    private void selectRound(int step) {
        int index = rounds.indexOf(jornada) + step;
        if (index < 0 || index >= rounds.size()) {
            Toast.makeText(this, step < 0 ? R.string.noPreviousMatches : R.string.noMoreMatches, Toast.LENGTH_SHORT).show();
            return;
        }
        jornada = rounds.get(index);
        populateView();
    }

    static void addText(LinearLayout list, String text) {
        TextView textView = new TextView(list.getContext());
        textView.setPadding(0, 10, 0, 10);
        textView.setText(text);
        list.addView(textView);
    }

    /** The first of the named columns the row has, as text ("" when none or null). */
    static String text(Cursor cursor, String... columns) {
        for (String column : columns) {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && !cursor.isNull(index)) {
                return cursor.getString(index);
            }
        }
        return "";
    }

    static int number(Cursor cursor, String... columns) {
        String value = text(cursor, columns);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * A template_matches card for the cursor's row, its id the match id: logos and names, the
     * score once started (else the kick-off) and the live status. With a parent the card opens the
     * match details, which go back to that parent screen at round teamOrWeek.
     */
    static View matchCard(Activity activity, ViewGroup list, Cursor cursor, int division, String parent, long teamOrWeek) {
        View card = LayoutInflater.from(activity).inflate(R.layout.template_matches, list, false);
        int matchId = number(cursor, "match_id");
        card.setId(matchId);
        ((ImageView) card.findViewById(R.id.match_hometeam_img)).setImageResource(
                LeagueUtils.getTeamLogo(text(cursor, "team_a"), 2, division));
        ((ImageView) card.findViewById(R.id.match_awayteam_img)).setImageResource(
                LeagueUtils.getTeamLogo(text(cursor, "team_b"), 2, division));
        ((TextView) card.findViewById(R.id.match_hometeam_name)).setText(text(cursor, "nameA", "team_a"));
        ((TextView) card.findViewById(R.id.match_awayteam_name)).setText(text(cursor, "nameB", "team_b"));
        int progress = number(cursor, "inProgress");
        TextView center = card.findViewById(R.id.match_datetime_or_results);
        if (progress > 0 && progress != 3) {
            center.setText(number(cursor, "goals_a", "goles_a") + " - " + number(cursor, "goals_b", "goles_b"));
        } else if (!text(cursor, "dateandtime").isEmpty()) {
            center.setText(LeagueUtils.formatMatchDate(activity, text(cursor, "dateandtime"), division, false));
        }
        TextView status = card.findViewById(R.id.match_progress);
        if (progress < STATUS.length && STATUS[progress] != 0) {
            status.setText(STATUS[progress]);
        } else {
            status.setVisibility(View.GONE);
        }
        card.findViewById(R.id.match_alarm).setVisibility(View.GONE);
        card.findViewById(R.id.match_televisoras).setVisibility(View.GONE);
        if (parent != null) {
            card.setOnClickListener(view -> {
                activity.startActivity(new Intent(activity, MatchDetailsActivity.class).putExtra("matchID", matchId)
                        .putExtra("division", division).putExtra("parent", parent).putExtra("teamOrWeek", teamOrWeek));
                LeagueUtils.setActivityAnimation(activity, R.anim.move_in_from_right, R.anim.move_out_to_left);
            });
        }
        return card;
    }
}
