// Stand-in for the Google Mobile Ads rewarded ad: loads at once without network and, when shown, reports the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

public class RewardedAd {

    /** Answers at once through the callback with a ready ad. */
    public static void load(Context context, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    /** Shows the ad; the user always watches it to the end, so the reward is reported. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem());
    }
}
