/*
 * Opens the subscriptions page, counts the product buttons on it, and finds the English football
 * button by the label placed just before it. It checks the number of buttons, the English price,
 * and the trial fields kept in the subscription options. It then clicks that button and expects
 * the cancelled-transaction toast, with no subscription saved for league key 1.
 */
package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The subscriptions page lists the store's products; a purchase ends unpaid. */
public class SubscriptionsActivityTest extends AppTest {

    @Test
    public void listsProductsAndPurchaseEndsUnpaid() throws Exception {
        SubscriptionsActivity activity = Robolectric.buildActivity(SubscriptionsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The page is the first child of content_section, and each product appears as a label
        // followed by its button.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.content_section)).getChildAt(0);
        Button english = null;
        int buttons = 0;
        // Starting at 1 keeps the label at i - 1 in range; a button at index 0 would not be
        // counted.
        for (int i = 1; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            if (v instanceof Button) {
                buttons++;
                // contentEquals compares the string with the CharSequence text without converting
                // it first.
                if (ctx.getString(R.string.english_soccer).contentEquals(
                        ((TextView) page.getChildAt(i - 1)).getText())) english = (Button) v;
            }
        }
        assertEquals(6, buttons);
        assertNotNull(english);
        assertEquals("$29 Pesos", english.getText().toString());
        // the free-trial offer's token is kept under the key removeFreeTrialTokens removes
        JSONObject options = new SubscriptionManager(ctx).getSubscriptionOptions().getJSONObject("english_soccer");
        assertTrue(options.has("monthly-trial-token"));
        assertEquals(7, options.getInt("monthly-trial-duration"));

        english.performClick();
        // The purchase reply is posted to the main looper, so the toast exists only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.transactionCancelled), ShadowToast.getTextOfLatestToast());
        assertFalse(new SubscriptionManager(ctx).isLeagueSubscriptionCurrent("1", true, false, false));
    }
}
