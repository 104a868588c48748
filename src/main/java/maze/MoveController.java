package maze;

import java.util.ArrayList;
import w4.Cell;

/**
 * Cell contract shared by the boards. Directions are w4.Cell constants. In HexTile, mustBeLinked
 * limits answers to cells joined by a passage.
 */
public interface MoveController {
    Cell getDirectionTo(MoveController cell, boolean mustBeLinked);
    MoveController getNeighbour(Cell direction, boolean mustBeLinked);
    MoveController getUpper();
    MoveController getLeft();
    MoveController getPartner();
    MoveController getDiagonal();
    int getColumn();
    int getRow();
    void unlink(MoveController cell);
    void setLinked(MoveController cell, boolean linked);
    float getAngle(Cell direction);
    float getSizeRatio();
    ArrayList<Cell> getDirections();
    ArrayList<MoveController> getNeighbours();
    ArrayList<MoveController> getLinked();
    boolean isLinked(MoveController cell);
    void linkNorth(MoveController mc);
    void linkSouth(MoveController mc);
    void linkEast(MoveController mc);
    void linkDiagonal(MoveController mc);
}
