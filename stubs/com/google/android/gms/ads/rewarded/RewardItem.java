// Stand-in for the Google Mobile Ads reward item handed to OnUserEarnedRewardListener.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}
