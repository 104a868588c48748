package app.game;

import android.os.Handler;

public class DebounceHelper {
    public final Handler handler;
    public final Runnable updateRunnable;
    public boolean pending;
    public int counter;

    public DebounceHelper() {
        pending = false;
        counter = 0;
        updateRunnable = new androidx.emoji2.text.l_2(this);
        handler = new Handler();
    }

    public static final DebounceHelper INSTANCE = new DebounceHelper();
}
