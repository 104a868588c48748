/*
 * Tracks how much of a hint path is revealed, under a per-level cap on hints, and holds a paint
 * sized to the board's cells. The constructor treats the game as a BaseLevel to read its shape and
 * column count, and it measures one random cell to set the stroke. canHint checks the local cap
 * and the global hint count from GameSettings. updateVisible turns the ratio used/limit into a
 * number of path cells to show.
 */
package game.sprite;

import android.graphics.Paint;

import app.game.GameSettings;
import app.game.ResourceHelper;
import app.maze.BaseLevel;
import game.core.GameContext;
import hai.lior.mazeme.R;
import board.CellView;
import grid.Shape;

import java.util.ArrayList;

public class HintPath {
    public int limit = 2;
    public int used = 0;
    public int visible = 0;
    public ArrayList<CellView> path;
    public final Paint paint;
    public final GameContext game;

    public HintPath(GameContext game) {
        paint = new Paint();
        paint.setColor(ResourceHelper.INSTANCE.getColor(R.color.hint_path));
        // The game must be a BaseLevel, or this cast throws ClassCastException.
        BaseLevel baseLevel = (BaseLevel) game;
        Shape shape = baseLevel.config.shape;
        CellView referenceTile = baseLevel.toScreenCell(baseLevel.randomCell());

        // The stroke is the shorter cell side divided by 6 for RECT, or by 9 for other shapes, and
        // never less than 1 px. A 48×40 rectangular cell gives 40/6 ≈ 6.7.
        float stepWidthDiv = shape == Shape.RECT ? 6f : 9f;
        paint.setStrokeWidth(Math.max(Math.min(referenceTile.height, referenceTile.width) / stepWidthDiv, 1));
        paint.setStrokeCap(Paint.Cap.ROUND);
        path = new ArrayList<>();

        // Boards with 15 or more columns allow three hints; smaller boards allow two.
        limit = (int)((baseLevel.config.columns >= 15) ? 3 : 2);
        this.game = game;
    }

    public int remainingHints() {
        return GameSettings.INSTANCE.getHintCount();
    }

    public boolean canHint() {
        return used < limit && remainingHints() > 0;
    }

    public final void updateVisible() {
        // Shows a share of the path that is rounded up and clamped to the path length. With used
        // 1, limit 3 and 10 cells, ceil(3.33) gives 4 cells. An empty path always gives 0.
        visible = Math.min(path.size(), (int) Math.ceil((float) used / (float) limit * path.size()));
    }
}
