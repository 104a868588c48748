/*
 * Panel that shows the bot modes in a grid. It sets its tag, layout and grid shape, inflates the
 * base layout, and then gives the botsList grid an adapter and an item-click listener.
 */
package app.panels;

import android.app.Activity;
import android.widget.GridView;

import app.purchase.ui.BotModeAdapter;
import app.ui.ModeItemClickListener;

import hai.lior.mazeme.R;

import grid.Shape;

public class BotsPanel extends BasePanel {
    public static final int NO_FLAGS = 0;
    public final Shape gridShape;

    public BotsPanel(Activity context, Shape gridShape) {
        super(context);
        this.tag = "BotsPanel";
        this.layoutId = R.layout.bots_panel;
        this.gridShape = gridShape;
        // layoutId must already be set at this point, because the base inflation reads it.
        super.inflateLayout(context);
        inflateBotsList(context);
    }

    @Override
    public void inflateLayout(Activity context) {
        super.inflateLayout(context);
        inflateBotsList(context);
    }

    /**
     * Each call makes a new BotModeAdapter. The ModeItemClickListener holds the panel, that
     * adapter and the activity.
     */
    private void inflateBotsList(final Activity context) {
        GridView gridView = (GridView) findViewById(R.id.botsList);
        final BotModeAdapter adapter = new BotModeAdapter(context);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ModeItemClickListener(this, adapter, context));
    }
}
