// Stand-in for the Google Mobile Ads listener told when the user has earned a rewarded ad's reward.
package com.google.android.gms.ads.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
