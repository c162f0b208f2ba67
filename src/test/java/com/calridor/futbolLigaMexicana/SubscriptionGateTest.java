package com.calridor.futbolLigaMexicana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The subscription gate on a league page: a league the user has not paid for shows the
 * subscription announcement once the interstitial heuristics say no; Liga MX and paid leagues pass.
 */
public class SubscriptionGateTest extends AppTest {

    private SubscriptionManager subscriptions;

    /**
     * A fresh install (all seven league groups supported) whose user pays for Spanish football
     * only, last saw an interstitial four days ago and has opened many screens since. (With no
     * subscription at all the gate asks for an interstitial instead of the announcement.)
     */
    private void unpaidForPremierLeague() throws Exception {
        installAndUpdate();
        subscriptions = new SubscriptionManager(ctx);
        long now = System.currentTimeMillis();
        subscriptions.saveLeagueSubscriptionExpiry("3", now + TimeUnit.DAYS.toMillis(30));
        subscriptions.saveLeagueSubscriptionExpiry(subscriptions.interstitialAdSupportedKey, now - TimeUnit.DAYS.toMillis(4));
        LeagueUtils.incrementVisitCount(ctx, false, 20);
    }

    private TransfersActivity open(int division) {
        TransfersActivity page = Robolectric.buildActivity(TransfersActivity.class,
                new Intent(ctx, TransfersActivity.class).putExtra("division", division)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void unpaidLeagueShowsTheAnnouncementAndTheRewardedOfferGrantsNothing() throws Exception {
        unpaidForPremierLeague();
        // the store has reported that it supports subscriptions
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt("subscriptionsSupported", 1).commit();
        TransfersActivity page = open(11);

        // the announcement replaces the page's content
        assertNull(page.findViewById(R.id.content_section));
        View rewarded = page.findViewById(R.id.rewarded_subscription);
        assertNotNull(rewarded);
        // no rewarded ad ever loads: the offer says so and grants no ad-supported time
        rewarded.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.rewardedAd_notReady), ShadowToast.getTextOfLatestToast());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(ctx).getLong("leagueSubscription_AD_SUPPORTED", 0));
        assertFalse(subscriptions.isLeagueSubscriptionCurrent("1", true, true, false));

        View store = page.findViewById(R.id.goto_subscriptions_btn);
        assertEquals(View.VISIBLE, store.getVisibility());
        store.performClick();
        assertEquals(SubscriptionsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ligaMxAndPaidLeaguesPassTheGate() throws Exception {
        unpaidForPremierLeague();
        // Liga MX is always current: its transfers show
        TransfersActivity ligaMx = open(21);
        assertNull(ligaMx.findViewById(R.id.rewarded_subscription));
        assertNotNull(ligaMx.findViewById(R.id.content_section));
        assertTrue(ScreensTest.texts(ligaMx.findViewById(R.id.content_section)).contains("Toluca"));

        // a Premier League subscription ended three days ago is still in its five-day grace
        subscriptions.saveLeagueSubscriptionExpiry("1", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        TransfersActivity premier = open(11);
        assertNull(premier.findViewById(R.id.rewarded_subscription));
        assertNotNull(premier.findViewById(R.id.content_section));
    }
}
