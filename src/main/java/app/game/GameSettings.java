/*
 * Keeps game settings in the "gamePrefs" SharedPreferences and reads level stars from a SQLite
 * "levels" table through DatabaseHelper. init must run before any getter or setter, since
 * preferences, editor and dbHelper start out null. Writes go through the shared editor with apply,
 * so they are asynchronous. Purchase flags written by BillingManager are read back here to decide
 * ads and custom-mode access.
 */
package app.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import common.DatabaseHelper;
import controls.ControllerTypes;
import game.core.MazeDimensions;
import modes.Modifier;

public class GameSettings {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public DatabaseHelper dbHelper;

    public int getHintCount() {
        return preferences.getInt("ha", 0);
    }

    /**
     * The first call sums the "stars" column over every row and caches it in cachedStars. Later
     * calls reuse the cache for as long as it is zero or more. For example, rows with 3, 2 and 1
     * stars give 6.
     */
    public MazeDimensions getTotalStars() {
        if (cachedStars < 0) {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM levels", null, null);
            if (cursor.getCount() == 0) {
                cachedStars = 0;
            } else {
                int sum = 0;
                // Stops after the last row. The empty-table check above keeps this loop from
                // running on an empty cursor.
                while (!cursor.isLast()) {
                    cursor.moveToNext();
                    sum += cursor.getInt(cursor.getColumnIndex("stars"));
                }
                cachedStars = sum;
            }
            cursor.close();
        }

        return new MazeDimensions(cachedStars);
    }

    public int getControllerType() {
        return ControllerTypes.valueOf(preferences.getString("ct", "SWIPE"));
    }

    public boolean isSoundEnabled() {
        return preferences.getInt("se", 1) != 0;
    }

    public boolean isFlagSet(String sharedKey) {
        return getIntPref(sharedKey, 0) == 1;
    }

    public boolean isCustomModeEnabled(Modifier mode) {
        return getIntPref(mode.name() + "_cm", 0) != 0;
    }

    public int getModeLastLevel(Modifier mode) {
        return getIntPref(mode.name() + "_lf", 0);
    }

    public void setHintCount(int n) {
        // Negative totals are stored as 0, so -3 becomes 0.
        n = Math.max(n, 0);
        editor.putInt("ha", n);
        editor.apply();
    }

    public void setControllerType(int type) {
        editor.putString("ct", ControllerTypes.nameOf(type));
        editor.apply();
    }

    public boolean shouldShowAds() {
        // Ads are hidden if either purchased ad-removal flag is set to 1.
        return !isFlagSet("persist.no_ads") && !isFlagSet("persist.no_ads_and_unlock_custom");
    }

    public boolean isCustomUnlocked() {
        return getTotalStars().ringCount >= 15 // reached enough total stars
                || isFlagSet("persist.unlock_custom")
                || isFlagSet("persist.no_ads_and_unlock_custom");
    }

    public GameSettings() {
    }

    /**
     * Both parts are created only on the first call and use the application context. It returns
     * the shared INSTANCE, not this.
     */
    public GameSettings init(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences("gamePrefs", Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * -1 means not yet computed; getTotalStars fills it on its next call.
     */
    public int cachedStars = -1;

    public final void putIntPref(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public final int getIntPref(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static final GameSettings INSTANCE = new GameSettings();
}
