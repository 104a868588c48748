/*
 * A bot walker that plans one route to the end through ExpandAction; the finished flag blocks
 * replanning until reset.
 */
package game.sprite;

import game.core.GameContext;

public class SingleStepWalker extends ModeRenderer {
    public boolean finished;

    @Override
    public void reset() {
        finished = false;
        super.reset();
    }

    public SingleStepWalker(GameContext g) {
        super(g, 1);
        finished = false;
        handler = new ExpandAction(this);
    }

}
