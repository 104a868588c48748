package ui.title;

import hai.lior.mazeme.GameActivity;

/**
 * Sets the game screen's title text; posted to the UI thread by the game loop.
 */
public final class TitleTextRunnable implements Runnable {
    public final GameActivity activity;
    public final String text;

    public TitleTextRunnable(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.titleView.setText(text);
    }
}
