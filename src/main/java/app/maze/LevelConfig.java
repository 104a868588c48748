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

    public float obstacleRatio = 0;

    public int hazardCount = 0;

    public int trapCount = 0;

    public int keyCount = 0;

    /** The base size of the board, derived from the level number. */
    public int baseMoves;
    /** The other size of the board, derived from {@link #baseMoves}. */
    public int maxMoves;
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
        // The cap keeps base at most 107 before the shape factor, which is 160 for BRICK.
        counter = Math.min(counter, 100);

        float base = counter + 7;
        switch (shape) {
            case HEX: base *= 0.9f; break;
            case TRIANGLE: base *= 1.5f; break;
            default: base *= 1f; break;
        }
        baseMoves = (int)base;

        switch (shape) {
            case HEX:
                // Example for a square board: baseMoves 18 gives maxMoves (int)23.4 = 23. For
                // BRICK, 27 gives (int)24.3 = 24.
                maxMoves = (int)(baseMoves * 1.22);
                break;
            case TRIANGLE:
                maxMoves = (int)(baseMoves * 0.9);
                break;
            default:
                maxMoves = (int)(baseMoves * 1.3);
                break;
        }

        // Every 9th level, level 0 included, gets obstacles. Modifiers 1 and 8 below run later and
        // raise the ratio to 0.3.
        if (levelNumber % 9 == 0) {
            obstacleRatio = 0.20f;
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
        for (Modifier i : modifiers) {
            // modifiers are told apart by their position in the enum
            switch (i.ordinal()) {
                case 1:
                    // For baseMoves 18, 18/5 = 3.6 rounds to 4. The max with 1 keeps a small board
                    // from getting zero.
                    hazardCount = Math.max(Math.round(baseMoves / (shape == Shape.HEX ? 10f : 5f)), 1);
                    obstacleRatio = 0.3f;
                    break;
                case 3: trapCount = Math.max(Math.round(baseMoves / (shape == Shape.HEX ? 16f : 8f)), 1); break;
                case 4: keyCount = Math.max(Math.round(baseMoves / (shape == Shape.HEX ? 8f : 4f)), 1); break;
                case 8: obstacleRatio = 0.3f; break;
                default: break;
            }
        }
    }

    /**
     * Returns the largest cap over all modifiers, or 0 with none. With 4 steps and modifiers 1 and
     * 2: max(ceil 1.2, ceil 2.4) = 3.
     */
    public int maxSpawnFor(int additionalSteps) {
        int amount = 0;
        for (Modifier i : modifiers) {
            float capRatio;
            switch (i.ordinal()) {
                case 1: capRatio = 0.3f; break;
                case 2: capRatio = 0.6f; break;
                default: capRatio = 0.1f; break;
            }
            amount = Math.max(amount, (int)Math.ceil(additionalSteps * capRatio));
        }
        return amount;
    }

    /** Services for generating moves amount. */
    public final int stepCount(int level, int max, int covalue) {
        // The level is clamped to max, and zero or negative levels add nothing. stepCount(25, 10,
        // 2) = 5.
        level = Math.min(level, max);
        return level <= 0 ? 0 : (int)(level / (float)covalue);
    }

}
