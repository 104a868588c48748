package app.ui;

import android.view.View;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.maze.BaseLevel;
import app.panels.DailyRewardPanel;
import app.panels.HintsPanel;
import app.panels.SettingsPanel;
import hai.lior.mazeme.CustomLevelActivity;
import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.LevelsActivity;
import hai.lior.mazeme.R;
import controls.ControllerTypes;

/**
 * One listener class serves five buttons. kind selects the branch, and owner is cast to the type
 * that matching constructor received.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /** Back button of the custom level screen. */
    public ActionClickListener(CustomLevelActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    /** Back button of the levels screen. */
    public ActionClickListener(LevelsActivity activity) {
        this.kind = 1;
        this.owner = activity;
    }

    /** Hints button of the game screen: pauses the game and opens the hints panel (id 4). */
    public ActionClickListener(GameActivity activity) {
        this.kind = 2;
        this.owner = activity;
    }

    /** Decline button of the daily reward panel. */
    public ActionClickListener(DailyRewardPanel panel) {
        this.kind = 3;
        this.owner = panel;
    }

    /** Swipe button of the settings panel: selects controller type 1. */
    public ActionClickListener(SettingsPanel panel) {
        this.kind = 4;
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1: {
                BaseActivity activity = (BaseActivity) this.owner;
                activity.analytics.logButtonClick("back", activity.logTag);
                activity.soundPlayer.playSound(R.raw.button_click);
                activity.finish();
                return;
            }
            case 2: {
                GameActivity activity = (GameActivity) this.owner;
                activity.analytics.logButtonClick("hints", activity.logTag);
                activity.soundPlayer.playSound(R.raw.button_click);
                // The game stays paused while the panel is open; closing or approving resumes it.
                activity.gameState.pause();
                activity.openPanel(new HintsPanel(activity, ((BaseLevel) activity.gameState).hintPath,
                        activity.rewardedAd != null, new GameExitCallback(activity)), 4);
                return;
            }
            case 3: {
                DailyRewardPanel panel = (DailyRewardPanel) this.owner;
                AnalyticsLogger.INSTANCE.logButtonClick("decline", panel.tag);
                panel.playClickSound();
                panel.panelListener.onClose();
                return;
            }
            default: {
                SettingsPanel panel = (SettingsPanel) this.owner;
                // Only a real change is logged and reported, as in the pause panel.
                if (GameSettings.INSTANCE.getControllerType() != ControllerTypes.SWIPE) {
                    AnalyticsLogger.INSTANCE.logButtonClick("swipe", panel.tag);
                    panel.playClickSound();
                    GameSettings.INSTANCE.setControllerType(ControllerTypes.SWIPE);
                    panel.refreshIcons();
                    panel.panelListener.onControlsChanged();
                }
                return;
            }
        }
    }
}
