/*
 * Links grid tiles with a hunt-and-kill walk. From a random cell it keeps linking to a random
 * unlinked neighbour and moving there. At a dead end it scans the grid for an unlinked cell next
 * to a linked one, links the two and resumes the walk from that cell. The walk ends when the scan
 * finds no such cell.
 */
package optimizer;

import java.util.ArrayList;

import maze.BoardRenderer;
import maze.Grid;
import maze.Tile;
import random.RandomUtil;
import g2.CellVisitor;

public class GreedyPathBuilder implements OptimizerStrategy {
    @Override // optimizer.OptimizerStrategy
    public void optimize(BoardRenderer boardRenderer) {
        // A one-element array so the anonymous visitor can replace the current tile.
        final Tile[] tileArr = {((Grid) boardRenderer).getRandomCell()};
        while (tileArr[0] != null) {
            ArrayList arrayList = new ArrayList();
            ArrayList<Tile> neighbours = tileArr[0].getNeighbours();
            for (Tile tile : neighbours) {
                if ((tile.getLinked().size() == 0 ? 1 : 0) != 0) {
                    arrayList.add(tile);
                }
            }
            if (arrayList.size() <= 0) {
                // Cleared before the scan so that the outer loop ends if no cell qualifies.
                tileArr[0] = null;
                // Resume from an unlinked cell next to an already linked one
                ((Grid) boardRenderer).forEachCell(new CellVisitor(3) {
                    @Override // visitor.CellVisitor
                    public boolean visit(Tile tile2) {
                        ArrayList<Tile> neighbours2 = tile2.getNeighbours();
                        ArrayList arrayList2 = new ArrayList();
                        for (Tile tile3 : neighbours2) {
                            if (tile3.getLinked().size() > 0) {
                                arrayList2.add(tile3);
                            }
                        }
                        if (tile2.getLinked().size() != 0 || arrayList2.size() <= 0) {
                            return false;
                        }
                        Tile[] tileArr2 = tileArr;
                        tileArr2[0] = tile2;
                        // Linking the new start to an existing linked cell keeps the fresh walk
                        // attached to the links already made.
                        tileArr2[0].link((Tile) RandomUtil.randomElement(arrayList2));
                        return true;
                    }
                });
            } else {
                Tile randomElement = (Tile) RandomUtil.randomElement(arrayList);
                tileArr[0].link(randomElement);
                tileArr[0] = randomElement;
            }
        }
    }
}
