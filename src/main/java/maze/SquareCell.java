package maze;

import java.util.ArrayList;

public class SquareCell implements Tile {
  public final int row;
  public final int column;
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
    Tile diagonal = getDiagonal();
    if (diagonal != null && links.contains(diagonal)) {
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
        Tile diagonal = getDiagonal();
        return diagonal != null && (!onlyLinked || links.contains(diagonal)) ? diagonal : null;
      case WEST:
        return west != null && (!onlyLinked || links.contains(west)) ? west : null;
    }
    return null;
  }

  @Override
  public w4.Cell getDirectionTo(Tile cell, boolean onlyLinked) {
    // A null cell matches the first null field. For example, on the top row getDirectionTo(null,
    // false) returns NORTH.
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
  public void linkNorth(Tile north) {
    this.north = north;
  }

  @Override
  public Tile getPartner() {
    return this.north;
  }

  /**
   * linkEast stores into west and unlink stores into east. Grid passes column - 1 to linkEast and
   * column + 1 to unlink, so west holds the left neighbour and east the right.
   */
  @Override
  public void linkEast(Tile east) {
    this.west = east;
  }

  @Override
  public Tile getUpper() {
    return this.west;
  }

  @Override
  public void linkSouth(Tile south) {
    this.south = south;
  }

  @Override
  public Tile getLeft() {
    return this.south;
  }

  @Override
  public void unlink(Tile east) {
    this.east = east;
  }

  @Override
  public Tile getDiagonal() {
    return this.east;
  }

  @Override
  public void linkDiagonal(Tile diagonal) {
    // The link is made in both directions. links is a list, so linking the same cell twice stores
    // it twice.
    this.links.add(diagonal);
    diagonal.setLinked(this, false);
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
  public void setLinked(Tile cell, boolean bidi) {
    this.links.add(cell);
    // The reverse link casts to SquareCell, so any other Tile type throws ClassCastException.
    if (bidi) {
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
    // Returns a shallow copy, so callers such as Grid.getPath can remove entries without touching
    // this cell's links.
    return (ArrayList<Tile>) this.links.clone();
  }

  @Override
  public float getSizeRatio() {
    return 0.3f;
  }
}
