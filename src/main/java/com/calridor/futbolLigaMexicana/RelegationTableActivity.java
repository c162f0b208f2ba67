/*
 * Shows the relegation table of division 21 or 22 (the drawer's two relegation items): each team's
 * average of points per match (promedio) with the matches and points it rests on, best first, as
 * getRelegationTable returns them, in template_standings rows under a header row.
 * PercentageTableActivity shows next season's table the same way.
 */
package com.calridor.futbolLigaMexicana;

import android.database.Cursor;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class RelegationTableActivity extends LeagueScreenActivity {

    @Override
    protected int getTitleRes() {
        return (division == 22) ? R.string.nav_ascenso_relegation : R.string.nav_liga_relegation;
    }

    @Override
    protected int getMenuItemId() {
        return (division == 22) ? R.id.nav_ascenso_relegation : R.id.nav_liga_relegation;
    }

    /** The getRelegationTable flag: true for the current table, false for next season's (nxt_ columns). */
    protected boolean currentTable() {
        return true;
    }

    @Override
    protected void populateView() {
        LinearLayout table = addList();
        View header = addRow(table, "", getString(R.string.matchesPlayedAbbreviated),
                getString(R.string.averageAbbreviated), getString(R.string.pointsAbbreviated));
        for (int id : new int[]{R.id.template_played, R.id.template_goals_diff, R.id.template_standings_pts}) {
            ((TextView) header.findViewById(id)).setTypeface(null, Typeface.BOLD);
        }

        LeagueDbHelper db = null;
        Cursor cursor = null;
        try {
            db = new LeagueDbHelper(this);
            db.openDatabase();
            cursor = db.getRelegationTable(currentTable(), division);
            if (cursor != null && cursor.moveToFirst()) {
                int nameCol = cursor.getColumnIndex("name");
                int abbrCol = cursor.getColumnIndex("abbr");
                int promedioCol = cursor.getColumnIndex("promedio");
                int puntosCol = cursor.getColumnIndex("puntos");
                int jugadosCol = cursor.getColumnIndex("jugados");
                do {
                    View row = addRow(table, (cursor.getPosition() + 1) + ".", cursor.getString(jugadosCol),
                            String.format(Locale.ENGLISH, "%.4f", cursor.getDouble(promedioCol)),
                            cursor.getString(puntosCol));
                    ((ImageView) row.findViewById(R.id.template_teams_logos)).setImageResource(
                            LeagueUtils.getTeamLogo(cursor.getString(abbrCol), 1, division));
                    ((TextView) row.findViewById(R.id.template_team_name)).setText(cursor.getString(nameCol));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("relegation_populateView", e.toString());
        } finally {
            LeagueUtils.closeCursor(cursor);
            LeagueUtils.closeDbHelper(db);
        }
    }

    /** A template_standings row showing only matches, average (in the wider diff column) and points. */
    private View addRow(LinearLayout table, String numbering, String played, String average, String points) {
        View row = LayoutInflater.from(this).inflate(R.layout.template_standings, table, false);
        for (int id : new int[]{R.id.template_wins, R.id.template_draws, R.id.template_losses,
                R.id.template_goals_for, R.id.template_goals_against}) {
            row.findViewById(id).setVisibility(View.GONE);
        }
        ((TextView) row.findViewById(R.id.template_standings_numbering)).setText(numbering);
        ((TextView) row.findViewById(R.id.template_played)).setText(played);
        TextView averageView = row.findViewById(R.id.template_goals_diff);
        averageView.getLayoutParams().width = LeagueUtils.dpToPx(this, 50);
        averageView.setText(average);
        ((TextView) row.findViewById(R.id.template_standings_pts)).setText(points);
        table.addView(row);
        return row;
    }
}
