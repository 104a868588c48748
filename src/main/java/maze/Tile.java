/*
 * A maze cell's contract: its neighbours by direction, the tiles it is linked to, and its
 * geometry; path search follows getLinked, and swipe control compares getAngle across
 * getDirections.
 */
package maze;

import java.util.ArrayList;
import w4.Cell;

public interface Tile {
    Cell getDirectionTo(Tile cell, boolean mustBeLinked);
    Tile getNeighbour(Cell direction, boolean mustBeLinked);
    Tile getWest();
    Tile getSouth();
    Tile getNorth();
    Tile getEast();
    int getColumn();
    int getRow();
    void setEast(Tile east);
    void setLinked(Tile cell, boolean twoWay);
    /**
     * Degrees with y pointing down; RectTouchHandler picks the direction whose angle is nearest
     * the fling's atan2 angle.
     */
    float getAngle(Cell direction);
    float getSizeRatio();
    ArrayList<Cell> getDirections();
    ArrayList<Tile> getNeighbours();
    ArrayList<Tile> getLinked();
    boolean isLinked(Tile cell);
    void setNorth(Tile north);
    void setSouth(Tile south);
    void setWest(Tile west);
    void link(Tile cell);
}
