package path;

import game.layer.PortalLayer;
import game.sprite.PortalSprite;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import maze.Tile;

/**
 * Breadth-first search from one tile over linked tiles, and through portal pairs when given a
 * PortalLayer (stepping onto a portal's tile also reaches its partner's tile).
 */
public class PathFinder {
    /** Every tile reachable from the start, in distance order (the last is a farthest tile). */
    public final Tile[] cells;
    /** Portal tile to its partner's tile, both ways; null without portals. */
    public final HashMap<Tile, Tile> portals;
    private final HashMap<Tile, Integer> distances = new HashMap<>();
    private final HashMap<Tile, Tile> parents = new HashMap<>();

    public PathFinder(Tile start) {
        this(start, null);
    }

    public PathFinder(Tile start, PortalLayer portalLayer) {
        if (portalLayer != null) {
            portals = new HashMap<>();
            for (Object child : portalLayer.children) {
                PortalSprite sprite = (PortalSprite) child;
                portals.put(sprite.tile.tile, sprite.linked.tile.tile);
            }
        } else {
            portals = null;
        }
        ArrayList<Tile> order = new ArrayList<>();
        ArrayDeque<Tile> queue = new ArrayDeque<>();
        distances.put(start, 0);
        queue.add(start);
        while (!queue.isEmpty()) {
            Tile current = queue.poll();
            order.add(current);
            int next = distances.get(current) + 1;
            ArrayList<Tile> onward = new ArrayList<>(current.getLinked());
            if (portals != null && portals.containsKey(current)) {
                onward.add(portals.get(current));
            }
            for (Tile tile : onward) {
                if (!distances.containsKey(tile)) {
                    distances.put(tile, next);
                    parents.put(tile, current);
                    queue.add(tile);
                }
            }
        }
        cells = order.toArray(new Tile[0]);
    }

    /** The tiles from the start to end, both included, or null if end is not reachable. */
    public ArrayList<Tile> findPath(Tile end) {
        if (!distances.containsKey(end)) {
            return null;
        }
        ArrayList<Tile> path = new ArrayList<>();
        for (Tile tile = end; tile != null; tile = parents.get(tile)) {
            path.add(tile);
        }
        Collections.reverse(path);
        return path;
    }

    /** The number of steps from the start to the tile; infinite if it is not reachable. */
    public float distanceTo(Tile tile) {
        Integer distance = distances.get(tile);
        return distance == null ? Float.POSITIVE_INFINITY : distance;
    }
}
