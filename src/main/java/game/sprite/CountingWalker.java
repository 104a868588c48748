/*
 * A bot walker that keeps a per-tile visit count for ExpandAction's counting mode. Reset clears
 * the counts before the base reset, and a tile that was never counted reads as 0.
 */
package game.sprite;

import game.core.GameContext;
import maze.Tile;

import java.util.HashMap;

public class CountingWalker extends ModeRenderer {
    public HashMap<Tile, Integer> counts;

    @Override
    public void reset() {
        counts = new HashMap<Tile, Integer>();
        super.reset();
    }

    public final int countOf(Tile tile) {
        return counts.containsKey(tile) ? counts.get(tile).intValue() : 0;
    }

    public CountingWalker(GameContext g) {
        super(g, 2);
        handler = new ExpandAction(this);
        counts = new HashMap<Tile, Integer>();
    }

}
