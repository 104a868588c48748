/*
 * Holds the hint arrow triangles, which other code fills, and paints each one as a closed
 * three-point path in the arrow colour. The updating flag is raised while the list is being
 * replaced or filled, and draw skips any frame while the flag is set.
 */
package game.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.game.ResourceHelper;
import game.core.GameContext;
import hai.lior.mazeme.R;
import model.Circle;

import java.util.ArrayList;
import java.util.Iterator;

public class ArrowOverlay extends Sprite {
    public boolean updating = false;
    public ArrayList<Circle> arrows;

    /**
     * Clears the position and swaps in an empty arrow list. Setting updating around the swap makes
     * draw return early during it.
     */
    public void reset() {
        tile = null;
        bounds = null;
        updating = true;
        arrows = new ArrayList<Circle>();
        updating = false;
    }

    public ArrowOverlay(GameContext g) {
        super(g);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ResourceHelper.INSTANCE.getColor(R.color.arrows));
        paint.setStyle(Paint.Style.FILL);
        arrows = new ArrayList<Circle>();
    }
    @Override
    public void draw(Canvas canvas) {
        Iterator<Circle> iterator = arrows.iterator();
        // nothing is drawn while the arrow list is being rebuilt
        if (updating) {
            return;
        }
        while (iterator.hasNext()) {
            Circle arrow = iterator.next();
            // Each Circle's x1 to y3 fields are used here as the three corners of a triangle.
            Path path = new Path();
            path.moveTo(arrow.x1, arrow.y1);
            path.lineTo(arrow.x2, arrow.y2);
            path.lineTo(arrow.x3, arrow.y3);
            path.lineTo(arrow.x1, arrow.y1);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
