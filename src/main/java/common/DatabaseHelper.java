package common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import modes.Modifier;
import records.LevelRecord;

/**
 * The level database: one row per level won, keyed by mode and level number, with its best stars.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "levels.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE levels (id TEXT PRIMARY KEY, mode TEXT, level INTEGER, stars INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS levels");
        onCreate(db);
    }

    /** The row id of a level, e.g. "CLASSIC_12". */
    public String levelId(Modifier mode, int level) {
        return mode.name() + "_" + level;
    }

    /** The saved row of a level, or null when the level was never won. */
    public LevelRecord findLevel(Modifier mode, int level) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT stars FROM levels WHERE id = ?",
                new String[]{levelId(mode, level)});
        try {
            return cursor.moveToFirst() ? new LevelRecord(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
