package touch;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.maze.BaseLevel;
import hai.lior.mazeme.Display.GameControllerView;
import maze.Tile;
import w4.Cell;

/**
 * Swipe control for square cells: a fling moves the player toward the open direction of its
 * current cell whose angle (Tile.getAngle, degrees, y pointing down) is nearest to the swipe.
 * The hexagon and triangle handlers use the same rule on their own cells' directions.
 */
public class RectTouchHandler extends GestureDetector.SimpleOnGestureListener {
    public final GameControllerView view;

    public RectTouchHandler(GameControllerView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null) {
            return false;
        }
        BaseLevel level = (BaseLevel) view.controller;
        float angle = (float) Math.toDegrees(Math.atan2(e2.getY() - e1.getY(), e2.getX() - e1.getX()));
        Cell direction = pickDirection(level.player.tile.tile, angle);
        if (direction == null) {
            return false;
        }
        level.moveTo(direction);
        return true;
    }

    /** The open direction of the tile nearest to the angle, or null if the tile has none. */
    public Cell pickDirection(Tile tile, float angle) {
        ArrayList<Cell> directions = tile.getDirections();
        Cell best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Cell direction : directions) {
            float distance = Math.abs(tile.getAngle(direction) - angle) % 360f;
            distance = Math.min(distance, 360f - distance);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = direction;
            }
        }
        return best;
    }
}
