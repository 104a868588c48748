package touch;

import hai.lior.mazeme.Display.GameControllerView;

/**
 * Swipe control for triangle cells: the nearest open direction of the cell, which by the cell's
 * parity is one of S, NE, NW (even) or N, SE, SW (odd).
 */
public class TriTouchHandler extends RectTouchHandler {
    public TriTouchHandler(GameControllerView view) {
        super(view);
    }
}
