/*
 * Predicate accepting a tile only if it is in the given list; GraphPartitioner uses it to count a
 * tile's links inside one side.
 */
package optimizer;

import java.util.ArrayList;

import util.collect.Predicate;
import maze.Tile;

public class NodeFilter implements Predicate<Tile> {
    public final ArrayList<Tile> allowed;

    @Override // collect.Predicate
    public boolean test(Tile tile) {
        return this.allowed.contains(tile);
    }

    public NodeFilter(GraphPartitioner graphPartitioner, ArrayList<Tile> arrayList) {
        this.allowed = arrayList;
    }
}
