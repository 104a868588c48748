package androidx.emoji2.text;

import java.util.ArrayList;

import board.CellView;
import hai.lior.mazeme.GameActivity;
import w4.Cell;

/**
 * App task (not part of androidx): shows the open directions of the player's cell on the game
 * screen's controller (the arrows view becomes visible with the open arrows lit).
 */
public final class e_2 implements Runnable {
    public final GameActivity activity;
    public final ArrayList<Cell> hints;
    public final CellView grid;

    public e_2(GameActivity activity, ArrayList<Cell> hints, CellView grid) {
        this.activity = activity;
        this.hints = hints;
        this.grid = grid;
    }

    @Override
    public void run() {
        if (activity.controllerView != null) {
            activity.controllerView.updateDirections(hints, grid.tile);
        }
    }
}
