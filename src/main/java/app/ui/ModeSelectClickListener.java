/*
 * Handles taps in the main screen's mode list. Every tap plays a click and logs the mode. A
 * custom-mode tap then opens the custom-level screen if that item is enabled, or shows a locked
 * message if it is not. A bot-mode tap opens the bots panel, and any other mode starts a game
 * directly. In every case the grid type comes from the grid-type adapter's current selection.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.game.AnalyticsLogger;
import app.panels.BotsPanel;
import app.purchase.ui.GridTypeAdapter;
import grid.Shape;
import hai.lior.mazeme.CustomLevelActivity;
import hai.lior.mazeme.MainActivity;
import hai.lior.mazeme.R;
import launcher.GameLauncher;
import modes.Modifier;

import java.util.Objects;

public final class ModeSelectClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final GridTypeAdapter adapter;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainActivity activity = this.activity;
        GridTypeAdapter adapter = this.adapter;
        activity.soundPlayer.playSound(R.raw.button_click);
        // The mode is read from the activity's own modes adapter, not from the grid adapter held
        // in this listener.
        Modifier modifier = activity.modesAdapter.items.get(position).mode;
        AnalyticsLogger logger = activity.analytics;
        Objects.requireNonNull(logger);
        Bundle bundle = new Bundle();
        bundle.putString("modes", modifier.name());
        logger.firebaseAnalytics.logEvent("mode_selected", bundle);
        if (modifier == Modifier.CUSTOM) {
            if (activity.modesAdapter.items.get(position).enabled) {
                // The screen is started for a result with request code 102. Clear-top together
                // with single-top brings an existing instance forward instead of stacking a new
                // one.
                Shape gridType = adapter.getSelectedType();
                // The GRID extra key must match the one CustomLevelActivity reads.
                Intent intent = new Intent(activity, CustomLevelActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("com.example.mazeme.GRID", gridType.name());
                activity.startActivityForResult(intent, 102);
            } else {
                // The toast text is the locked-mode string, then a space, then 15.
                String message = activity.resourceHelper.getString(R.string.custom_mode_locked) + " " + 15;
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } else if (modifier == Modifier.BOT) {
            // The bots panel gets the grid type selected now and opens as panel 9.
            BotsPanel panel = new BotsPanel(activity, adapter.getSelectedType());
            activity.openPanel(panel, 9);
        } else {
            // Every other mode starts with bot type 4, the value GameActivity checks to build a
            // level without a bot.
            GameLauncher.startMode(activity, adapter.getSelectedType(), activity.modesAdapter.items.get(position).mode, 4);
        }
    }

    public ModeSelectClickListener(MainActivity activity, GridTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }
}
