/*
 * Sends gameplay, button and error events to Firebase Analytics through one shared instance. Each
 * public log method builds a Bundle of named parameters and sends it under a fixed event name.
 * Button clicks use the event "button_click" with optional hint counts or an extra string, and
 * errors use "custom_error". Level results use "level_end", built on the level bundle helper.
 * Until firebaseAnalytics is assigned, every log call returns at once and nothing is recorded.
 */
package app.game;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import grid.Shape;
import modes.Modifier;

// all the events logger
public class AnalyticsLogger {
    /**
     * Stays null until assigned elsewhere; each log method checks it first and does nothing while
     * it is null.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public void logButtonClick(String name, String location) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("location", location);
        firebaseAnalytics.logEvent("button_click", bundle);
    }

    public void logButtonClickWithHints(String name, String location, int hintsAmount, int hintsUsed, int hintsLevelMax) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("location", location);
        bundle.putInt("hints_amount", hintsAmount);
        bundle.putInt("hints_used", hintsUsed);
        bundle.putInt("hints_level_max", hintsLevelMax);
        firebaseAnalytics.logEvent("button_click", bundle);
    }

    public void logButtonClickWithExtra(String name, String location, String extra) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("location", location);
        bundle.putString("extra", extra);
        firebaseAnalytics.logEvent("button_click", bundle);
    }

    public void logError(String error) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("error_msg", error);
        firebaseAnalytics.logEvent("custom_error", bundle);
    }

    /**
     * Has no null check of its own, so gridType, modes and each mode in it must be non-null. Mode
     * enums are stored by name, so levelId 7 with modes {TRAPS, DARK} gives "modes" = ["TRAPS",
     * "DARK"].
     */
    public final Bundle createLevelBundle(int levelId, Shape gridType, Modifier[] modes) {
        String[] modesStr = new String[modes.length];
        for (int i = 0; i < modes.length; i++) {
            modesStr[i] = modes[i].name();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("level", levelId);
        bundle.putString("grid_type", gridType.name());
        bundle.putStringArray("modes", modesStr);
        return bundle;
    }

    public void logLevelEnd(int levelId, Shape gridType, Modifier[] modes, boolean didWin) {
        if (firebaseAnalytics == null) {
            return;
        }
        Bundle bundle = createLevelBundle(levelId, gridType, modes);
        // Added after the shared level fields so that "level_end" carries level, grid_type, modes
        // and did_win.
        bundle.putBoolean("did_win", didWin);
        firebaseAnalytics.logEvent("level_end", bundle);
    }

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
}
