/*
 * Installs with a full update, opens the predictions page of league 21, taps the home side of
 * match 21, and checks the tally first on the page and then, after reinstalling, as the server
 * sends it back.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForecastsActivityTest extends AppTest {

    private ForecastsActivity open() {
        ForecastsActivity page = Robolectric.buildActivity(ForecastsActivity.class,
                new Intent(ctx, ForecastsActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Each match card's id is its match id; its progress text holds three counts split on ' - '.
     */
    private static String tally(ForecastsActivity page, int matchId) {
        return ((TextView) page.content.findViewById(matchId).findViewById(R.id.match_progress)).getText().toString();
    }

    @Test
    public void aHomeVoteIsCountedAndReachesTheServer() throws Exception {
        installAndUpdate();
        // match 21 of the current round kicks off later today
        ForecastsActivity page = open();
        String[] before = tally(page, 21).split(" - ");
        // Only the first count rises, e.g. '3 - 1 - 2' becomes '4 - 1 - 2'.
        String after = (Integer.parseInt(before[0]) + 1) + " - " + before[1] + " - " + before[2];
        page.content.findViewById(21).findViewById(R.id.match_hometeam_img).performClick();
        assertEquals(after, tally(page, 21));

        // a fresh install knows the tally only from the server
        String fresh = "";
        // Retries up to ten fresh installs and stops once the tally matches, giving the vote time
        // to reach the server.
        for (int i = 0; i < 10 && !fresh.equals(after); i++) {
            installAndUpdate();
            fresh = tally(open(), 21);
        }
        assertEquals(after, fresh);
    }
}
