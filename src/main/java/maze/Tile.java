package maze;

import java.util.ArrayList;
import w4.Cell;

/**
 * Cell contract shared by the boards. Directions are w4.Cell constants. In HexTile, mustBeLinked
 * limits answers to cells joined by a passage.
 */
public interface Tile {
    Cell getDirectionTo(Tile cell, boolean mustBeLinked);
    Tile getNeighbour(Cell direction, boolean mustBeLinked);
    Tile getUpper();
    Tile getLeft();
    Tile getPartner();
    Tile getDiagonal();
    int getColumn();
    int getRow();
    void unlink(Tile cell);
    void setLinked(Tile cell, boolean linked);
    float getAngle(Cell direction);
    float getSizeRatio();
    ArrayList<Cell> getDirections();
    ArrayList<Tile> getNeighbours();
    ArrayList<Tile> getLinked();
    boolean isLinked(Tile cell);
    void linkNorth(Tile mc);
    void linkSouth(Tile mc);
    void linkEast(Tile mc);
    void linkDiagonal(Tile mc);
}
