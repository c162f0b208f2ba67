/*
 * Matches of interest of the national teams: opened with no division (the drawer's "partidos de
 * interés", the last swipe of the multi-league matches) it lists all of them; with a league code
 * (the drawer's "selección nacional") those of that league's country. Live and coming matches come
 * first, then the results, newest first; each card names the tournament.
 */
package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MatchesOfInterestActivity extends LeagueScreenActivity {

    /** The national teams of the league groups 1001-1004, named as in partidosDeInteres. */
    private static final String[] NATIONAL_TEAMS = {"Inglaterra", "México", "España", "Estados Unidos"};

    private boolean allTeams() {
        return getIntent().getIntExtra("division", -1) == -1;
    }

    @Override
    protected int getTitleRes() {
        return allTeams() ? R.string.nav_partidos_de_interes : R.string.nav_seleccion_nacional;
    }

    @Override
    protected int getMenuItemId() {
        return allTeams() ? R.id.nav_partidos_de_interes : R.id.nav_seleccion_nacional;
    }

    @Override
    protected void populateView() {
        LinearLayout list = addList();
        int group = LeagueUtils.getLeagueGroupId(division) - 1001;
        String team = (allTeams() || group < 0 || group > 3) ? "" : NATIONAL_TEAMS[group];
        LeagueDbHelper db = new LeagueDbHelper(this);
        Cursor cursor = null;
        try {
            db.openDatabase();
            // list type 0: from 16 hours ago on; type 1: the finished ones
            for (int type = 0; type < 2; type++) {
                cursor = db.getMatchList(type, team);
                while (cursor != null && cursor.moveToNext()) {
                    if (type == 0 && MatchesActivity.number(cursor, "inProgress") == 2) {
                        continue; // listed with the results
                    }
                    View card = MatchesActivity.matchCard(this, list, cursor, 99, null, 0);
                    TextView tournament = card.findViewById(R.id.match_group);
                    tournament.setText(MatchesActivity.text(cursor, "torneo"));
                    tournament.setVisibility(View.VISIBLE);
                    list.addView(card);
                }
                LeagueUtils.closeCursor(cursor);
            }
            if (list.getChildCount() == 0) {
                MatchesActivity.addText(list, getString(R.string.noUpcomingMatches));
            }
        } catch (Exception e) {
            Log.e("interest_populateView", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(db);
        }
    }
}
