package store;

import android.app.Activity;

import launcher.GameLauncher;

/**
 * Opens the app's store page (the settings panel's rate button).
 */
public final class StoreLauncher {

    public static void showStore(Activity activity) {
        GameLauncher.rateApp(activity);
    }
}
