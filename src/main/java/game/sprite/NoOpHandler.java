/*
 * A handler that ignores every call, so a walker using it stops when its queue empties.
 */
package game.sprite;

import board.CellView;
import model.ActionHandler;

public final class NoOpHandler implements ActionHandler {
    public final static NoOpHandler INSTANCE = new NoOpHandler();

    @Override
    public final void run(CellView view, Walker walker) {
    }

}
