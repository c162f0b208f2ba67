/*
 * Checks the matches page for division 21 after installAndUpdate. It opens on the current round
 * and draws each match as a card whose view id is the match id. Tapping a card starts the details
 * screen with that id and a "matches" parent. Two presses of the next arrow reach a round with no
 * fixtures, where the last row lists the resting teams.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatchesActivityTest extends AppTest {

    @Test
    public void opensOnTheCurrentRoundAndStepsThroughTheRounds() throws Exception {
        installAndUpdate();
        MatchesActivity page = Robolectric.buildActivity(MatchesActivity.class,
                new Intent(ctx, MatchesActivity.class).putExtra("division", 21)).setup().get();
        // Idling the main looper runs the work posted during setup, so the views are drawn before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView round = page.findViewById(R.id.menuSelect_txt);
        LinearLayout list = (LinearLayout) page.content.getChildAt(0);
        // round 3 is today's: nine matches, the live one with its score and half, nobody rests
        assertEquals("Jornada 3 (Clausura)", round.getText().toString());
        assertEquals(9, list.getChildCount());
        // Cards use their match id as view id, so id 20 is the live match checked below.
        View live = page.content.findViewById(20);
        assertEquals("UNAM", ((TextView) live.findViewById(R.id.match_hometeam_name)).getText().toString());
        assertEquals("1 - 0", ((TextView) live.findViewById(R.id.match_datetime_or_results)).getText().toString());
        assertEquals(page.getString(R.string.secondHalf), ((TextView) live.findViewById(R.id.match_progress)).getText().toString());

        live.performClick();
        // Robolectric does not start the screen; it records the intent, and the test reads it back
        // here.
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(MatchDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(20, details.getIntExtra("matchID", 0));
        assertEquals("matches", details.getStringExtra("parent"));

        page.findViewById(R.id.select_next).performClick();
        assertEquals("Jornada 4 (Clausura)", round.getText().toString());
        assertNotNull(page.content.findViewById(36));
        // round 5 is not scheduled yet: every team rests
        page.findViewById(R.id.select_next).performClick();
        // The list is fetched again after the step, so the checks see the round now shown rather
        // than the earlier view.
        list = (LinearLayout) page.content.getChildAt(0);
        // The rest line is the list's last row. Its text is also passed as the failure message
        // below.
        String rest = ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
        assertTrue(rest, rest.startsWith(page.getString(R.string.rests)) && rest.contains("Toluca"));
    }
}
