/*
 * Maze cell with four optional compass neighbours and a list of cells it is open to. Neighbours
 * are assigned from outside through the setters, as Grid.linkNeighbors does. link records this
 * side and then asks the other cell to record the reverse without calling back, so each call joins
 * both ends. Direction queries can consider any existing neighbour or only linked ones.
 */
package maze;

import java.util.ArrayList;

public class SquareCell implements Tile {
  public final int row;
  public final int column;
  /**
   * A plain list, so linking the same pair twice stores two entries; isLinked only tests
   * membership.
   */
  public final ArrayList<Tile> links;
  public Tile north;
  public Tile south;
  public Tile west;
  public Tile east;

  public SquareCell(int row, int column) {
    this.row = row;
    this.column = column;
    this.links = new ArrayList<>();
  }

  @Override
  public ArrayList<w4.Cell> getDirections() {
    ArrayList<w4.Cell> directions = new ArrayList<>();
    if (north != null && links.contains(north)) {
      directions.add(w4.Cell.NORTH);
    }
    if (south != null && links.contains(south)) {
      directions.add(w4.Cell.SOUTH);
    }
    // Reads east through getEast so a subclass can redirect it, as HexCell does by column parity.
    Tile east = getEast();
    if (east != null && links.contains(east)) {
      directions.add(w4.Cell.EAST);
    }
    if (west != null && links.contains(west)) {
      directions.add(w4.Cell.WEST);
    }
    return directions;
  }

  @Override
  public Tile getNeighbour(w4.Cell direction, boolean onlyLinked) {
    switch (direction) {
      case NORTH:
        return (north != null && (!onlyLinked || links.contains(north))) ? north : null;
      case SOUTH:
        return south != null && (!onlyLinked || links.contains(south)) ? south : null;
      case EAST:
        Tile east = getEast();
        return east != null && (!onlyLinked || links.contains(east)) ? east : null;
      case WEST:
        return west != null && (!onlyLinked || links.contains(west)) ? west : null;
    }
    return null;
  }

  @Override
  public w4.Cell getDirectionTo(Tile cell, boolean onlyLinked) {
    // With onlyLinked false, a cell that matches no neighbour field by reference yields null.
    if (onlyLinked && !links.contains(cell)) return null;
    if (cell == north) return w4.Cell.NORTH;
    if (cell == south) return w4.Cell.SOUTH;
    if (cell == west) return w4.Cell.WEST;
    if (cell == east) return w4.Cell.EAST;
    return null;
  }

  @Override
  public int getColumn() {
    return this.column;
  }

  @Override
  public int getRow() {
    return this.row;
  }

  @Override
  public void setNorth(Tile north) {
    this.north = north;
  }

  @Override
  public Tile getNorth() {
    return this.north;
  }

  @Override
  public void setWest(Tile west) {
    this.west = west;
  }

  @Override
  public Tile getWest() {
    return this.west;
  }

  @Override
  public void setSouth(Tile south) {
    this.south = south;
  }

  @Override
  public Tile getSouth() {
    return this.south;
  }

  @Override
  public void setEast(Tile east) {
    this.east = east;
  }

  @Override
  public Tile getEast() {
    return this.east;
  }

  @Override
  public void link(Tile cell) {
    this.links.add(cell);
    cell.setLinked(this, false);
  }

  @Override
  public float getAngle(w4.Cell direction) {
    switch (direction) {
      default:
        return 0F;
      case NORTH:
        return 270F;
      case SOUTH:
        return 90F;
      case WEST:
        return 180F;
    }
  }

  @Override
  public void setLinked(Tile cell, boolean twoWay) {
    this.links.add(cell);
    if (twoWay) {
      ((SquareCell) cell).setLinked(this, false);
    }
  }

  @Override
  public boolean isLinked(Tile cell) {
    return this.links.contains(cell);
  }

  @Override
  public ArrayList<Tile> getNeighbours() {
    ArrayList<Tile> neighbours = new ArrayList<>();
    if (north != null) {
      neighbours.add(north);
    }
    if (south != null) {
      neighbours.add(south);
    }
    if (east != null) {
      neighbours.add(east);
    }
    if (west != null) {
      neighbours.add(west);
    }
    return neighbours;
  }

  @Override
  public ArrayList<Tile> getLinked() {
    return (ArrayList<Tile>) this.links.clone();
  }

  @Override
  public float getSizeRatio() {
    return 0.3f;
  }
}
