package w4;

/**
 * Width and height of one cell of a board, in pixels.
 */
public class CellSize {
    public final float width;
    public final float height;

    public CellSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
