/*
 * Links the grid's tiles by recursive division. A tile set is split into two regions grown from
 * two random seeds, and one link joins the regions. Each side with more than ten tiles is split
 * again. A side of two to ten tiles is instead filled by a depth-first walk that starts from its
 * end of the joining link and only links to tiles with no link inside that side yet.
 */
package optimizer;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import util.collect.CollectionUtils;
import maze.BoardRenderer;
import maze.Grid;
import maze.Tile;
import random.RandomUtil;

public class GraphPartitioner implements OptimizerStrategy {
    @Override // optimizer.OptimizerStrategy
    public void optimize(BoardRenderer boardRenderer) {
        ArrayList<Tile> arrayList = new ArrayList<>();
        // Collects the non-null cells row by row; null slots in the cell array are skipped.
        for (int i = 0; i < ((Grid) boardRenderer).cells.length; i++) {
            for (int i2 = 0; i2 < ((Grid) boardRenderer).cells[i].length; i2++) {
                Tile[][] tileArr = ((Grid) boardRenderer).cells;
                if (tileArr[i][i2] != null) {
                    arrayList.add(tileArr[i][i2]);
                }
            }
            if (0 != 0) {
                break;
            }
        }
        partition(arrayList);
    }

    // Grows two regions from random seeds, joins them with one link and recurses into each
    public final void partition(ArrayList<Tile> arrayList) {
        Pair pair;
        // Frontier of region tiles still to be expanded, each mapped to its region label "A" or
        // "B".
        HashMap hashMap = new HashMap();
        ArrayList<Tile> arrayList2 = new ArrayList<>();
        ArrayList<Tile> arrayList3 = new ArrayList<>();
        Tile randomElement = RandomUtil.randomElement(arrayList);
        Tile randomElement2 = RandomUtil.randomElement(arrayList);
        // Redraws until the two seeds differ, so the list must hold at least two distinct tiles.
        while (true) {
            if (randomElement != randomElement2) {
                break;
            }
            randomElement2 = RandomUtil.randomElement(arrayList);
        }
        arrayList2.add(randomElement);
        arrayList3.add(randomElement2);
        hashMap.put(randomElement, "A");
        hashMap.put(randomElement2, "B");
        // Expands one random frontier tile per step, so the two regions grow at uneven rates until
        // every tile of the list reachable from the seeds is in one of them.
        while (hashMap.size() > 0) {
            if (hashMap.size() == 0) {
                pair = null;
            } else {
                Object[] array = hashMap.keySet().toArray();
                if (array != null) {
                    Object key = array[RandomUtil.nextInt(0, array.length - 1)];
                    pair = new Pair<>(key, hashMap.get(key));
                } else {
                    pair = null;
                }
            }
            if (pair != null) {
                hashMap.remove(pair.first);
                Iterator<Tile> it = ((Tile) pair.first).getNeighbours().iterator();
                while (it.hasNext()) {
                    Tile next = it.next();
                    // A neighbour joins the region that reaches it first, and only if it belongs
                    // to the list being split, which keeps recursion inside one side.
                    if (!arrayList2.contains(next) && !arrayList3.contains(next) && arrayList.contains(next)) {
                        hashMap.put(next, (String) pair.second);
                        if (((String) pair.second).equals("A")) {
                            arrayList2.add(next);
                        } else {
                            arrayList3.add(next);
                        }
                    }
                }
            }
        }
        Pair<ArrayList<Tile>, ArrayList<Tile>> pair2 = new Pair<>(arrayList2, arrayList3);
        Pair pair3 = null;
        // Samples tiles of region A until one borders region B; when several neighbours do, the
        // last one in neighbour order becomes the joining pair.
        while (pair3 == null) {
            Tile randomElement3 = RandomUtil.randomElement(pair2.first);
            ArrayList<Tile> neighbours = randomElement3.getNeighbours();
            if (neighbours != null) {
                Iterator<Tile> it2 = neighbours.iterator();
                while (it2.hasNext()) {
                    Tile next2 = it2.next();
                    if (pair2.second.contains(next2)) {
                        pair3 = new Pair(randomElement3, next2);
                    }
                }
            }
        }
        ((Tile) pair3.first).link((Tile) pair3.second);
        // A one-tile region needs no inner links. For example, a 25-tile list might split into 14
        // and 11, and both sides are split again, while a 7-tile side is walked from its end of
        // the joining link.
        if (pair2.first.size() > 1) {
            if (pair2.first.size() > 10) {
                partition(pair2.first);
            } else {
                partitionSide(pair2.first, (Tile) pair3.first);
            }
        }
        if (pair2.second.size() > 1) {
            if (pair2.second.size() > 10) {
                partition(pair2.second);
            } else {
                partitionSide(pair2.second, (Tile) pair3.second);
            }
        }
    }

    /**
     * Depth-first walk confined to arrayList: the top tile links to a random qualifying neighbour
     * that is then pushed, and the top is popped when none qualifies.
     */
    public final void partitionSide(ArrayList<Tile> arrayList, Tile tile) {
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(tile);
        while (arrayList2.size() > 0) {
            Tile tile2 = (Tile) arrayList2.get(arrayList2.size() - 1);
            ArrayList<Tile> neighbours = tile2.getNeighbours();
            ArrayList arrayList3 = new ArrayList();
            for (Tile tile3 : neighbours) {
                // A count of zero means the neighbour has no link to any tile of this side; links
                // to tiles outside it, such as the joining link, do not count.
                if (arrayList.contains(tile3) && CollectionUtils.filter(tile3.getLinked(), new NodeFilter(this, arrayList)).size() == 0) {
                    arrayList3.add(tile3);
                }
            }
            if (arrayList3.size() == 0) {
                arrayList2.remove(arrayList2.size() - 1);
            } else {
                Tile randomElement = (Tile) RandomUtil.randomElement(arrayList3);
                tile2.link(randomElement);
                arrayList2.add(randomElement);
            }
        }
    }
}
