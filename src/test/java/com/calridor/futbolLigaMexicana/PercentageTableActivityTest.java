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

/** The percentage table shows next season's totals: the seeded nxt_ figures plus this season's results. */
public class PercentageTableActivityTest extends AppTest {

    @Test
    public void showsNextSeasonsTotals() throws Exception {
        installAndUpdate();
        PercentageTableActivity page = Robolectric.buildActivity(PercentageTableActivity.class,
                new Intent(ctx, PercentageTableActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // América: 72 points in 34 matches, then two draws and a win
        View america = row(page.content, "América");
        assertEquals("37", text(america, R.id.template_played));
        assertEquals("77", text(america, R.id.template_standings_pts));
        assertEquals("2.0811", text(america, R.id.template_goals_diff));
    }
}
