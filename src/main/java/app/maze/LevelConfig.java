package app.maze;

import grid.Shape;

import optimizer.BiasedGraphOptimizer;
import optimizer.GraphPartitioner;
import optimizer.GreedyPathBuilder;
import optimizer.HybridGraphOptimizer;
import optimizer.OptimizerStrategy;

import modes.Modifier;

/** The configuration of a level: board shape and size, obstacles, maze pattern and modifier counts. */
public class LevelConfig {

    /** The shape of the level. */
    public final Shape shape;
    public final int levelNumber;
    public final Modifier[] modifiers;

    public float braidChance = 0;

    public int enemyCount = 0;

    public int portalCount = 0;

    public int spikeCount = 0;

    /** The number of columns of the board, derived from the level number. */
    public int columns;
    /** The number of rows of the board, derived from {@link #columns}. */
    public int rows;
    public OptimizerStrategy pattern;

    /** Makes a configuration set for current level. */
    public LevelConfig (Shape shape, Modifier[] modifiers, int levelNumber) {
        this.shape = shape;
        this.levelNumber = levelNumber;

        this.modifiers = modifiers;

        // grows slower as the level number rises
        int counter = 0;

        // stepCount gives 1 per 2 levels up to 10, 1 per 3 for the next 40, and 1 per 5 for the
        // next 50. Level 30: 5 + 6 = 11, so base is 18 for a square board.
        counter += stepCount(levelNumber, 10, 2);
        counter += stepCount(levelNumber - 10, 40, 3);
        counter += stepCount(levelNumber - 50, 50, 5);
        counter += stepCount(levelNumber - 100, Integer.MAX_VALUE, 10);
        // The cap keeps base at most 107 before the shape factor, which is 160 for TRIANGLE.
        counter = Math.min(counter, 100);

        float base = counter + 7;
        switch (shape) {
            case HEX: base *= 0.9f; break;
            case TRIANGLE: base *= 1.5f; break;
            default: base *= 1f; break;
        }
        columns = (int)base;

        switch (shape) {
            case HEX:
                // Example for a square board: columns 18 gives rows (int)23.4 = 23. For
                // TRIANGLE, 27 gives (int)24.3 = 24.
                rows = (int)(columns * 1.22);
                break;
            case TRIANGLE:
                rows = (int)(columns * 0.9);
                break;
            default:
                rows = (int)(columns * 1.3);
                break;
        }

        // Every 9th level, level 0 included, gets obstacles. ENEMIES and BOT below run later and
        // raise the chance to 0.3.
        if (levelNumber % 9 == 0) {
            braidChance = 0.20f;
        }

        if (levelNumber < 20) {
            switch (levelNumber % 5) {
                case 2: case 4:
                    pattern = new GraphPartitioner();
                    break;
                default:
                    pattern = new GreedyPathBuilder();
                    break;
            }
        } else {
            switch (levelNumber % 8) {
                case 1: case 5:
                    pattern = new GraphPartitioner();
                    break;
                case 3:
                    pattern = new BiasedGraphOptimizer();
                    break;
                case 7:
                    pattern = new HybridGraphOptimizer();
                    break;
                default:
                    pattern = new GreedyPathBuilder();
            }
        }

        // converts challenges to integers (round to nearest)
        // and assures there is always a non-zero number
        for (Modifier modifier : modifiers) {
            switch (modifier) {
                case ENEMIES:
                    // For columns 18, 18/5 = 3.6 rounds to 4. The max with 1 keeps a small board
                    // from getting zero.
                    enemyCount = Math.max(Math.round(columns / (shape == Shape.HEX ? 10f : 5f)), 1);
                    braidChance = 0.3f;
                    break;
                case PORTALS: portalCount = Math.max(Math.round(columns / (shape == Shape.HEX ? 16f : 8f)), 1); break;
                case TRAPS: spikeCount = Math.max(Math.round(columns / (shape == Shape.HEX ? 8f : 4f)), 1); break;
                case BOT: braidChance = 0.3f; break;
                default: break;
            }
        }
    }

    /**
     * Returns the largest allowance over all modifiers, or 0 with none. With par 4 and ENEMIES and
     * DARK: max(ceil 1.2, ceil 2.4) = 3.
     */
    public int moveAllowance(int par) {
        int amount = 0;
        for (Modifier modifier : modifiers) {
            float allowanceRatio;
            switch (modifier) {
                case ENEMIES: allowanceRatio = 0.3f; break;
                case DARK: allowanceRatio = 0.6f; break;
                default: allowanceRatio = 0.1f; break;
            }
            amount = Math.max(amount, (int)Math.ceil(par * allowanceRatio));
        }
        return amount;
    }

    /** Services for generating moves amount. */
    public final int stepCount(int level, int max, int divisor) {
        // The level is clamped to max, and zero or negative levels add nothing. stepCount(25, 10,
        // 2) = 5.
        level = Math.min(level, max);
        return level <= 0 ? 0 : (int)(level / (float)divisor);
    }

}
