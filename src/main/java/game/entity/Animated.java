package game.entity;

import android.graphics.Canvas;

/**
 * Level lifecycle: what the surface, the activity and the panels drive on a running level.
 */
public interface Animated {
    void resume();

    void restart();

    void pause();

    /** One game tick; the render thread calls it about every 16 ms. */
    void update();

    void draw(Canvas canvas);

    void destroy();

    void setHidden(boolean hidden);
}
