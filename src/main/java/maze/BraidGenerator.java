/*
 * As a cell visitor, takes each cell it is handed and, with probability braidChance, links a cell
 * that has exactly one link to one of its unlinked neighbours, so that cell stops being a dead
 * end.
 */
package maze;

import g2.CellVisitor;

import java.util.ArrayList;
import java.util.stream.Collectors;

import random.RandomUtil;

public class BraidGenerator extends CellVisitor {
  public final float braidChance;

  public BraidGenerator(Grid grid, float braidChance) {
    super(3);
    this.braidChance = braidChance;
  }

  @Override
  public boolean visit(Tile cell) {
    if (cell == null) return false;
    int linkedCount = cell.getLinked().size();
    double rand = Math.random();
    // Only cells with a single link qualify, and a fresh draw is taken per cell; with braidChance
    // 0.4, a qualifying cell is joined whenever the draw falls below 0.4.
    if (linkedCount == 1 && rand < this.braidChance) {
      ArrayList<Tile> neighbours = cell.getNeighbours();
      neighbours =
          (ArrayList<Tile>)
              neighbours.stream().filter(c -> !cell.isLinked(c)).collect(Collectors.toList());
      ArrayList<Tile> deads =
          (ArrayList<Tile>)
              neighbours.stream()
                  .filter(c -> c.getNeighbours().size() == 1)
                  .collect(Collectors.toList());
      Tile diagonalCell = null;
      // Candidates whose own neighbour list has one entry are preferred; otherwise any unlinked
      // neighbour is chosen, and nothing is linked when none remains.
      if (deads.size() > 0) {
        diagonalCell = RandomUtil.randomItem(deads);
      } else if (neighbours.size() > 0) {
        diagonalCell = RandomUtil.randomItem(neighbours);
      }
      if (diagonalCell != null) cell.link(diagonalCell);
    }
    // Returning false keeps the traversal going.
    return false;
  }
}
