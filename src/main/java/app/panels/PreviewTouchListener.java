/*
 * Lets the player look at the maze behind an EndGamePanel by holding down a preview control. On
 * press, the panel's background turns transparent and the bottom bar and overlay are hidden. On
 * release or cancel, the menuBG background comes back and both views show again. Each of these
 * plays a click sound.
 */
package app.panels;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.game.AnalyticsLogger;

import hai.lior.mazeme.R;

import java.util.Objects;

public final class PreviewTouchListener implements View.OnTouchListener {
    public final EndGamePanel panel;
    public final ConstraintLayout container;
    public final LinearLayout bottomBar;
    public final FrameLayout overlay;

    public PreviewTouchListener(EndGamePanel endGamePanel, ConstraintLayout constraintLayout, LinearLayout linearLayout, FrameLayout frameLayout) {
        this.panel = endGamePanel;
        this.container = constraintLayout;
        this.bottomBar = linearLayout;
        this.overlay = frameLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        EndGamePanel endGamePanel = this.panel;
        ConstraintLayout constraintLayout = this.container;
        LinearLayout linearLayout = this.bottomBar;
        FrameLayout frameLayout = this.overlay;
        // Throws right away if the listener was built without a panel.
        Objects.requireNonNull(endGamePanel);
        int action = event.getAction();
        // Moves return false with no change; a cancel shows the panel again as a release does.
        if (action == MotionEvent.ACTION_DOWN) {
            AnalyticsLogger.INSTANCE.logButtonClick("preview", endGamePanel.tag);
            // A transparent background lets whatever is behind the panel show through while the
            // control is held.
            constraintLayout.setBackgroundColor(endGamePanel.resourceHelper.getColor(R.color.transparent));
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.GONE);
            endGamePanel.playClickSound();
            // Returning false on press leaves the event for other handlers on the view.
            return false;
        } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {
            // The background is set to menuBG no matter what colour the panel had before the
            // press.
            constraintLayout.setBackgroundColor(endGamePanel.resourceHelper.getColor(R.color.menuBG));
            linearLayout.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
            endGamePanel.playClickSound();
            // Only the release or cancel is reported as handled.
            return true;
        }
    }
}
