/*
 * Runs when an EndGamePanel animation ends. It fills the progress bar, plays the level-up sound,
 * shows the new rank number, and starts the rank-star and star-fade animations through the panel's
 * animateView.
 */
package app.panels;

import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import game.core.MazeDimensions;

import hai.lior.mazeme.R;

public class LevelUpAnimationListener implements Animation.AnimationListener {
    public final EndGamePanel panel;
    /**
     * Only tested against 0 here. Its value does not feed the bar animation, which uses scaleTo.
     */
    public final int newProgress;
    public final ProgressBar progressBar;
    public final int scaleTo;
    public final int duration;
    public final TextView rankText;
    public final MazeDimensions rankAfter;

    public LevelUpAnimationListener(EndGamePanel panel, int newProgress, ProgressBar progressBar, int scaleTo, int duration, TextView rankText, MazeDimensions rankAfter) {
        this.panel = panel;
        this.newProgress = newProgress;
        this.progressBar = progressBar;
        this.scaleTo = scaleTo;
        this.duration = duration;
        this.rankText = rankText;
        this.rankAfter = rankAfter;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Progress 0 skips the progress bar. Otherwise the bar animates from 0 to scaleTo over
        // duration milliseconds.
        if (this.newProgress != 0) {
            Animation progressBarAnimation = new EndGamePanel.ProgressBarAnimation(this.progressBar, 0.0f, scaleTo);
            progressBarAnimation.setDuration(this.duration);
            progressBar.startAnimation(progressBarAnimation);
        }
        // The sound plays whether or not the bar animation started.
        panel.soundPlayer.playSound(R.raw.level_up);
        // Joining with "" turns the int into its decimal text, so a ringCount of 7 shows as "7".
        rankText.setText("" + rankAfter.ringCount);
        // Both animations start in the same callback, right after the rank text changes.
        panel.animateView(R.id.rankStarContainer, R.anim.level_up_container, 0);
        panel.animateView(R.id.starBelow, R.anim.level_up_star_fade, 0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
