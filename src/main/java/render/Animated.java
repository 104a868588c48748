package render;

import android.graphics.Canvas;

/**
 * Sprite lifecycle: what levels and layers call on the sprites they hold.
 */
public interface Animated {
    /** One game tick. */
    void update();

    /** Sprites without a picture of their own draw nothing. */
    default void draw(Canvas canvas) {
    }

    void destroy();

    /** The game resumes: a paused animation goes on. */
    void onAnimationStart();

    /** The game pauses: the animation stops where it is. */
    void onAnimationEnd();

    /** Back to the start state of the level. */
    void reset();

    void setPaused(boolean paused);
}
