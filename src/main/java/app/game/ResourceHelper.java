/*
 * Reads dimensions, colors, integers and strings from the assigned Android context, and maps each
 * game mode to its color and display name. context must be set before any call.
 */
package app.game;

import android.content.Context;
import android.graphics.Color;

import hai.lior.mazeme.R;

import modes.Modifier;
import util.permission.ColorUtil;

public class ResourceHelper {
    public Context context;

    public float getDimension(int id) {
        return context.getResources().getDimension(id);
    }

    public int getColor(int id) {
        return ColorUtil.getColor(context, id);
    }

    public int getInteger(int id) {
        return context.getResources().getInteger(id);
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public int getModeColor(Modifier mode) {
        // Any mode without its own case falls back to black.
        switch (mode) {
            default:
                return Color.BLACK;
            case BOT:
                return getColor(R.color.modeBot);
            case CUSTOM:
                return getColor(R.color.modeCustom);
            case TIME_LIMIT:
                return getColor(R.color.modeTimeLimit);
            case MAX_MOVES:
                return getColor(R.color.modeMaxMoves);
            case TRAPS:
                return getColor(R.color.modeTraps);
            case PORTALS:
                return getColor(R.color.modePortals);
            case DARK:
                return getColor(R.color.modeDark);
            case ENEMIES:
                return getColor(R.color.modeEnemies);
            case CLASSIC:
                return getColor(R.color.modeClassic);
        }
    }

    public String getModeName(Modifier mode) {
        switch (mode) {
            // Any mode without its own case gets an empty name.
            default:
                return "";
            case BOT:
                return getString(R.string.mode_bot);
            case CUSTOM:
                return getString(R.string.mode_custom);
            case TIME_LIMIT:
                return getString(R.string.mode_time_limit);
            case MAX_MOVES:
                return getString(R.string.mode_max_moves);
            case TRAPS:
                return getString(R.string.mode_traps);
            case PORTALS:
                return getString(R.string.mode_portals);
            case DARK:
                return getString(R.string.mode_dark);
            case ENEMIES:
                return getString(R.string.mode_enemies);
            case CLASSIC:
                return getString(R.string.mode_classic);
        }
    }

    public static final ResourceHelper INSTANCE = new ResourceHelper();
}
