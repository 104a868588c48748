package game.sprite;

import game.core.GameContext;
import hai.lior.mazeme.R;
import app.maze.BaseLevel;
import app.maze.LevelConfig;
import bots.ModeMapper;

/**
 * Walkers start silent, in the enemy colour, with the no-op handler. Subclasses replace the
 * handler.
 */
public class ModeRenderer extends PlayerSprite {

    public ModeRenderer(GameContext g, int mode) {
        // The size is truncated to int, so 1.5 × 333 = 499.5 becomes 499.
        super(g, (int) scaledSize(g, mode));
        applyTheme(R.color.enemy);
        soundOn = false;
        handler = NoOpHandler.INSTANCE;
    }

    // the base value scaled by the mode's ordinal
    private static float scaledSize(final GameContext g, int mode) {
        LevelConfig config = ((BaseLevel) g).config;
        float sz = trailWidth(config.shape, config.columns);
        // Mode 0 gets 2.5 times the base value. Modes 1 and 2 get 1.5 times. With a base of 400
        // that gives 1000 or 600.
        switch (ModeMapper.toMode(mode)) {
            case 0:    return sz * 2.5f;
            case 1:    return sz * 1.5f;
            case 2:    return sz * 1.5f;
            default:   return sz;
        }
    }

}
