/*
 * Click listener for two EndGamePanel buttons. Action 0 logs back_to_menu and calls onMenu, and
 * any other action logs try_again and calls onReset. Either way the panel is muted before the
 * callback.
 */
package app.panels;

import android.view.View;

import app.game.AnalyticsLogger;

public final class MenuClickListener implements View.OnClickListener {
    public final EndGamePanel panel;
    public final int action;

    public MenuClickListener(EndGamePanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Any code other than 0 is treated as try-again, not only 1.
        switch (this.action) {
            case 0:
                EndGamePanel endGamePanel = this.panel;
                AnalyticsLogger.INSTANCE.logButtonClick("back_to_menu", endGamePanel.tag);
                // Muting happens before the listener call, so the panel is already muted by the
                // time the menu or reset callback runs.
                endGamePanel.muted = true;
                endGamePanel.panelListener.onMenu();
                return;
            default:
                EndGamePanel endGamePanel2 = this.panel;
                AnalyticsLogger.INSTANCE.logButtonClick("try_again", endGamePanel2.tag);
                endGamePanel2.muted = true;
                endGamePanel2.panelListener.onReset();
                return;
        }
    }
}
