/*
 * Variant of GraphOptimizer whose paths keep going in one direction for a run of steps before
 * turning toward a random free neighbour. It uses fewer seeds, one per 200 cells with at least
 * two, and allows runs of four times the seed count. preferredDirection and repeatCount are shared
 * by all paths, so a run can carry over from one path to the next as they take turns.
 */
package optimizer;

import java.util.ArrayList;

import w4.Cell;
import maze.BoardRenderer;
import maze.Grid;
import maze.Tile;
import random.RandomUtil;

public class HybridGraphOptimizer extends GraphOptimizer {
    public Cell preferredDirection;
    public int maxRepeats;
    public int repeatCount;

    @Override // optimizer.GraphOptimizer, optimizer.OptimizerStrategy
    public void optimize(BoardRenderer boardRenderer) {
        super.optimize(boardRenderer);
    }

    @Override // optimizer.GraphOptimizer
    public void onPathsBuilt(ArrayList<ArrayList<Tile>> arrayList) {
        Tile tile = arrayList.get(0).get(0);
        ArrayList<Tile> neighbours = tile.getNeighbours();
        Cell[] cellArr = new Cell[neighbours.size()];
        for (int i = 0; i < neighbours.size(); i++) {
            cellArr[i] = tile.getDirectionTo(neighbours.get(i), false);
        }
        // The starting direction is that from the first seed to a random one of its neighbours, or
        // null when it has none.
        this.preferredDirection = cellArr.length == 0 ? null : cellArr[RandomUtil.nextInt(0, cellArr.length - 1)];
    }

    @Override // optimizer.GraphOptimizer
    public void link(ArrayList<Tile> arrayList, Tile tile, ArrayList<Tile> arrayList2) {
        Tile neighbour = tile.getNeighbour(this.preferredDirection, false);
        // Turns to a random free neighbour when the run is used up or the straight-on tile is
        // missing or already linked, and that new direction starts the next run.
        if (this.repeatCount >= this.maxRepeats || neighbour == null || neighbour.getLinked().size() != 0) {
            this.repeatCount = 0;
            neighbour = RandomUtil.randomElement(arrayList2);
            this.preferredDirection = tile.getDirectionTo(neighbour, false);
        } else {
            this.repeatCount++;
        }
        tile.link(neighbour);
        arrayList.add(neighbour);
    }

    @Override // optimizer.GraphOptimizer
    public void computeSeedCount(BoardRenderer boardRenderer) {
        int max = Math.max((int) (((Grid) boardRenderer).getCellCount() / 200.0f), 2);
        this.seedCount = max;
        // For example, 1000 cells gives max(5, 2) = 5 seeds and runs of up to 20 straight links.
        this.maxRepeats = max * 4;
    }

    public HybridGraphOptimizer() {
        // maxRepeats stays 1 until computeSeedCount sets it during optimize.
        this.maxRepeats = 1;
        this.repeatCount = 0;
    }
}
