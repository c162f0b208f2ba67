/*
 * Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not the real SDK); the stand-in
 * RewardedAd only ever calls onAdFailedToLoad.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
