/*
 * Links grid tiles by growing several paths from random seeds. Each path is a list whose last tile
 * is its growing tip, and each step either links that tip to a free neighbour or drops the tip to
 * back off. A tile counts as free while it has no links. Subclasses choose the neighbour in link,
 * can inspect the starting paths in onPathsBuilt and set the seed count in computeSeedCount.
 * seedCount is recomputed, cellCount reread and linkCount reset on each optimize call.
 */
package optimizer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import maze.BoardRenderer;
import maze.Grid;
import maze.Tile;
import random.RandomUtil;

public class GraphOptimizer implements OptimizerStrategy {
    public int seedCount = 1;
    public int linkCount = 0;
    public int cellCount = 0;

    @Override // optimizer.OptimizerStrategy
    public void optimize(BoardRenderer boardRenderer) {
        computeSeedCount(boardRenderer);
        ArrayList<ArrayList<Tile>> arrayList = new ArrayList<>();
        Tile randomCell = ((Grid) boardRenderer).getRandomCell();
        ArrayList<Tile> findChildPath = findChildPath(randomCell);
        // The random cell heads the first path, so it too is checked for free neighbours.
        findChildPath.add(0, randomCell);
        arrayList.add(findChildPath);
        // Each extra seed starts from the head of the latest path, so the seeds form a chain of
        // neighbours; a head with no free neighbour adds no path, leaving fewer paths than
        // seedCount.
        for (int i = 1; i < this.seedCount; i++) {
            Tile tile = arrayList.get(arrayList.size() - 1).get(0);
            ArrayList<Tile> findChildPath2 = findChildPath(tile);
            if (findChildPath2 != null) {
                arrayList.add(findChildPath2);
            }
        }
        onPathsBuilt(arrayList);
        this.cellCount = ((Grid) boardRenderer).getCellCount();
        this.linkCount = 0;
        // Runs until every path has backed off to empty; within a pass each path advances one step
        // in turn.
        while (arrayList.size() > 0) {
            ListIterator<ArrayList<Tile>> listIterator = arrayList.listIterator();
            while (listIterator.hasNext()) {
                ArrayList<Tile> next = listIterator.next();
                if (next.size() <= 0) {
                    // Empty paths are removed through the iterator so the outer list can shrink to
                    // zero and end the loop.
                    listIterator.remove();
                } else {
                    if (next.size() > 0) {
                        Tile tile2 = next.get(next.size() - 1);
                        ArrayList<Tile> freeNeighbors = getFreeNeighbors(tile2);
                        if (freeNeighbors.size() == 0) {
                            // Dead end: dropping the tip makes the next pass retry from the tile
                            // before it.
                            next.remove(next.size() - 1);
                        } else {
                            link(next, tile2, freeNeighbors);
                            this.linkCount++;
                        }
                    }
                    // Now and then the path forks while fewer than 70% of the cells are used
                    ArrayList<Tile> child;
                    // With 100 cells, forking stops once 70 links are made. A child path added
                    // through the iterator is placed before the cursor, so it is first stepped in
                    // the next pass.
                    if (RandomUtil.nextFloat(0.0f, 1.0f) <= 0.1f && next.size() > 0 && this.linkCount < this.cellCount * 0.7f && (child = findChildPath(next.get(next.size() - 1))) != null) {
                        listIterator.add(child);
                    }
                }
            }
        }
    }

    /**
     * Links a random free neighbour of tile back to tile and returns a one-element path headed by
     * that neighbour, or null when tile has no free neighbour.
     */
    public final ArrayList<Tile> findChildPath(Tile tile) {
        ArrayList<Tile> freeNeighbors = getFreeNeighbors(tile);
        Tile randomElement = freeNeighbors.size() == 0 ? null : RandomUtil.randomElement(freeNeighbors);
        if (randomElement != null) {
            ArrayList<Tile> arrayList = new ArrayList<>();
            arrayList.add(randomElement);
            randomElement.link(tile);
            return arrayList;
        }
        return null;
    }

    public ArrayList<Tile> getFreeNeighbors(Tile tile) {
        ArrayList<Tile> neighbours = tile.getNeighbours();
        ArrayList arrayList = new ArrayList();
        Iterator<Tile> it = neighbours.iterator();
        while (it.hasNext()) {
            Tile next = it.next();
            if ((next.getLinked().size() == 0 ? 1 : 0) != 0) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    // Subclasses decide how a path is extended
    public void link(ArrayList<Tile> arrayList, Tile tile, ArrayList<Tile> arrayList2) {
        throw null;
    }

    public void onPathsBuilt(ArrayList<ArrayList<Tile>> arrayList) {
    }

    public void computeSeedCount(BoardRenderer boardRenderer) {
        // At least two seeds, one per 50 cells: 120 cells gives max(2, 2) = 2 and 500 cells gives
        // 10.
        this.seedCount = Math.max((int) (((Grid) boardRenderer).getCellCount() / 50.0f), 2);
    }
}
