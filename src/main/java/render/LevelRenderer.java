package render;

/**
 * A sprite that walks the board (the player and the bot); the end marker checks them.
 */
public interface LevelRenderer {
    /** Back to the start cell. */
    void reset();
}
