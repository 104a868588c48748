package board;

import maze.Tile;

/**
 * On-screen rectangle of one tile: its top-left corner and its size.
 */
public class CellView {
    public final Tile tile;
    public float x;
    public float y;
    public float width;
    public float height;

    public CellView(Tile tile, float x, float y, float width, float height) {
        this.tile = tile;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
