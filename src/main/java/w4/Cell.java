package w4;

/**
 * Direction from a tile to one of its neighbours, on screen with y pointing down.
 */
public enum Cell {
    NORTH,
    SOUTH,
    EAST,
    WEST,
    NORTH_EAST,
    NORTH_WEST,
    SOUTH_EAST,
    SOUTH_WEST
}
