/*
 * Opens the standings page for division 21 after a full install and update. It finds Toluca's row,
 * checks its played games and points, then taps the row to open the team dialog. row walks the
 * view tree depth first and returns the grandparent of the first team-name view whose text
 * matches. text reads one TextView of a row by id.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The standings page lists the league's teams with the season's results, and a tap opens the team. */
public class TablaGeneralActivityTest extends AppTest {

    @Test
    public void showsStandingsAndOpensTheTeamDialog() throws Exception {
        installAndUpdate();
        TablaGeneralActivity page = Robolectric.buildActivity(TablaGeneralActivity.class,
                new Intent(ctx, TablaGeneralActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of the page's content holds one child per team, 18 for this division.
        assertEquals(18, ((ViewGroup) page.content.getChildAt(0)).getChildCount());
        // Toluca beat UNAM and Pachuca, then lost 1-3 to América
        View toluca = row(page.content, "Toluca");
        assertEquals("3", text(toluca, R.id.template_played));
        // Two wins at three points each plus one loss give 6 points from 3 played.
        assertEquals("6", text(toluca, R.id.template_standings_pts));

        toluca.performClick();
        // Read without idling the looper, so the dialog has to be shown during the click itself.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Toluca", ((TextView) dialog.findViewById(R.id.team_name)).getText().toString());
    }

    /** The template_standings row whose team name is team. */
    static View row(View v, String team) {
        if (v.getId() == R.id.template_team_name && team.contentEquals(((TextView) v).getText())) {
            // The name view sits two levels below the row, so its grandparent is the row that
            // takes the click.
            return (View) v.getParent().getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), team);
                if (found != null) return found;
            }
        }
        // Returns null when no team name in the tree matches.
        return null;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
