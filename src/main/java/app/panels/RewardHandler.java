package app.panels;

/**
 * Reward offer of a panel: onAction shows the rewarded ad with the activity's reward listener.
 */
public interface RewardHandler {
    void onAction();
}
