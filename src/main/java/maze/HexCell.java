/*
 * Hex-grid cell built on SquareCell that adds four diagonal neighbours and uses them instead of
 * east and west in direction lists, neighbour lists and angles. North and south are inherited
 * unchanged, while getNeighbours and getDirections here ignore the inherited east and west fields.
 * getEast maps east onto one diagonal chosen by column parity, which keeps callers that only know
 * east, such as Grid.draw, working.
 */
package maze;

import java.util.ArrayList;

public class HexCell extends SquareCell {
  /**
   * The four diagonals start null, and a null diagonal is left out of every list and lookup below.
   */
  public Tile northEast;
  public Tile northWest;
  public Tile southEast;
  public Tile southWest;

  public HexCell(int row, int column) {
    super(row, column);
  }

  /**
   * Keeps only directions whose neighbour exists and is linked, in the fixed order north, south,
   * then the diagonals; EAST and WEST never appear.
   */
  @Override
  public ArrayList<w4.Cell> getDirections() {
    ArrayList<w4.Cell> directions = new ArrayList<>();
    if (this.north != null && this.links.contains(this.north)) {
      directions.add(w4.Cell.NORTH);
    }
    if (this.south != null && this.links.contains(this.south)) {
      directions.add(w4.Cell.SOUTH);
    }
    if (this.northEast != null && this.links.contains(this.northEast)) {
      directions.add(w4.Cell.NORTH_EAST);
    }
    if (this.northWest != null && this.links.contains(this.northWest)) {
      directions.add(w4.Cell.NORTH_WEST);
    }
    if (this.southWest != null && this.links.contains(this.southWest)) {
      directions.add(w4.Cell.SOUTH_WEST);
    }
    if (this.southEast != null && this.links.contains(this.southEast)) {
      directions.add(w4.Cell.SOUTH_EAST);
    }
    return directions;
  }

  @Override
  public Tile getNeighbour(w4.Cell direction, boolean onlyLinked) {
    switch (direction) {
      case NORTH:
        return (this.north != null && (!onlyLinked || this.links.contains(this.north)))
            ? this.north
            : null;
      case NORTH_EAST:
        return (this.northEast != null && (!onlyLinked || this.links.contains(this.northEast)))
            ? this.northEast
            : null;
      case NORTH_WEST:
        return (this.northWest != null && (!onlyLinked || this.links.contains(this.northWest)))
            ? this.northWest
            : null;
      case SOUTH_WEST:
        return (this.southWest != null && (!onlyLinked || this.links.contains(this.southWest)))
            ? this.southWest
            : null;
      case SOUTH_EAST:
        return (this.southEast != null && (!onlyLinked || this.links.contains(this.southEast)))
            ? this.southEast
            : null;
      case SOUTH:
        return (this.south != null && (!onlyLinked || this.links.contains(this.south)))
            ? this.south
            : null;
    }
    return null;
  }

  @Override
  public w4.Cell getDirectionTo(Tile cell, boolean onlyLinked) {
    if (onlyLinked && !this.links.contains(cell)) return null;
    if (cell == this.north) return w4.Cell.NORTH;
    if (cell == this.south) return w4.Cell.SOUTH;
    if (cell == this.northEast) return w4.Cell.NORTH_EAST;
    if (cell == this.northWest) return w4.Cell.NORTH_WEST;
    if (cell == this.southEast) return w4.Cell.SOUTH_EAST;
    if (cell == this.southWest) return w4.Cell.SOUTH_WEST;
    return null;
  }

  @Override
  public ArrayList<Tile> getNeighbours() {
    ArrayList<Tile> neighbours = new ArrayList<>();
    if (this.north != null) {
      neighbours.add(this.north);
    }
    if (this.south != null) {
      neighbours.add(this.south);
    }
    if (this.northEast != null) {
      neighbours.add(this.northEast);
    }
    if (this.northWest != null) {
      neighbours.add(this.northWest);
    }
    if (this.southEast != null) {
      neighbours.add(this.southEast);
    }
    if (this.southWest != null) {
      neighbours.add(this.southWest);
    }
    return neighbours;
  }

  @Override
  public Tile getEast() {
    // Even columns use south-east and odd columns north-east: column 4 reports southEast, column 5
    // northEast.
    return this.column % 2 == 0 ? this.southEast : this.northEast;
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
      case NORTH_EAST:
        return 325F;
      case NORTH_WEST:
        return 215F;
      case SOUTH_WEST:
        return 145F;
      case SOUTH_EAST:
        return 35F;
    }
  }

  @Override
  public float getSizeRatio() {
    return 0.25f;
  }
}
