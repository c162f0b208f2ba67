/*
 * Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (not the real SDK). The stand-in
 * never loads a rewarded ad, so no reward is ever granted through it.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
