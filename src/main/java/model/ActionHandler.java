package model;

import board.CellView;
import game.sprite.Walker;

/**
 * Called by a walker when its queue runs out, on the cell where it stopped; it may enqueue the
 * next path.
 */
public interface ActionHandler {
    void run(CellView view, Walker walker);
}
