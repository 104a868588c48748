package app.ui;

import app.panels.RewardHandler;
import hai.lior.mazeme.GameActivity;

/**
 * Shows the rewarded ad with the activity's own ad listener when the handler fires.
 */
public class GameExitCallback implements RewardHandler {
    public final GameActivity activity;

    @Override
    public void onAction() {
        activity.rewardedAd.show(activity, activity.adListener);
    }

    public GameExitCallback(GameActivity activity) {
        this.activity = activity;
    }
}
