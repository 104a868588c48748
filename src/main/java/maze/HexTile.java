/*
 * Models one triangular maze tile whose neighbours are west, east and a single vertical one chosen
 * by parity. Up-pointing tiles (even row + column) use south, and down-pointing ones use north.
 * Compass directions are mapped onto those three sides, with the slanted sides reported as
 * diagonals. So direction queries give NW/NE for up tiles and SW/SE for down tiles, and
 * linked-ness is checked against the inherited links collection.
 */
package maze;

import java.util.ArrayList;
import w4.Cell;

public class HexTile extends SquareCell {
    @Override
    public float getSizeRatio() { return 0.225f; }

    public HexTile(int row, int column) {
        super(row, column);
    }

    @Override
    public float getAngle(Cell direction) {
        // Angles are in degrees with 0 at east and 90 at south, so they grow clockwise on a y-down
        // canvas; diagonals sit 15 degrees off the horizontal.
        switch (direction) {
            case NORTH: return 270;
            case SOUTH: return 90;
            case EAST: return 0;
            case WEST: return 180;
            case NORTH_EAST: return 345;
            case NORTH_WEST: return 195;
            case SOUTH_EAST: return 15;
            case SOUTH_WEST: return 165;
            default: return 0;
        }
    }

    @Override
    public ArrayList<Tile> getNeighbours() {
        final ArrayList<Tile> result = new ArrayList<>();
        if (this.west != null) {
            result.add(this.west);
        }
        if (this.east != null) {
            result.add(this.east);
        }
        // Parity gates the vertical neighbour so only the side across the base counts, matching
        // the single vertical link BrickBoard sets.
        if (this.north != null && !isEvenParity()) {
            result.add(this.north);
        }
        if (this.south != null && isEvenParity()) {
            result.add(this.south);
        }
        return result;
    }

    /**
     * Row 0 column 0 is even and points up; stepping one row or one column flips parity, so row 0
     * column 1 and row 1 column 0 point down.
     */
    public boolean isEvenParity() { return (this.row + this.column) % 2 == 0; }

    @Override
    public Cell getDirectionTo(Tile cell, boolean mustBeLinked) {
        // Returns null both when the cell is unlinked under mustBeLinked and when it is not
        // adjacent at all.
        if (mustBeLinked && !this.links.contains(cell)) return null;
        // An up tile's slanted sides face north-west and north-east; a down tile's slanted sides
        // face south-west and south-east.
        if (isEvenParity()) {
            if (cell == west) return Cell.NORTH_WEST;
            if (cell == east) return Cell.NORTH_EAST;
            if (cell == south) return Cell.SOUTH;
        }
        else {
            if (cell == west) return Cell.SOUTH_WEST;
            if (cell == east) return Cell.SOUTH_EAST;
            if (cell == north) return Cell.NORTH;
        }
        return null;
    }

    @Override
    public ArrayList<Cell> getDirections() {
        // Lists only existing, linked neighbours, in east, west, vertical order.
        final ArrayList<Cell> result = new ArrayList<>();
        if (isEvenParity()) {
            if (east != null && links.contains(east)) {
                result.add(Cell.NORTH_EAST);
            }
            if (west != null && links.contains(west)) {
                result.add(Cell.NORTH_WEST);
            }
            if (south != null && links.contains(south)) {
                result.add(Cell.SOUTH);
            }
        } else {
            if (east != null && links.contains(east)) {
                result.add(Cell.SOUTH_EAST);
            }
            if (west != null && links.contains(west)) {
                result.add(Cell.SOUTH_WEST);
            }
            if (north != null && links.contains(north)) {
                result.add(Cell.NORTH);
            }
        }
        return result;
    }

    @Override
    public Tile getNeighbour(Cell direction, boolean mustBeLinked) {
        // A diagonal with no matching slanted side falls back to the vertical neighbour: for an
        // odd tile NORTH_EAST and NORTH_WEST both return north, and for an even tile SOUTH_EAST
        // and SOUTH_WEST both return south. NORTH on an even tile, SOUTH on an odd tile, and EAST
        // or WEST on any tile give null.
        switch (direction) {
            case NORTH:
                if (!isEvenParity()) {
                    if (north != null && (!mustBeLinked || links.contains(north))) {
                        return north;
                    }
                }
                break;
            case SOUTH:
                if (isEvenParity()) {
                    if (south != null && (!mustBeLinked || links.contains(south))) {
                        return south;
                    }
                }
                break;
            case NORTH_EAST:
                if (isEvenParity()) {
                    if (east != null && (!mustBeLinked || links.contains(east))) {
                        return east;
                    }
                } else {
                    if (north != null && (!mustBeLinked || links.contains(north))) {
                        return north;
                    }
                }
                break;
            case NORTH_WEST:
                if (isEvenParity()) {
                    if (west != null && (!mustBeLinked || links.contains(west))) {
                        return west;
                    }
                } else {
                    if (north != null && (!mustBeLinked || links.contains(north))) {
                        return north;
                    }
                }
                break;
            case SOUTH_EAST:
                if (!isEvenParity()) {
                    if (east != null && (!mustBeLinked || links.contains(east))) {
                        return east;
                    }
                } else {
                    if (south != null && (!mustBeLinked || links.contains(south))) {
                        return south;
                    }
                }
                break;
            case SOUTH_WEST:
                if (isEvenParity()) {
                    if (south != null && (!mustBeLinked || links.contains(south))) {
                        return south;
                    }
                } else {
                    if (west != null && (!mustBeLinked || links.contains(west))) {
                        return west;
                    }
                }
                break;
        }
        return null;
    }
}
