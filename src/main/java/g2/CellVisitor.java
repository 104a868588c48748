package g2;

import maze.Tile;

/**
 * Visits the cells of a board one by one (Grid.forEachCell). Returning true from visit stops
 * the walk.
 */
public abstract class CellVisitor {
    /** Passed by every caller (always 3); kept, its meaning is not used. */
    public final int kind;

    public CellVisitor(int kind) {
        this.kind = kind;
    }

    public abstract boolean visit(Tile cell);
}
