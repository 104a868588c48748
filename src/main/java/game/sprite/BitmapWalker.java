/*
 * Draws a walker as a bitmap tinted with the enemy colour, placed at its bounds and gently pulsing
 * in size. Each update ticks the step animator and moves the scale by 0.015, reversing direction
 * when the scale leaves the 0.97 to 1.03 band. The bounds for any cell come from toBounds, which
 * gives a circle centred on the cell.
 */
package game.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.game.ProgressCounts;
import app.game.ResourceHelper;
import board.CellView;
import game.core.GameContext;
import hai.lior.mazeme.R;
import model.Circle;
import random.RandomUtil;

public class BitmapWalker extends Walker {
    public final Bitmap bitmap;
    public final Matrix matrix;
    public float scale;
    public int pulseDirection;

    @Override
    public void update() {
        if (animator != null) {
            animator.tick();
        }
        // pulse the scale between 0.97 and 1.03
        float delta = pulseDirection * 0.015f;
        scale = delta + scale;
        // A scale at or beyond either bound flips the sign, so the next call moves back toward the
        // band. Because the starting value is random, the scale can overshoot a bound by less than
        // one 0.015 step.
        if (scale >= 1.03f || scale <= 0.97f) {
            pulseDirection *= -1;
        }
    }

    @Override
    public void setTile(CellView cell) {
        // Moving here never records the cell as home.
        select(cell, false);
    }

    public BitmapWalker(GameContext g, int stepDuration, Bitmap bmp) {
        super(g, stepDuration);
        // Each walker starts at a random point in the band rather than at 1.0.
        scale = RandomUtil.randomBetween(0.97f, 1.03f);
        pulseDirection = -1;
        this.bitmap = bmp;
        this.matrix = new Matrix();
        final PorterDuffColorFilter filter = new PorterDuffColorFilter(
                ResourceHelper.INSTANCE.getColor(R.color.enemy), PorterDuff.Mode.SRC_IN);
        paint.setColorFilter(filter);
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds == null || bitmap == null) {
            return;
        }
        // The bitmap's top-left corner goes to the centre minus the radius. Scaling is then
        // applied about the centre, so the pulse grows and shrinks in place.
        matrix.setTranslate(0, 0);
        matrix.postTranslate(bounds.x - bounds.radius, bounds.y - bounds.radius);
        matrix.postScale(scale, scale, bounds.x, bounds.y);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    public Circle computeBounds(CellView cell) {
        return toBounds(cell);
    }

    public static Circle toBounds(CellView view) {
        final Circle circ = new Circle();
        final float minDim = Math.min(view.width, view.height);
        circ.x = view.width / 2.0f + view.x;
        circ.y = view.height / 2.0f + view.y;
        final int surfaceWidth = ProgressCounts.INSTANCE.surfaceWidth;
        // radius = min(ratio × short side, surfaceWidth × 0.05). For an 80×100 cell with ratio 0.4
        // that is 32. With surfaceWidth 500 it is 25, so the radius is 25.
        circ.radius = Math.min(view.tile.getSizeRatio() * minDim, surfaceWidth * 0.05f);
        return circ;
    }
}
