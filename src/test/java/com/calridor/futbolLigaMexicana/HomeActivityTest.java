/*
 * Opens the home page of league 21 after a full update and finds match cards by their match ids,
 * once for the whole league and once with 'tig' saved as the user's team.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeActivityTest extends AppTest {

    private HomeActivity open() {
        HomeActivity page = Robolectric.buildActivity(HomeActivity.class,
                new Intent(ctx, HomeActivity.class).putExtra("division", 21)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void listsTheLeaguesNextMatchesOrThoseOfTheUsersTeam() throws Exception {
        installAndUpdate();
        HomeActivity page = open();
        assertNotNull(page.content.findViewById(20)); // live
        assertNotNull(page.content.findViewById(21)); // later today
        assertNull(page.content.findViewById(19));    // finished

        // The page is reopened to pick up the saved team; match 21 must then drop out while both
        // 'tig' matches appear.
        LeagueUtils.setMyTeam(ctx, "tig", 21);
        page = open();
        assertNull(page.content.findViewById(21));
        assertNotNull(page.content.findViewById(22)); // tig - pac
        assertNotNull(page.content.findViewById(29)); // ca - tig
    }
}
