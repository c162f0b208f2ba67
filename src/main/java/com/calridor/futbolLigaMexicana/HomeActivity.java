/*
 * The league's home page: its next matches, with those that kicked off in the last two hours, as
 * template_matches cards that open the match details. When the user has chosen a team for the
 * league only that team's matches are listed, from all of the league's divisions; with none
 * ("app") the matches of the league and of its cup are.
 */
package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.util.Log;
import android.widget.LinearLayout;

public class HomeActivity extends LeagueScreenActivity {

    @Override
    protected int getTitleRes() {
        return R.string.nav_home;
    }

    @Override
    protected int getMenuItemId() {
        return R.id.nav_home;
    }

    @Override
    protected void populateView() {
        LinearLayout list = addList();
        String myTeam = LeagueUtils.getMyTeam(this, division);
        LeagueDbHelper db = new LeagueDbHelper(this);
        Cursor cursor = null;
        try {
            db.openDatabase();
            cursor = db.getUpcomingMatches(myTeam.equals("app") ? "homePage" : myTeam, -120, 20, division);
            while (cursor != null && cursor.moveToNext()) {
                list.addView(MatchesActivity.matchCard(this, list, cursor,
                        cursor.getInt(cursor.getColumnIndex("division")), "matches", -1));
            }
            if (list.getChildCount() == 0) {
                MatchesActivity.addText(list, getString(R.string.noUpcomingMatches));
            }
        } catch (Exception e) {
            Log.e("home_populateView", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(db);
        }
    }
}
