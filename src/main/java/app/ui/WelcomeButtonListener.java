/*
 * Serves three welcome-screen buttons, told apart by the index given at construction. Index 0
 * opens the main screen, index 1 opens the info panel, and any other index starts the rate-app
 * flow. Each branch plays a click sound and logs the button name under the activity's log tag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import app.game.SoundPlayer;
import app.panels.InfoPanel;
import hai.lior.mazeme.MainActivity;
import hai.lior.mazeme.R;
import hai.lior.mazeme.WelcomeActivity;
import launcher.GameLauncher;

import java.util.Objects;

public final class WelcomeButtonListener implements View.OnClickListener {
    /**
     * Every value other than 0 and 1 falls through to the rate action.
     */
    public final int index;
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                WelcomeActivity activity = this.activity;
                int flags = WelcomeActivity.initialValue;
                activity.soundPlayer.playSound(R.raw.button_click);
                // The main screen is started for a result with request code 101. Clear-top with
                // single-top returns to an existing instance rather than stacking another one.
                Intent intent = new Intent(activity, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivityForResult(intent, 101);
                activity.analytics.logButtonClick("play", activity.logTag);
                return;

            case 1:
                WelcomeActivity welcomeActivity = this.activity;
                welcomeActivity.soundPlayer.playSound(R.raw.button_click);
                // The info panel opens as panel 8.
                welcomeActivity.openPanel(new InfoPanel(welcomeActivity), 8);
                welcomeActivity.analytics.logButtonClick("info", welcomeActivity.logTag);
                return;

            default:
                WelcomeActivity welcomeActivity2 = this.activity;
                int flag3 = WelcomeActivity.initialValue;
                Objects.requireNonNull(welcomeActivity2);
                // This branch plays the sound through the shared SoundPlayer instance instead of
                // the activity's player.
                SoundPlayer.INSTANCE.playSound(R.raw.button_click);
                GameLauncher.rateApp(welcomeActivity2);
                welcomeActivity2.analytics.logButtonClick("rate", welcomeActivity2.logTag);
        }
    }

    public WelcomeButtonListener(WelcomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
