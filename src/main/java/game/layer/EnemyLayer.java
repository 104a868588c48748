/*
 * Creates enemyCount bitmap walkers, each starting away from the reserved tiles and sent along a
 * path to a random cell. Each walker's handler is this layer, so run() gives that walker a fresh
 * path. On every update, each enemy is moved and tested against the player, and the level is lost
 * on overlap.
 */
package game.layer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.game.ResourceHelper;
import app.maze.BaseLevel;

import board.CellView;

import game.core.GameContext;
import model.ActionHandler;
import model.Circle;
import game.sprite.BitmapWalker;
import game.sprite.Sprite;
import game.sprite.Walker;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.Iterator;

import maze.Tile;

import path.PathFinder;

public class EnemyLayer extends CompositeLayer implements ActionHandler {
    /**
     * Per-step delay passed to every walker; the shape switch below chooses it.
     */
    public final int stepDelay;

    public EnemyLayer(GameContext host, ArrayList<Tile> reservedTiles) {
        super(host);
        this.priority = 1;
        BaseLevel baseLevel = (BaseLevel) host;
        // HEX gives 900, TRIANGLE 600, others 1000.
        switch (baseLevel.config.shape) {
            case HEX:
                this.stepDelay = 900;
                break;
            case TRIANGLE:
                this.stepDelay = 600;
                break;
            default:
                this.stepDelay = 1000;
                break;
        }
        int enemyCount = baseLevel.config.enemyCount;
        // One random cell is converted to screen space only to size the enemy bitmap. Its position
        // is not used.
        Circle bitmapBounds = BitmapWalker.toBounds(baseLevel.toScreenCell(baseLevel.randomCell()));
        Bitmap bitmap = BitmapFactory.decodeResource(ResourceHelper.INSTANCE.context.getResources(), R.drawable.enemy);
        // The bitmap is a square of the bounds' diameter, so a radius of 20 gives a 40 by 40
        // image. It is decoded and scaled once, and every enemy shares it.
        int bitmapSize = (int) (2.0f * bitmapBounds.radius);
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapSize, bitmapSize, true);
        for (int i = 0; i < enemyCount; i++) {
            BitmapWalker enemy = new BitmapWalker(this.host, this.stepDelay, bitmap);
            enemy.handler = this;
            // The start cell is drawn outside everything within three links of the tiles reserved
            // so far.
            Tile start = pickCellAwayFrom(reservedTiles, 3);
            enemy.select(((BaseLevel) this.host).grid.getPosition(start), true);
            // Reserving the start tile in the caller's list keeps later enemies here, and anything
            // placed afterwards with the same list, away from it.
            reservedTiles.add(enemy.tile.tile);
            assignPath(enemy);
            this.children.add(enemy);
        }
    }

    @Override
    public void update() {
        if (this.children != null) {
            Sprite player = ((BaseLevel) this.host).player;
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                BitmapWalker enemy = (BitmapWalker) it.next();
                enemy.update();
                // Each overlapping enemy calls onLost on every update it overlaps, so one frame
                // can report a loss more than once.
                if (player.overlaps(enemy, 1.0f)) {
                    ((BaseLevel) this.host).onLost();
                }
            }
        }
    }

    /**
     * Destroyed walkers are skipped. The target is any random cell other than the current tile. If
     * findPath returns null, a second random target is tried once. If that also fails, nothing is
     * enqueued.
     */
    public final void assignPath(BitmapWalker enemy) {
        if (!enemy.destroyed) {
            PathFinder pf = new PathFinder(enemy.tile.tile);
            ArrayList<Tile> reservedCells = new ArrayList();
            reservedCells.add(enemy.tile.tile);
            ArrayList<Tile> path = pf.findPath(pickRandomCell(reservedCells));
            if (path == null) {
                path = pf.findPath(pickRandomCell(reservedCells));
            }
            if (path != null) {
                // Path tiles are converted to screen cells in order before being queued on the
                // walker.
                ArrayList<CellView> targets = new ArrayList();
                Iterator it = path.iterator();
                while (it.hasNext()) {
                    Tile tile = (Tile) it.next();
                    targets.add(((BaseLevel) this.host).toScreenCell(tile));
                }
                enemy.enqueue(targets);
            }
        }
    }

    /**
     * The hit cell is ignored; the reporting walker just gets a new path from its current tile.
     */
    @Override
    public void run(CellView hit, Walker enemy) {
        assignPath((BitmapWalker) enemy);
    }
}
