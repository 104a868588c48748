/*
 * One click listener for two EndGamePanel buttons, picked by an action code: 0 goes to the next
 * level and any other value regenerates. Both log the click under the panel's tag, mute the panel
 * and then call panelListener.
 */
package app.panels;

import android.view.View;

import app.game.AnalyticsLogger;

public final class LevelClickListener implements View.OnClickListener {
    public final EndGamePanel panel;
    public final int action;

    public LevelClickListener(EndGamePanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EndGamePanel endGamePanel = this.panel;
                AnalyticsLogger.INSTANCE.logButtonClick("next_level", endGamePanel.tag);
                // muted is set before the callback. If panelListener is null, the click still logs
                // and mutes, then throws.
                endGamePanel.muted = true;
                endGamePanel.panelListener.onNextLevel();
                return;
            default:
                EndGamePanel endGamePanel2 = this.panel;
                AnalyticsLogger.INSTANCE.logButtonClick("regenerate", endGamePanel2.tag);
                endGamePanel2.muted = true;
                endGamePanel2.panelListener.onRegenerate();
                return;
        }
    }
}
