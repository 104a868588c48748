package util.permission;

import android.content.Context;

/**
 * Resolves a colour resource to its colour value.
 */
public final class ColorUtil {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static int resolveColor(Context context, int id) {
        return getColor(context, id);
    }
}
