package app.game;

import android.content.Context;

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
        switch (mode.ordinal()) {
            default:
                return 0xff000000;
            case 8:
                return getColor(R.color.modeBot);
            case 7:
                return getColor(R.color.modeCustom);
            case 6:
                return getColor(R.color.modeTimeLimit);
            case 5:
                return getColor(R.color.modeMaxMoves);
            case 4:
                return getColor(R.color.modeTraps);
            case 3:
                return getColor(R.color.modePortals);
            case 2:
                return getColor(R.color.modeDark);
            case 1:
                return getColor(R.color.modeEnemies);
            case 0:
                return getColor(R.color.modeClassic);
        }
    }

    public String getModeName(Modifier mode) {
        switch (mode.ordinal()) {
            default:
                return "";
            case 8:
                return getString(R.string.mode_bot);
            case 7:
                return getString(R.string.mode_custom);
            case 6:
                return getString(R.string.mode_time_limit);
            case 5:
                return getString(R.string.mode_max_moves);
            case 4:
                return getString(R.string.mode_traps);
            case 3:
                return getString(R.string.mode_portals);
            case 2:
                return getString(R.string.mode_dark);
            case 1:
                return getString(R.string.mode_enemies);
            case 0:
                return getString(R.string.mode_classic);
        }
    }

    public static final ResourceHelper INSTANCE = new ResourceHelper();
}
