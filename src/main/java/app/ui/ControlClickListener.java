package app.ui;

import android.view.View;

import java.util.ArrayList;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.panels.BasePanel;
import app.panels.SettingsPanel;
import app.purchase.ui.CustomModesAdapter;
import hai.lior.mazeme.CustomLevelActivity;
import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.MainActivity;
import hai.lior.mazeme.R;
import launcher.GameLauncher;
import controls.ControllerTypes;

/**
 * One listener class serves five buttons. kind selects the branch, and owner is cast to the type
 * that matching constructor received.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /** Play button of the custom level screen: starts a custom game with the ticked modes. */
    public ControlClickListener(CustomLevelActivity activity) {
        this.kind = 0;
        this.owner = activity;
    }

    /** Pause button of the game screen. */
    public ControlClickListener(GameActivity activity) {
        this.kind = 1;
        this.owner = activity;
    }

    /** Back button of the main menu: returns to the welcome screen. */
    public ControlClickListener(MainActivity activity) {
        this.kind = 2;
        this.owner = activity;
    }

    /** Back button of every panel: closes the panel. */
    public ControlClickListener(BasePanel panel) {
        this.kind = 3;
        this.owner = panel;
    }

    /** Click (arrows) button of the settings panel: selects controller type 2. */
    public ControlClickListener(SettingsPanel panel) {
        this.kind = 4;
        this.owner = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                CustomLevelActivity activity = (CustomLevelActivity) this.owner;
                activity.analytics.logButtonClick("play", activity.logTag);
                activity.soundPlayer.playSound(R.raw.button_click);
                ArrayList<String> modes = new ArrayList<>();
                for (CustomModesAdapter.CustomModeItem item : activity.modesAdapter.items) {
                    if (item.enabled) {
                        modes.add(item.mode.name());
                    }
                }
                // Bot type 4 plays without a bot.
                GameLauncher.startGame(activity, activity.customLevel, modes.toArray(new String[0]), activity.gridType, true, 4);
                return;
            }
            case 1: {
                GameActivity activity = (GameActivity) this.owner;
                activity.analytics.logButtonClick("pause", activity.logTag);
                activity.soundPlayer.playSound(R.raw.button_click);
                activity.pauseGame();
                return;
            }
            case 2: {
                MainActivity activity = (MainActivity) this.owner;
                activity.analytics.logButtonClick("back", activity.logTag);
                activity.soundPlayer.playSound(R.raw.button_click);
                activity.finish();
                return;
            }
            case 3: {
                BasePanel panel = (BasePanel) this.owner;
                AnalyticsLogger.INSTANCE.logButtonClick("back", panel.tag);
                panel.playClickSound();
                panel.panelListener.onClose();
                return;
            }
            default: {
                SettingsPanel panel = (SettingsPanel) this.owner;
                // Only a real change is logged and reported, as in the pause panel.
                if (GameSettings.INSTANCE.getControllerType() != ControllerTypes.CLICK) {
                    AnalyticsLogger.INSTANCE.logButtonClick("arrows", panel.tag);
                    panel.playClickSound();
                    GameSettings.INSTANCE.setControllerType(ControllerTypes.CLICK);
                    panel.refreshIcons();
                    panel.panelListener.onControlsChanged();
                }
                return;
            }
        }
    }
}
