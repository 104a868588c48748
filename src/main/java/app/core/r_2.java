package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Image button base of the arrow buttons (ArrowControllerView).
 */
public class r_2 extends ImageButton {
    public r_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
