/*
 * Sizes a board, draws it on a canvas and maps tiles to on-screen views.
 */
package maze;

import android.graphics.Canvas;
import board.CellView;

public interface BoardRenderer {
    void setSize(int width, int height);
    void draw(Canvas canvas);
    CellView getPosition(Tile cell);
}
