package app.game;

import android.os.Handler;

public class MainThreadTaskHelper {
    public boolean flag = false;

    public int count = 0;

    public Handler handler = null;

    public final Runnable postRunnable = new androidx.emoji2.text.l_2(this);

    public static final MainThreadTaskHelper INSTANCE = new MainThreadTaskHelper();
}
