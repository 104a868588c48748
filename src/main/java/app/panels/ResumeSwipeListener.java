/*
 * Handles PausePanel's resume button (mode 0) and swipe-controls button (any other mode). Resume
 * logs the click and calls `onClose`, without a click sound. Swipe sets the controller type to
 * SWIPE, refreshes the panel icons and calls `onControlsChanged`, but only when swipe is not
 * already active.
 */
package app.panels;

import android.view.View;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import controls.ControllerTypes;

public final class ResumeSwipeListener implements View.OnClickListener {
    public final int mode;
    public final PausePanel panel;

    public ResumeSwipeListener(PausePanel panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0:
                BasePanel be = panel;
                AnalyticsLogger.INSTANCE.logButtonClick("resume", be.tag);
                be.panelListener.onClose();
                break;
            default:
                PausePanel pp = panel;
                // `changed` becomes false only when SWIPE is already set, so repeated taps on the
                // swipe button do nothing.
                boolean changed = true;
                if (GameSettings.INSTANCE.getControllerType() == ControllerTypes.SWIPE) {
                    changed = false;
                }
                if (changed) {
                    AnalyticsLogger.INSTANCE.logButtonClick("swipe", pp.tag);
                    pp.playClickSound();
                    GameSettings.INSTANCE.setControllerType(ControllerTypes.SWIPE);
                    pp.refreshIcons();
                    pp.panelListener.onControlsChanged();
                    break;
                } else {
                    break;
                }
        }
    }

}
