package app.ui;

import app.panels.RewardHandler;
import hai.lior.mazeme.MainActivity;

/**
 * Shows the rewarded ad with the activity's own ad listener when the handler fires.
 */
public class MainExitCallback implements RewardHandler {
    public final MainActivity activity;

    @Override
    public void onAction() {
        activity.rewardedAd.show(activity, activity.adListener);
    }

    public MainExitCallback(MainActivity activity) {
        this.activity = activity;
    }
}
