/*
 * An action handler that runs when a bot walker's queue empties and picks its next route, in one
 * of two modes fixed by the constructor. For a SingleStepWalker it asks PathFinder for a route
 * from the current tile to the level's end cell, queues that route once and marks the walker
 * finished. For a CountingWalker it counts the cell it came from, then heads toward a neighbour
 * ranked by visit count and bumps that neighbour's count.
 */
package game.sprite;

import w4.Cell;
import board.CellView;
import app.maze.BaseLevel;
import maze.Grid;
import maze.Tile;
import model.ActionHandler;
import path.PathFinder;
import util.collect.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ExpandAction implements ActionHandler {

    public final int kind;
    public final Object owner;

    public ExpandAction(SingleStepWalker w) {
        this.kind = 0;
        this.owner = w;
    }

    public ExpandAction(CountingWalker w) {
        this.kind = 1;
        this.owner = w;
    }

    @Override
    public void run(final CellView view, final Walker sprite) {
        if (kind == 0) {
            runSingle(view, sprite);
        } else {
            runCounting(view, sprite);
        }
    }

    private void runSingle(final CellView view, final Walker sprite) {
        final SingleStepWalker walker = (SingleStepWalker) owner;
        // The finished flag makes the single mode plan only once, until reset clears it.
        if (walker.destroyed || walker.finished) {
            return;
        }

        final PathFinder finder = new PathFinder(walker.tile.tile);
        final ArrayList<Tile> path = finder.findPath(((BaseLevel) walker.game).endCell);
        // When there is no route, nothing is queued and finished stays false.
        if (path == null) {
            return;
        }
        final ArrayList<CellView> array = new ArrayList<CellView>();
        for (Tile step : path) {
            array.add(((BaseLevel) walker.game).toScreenCell(step));
        }
        walker.enqueue(array);
        walker.finished = true;
    }

    private void runCounting(final CellView view, final Walker sprite) {
        final CountingWalker walker = (CountingWalker) owner;
        if (walker.destroyed) {
            return;
        }
        if (walker.tile.tile == ((BaseLevel) walker.game).endCell) {
            return;
        }

        // second-to-last entry of the visited cells
        final CellView previousNode;
        // The visited list ends with the current cell, because the handler runs only after the
        // last queued cell is reached. So index size − 2 is the cell just before the current one.
        if (walker.visited.size() > 1) {
            previousNode = walker.visited.get(walker.visited.size() - 2);
        } else {
            previousNode = null;
        }
        if (previousNode != null) {
            Tile t1 = previousNode.tile;
            walker.counts.put(t1, walker.countOf(t1) + 1);
        }
        final ArrayList<Cell> dirs = walker.tile.tile.getDirections();
        final HashMap<Cell, Integer> map = new HashMap<Cell, Integer>();

        for (Cell direction : dirs) {
            final Tile next = walker.tile.tile.getNeighbour(direction, true);
            final int count = walker.countOf(next);
            map.put(direction, count);
        }

        // first direction after sorting by visit count
        final Cell key = (Cell) ((Map.Entry) CollectionUtils.sortByValue(map).entrySet().iterator().next()).getKey();
        final Tile tile = walker.tile.tile;
        final ArrayList<CellView> array = new ArrayList<CellView>();
        // The getPath call follows the grid from this tile in the chosen direction. Its tiles
        // become screen cells for enqueue.
        final ArrayList<Tile> path = ((Grid) ((BaseLevel) walker.game).grid).getPath(tile, key);
        for (Tile t2 : path) {
            array.add(((BaseLevel) walker.game).toScreenCell(t2));
        }
        final Tile dir1 = walker.tile.tile;
        final Cell dir = key;
        // Only the immediate neighbour in the chosen direction gets its count raised, not every
        // tile on the path.
        final Tile dt = dir1.getNeighbour(dir, true);
        final int m2 = walker.countOf(dt);
        walker.counts.put(dt, m2 + 1);
        walker.enqueue(array);
    }

}
