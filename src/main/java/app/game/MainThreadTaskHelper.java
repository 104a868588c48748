/*
 * Holds a reward cooldown flag, a count of levels since the last reward, and a ClearStateTask over
 * this instance. The handler must be assigned before anything is posted.
 */
package app.game;

import android.os.Handler;

import app.ui.ClearStateTask;

public class MainThreadTaskHelper {
    public boolean rewardCooldown = false;

    public int levelsSinceReward = 0;

    public Handler handler = null;

    public final Runnable endCooldownTask = new ClearStateTask(this);

    public static final MainThreadTaskHelper INSTANCE = new MainThreadTaskHelper();
}
