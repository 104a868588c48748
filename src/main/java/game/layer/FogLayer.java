/*
 * Darkens the whole surface in the primary dark colour except for a circular hole around the
 * player, redrawn each frame while the layer is not hidden. It adds no children, so the inherited
 * lifecycle calls only change its flags.
 */
package game.layer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.game.ProgressCounts;
import app.game.ResourceHelper;
import app.maze.BaseLevel;

import game.core.GameContext;
import model.Circle;

import hai.lior.mazeme.R;

public class FogLayer extends CompositeLayer {
    public final int height;
    public final Paint paint;
    public final int width;

    public FogLayer(GameContext host) {
        super(host);
        this.priority = 2;
        // ANTI_ALIAS_FLAG smooths the hole's edge.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(ResourceHelper.INSTANCE.getColor(R.color.colorPrimaryDark));
        this.paint.setStyle(Paint.Style.FILL);
        // Size is read once from surfaceWidth and surfaceHeight; later changes to them don't resize the
        // fog.
        this.width = ProgressCounts.INSTANCE.surfaceWidth;
        this.height = ProgressCounts.INSTANCE.surfaceHeight;
    }

    @Override
    public void setHidden(boolean hidden) {
        // Only the base behaviour applies here; hiding matters to this layer through the check in
        // draw.
        super.setHidden(hidden);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!this.hidden) {
            Circle board = ((BaseLevel) this.host).player.bounds;
            // Screen-sized rectangle with a hole around the player (even-odd fill)
            Path p = new Path();
            p.moveTo(0.0f, 0.0f);
            p.lineTo((float) this.width, 0.0f);
            p.lineTo((float) this.width, (float) this.height);
            p.lineTo(0.0f, (float) this.height);
            p.close();
            // The hole's radius is five times the player's radius, so a radius of 12 gives a hole
            // of 60.
            p.addCircle(board.x, board.y, board.radius * 5.0f, Path.Direction.CW);
            // The circle lies inside the rectangle, so its area is crossed twice and stays
            // unpainted.
            p.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(p, this.paint);
        }
    }
}
