package grid;

/**
 * Shape of the maze cells: 0 is rectangle, 1 is hexagon, 2 is triangle.
 */
public enum Shape {
    RECT,
    HEX,
    TRIANGLE
}
