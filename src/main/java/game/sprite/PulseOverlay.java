/*
 * Marks the end cell with a stroked ring plus an inner ring that shrinks and fades in a loop, and
 * it triggers the win. Each update calls onWon at most once, when any non-null piece stands on
 * this overlay's tile, and then steps alpha down. Draw uses alpha both as the glow paint's opacity
 * and as a factor on the inner ring's radius.
 */
package game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.game.ProgressCounts;
import app.game.ResourceHelper;
import game.core.GameContext;
import hai.lior.mazeme.R;
import app.maze.BaseLevel;
import model.Circle;
import render.LevelRenderer;
import util.permission.ColorUtil;

public class PulseOverlay extends Sprite {
    public LevelRenderer[] pieces;
    public final Paint glowPaint;
    public float alpha;

    public PulseOverlay(GameContext g, LevelRenderer[] pieces) {
        super(g);
        this.alpha = 1.0F;
        this.pieces = pieces;
        // thickness = 0.005 − min(columns × 7e-5, 0.0025), so it never drops below 0.0025. With
        // columns 20 it is 0.0036. With strokeBaseWidth 1000 the stroke is (int) 3.6 = 3.
        float thickness = 0.005F - Math.min(((BaseLevel) g).config.columns * 7.0E-5F, 0.0025F);
        float strokeWidth = (int) (ProgressCounts.INSTANCE.strokeBaseWidth * thickness);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(strokeWidth);
        this.glowPaint = new Paint();
        // The glow paint copies the style and stroke width before the colours are set, so both
        // rings share one stroke width.
        this.glowPaint.set(this.paint);
        int color = ColorUtil.resolveColor(ResourceHelper.INSTANCE.context, R.color.endTarget);
        this.paint.setColor(color);
        this.glowPaint.setColor(color);
    }

    @Override
    public void update() {
        boolean reached = false;

        for (LevelRenderer piece : this.pieces) {
            // The overlay's own tile must be set before update runs. Each piece is cast to Sprite
            // so its tile can be compared.
            if (!reached && piece != null && ((Sprite) piece).tile.tile == this.tile.tile) {
                this.game.onWon();
                reached = true;
            }
        }

        // the inner ring shrinks and fades, then restarts at full size
        float current = this.alpha;
        float next;
        // Starting from 1.0 and falling by 0.035 per update, alpha takes 29 updates to reach 0 or
        // below, then jumps back to 1.
        if (current <= 0.0F) {
            next = 1.0F;
        } else {
            next = current - 0.035F;
        }
        this.alpha = next;
        this.glowPaint.setAlpha((int) (next * 255.0F));
    }

    @Override
    public void draw(Canvas canvas) {
        Circle circle = this.bounds;
        if (circle != null) {
            canvas.drawCircle(circle.x, circle.y, circle.radius, this.paint);
            canvas.drawCircle(this.bounds.x, this.bounds.y, this.bounds.radius * this.alpha, this.glowPaint);
        }
    }
}
