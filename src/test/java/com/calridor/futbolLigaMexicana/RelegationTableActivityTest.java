/*
 * Checks that the relegation table for division 21 adds this season's finished results to the
 * seeded totals. It finds America's row by team name and reads its played, points, ratio and rank
 * fields.
 */
package com.calridor.futbolLigaMexicana;

import static com.calridor.futbolLigaMexicana.TablaGeneralActivityTest.row;
import static com.calridor.futbolLigaMexicana.TablaGeneralActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The relegation table adds the season's finished results to the seeded totals. */
public class RelegationTableActivityTest extends AppTest {

    @Test
    public void showsSeededTotalsPlusTheSeasonsResults() throws Exception {
        installAndUpdate();
        RelegationTableActivity page = Robolectric.buildActivity(RelegationTableActivity.class,
                new Intent(ctx, RelegationTableActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // América: 133 points in 68 matches, then two draws and a win
        View america = row(page.content, "América");
        // 68 seeded matches plus three played give 71; 133 points plus 1 + 1 + 3 give 138.
        assertEquals("71", text(america, R.id.template_played));
        assertEquals("138", text(america, R.id.template_standings_pts));
        // This column holds points per match: 138 / 71 = 1.94366..., shown rounded to four
        // decimals as 1.9437.
        assertEquals("1.9437", text(america, R.id.template_goals_diff));
        // With those totals America is ranked first, shown with a trailing dot.
        assertEquals("1.", text(america, R.id.template_standings_numbering));
    }
}
