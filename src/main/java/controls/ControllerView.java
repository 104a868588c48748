package controls;

import java.util.ArrayList;

import game.core.GameContext;
import maze.Tile;
import w4.Cell;

/**
 * A way to steer the player: swipes (GameControllerView) or arrow buttons
 * (GameArrowsControllerView).
 */
public interface ControllerView {
    /** Shows which directions are open from the player's tile. */
    void updateDirections(ArrayList<Cell> directions, Tile currentTile);

    /** Steers the given level and shows the view. */
    void bindController(GameContext controller);

    /** Hides the direction hints and keeps the layout space. */
    void hide();

    /** Removes the view (GONE). */
    void hideCompletely();
}
