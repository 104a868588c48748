package androidx.emoji2.text;

import app.game.DebounceHelper;
import app.game.MainThreadTaskHelper;
import hai.lior.mazeme.GameActivity;

/**
 * App task (not part of androidx): on the game screen it hides the hint arrows; for
 * MainThreadTaskHelper it ends the reward cool-down; for DebounceHelper it clears the pending flag.
 */
public final class l_2 implements Runnable {
    public final int kind;
    public final Object owner;

    public l_2(GameActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    public l_2(MainThreadTaskHelper helper) {
        this.kind = 1;
        this.owner = helper;
    }

    public l_2(DebounceHelper helper) {
        this.kind = 2;
        this.owner = helper;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                GameActivity activity = (GameActivity) owner;
                if (activity.controllerView != null) {
                    activity.controllerView.hide();
                }
                break;
            }
            case 1:
                ((MainThreadTaskHelper) owner).flag = false;
                break;
            default:
                ((DebounceHelper) owner).pending = false;
                break;
        }
    }
}
