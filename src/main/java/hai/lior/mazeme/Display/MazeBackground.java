package hai.lior.mazeme.Display;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.game.GameSettings;
import app.maze.LevelConfig;
import grid.Shape;
import maze.BrickBoard;
import maze.Grid;
import maze.TriangleBoard;
import modes.Modifier;

/**
 * A decorative maze behind the main menu, drawn in the chosen grid shape. It is built with the
 * game's own boards and maze patterns, sized like a level 10 board.
 */
public class MazeBackground extends View {

    public Shape gridType;
    public Grid board;

    public MazeBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridType = Shape.valueOf(GameSettings.INSTANCE.preferences.getString("gt", "RECT"));
    }

    public void setGridType(Shape gridType) {
        this.gridType = gridType;
        buildBoard();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        buildBoard();
    }

    /** Builds a new maze of the current shape for the current size, as BaseLevel does. */
    public void buildBoard() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            board = null;
            return;
        }
        LevelConfig config = new LevelConfig(gridType, new Modifier[0], 10);
        switch (gridType) {
            case HEX:
                board = new TriangleBoard(config.rows, config.columns);
                break;
            case TRIANGLE:
                board = new BrickBoard(config.rows, config.columns);
                break;
            default:
                board = new Grid(config.rows, config.columns);
                break;
        }
        // The wall width follows the view size, as the game's follows its surface.
        board.wallPaint.setStrokeWidth(Math.max(1, (int) (Math.min(width, height) * 0.005f)));
        board.setSize(width, height);
        config.pattern.optimize(board);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (board != null) {
            board.draw(canvas);
        }
    }
}
