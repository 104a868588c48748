/*
 * One click listener class used by three screens. Each constructor sets a type code and stores a
 * matching target and argument as Object. onClick casts them back by type: 0 approves the daily
 * reward, 1 opens the store to rate the app, and 2 or any other value flips the sound setting on
 * the welcome screen.
 */
package app.panels;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.game.SoundPlayer;

import hai.lior.mazeme.R;
import hai.lior.mazeme.WelcomeActivity;

import store.StoreLauncher;

public final class PanelClickListener implements View.OnClickListener {
    /**
     * The real types of argument and target depend on type. The casts in onClick are only valid
     * because each constructor sets all three fields together.
     */
    public final Object argument;
    public final int type;
    public final Object target;

    public PanelClickListener(WelcomeActivity welcomeActivity, ImageButton imageButton) {
        this.type = 2;
        this.target = welcomeActivity;
        this.argument = imageButton;
    }

    public PanelClickListener(DailyRewardPanel dailyRewardPanel, RewardHandler rewardHandler) {
        this.type = 0;
        this.target = dailyRewardPanel;
        this.argument = rewardHandler;
    }

    public PanelClickListener(SettingsPanel settingsPanel, Activity activity) {
        this.type = 1;
        this.target = settingsPanel;
        this.argument = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the three constructors set type, so the default branch is reached only with type 2.
        switch (this.type) {
            case 0:
                DailyRewardPanel dailyRewardPanel = (DailyRewardPanel) this.target;
                RewardHandler rewardHandler = (RewardHandler) this.argument;
                AnalyticsLogger.INSTANCE.logButtonClick("approve", dailyRewardPanel.tag);
                // The reward handler runs before the panel goes back to the menu.
                rewardHandler.onAction();
                dailyRewardPanel.panelListener.onMenu();
                return;
            case 1:
                SettingsPanel settingsPanel = (SettingsPanel) this.target;
                Activity activity = (Activity) this.argument;
                AnalyticsLogger.INSTANCE.logButtonClick("rate", settingsPanel.tag);
                settingsPanel.playClickSound();
                // The click sound plays before the store opens.
                StoreLauncher.showStore(activity);
                return;
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                ImageButton imageButton = (ImageButton) this.argument;
                GameSettings gameSettings = welcomeActivity.progressStore;
                // If sound is on, 0 is stored and the player is muted. If it is off, 1 is stored
                // and sound is turned on. So each click flips the setting.
                int soundFlag = gameSettings.isSoundEnabled() ? 0 : 1;
                gameSettings.editor.putInt("se", soundFlag);
                gameSettings.editor.apply();
                // The player's flag is set straight from the stored value, so both agree once
                // apply has queued the write.
                SoundPlayer.INSTANCE.soundEnabled = soundFlag != 0;
                welcomeActivity.soundPlayer.playSound(R.raw.button_click);
                // The icon and the analytics value are read back from the settings after the
                // write.
                imageButton.setImageResource(welcomeActivity.progressStore.isSoundEnabled() ? R.drawable.sound_on_icon : R.drawable.sound_off_icon);
                welcomeActivity.analytics.logButtonClickWithExtra("sound", welcomeActivity.logTag, welcomeActivity.progressStore.isSoundEnabled() ? "enabled" : "disabled");
                return;
        }
    }
}
