/*
 * Stand-in for Google Mobile Ads' RewardItem (not the real SDK): the app reads nothing from it,
 * and the stand-in never grants a reward, so it is never created.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
