/*
 * Shows the forecasts of one round: each match card carries the tally of the votes for the home
 * win, the draw and the away win. Before kick-off the user votes once per match by tapping the
 * home logo, the "X" between the teams or the away logo; LeagueDbHelper.submitVotes stores the vote
 * with the tally and sends it to the server, and the pick stays highlighted. Rounds are stepped
 * as on the matches screen.
 */
package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ForecastsActivity extends MatchesActivity {

    @Override
    protected int getTitleRes() {
        return R.string.nav_liga_forecasts;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.nav_liga_forecasts;
    }

    @Override
    protected void addRound(LeagueDbHelper db, LinearLayout list) {
        Cursor cursor = db.getMatchesByJornada2(jornada, division);
        try {
            while (cursor != null && cursor.moveToNext()) {
                View card = matchCard(this, list, cursor, division, "forecasts", jornada);
                int matchId = number(cursor, "match_id");
                int myVote = number(cursor, "myVote");
                boolean notStarted = number(cursor, "inProgress") == 0;
                boolean open = myVote == 0 && notStarted;
                // vote 1 home, 2 draw, 3 away
                View[] choices = {card.findViewById(R.id.match_hometeam_img),
                        card.findViewById(R.id.match_datetime_or_results), card.findViewById(R.id.match_awayteam_img)};
                if (notStarted) {
                    ((TextView) choices[1]).setText("X");
                }
                for (int i = 0; i < 3; i++) {
                    final int vote = i + 1;
                    if (myVote == vote) {
                        choices[i].setBackgroundResource(R.color.crema);
                    }
                    if (open) {
                        choices[i].setOnClickListener(view -> vote(matchId, vote));
                    }
                }
                TextView tally = card.findViewById(R.id.match_progress);
                tally.setVisibility(View.VISIBLE);
                tally.setText(number(cursor, "local") + " - " + number(cursor, "draw") + " - " + number(cursor, "visita"));
                list.addView(card);
            }
        } finally {
            LeagueUtils.closeCursor(cursor);
        }
    }

    private void vote(int matchId, int vote) {
        new LeagueDbHelper(this).submitVotes(new int[]{matchId, -1}, new int[]{vote}, division);
        populateView();
    }
}
