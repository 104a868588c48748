package touch;

import hai.lior.mazeme.Display.GameControllerView;

/**
 * Swipe control for hexagon cells: the nearest open direction among N, NE, SE, S, SW and NW.
 */
public class HexTouchHandler extends RectTouchHandler {
    public HexTouchHandler(GameControllerView view) {
        super(view);
    }
}
