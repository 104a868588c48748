/*
 * A Runnable whose constructor fixes kind, which run() switches on to cast owner back to the type
 * that constructor received. Each branch does one small reset and nothing else, so the same object
 * can be posted again and again.
 */
package app.ui;

import app.game.DebounceHelper;
import app.game.MainThreadTaskHelper;
import hai.lior.mazeme.GameActivity;

/**
 * On the game screen it hides the hint arrows; for MainThreadTaskHelper it ends the reward
 * cool-down; for DebounceHelper it clears the pending flag.
 */
public final class ClearStateTask implements Runnable {
    /**
     * Set only by the constructors; any value other than 0 and 1 takes the DebounceHelper branch.
     */
    public final int kind;
    public final Object owner;

    public ClearStateTask(GameActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    public ClearStateTask(MainThreadTaskHelper helper) {
        this.kind = 1;
        this.owner = helper;
    }

    public ClearStateTask(DebounceHelper helper) {
        this.kind = 2;
        this.owner = helper;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                GameActivity activity = (GameActivity) owner;
                // With no controller view there is nothing to hide.
                if (activity.controllerView != null) {
                    activity.controllerView.hide();
                }
                break;
            }
            case 1:
                ((MainThreadTaskHelper) owner).rewardCooldown = false;
                break;
            default:
                ((DebounceHelper) owner).pending = false;
                break;
        }
    }
}
