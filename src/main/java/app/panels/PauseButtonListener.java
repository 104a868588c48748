/*
 * Handles three of PausePanel's buttons by `mode`: 0 returns to the menu, 1 restarts the level,
 * and any other value switches to click controls. Each branch logs the click with the panel tag
 * before acting through the panel's listener.
 */
package app.panels;

import android.view.View;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import controls.ControllerTypes;

public final class PauseButtonListener implements View.OnClickListener {
    public final int mode;
    public final PausePanel panel;

    public PauseButtonListener(PausePanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                BasePanel be = panel;
                AnalyticsLogger.INSTANCE.logButtonClick("back_to_menu", be.tag);
                be.playClickSound();
                be.panelListener.onMenu();
                break;
            case 1:
                BasePanel be2 = panel;
                AnalyticsLogger.INSTANCE.logButtonClick("restart", be2.tag);
                // Unlike the other two modes, restart plays no click sound.
                be2.panelListener.onReset();
                break;
            default:
                PausePanel pp = panel;
                // If click controls are already active, the tap does nothing: no log entry, no
                // sound and no `onControlsChanged`. Otherwise the icons are refreshed before the
                // owner is notified.
                if (GameSettings.INSTANCE.getControllerType() != ControllerTypes.CLICK) {
                    AnalyticsLogger.INSTANCE.logButtonClick("arrows", pp.tag);
                    pp.playClickSound();
                    GameSettings.INSTANCE.setControllerType(ControllerTypes.CLICK);
                    pp.refreshIcons();
                    pp.panelListener.onControlsChanged();
                    break;
                }
                break;
        }
    }

}
