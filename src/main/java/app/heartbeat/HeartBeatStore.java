/*
 * Records the last heartbeat time for each key in the "FirebaseAppHeartBeat" SharedPreferences and
 * reports whether a key is new for the current day.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HeartBeatStore {

    /**
     * Days are compared as "dd/MM/yyyy z" strings in the default time zone, so two times on the
     * same local date match.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy z");
    public static HeartBeatStore instance;
    public final SharedPreferences preferences;

    /**
     * Returns true and saves the timestamp when the key is missing or its stored time falls on
     * another date; otherwise it returns false and keeps the old value. It is synchronized so
     * check and write happen together.
     */
    public synchronized boolean tryRecord(String sdk, long timestamp) {
        if (preferences.contains(sdk)) {
            Date storedTime = new Date(preferences.getLong(sdk, -1));
            Date currentTime = new Date(timestamp);
            if (DATE_FORMAT.format(storedTime).equals(DATE_FORMAT.format(currentTime))) {
                return false;
            }
        }
        preferences.edit().putLong(sdk, timestamp).apply();
        return true;
    }

    public HeartBeatStore(Context context) {
        preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        context.getSharedPreferences("FirebaseAppHeartBeatStorage", Context.MODE_PRIVATE);
    }
}
