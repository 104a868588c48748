/*
 * Shared holder for surface height, surface width and base stroke width.
 */
package app.game;

public class ProgressCounts {
    public int surfaceHeight;
    public int surfaceWidth;
    public int strokeBaseWidth;

    public static final ProgressCounts INSTANCE = new ProgressCounts();
}
