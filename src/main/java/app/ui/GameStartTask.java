package app.ui;

import app.panels.EndGamePanel;
import game.core.MazeDimensions;
import hai.lior.mazeme.GameActivity;

/**
 * Posted by GameActivity.finishLevel after a short delay to show the end-of-level panel with the
 * ranks from before and after the result was saved.
 */
public final class GameStartTask implements Runnable {
    public final GameActivity activity;
    public final boolean won;
    public final int stars;
    public final MazeDimensions rankBefore;
    public final MazeDimensions rankAfter;

    @Override
    public final void run() {
        // If the pause panel (state 2) is open, it is closed and the game resumed before the end
        // panel opens with id 3.
        if (activity.panelState == 2) {
            activity.resumeGame();
        }
        activity.openPanel(new EndGamePanel(activity, won, stars, rankBefore, rankAfter), 3);
        // A win hides the layers and pauses their sprites, so the fog lifts for the preview; a loss
        // leaves them shown and running.
        activity.gameState.setHidden(won);
    }

    public GameStartTask(GameActivity activity, boolean won, int stars, MazeDimensions rankBefore, MazeDimensions rankAfter) {
        this.activity = activity;
        this.won = won;
        this.stars = stars;
        this.rankBefore = rankBefore;
        this.rankAfter = rankAfter;
    }
}
