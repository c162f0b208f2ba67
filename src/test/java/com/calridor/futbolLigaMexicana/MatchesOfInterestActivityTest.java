/*
 * Checks the matches-of-interest page. With no division extra, the card with view id 1 is a
 * friendly of México. With a division extra, that card is present for one league and absent for
 * another.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MatchesOfInterestActivityTest extends AppTest {

    /**
     * Builds a fresh page for each intent and returns the card with view id 1, or null when the
     * page has no such match.
     */
    private View card(Intent intent) {
        MatchesOfInterestActivity page = Robolectric.buildActivity(MatchesOfInterestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page.content.findViewById(1);
    }

    @Test
    public void listsAllMatchesOfInterestOrThoseOfTheLeaguesNationalTeam() throws Exception {
        installAndUpdate();
        Intent intent = new Intent(ctx, MatchesOfInterestActivity.class);
        View card = card(intent);
        assertEquals("México", ((TextView) card.findViewById(R.id.match_hometeam_name)).getText().toString());
        assertEquals("Amistoso", ((TextView) card.findViewById(R.id.match_group)).getText().toString());

        // new Intent(intent) copies the base intent, so each division extra reaches only its own
        // page and extras never pile up.
        assertNotNull(card(new Intent(intent).putExtra("division", 41))); // Estados Unidos
        assertNull(card(new Intent(intent).putExtra("division", 11)));    // Inglaterra does not play
    }
}
