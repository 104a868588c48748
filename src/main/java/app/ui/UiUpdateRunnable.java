package app.ui;

import app.panels.EndGamePanel;
import hai.lior.mazeme.GameActivity;

/**
 * Two posted tasks: on the game screen, set the title colour (from the game loop); on the end
 * panel, play a delayed sound unless the panel has been left (muted).
 */
public final class UiUpdateRunnable implements Runnable {
    public final Object owner;
    public final int resId;

    /** Sets the title colour to the colour resource colorRes. */
    public UiUpdateRunnable(GameActivity activity, int colorRes) {
        this.owner = activity;
        this.resId = colorRes;
    }

    /** Plays the sound resource soundRes if the panel is not muted. */
    public UiUpdateRunnable(EndGamePanel panel, int soundRes) {
        this.owner = panel;
        this.resId = soundRes;
    }

    @Override
    public void run() {
        if (owner instanceof GameActivity) {
            GameActivity activity = (GameActivity) owner;
            activity.titleView.setTextColor(activity.resourceHelper.getColor(resId));
        } else {
            EndGamePanel panel = (EndGamePanel) owner;
            if (!panel.muted) {
                panel.soundPlayer.playSound(resId);
            }
        }
    }
}
