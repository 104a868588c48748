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

    public ModeRenderer(GameContext g, int botType) {
        // The duration is truncated to int, so 1.5 × 333 = 499.5 becomes 499.
        super(g, (int) scaledStepDuration(g, botType));
        applyTheme(R.color.enemy);
        soundOn = false;
        handler = NoOpHandler.INSTANCE;
    }

    // the base value scaled by the bot type
    private static float scaledStepDuration(final GameContext g, int botType) {
        LevelConfig config = ((BaseLevel) g).config;
        float base = stepDuration(config.shape, config.columns);
        // Speed index 0 gets 2.5 times the base value. Indexes 1 and 2 get 1.5 times. With a base of 400
        // that gives 1000 or 600.
        switch (ModeMapper.toSpeedIndex(botType)) {
            case 0:    return base * 2.5f;
            case 1:    return base * 1.5f;
            case 2:    return base * 1.5f;
            default:   return base;
        }
    }

}
