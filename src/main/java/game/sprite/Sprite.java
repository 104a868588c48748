/*
 * Base class for sprites on the board. It holds the game, the current cell, a circular bound and a
 * paint that starts black, plus empty lifecycle hooks for subclasses. setTile stores the cell and
 * recomputes the bounds from it. overlaps compares the distance between centres with the scaled
 * sum of the radii, so both sprites need bounds set first.
 */
package game.sprite;

import android.graphics.Color;
import android.graphics.Paint;

import game.core.GameContext;
import render.Animated;
import model.Circle;
import board.CellView;

public class Sprite implements Animated {

    public final GameContext game;
    public CellView tile;
    public Circle bounds;
    public final Paint paint;
    public boolean destroyed = false;

    public Sprite(GameContext game) {
        this.game = game;
        paint = new Paint();
        paint.setColor(Color.BLACK);
    }

    @Override
    public void update() {

    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public void onAnimationStart() {

    }

    @Override
    public void onAnimationEnd() {

    }

    public Circle computeBounds(CellView tile) {
        Circle bounds = new Circle();
        float side = Math.min(tile.width, tile.height);
        bounds.x = tile.x + tile.width / 2f;
        bounds.y = tile.y + tile.height / 2f;
        // The radius is the shorter cell side times the cell's size ratio. A 40×50 cell with a
        // ratio of 0.3 gives 12.
        bounds.radius = side * tile.tile.getSizeRatio();
        return bounds;
    }

    public boolean overlaps(Sprite other, float scale) {
        double disX = other.bounds.x - this.bounds.x;
        double disY = other.bounds.y - this.bounds.y;
        double distance = Math.sqrt(Math.pow(disX, 2) + Math.pow(disY, 2));
        // The test is strict. With radii 10 and 12 at scale 1, a distance of 20 overlaps but a
        // distance of 22 does not.
        return distance < (other.bounds.radius + this.bounds.radius) * scale;
    }

    public void setTile(CellView tile) {
        this.tile = tile;
        bounds = computeBounds(tile);
    }

    @Override
    public void reset() {

    }

    @Override
    public void setPaused(boolean paused) {

    }
}
