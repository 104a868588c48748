package app.ui;

import java.util.ArrayList;

import board.CellView;
import hai.lior.mazeme.GameActivity;
import w4.Cell;

/**
 * Shows the open directions of the player's cell on the game screen's controller (the arrows
 * view becomes visible with the open arrows lit).
 */
public final class ShowDirectionsTask implements Runnable {
    public final GameActivity activity;
    public final ArrayList<Cell> hints;
    public final CellView cell;

    public ShowDirectionsTask(GameActivity activity, ArrayList<Cell> hints, CellView cell) {
        this.activity = activity;
        this.hints = hints;
        this.cell = cell;
    }

    @Override
    public void run() {
        if (activity.controllerView != null) {
            activity.controllerView.updateDirections(hints, cell.tile);
        }
    }
}
