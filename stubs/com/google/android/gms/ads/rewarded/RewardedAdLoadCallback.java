// Stand-in for the Google Mobile Ads rewarded ad load callback.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd rewardedAd);
}
