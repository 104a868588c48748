package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import bots.ModeMapper;
import grid.Shape;
import hai.lior.mazeme.GameActivity;
import hai.lior.mazeme.LevelsActivity;
import modes.Modifier;

/**
 * Starts the game and levels screens with the extras they read, and opens the app's store page.
 */
public final class GameLauncher {

    /** Starts a game of the given level, modes (Modifier names), grid shape and bot type. */
    public static void startGame(Activity activity, int level, String[] modes, Shape shape, boolean custom, int botType) {
        Intent intent = new Intent(activity, GameActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("com.example.mazeme.LEVEL", level)
                .putExtra("com.example.mazeme.MODES", modes)
                .putExtra("com.example.mazeme.GRID", shape.name())
                .putExtra("com.example.mazeme.CUSTOM", custom)
                .putExtra("com.example.mazeme.BOT", ModeMapper.botTypeName(botType));
        activity.startActivityForResult(intent, 104);
    }

    /** Opens the levels screen of a mode on the given grid shape, with a bot type for BOT. */
    public static void startMode(Activity activity, Shape shape, Modifier mode, int botType) {
        Intent intent = new Intent(activity, LevelsActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("com.example.mazeme.GRID", shape.name())
                .putExtra("com.example.mazeme.MODE", mode.name())
                .putExtra("com.example.mazeme.BOT", ModeMapper.botTypeName(botType));
        activity.startActivityForResult(intent, 103);
    }

    /** Opens the app's page in the store app, or in the browser when no store app is there. */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
