/*
 * A bot walker that explores using PathAction's search mode and remembers visited tiles in a map
 * that reset clears. buildCandidate bundles a neighbour, the grid path from a tile toward it, and
 * the tile that path ends on.
 */
package game.sprite;

import w4.Cell;
import game.core.GameContext;
import app.maze.BaseLevel;
import maze.Grid;
import maze.Tile;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchWalker extends ModeRenderer {
    // a neighbour, the grid path toward it and that path's last tile
    public static class Candidate {
        public Tile node;
        public ArrayList<Tile> path;
        public Tile last;
    }

    public HashMap<Tile, Boolean> visitedTiles;

    public final Candidate buildCandidate(Tile from, Tile to) {
        Candidate c = new Candidate();
        c.node = to;
        Cell dir = from.getDirectionTo(to, true);
        c.path = ((Grid) ((BaseLevel) game).grid).getPath(from, dir);
        // The path from getPath must hold at least one tile, or get(size − 1) throws.
        c.last = c.path.get(c.path.size() - 1);
        return c;
    }

    @Override
    public void reset() {
        visitedTiles = new HashMap<Tile, Boolean>();
        super.reset();
    }

    public SearchWalker(GameContext g) {
        super(g, 3);
        handler = new PathAction(this);
        visitedTiles = new HashMap<Tile, Boolean>();
    }

}
