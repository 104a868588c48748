/*
 * Layer that forwards each lifecycle call to a list of Animated children and keeps its own hidden
 * and paused flags. Subclasses fill the children and override update or draw. It also has
 * tile-picking helpers that cast the host to BaseLevel. pickCellAwayFrom walks the links outward
 * from every reserved tile with collectNeighbors. It then asks pickRandomCell for a random cell
 * outside that set, so new objects land a few links away from anything already placed.
 */
package game.layer;

import android.graphics.Canvas;

import app.maze.BaseLevel;

import game.core.GameContext;
import render.Animated;

import java.util.ArrayList;
import java.util.Iterator;

import maze.Tile;

public class CompositeLayer implements Layer {
    public ArrayList<Animated> children;
    public boolean hidden = false;
    public final GameContext host;
    public boolean paused = false;
    /**
     * Default ordering value returned by getPriority. Subclass constructors overwrite it, for
     * example -5 for traps and 2 for fog.
     */
    public int priority = 1;

    public CompositeLayer(GameContext host) {
        this.host = host;
        this.children = new ArrayList();
    }

    @Override
    public void destroy() {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).destroy();
        }
        // The list is emptied and then nulled. update is the only method here that checks for
        // null, so it is the only one that tolerates a destroyed layer.
        this.children.clear();
        this.children = null;
    }

    @Override
    public void resume() {
        this.paused = false;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).onAnimationStart();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).draw(canvas);
        }
    }

    @Override
    public void restart() {
        this.hidden = false;
        this.paused = false;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).reset();
        }
    }

    @Override
    public void setHidden(boolean hidden) {
        // Hiding pauses every child and showing unpauses it, through setPaused(hidden).
        this.hidden = hidden;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).setPaused(hidden);
        }
    }

    @Override
    public void pause() {
        this.paused = true;
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((Animated) it.next()).onAnimationEnd();
        }
    }

    @Override
    public void update() {
        if (this.children != null) {
            Iterator it = this.children.iterator();
            while (it.hasNext()) {
                ((Animated) it.next()).update();
            }
        }
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    /**
     * Every tile within radius link steps of each reserved tile is excluded, including the
     * reserved tiles themselves. With radius 3, a result is never within three links of a reserved
     * tile as reached by collectNeighbors. The collected list can hold duplicates when
     * neighbourhoods overlap, which only affects the contains checks.
     */
    public Tile pickCellAwayFrom(ArrayList<Tile> reservedTiles, int radius) {
        Iterator it = reservedTiles.iterator();
        ArrayList<Tile> nearTiles = new ArrayList();
        while (it.hasNext()) {
            nearTiles.addAll(collectNeighbors((Tile) it.next(), radius, null));
        }
        return pickRandomCell(nearTiles);
    }

    /**
     * Depth-limited depth-first walk over getLinked. The selected list serves as both the result
     * and the visited set. Depth 0 returns just src, and depth 1 adds src's linked tiles. A tile
     * already in the list is not walked again, even if it is later reached with more depth left,
     * so some branches can stop short of depth steps.
     */
    public final ArrayList<Tile> collectNeighbors(Tile src, int depth, ArrayList<Tile> selected) {
        if (selected == null) {
            selected = new ArrayList();
        }
        if (!selected.contains(src)) {
            selected.add(src);
        }
        if (depth > 0) {
            Iterator it = src.getLinked().iterator();
            while (it.hasNext()) {
                Tile linked = (Tile) it.next();
                if (!selected.contains(linked)) {
                    selected.add(linked);
                    collectNeighbors(linked, depth - 1, selected);
                }
            }
        }
        return selected;
    }

    /**
     * Returns only once randomCell yields a non-null cell absent from the list; there is no
     * attempt cap, and the host must be a BaseLevel.
     */
    public Tile pickRandomCell(ArrayList<Tile> reservedTiles) {
        // Keeps drawing until a cell outside the given list comes up
        Tile tile = null;
        while (tile == null || reservedTiles.contains(tile)) {
            tile = ((BaseLevel) this.host).randomCell();
        }
        return tile;
    }
}
