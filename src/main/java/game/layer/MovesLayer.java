/*
 * Counts the player's moves against a limit and shows "moves: made/limit" in the activity's title.
 * The limit is par plus the config's moveAllowance(par). update reacts only when the level's
 * moveCount changes. It warns near the limit and reports a loss once the limit is exceeded. The
 * layer draws nothing.
 */
package game.layer;

import android.graphics.Canvas;

import app.game.ResourceHelper;
import app.game.SoundPlayer;
import app.maze.BaseLevel;

import game.core.GameContext;

import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.R;

import app.ui.UiUpdateRunnable;
import ui.title.TitleTextRunnable;

public class MovesLayer extends CompositeLayer {
    public int movesLimit;
    public int movesMade;

    public MovesLayer(GameContext host) {
        super(host);
        // restart reads par and moveCount from the host, so the host must already be a BaseLevel
        // whose host is a GameActivity.
        restart();
    }

    @Override
    public void update() {
        BaseLevel baseLevel = (BaseLevel) this.host;
        // Label updates, warnings and loss checks happen only on frames where the move count
        // differs from the last one seen.
        if (baseLevel.moveCount != this.movesMade) {
            this.movesMade = baseLevel.moveCount;
            refreshMovesLabel();
            // With a limit of 13, moves 12 and 13 show the warning colour and play a tick, and
            // move 14 calls onLost.
            if (this.movesMade > this.movesLimit) {
                ((BaseLevel) this.host).onLost();
            } else if (this.movesMade >= this.movesLimit - 1) {
                GameActivity activity = (GameActivity) baseLevel.host;
                if (activity.titleView != null) {
                    activity.runOnUiThread(new UiUpdateRunnable(activity, R.color.warnTextColor));
                }
                SoundPlayer.INSTANCE.playSound(R.raw.clock_tick);
            }
        }
    }

    @Override
    public void restart() {
        super.restart();
        BaseLevel baseLevel = (BaseLevel) this.host;
        this.movesLimit = baseLevel.par;
        // For example, par 10 with an allowance of 3 gives a limit of 13.
        this.movesLimit = baseLevel.par + baseLevel.config.moveAllowance(baseLevel.par);
        this.movesMade = baseLevel.moveCount;
        refreshMovesLabel();
        GameActivity activity = (GameActivity) baseLevel.host;
        // The title colour goes back to the normal text colour, undoing any earlier warning
        // colour.
        if (activity.titleView != null) {
            activity.runOnUiThread(new UiUpdateRunnable(activity, R.color.textColor));
        }
    }

    public final void refreshMovesLabel() {
        // The label is the moves string followed by ": made/limit", for example ": 4/13".
        String title = ResourceHelper.INSTANCE.getString(R.string.moves) + ": " + this.movesMade + "/" + this.movesLimit;
        GameActivity activity = (GameActivity) ((BaseLevel) this.host).host;
        if (activity.titleView != null) {
            activity.runOnUiThread(new TitleTextRunnable(activity, title));
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }
}
