/*
 * Turns a desired cell count into a ring count and a fractional spacing ratio.
 */
package game.core;

public class MazeDimensions {
    public final int ringCount;
    public final float spacingRatio;

    public MazeDimensions(int desiredCells) {
        // Largest ring count r with 3r^2 - 3r <= desiredCells
        this.ringCount = (int) Math.floor((Math.sqrt(Math.pow(3.0d, 2.0d) + ((double) (desiredCells * 12))) + 3.0d) / 6.0d);
        // This reduces to (desiredCells − hexOffset(r)) / (hexOffset(r+1) − hexOffset(r)). For
        // example, 20 cells gives r = 3 with offsets 18 and 36, so the ratio is 2/18 ≈ 0.11.
        this.spacingRatio = ((float) ((hexOffset(this.ringCount + 1) - hexOffset(this.ringCount)) - (hexOffset(this.ringCount + 1) - desiredCells))) / ((float) (hexOffset(this.ringCount + 1) - hexOffset(this.ringCount)));
    }

    public final int hexOffset(int rings) {
        return (rings * 3 * rings) - (rings * 3);
    }
}
