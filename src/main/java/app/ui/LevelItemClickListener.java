/*
 * Turns a tap in the level list into a game start. The list position becomes a one-based level
 * number, and taps beyond the unlocked range are dropped. Otherwise it plays a click, logs the
 * choice and launches the game through GameLauncher with the activity's mode, grid and bot type.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.game.AnalyticsLogger;
import hai.lior.mazeme.LevelsActivity;
import hai.lior.mazeme.R;
import launcher.GameLauncher;

public final class LevelItemClickListener implements AdapterView.OnItemClickListener {
    public final LevelsActivity activity;

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        LevelsActivity activity = this.activity;
        // List positions start at 0, so position 0 is level 1.
        int level = position + 1;

        // Only levels up to one past lastWonLevel can be chosen. With lastWonLevel 4, a tap on
        // level 6 or later is ignored without sound or analytics.
        if (level > activity.lastWonLevel + 1) {
            return;
        }
        activity.soundPlayer.playSound(R.raw.button_click);
        AnalyticsLogger logger = activity.analytics;
        // The event is skipped when the logger has no analytics instance.
        if (logger.firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("level", level);
            logger.firebaseAnalytics.logEvent("level_selected", bundle);
        }
        // The mode travels as a one-element array holding its enum name.
        GameLauncher.startGame(activity, level, new String[]{activity.mode.name()}, activity.grid, false, activity.botType);
    }

    public LevelItemClickListener(LevelsActivity activity) {
        this.activity = activity;
    }
}
