/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback (not the real SDK): the events of a
 * shown interstitial or rewarded ad. The stand-in never loads an ad, so it never calls these.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
