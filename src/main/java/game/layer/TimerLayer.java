/*
 * Runs a countdown whose budget is computed in restart from the level's path length, step
 * duration, column count and par, plus 5%. Each update, while the layer is neither hidden nor
 * paused, adds the wall-clock time since the last update. When the displayed second changes it
 * refreshes an "mm:ss" title. It plays a tick and shows the warning colour under five seconds. It
 * calls onLost on reaching 00:00. resume restarts the time baseline so the paused stretch is not
 * counted.
 */
package game.layer;

import android.graphics.Canvas;

import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.maze.BaseLevel;

import game.core.GameContext;
import game.sprite.PlayerSprite;

import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.R;

import app.ui.UiUpdateRunnable;
import ui.title.TitleTextRunnable;

import util.TextJoiner;

public class TimerLayer extends CompositeLayer {
    /**
     * Milliseconds counted toward the budget so far.
     */
    public long elapsedTime;
    public long minutes;
    public int seconds;
    /**
     * Timestamp up to which time has already been added to elapsedTime.
     */
    public long startTime;
    public long totalTime;

    public TimerLayer(GameContext host) {
        super(host);
        restart();
    }

    @Override
    public void resume() {
        // The baseline is reset before the children resume, so time spent paused is never added.
        this.startTime = System.currentTimeMillis();
        super.resume();
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void update() {
        if (!this.hidden && !this.paused) {
            long currentTimeMillis = System.currentTimeMillis();
            this.elapsedTime = (currentTimeMillis - this.startTime) + this.elapsedTime;
            // The remaining time is clamped at zero, so the display stops at 00:00.
            long remaining = Math.max(this.totalTime - this.elapsedTime, 0);
            // For example, 65400 ms left gives 65 seconds, which shows as minutes 1 and seconds 5,
            // or 01:05.
            long seconds = remaining / 1000;
            long minutes = seconds / 60;
            int secondsRem = (int) (seconds % 60);
            // Only a change in the seconds field triggers the refresh, tick and loss check, so
            // they run at most once per displayed second.
            if (secondsRem != this.seconds) {
                this.minutes = minutes;
                this.seconds = secondsRem;
                refreshTimeLabel();
                if (remaining < 5000) {
                    SoundPlayer.INSTANCE.playSound(R.raw.clock_tick);
                    GameActivity activity = (GameActivity) ((BaseLevel) this.host).host;
                    if (activity.titleView != null) {
                        activity.runOnUiThread(new UiUpdateRunnable(activity, R.color.warnTextColor));
                    }
                }
                // After 00:00 the seconds field stays 0, so this check does not pass again and
                // onLost is called only once per countdown.
                if (this.minutes == 0 && this.seconds == 0) {
                    ((BaseLevel) this.host).onLost();
                }
            }
            // The baseline advances every counted frame, so the next delta covers only new time.
            this.startTime = currentTimeMillis;
        }
    }

    @Override
    public void restart() {
        super.restart();
        BaseLevel baseLevel = (BaseLevel) this.host;
        int stepDuration = PlayerSprite.stepDuration(baseLevel.config.shape, baseLevel.config.columns);
        // Time to walk the whole path at the current step duration.
        int allowancePerMoveMs = baseLevel.pathLength * stepDuration;
        int safetyBufferMs = 750;
        // An extra 350 ms is allowed per column.
        int penaltyBufferMs = baseLevel.config.columns * 350;
        int parMs = baseLevel.par * 1000;
        // For example, pathLength 20, step duration 30, columns 4, par 10: (600 + 750 + 1400 +
        // 10000) × 1.05 = 13387 ms, shown as 00:13.
        this.totalTime = (int) (((float) (((allowancePerMoveMs + safetyBufferMs) + penaltyBufferMs) + parMs)) * 1.05f);
        this.startTime = System.currentTimeMillis();
        this.elapsedTime = 0;
        // The display starts from the full budget before the first update.
        long seconds = this.totalTime / 1000;
        this.minutes = seconds / 60;
        this.seconds = (int) (seconds % 60);
        this.paused = false;
        refreshTimeLabel();
        GameActivity activity = (GameActivity) baseLevel.host;
        if (activity.titleView != null) {
            activity.runOnUiThread(new UiUpdateRunnable(activity, R.color.textColor));
        }
    }

    /**
     * Minutes and seconds under 10 get a leading zero, so 3 becomes "03". The seconds part is
     * joined to the "time: mm" text with ":" through TextJoiner, and the result is posted to the
     * title on the UI thread.
     */
    public final void refreshTimeLabel() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.minutes < 10 ? "0" : "");
        stringBuilder.append(this.minutes);
        String strMinute = stringBuilder.toString();
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append(this.seconds < 10 ? "0" : "");
        stringBuilder2.append(this.seconds);
        String strSecond = stringBuilder2.toString();
        StringBuilder stringBuilder3 = new StringBuilder();
        stringBuilder3.append(ResourceHelper.INSTANCE.getString(R.string.time));
        stringBuilder3.append(": ");
        stringBuilder3.append(strMinute);
        String title = TextJoiner.join(stringBuilder3, ":", strSecond);
        GameActivity activity = (GameActivity) ((BaseLevel) this.host).host;
        if (activity.titleView != null) {
            activity.runOnUiThread(new TitleTextRunnable(activity, title));
        }
    }
}
