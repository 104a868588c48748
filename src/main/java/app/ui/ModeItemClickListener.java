/*
 * Handles taps in two different lists with one listener type: the grid-type list on the main
 * screen and the bot list inside the bots panel. A grid tap marks only that type selected, saves
 * it under "gt", refreshes the list, redraws the background maze in the new shape and logs the
 * choice. A bot tap logs the bot's name, starts a bot game on the panel's grid shape, and then
 * calls the panel listener's onMenu.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.panels.BotsPanel;
import app.purchase.ui.BotModeAdapter;
import app.purchase.ui.GridTypeAdapter;
import bots.ModeMapper;
import grid.Shape;
import hai.lior.mazeme.Display.MazeBackground;
import hai.lior.mazeme.MainActivity;
import hai.lior.mazeme.R;
import launcher.GameLauncher;
import modes.Modifier;

import java.util.Objects;

/**
 * One listener type serves two lists. kind records which constructor built it, and so how owner,
 * adapter and context must be cast: 0 is the grid-type list, 1 the bot list.
 */
public final class ModeItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fixed by the constructor that ran: 0 for the grid list, 1 for the bot list.
     */
    public final int kind;
    /**
     * owner, adapter and context are typed as Object so that both constructors can fill the same
     * fields. Their real types depend on kind, and the casts in onItemClick rely on that pairing.
     */
    public final Object owner;
    public final Object adapter;
    public final Object context;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) owner;
                GridTypeAdapter gridAdapter = (GridTypeAdapter) adapter;
                MazeBackground background = (MazeBackground) context;
                activity.soundPlayer.playSound(R.raw.button_click);
                // position indexes the adapter's items directly, so the items list must be in the
                // same order as the rows shown.
                Shape gridType = gridAdapter.items.get(position).gridType;
                // Every item is compared with the tapped type. Items of that grid type end up
                // selected and every other item is cleared, so a second tap on the same row
                // changes nothing.
                for (GridTypeAdapter.GridTypeItem item : gridAdapter.items) {
                    item.selected = gridType == item.gridType;
                }
                GameSettings settings = GameSettings.INSTANCE;
                settings.editor.putString("gt", gridType.name());
                settings.editor.apply();
                // The list is redrawn only after all the selected flags have been rewritten.
                gridAdapter.notifyDataSetChanged();
                // The background maze switches shape at once, before the analytics call.
                background.setGridType(gridType);
                AnalyticsLogger logger = activity.analytics;
                if (logger.firebaseAnalytics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("grid_type", gridType.name());
                    logger.firebaseAnalytics.logEvent("grid_selected", bundle);
                }
                return;
            // Every kind other than 0 is treated as the bot list.
            default:
                BotsPanel panel = (BotsPanel) owner;
                BotModeAdapter modeAdapter = (BotModeAdapter) adapter;
                Activity activity2 = (Activity) context;
                // This branch logs through the shared AnalyticsLogger instance rather than through
                // an activity's logger.
                Objects.requireNonNull(panel);
                int botType = modeAdapter.entries.get(position).botType;
                AnalyticsLogger botLogger = AnalyticsLogger.INSTANCE;
                Bundle botBundle = new Bundle();
                botBundle.putString("bot", ModeMapper.botTypeName(botType));
                botLogger.firebaseAnalytics.logEvent("bot_selected", botBundle);
                // The game uses the grid shape the panel holds, the bot modifier, and the bot type
                // of the tapped entry.
                GameLauncher.startMode(activity2, panel.gridShape, Modifier.BOT, botType);
                // The panel listener's onMenu is called after the launch call has returned.
                panel.panelListener.onMenu();
        }
    }

    /**
     * Builds the grid-list variant, kind 0.
     */
    public ModeItemClickListener(MainActivity activity, GridTypeAdapter adapter, MazeBackground background) {
        this.kind = 0;
        this.owner = activity;
        this.adapter = adapter;
        this.context = background;
    }

    /**
     * Builds the bot-list variant, kind 1. The activity is used only to start the game.
     */
    public ModeItemClickListener(BotsPanel panel, BotModeAdapter adapter, Activity activity) {
        this.kind = 1;
        this.owner = panel;
        this.adapter = adapter;
        this.context = activity;
    }
}
