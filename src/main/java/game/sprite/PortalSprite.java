/*
 * Draws a portal as a filled inner circle with three rings that grow and fade over it. The color
 * pair supplies the inner fill (first) and the ring color (second). Each update grows every ring
 * by 0.015 of the radius. Beyond scale 1.0 a ring loses 12 alpha per update, and at 1.15 it starts
 * again at 0.05 with alpha 120.
 */
package game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Pair;

import game.core.GameContext;

public class PortalSprite extends Sprite {
    public static class Ring {
        public float scale;
        public int alpha;

        public Ring(float scale, int alpha) {
            this.scale = scale;
            this.alpha = alpha;
        }
    }

    public PortalSprite linked;
    public final Ring[] rings;
    public final Paint innerPaint;

    public PortalSprite(GameContext game, Pair<Integer, Integer> c) {
        super(game);
        paint.setColor(c.second);
        paint.setAlpha(120);
        innerPaint = new Paint();
        innerPaint.setColor(c.first);
        rings = new Ring[3];

        for (int i = 0; i < rings.length; i++) {
            int offset = i + 1;
            // Starting scales are spread about 0.367 apart, at about 0.417, 0.783 and 1.15, so the
            // rings stay evenly staggered. The third starts at about the reset threshold.
            rings[i] = new Ring(0.05f + offset * 0.36666666666666666f, 120);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds != null) {
            canvas.drawCircle(bounds.x, bounds.y, bounds.radius, innerPaint);

            // The shared paint takes each ring's alpha before that ring is drawn.
            for (Ring ring : rings) {
                paint.setAlpha(ring.alpha);
                canvas.drawCircle(bounds.x, bounds.y, bounds.radius * ring.scale, paint);
            }
        }
    }

    @Override
    public void update() {
        for (Ring ring : rings) {
            if (ring.scale >= 1.15f) {
                ring.scale = 0.05f;
                ring.alpha = 120;
            } else {
                ring.scale += .015f;
                if (ring.scale > 1) {
                    // Going from 1.0 to 1.15 takes about ten updates. Alpha falls from 120 to
                    // about 0 just as the ring restarts.
                    ring.alpha = Math.max(ring.alpha - 12, 0);
                }
            }
        }
    }
}
