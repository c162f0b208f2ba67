/*
 * Fills the database from the update server first, so the message exists and is unread, then opens
 * the news page. The unread check runs before and after the page is shown, so the test proves that
 * showing the page is what clears the unread state.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The news page shows the server's message in the app's language and marks it read. */
public class BrevesActivityTest extends AppTest {

    @Test
    public void showsNewsMessageAndMarksItRead() throws Exception {
        installAndUpdate();
        assertTrue(hasNewMessages());

        BrevesActivity activity = Robolectric.buildActivity(BrevesActivity.class,
                new Intent(ctx, BrevesActivity.class)).setup().get();
        // Runs the main-looper work left after setup, so the page is filled before its texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String page = texts(activity.findViewById(R.id.content_section));
        // The assertions expect the English wording and reject the Spanish round word, so an
        // untranslated message fails here.
        assertTrue(page, page.contains("Round 4 is played next week."));
        assertFalse(page, page.contains("Jornada 4"));
        assertFalse(hasNewMessages());
    }

    private boolean hasNewMessages() {
        // A fresh helper for each check, closed in finally so no open database is left between the
        // two reads.
        LeagueDbHelper db = new LeagueDbHelper(ctx);
        try {
            db.openDatabase();
            return db.hasNewDevMessages();
        } finally {
            LeagueUtils.closeDbHelper(db);
        }
    }

    private static String texts(View v) {
        // A TextView, buttons included, gives its text and a newline; groups join their children
        // depth first; other views give nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
