/*
 * Common lifecycle for a game layer: drawing, per-frame update, pause and resume, restart, hiding,
 * destroying, and an integer priority.
 */
package game.layer;

import android.graphics.Canvas;

public interface Layer {
    void draw(Canvas canvas);

    void resume();

    void restart();

    void pause();

    void update();

    void setHidden(boolean z);

    void destroy();

    int getPriority();
}
