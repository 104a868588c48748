/*
 * Grows paths as GraphOptimizer does, but extends each tip to either the first or the last free
 * neighbour.
 */
package optimizer;

import java.util.ArrayList;

import maze.BoardRenderer;
import maze.Tile;
import random.RandomUtil;

public class BiasedGraphOptimizer extends GraphOptimizer {
    public final int bias;

    @Override // optimizer.GraphOptimizer, optimizer.OptimizerStrategy
    public void optimize(BoardRenderer boardRenderer) {
        super.optimize(boardRenderer);
    }

    @Override // optimizer.GraphOptimizer
    public void link(ArrayList<Tile> arrayList, Tile tile, ArrayList<Tile> arrayList2) {
        // With bias 0 the threshold is 0.25, so the first free neighbour is taken about a quarter
        // of the time; with bias 1 it is 0.75.
        Tile tile2 = arrayList2.get(RandomUtil.nextFloat(0.0f, 1.0f) < Math.abs(((float) this.bias) - 0.25f) ? 0 : arrayList2.size() - 1);
        tile.link(tile2);
        arrayList.add(tile2);
    }

    public BiasedGraphOptimizer() {
        // One coin flip per instance fixes the bias at 0 or 1.
        this.bias = RandomUtil.nextFloat(0.0f, 1.0f) < 0.5d ? 0 : 1;
    }
}
