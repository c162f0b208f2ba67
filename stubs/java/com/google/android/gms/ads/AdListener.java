/*
 * Stand-in for Google Mobile Ads' AdListener (not the real SDK): banner events; the stand-in
 * AdView only ever reports onAdFailedToLoad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
