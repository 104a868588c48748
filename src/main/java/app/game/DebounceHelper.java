/*
 * Holds a shared pending flag, a counter, a Handler and a ClearStateTask built around this
 * instance.
 */
package app.game;

import android.os.Handler;

import app.ui.ClearStateTask;

public class DebounceHelper {
    public final Handler handler;
    public final Runnable updateRunnable;
    public boolean pending;
    public int counter;

    public DebounceHelper() {
        pending = false;
        counter = 0;
        updateRunnable = new ClearStateTask(this);
        // A no-argument Handler binds to the Looper of the constructing thread, so the singleton
        // must first be loaded on a thread that has one.
        handler = new Handler();
    }

    public static final DebounceHelper INSTANCE = new DebounceHelper();
}
