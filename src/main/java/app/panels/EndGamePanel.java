/*
 * Builds the end-of-level panel: it inflates the layout, wires the action and preview buttons to
 * their listener classes, then branches on `won`. On a win it shows the earned stars one after
 * another and animates the rank progress bar from the old spacing ratio to the new one, passing
 * through a full bar when the ring count changes. It also hooks a confetti effect to the next
 * layout pass. On a loss it hides the preview button, the next-level button and the rank section.
 * Timed effects go through `animateView` and `playSoundDelayed`, whose offsets are multiples of
 * 400 ms so that stars, bar and sounds line up.
 */
package app.panels;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.UiUpdateRunnable;
import game.core.MazeDimensions;
import hai.lior.mazeme.R;

public class EndGamePanel extends BasePanel {

    public Activity activity;
    public boolean muted = false;


    public EndGamePanel(Activity activity, boolean won, int starCount, MazeDimensions rankBefore, MazeDimensions rankAfter) {

        super(activity);
        tag = "EndGamePanel";
        layoutId = R.layout.game_end_panel;

        // Inflation comes before every `findViewById` call below, because those lookups search the
        // inflated content.
        inflateLayout(activity);

        this.activity = activity;

        // set listeners
        ((Button)findViewById(R.id.backToMenuBtn)).setOnClickListener(new MenuClickListener(this, 0));
        Button nextLevelBtn = (Button) findViewById(R.id.nextLevelBtn);
        nextLevelBtn.setOnClickListener(new LevelClickListener(this, 0));
        ((Button)findViewById(R.id.tryAgainBtn)).setOnClickListener(new MenuClickListener(this, 1));
        Button regenBtn = (Button) findViewById(R.id.regenerateBtn);
        regenBtn.setOnClickListener(new LevelClickListener(this, 1));

        ImageButton previewBtn = (ImageButton) findViewById(R.id.previewBtn);
        ConstraintLayout panelCont = (ConstraintLayout) findViewById(R.id.panelContainer);
        LinearLayout contentCont = (LinearLayout) findViewById(R.id.contentContainer);
        FrameLayout fxCont = (FrameLayout) findViewById(R.id.confettiContainer);

        // The touch listener is given the panel, content and confetti containers so it can work on
        // them while the preview button is touched.
        previewBtn.setOnTouchListener(new PreviewTouchListener(this, panelCont, contentCont, fxCont));
        
        TextView title = (TextView) findViewById(R.id.panelTitle);
        if (won) {

            regenBtn.setVisibility(View.GONE);

            // set title
            title.setText(resourceHelper.getString(R.string.menu_end_title_won));

            // setup rank and progression
            TextView rankTxt = (TextView)findViewById(R.id.rankValue);
            // The text starts at the pre-level ring count; `rankTxt` and `rankAfter` are handed to
            // the level-up listener below.
            rankTxt.setText("" + rankBefore.ringCount);
            ProgressBar rankBar = (ProgressBar)findViewById(R.id.rankProgressBar);

            // The bar waits until the last star has started. For example, 3 stars animate at 400,
            // 800 and 1200 ms, so the bar starts at 1600 ms; 1 star starts at 400 ms and the bar
            // at 800 ms.
            int animationDelay = 400 * (starCount + 1);

            // Each ratio is scaled to a percent and truncated, so a ratio of 0.456 becomes 45.
            int oldProgress = (int)(100 * rankBefore.spacingRatio);
            int newProgress = (int)(100 * rankAfter.spacingRatio);

            // The progress sound plays only when the bar or the ring count actually changes.
            if (oldProgress != newProgress || rankAfter.ringCount != rankBefore.ringCount) {
                if (!muted)
                    playSoundDelayed(R.raw.level_progress, animationDelay);
            }

            rankBar.setProgress(oldProgress);
            Animation anim;
            // When the ring count changed, the bar first fills to 100, then the listener continues
            // to newProgress. The 1500 ms total is split in proportion to the two distances.
            if (rankAfter.ringCount != rankBefore.ringCount) {

                // Worked example: old 80 and new 30 give distances of 20 and 30. The second leg
                // gets 30/50 × 1500 = 900 ms, and the first leg (80 to 100) gets 600 ms.
                int secondLegDuration = (int)((float)newProgress / (float)((100 - oldProgress) + newProgress) * 1500.f);

                anim = new ProgressBarAnimation(rankBar, oldProgress, 100);
                anim.setDuration(1500 - secondLegDuration);

                // When the first leg reaches 100, this listener carries the bar on to
                // `newProgress` over `secondLegDuration`.
                anim.setAnimationListener(new LevelUpAnimationListener(this, newProgress, rankBar, newProgress, secondLegDuration, rankTxt, rankAfter));

            }
            else {
                anim = new ProgressBarAnimation(rankBar, oldProgress, newProgress);
                anim.setDuration(1500);
            }

            // Whichever branch built `anim`, its start is delayed to follow the stars.
            anim.setStartOffset(animationDelay);
            rankBar.startAnimation(anim);

            // set stars
            setStarsAndAnimate(starCount);

            final View f = contentView;
            // A global layout listener runs after the view tree has been laid out, so the confetti
            // starts once view sizes are known.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ConfettiLayoutListener(this, f));

        }
        // lost
        else {

            // A lost level has no preview and no next level; only menu, try-again and regenerate
            // stay visible.
            previewBtn.setVisibility(View.GONE);
            nextLevelBtn.setVisibility(View.GONE);

            // set title
            title.setText(resourceHelper.getString(R.string.menu_end_title_lost));

            // hide rank
            findViewById(R.id.rankContainer).setVisibility(View.GONE);

        }

    }

    /**
     * Star 1 is always animated at 400 ms, even when `starCount` is 0 or less. Stars 2 and 3
     * animate at 800 and 1200 ms when earned and are hidden otherwise.
     */
    private void setStarsAndAnimate(int starCount) {

        int animationDelay = 400;

        // Each star has two layers started at the same offset: the lower one fades and the front
        // one fills.
        animateView(R.id.star1Below, R.anim.level_end_star_fade, animationDelay);
        animateView(R.id.star1Front, R.anim.level_end_star_fill, animationDelay);
        playSoundDelayed(R.raw.level_star_filled, animationDelay);

        if (starCount > 1) {
            animationDelay += 400;
            animateView(R.id.star2Below, R.anim.level_end_star_fade, animationDelay);
            animateView(R.id.star2Front, R.anim.level_end_star_fill, animationDelay);
            playSoundDelayed(R.raw.level_star_filled, animationDelay);
        }
        else {
            findViewById(R.id.star2Below).setVisibility(View.GONE);
            findViewById(R.id.star2Front).setVisibility(View.GONE);
        }

        if (starCount > 2) {
            animationDelay += 400;
            animateView(R.id.star3Below, R.anim.level_end_star_fade, animationDelay);
            animateView(R.id.star3Front, R.anim.level_end_star_fill, animationDelay);
            playSoundDelayed(R.raw.level_star_filled, animationDelay);
        }
        else {
            findViewById(R.id.star3Below).setVisibility(View.GONE);
            findViewById(R.id.star3Front).setVisibility(View.GONE);
        }
    }

    /**
     * The no-argument `Handler` binds to the calling thread's Looper, so this must be called from
     * a thread that has one, such as the UI thread. After `wait` ms the `UiUpdateRunnable` runs
     * with the sound id.
     */
    public final void playSoundDelayed(int soundId, int wait)  {

        Handler h = new Handler();
        Runnable r = new UiUpdateRunnable(this, soundId);
        h.postDelayed(r, wait);

    }

    /**
     * A start offset is set only when `wait` is positive; 0 or a negative value starts the
     * animation at once. Each call loads a fresh `Animation`, so views never share one.
     */
    public final void animateView(int viewId, int animationId, int wait) {

        View v = findViewById(viewId);
        Animation anim = AnimationUtils.loadAnimation(activity, animationId);
        if (wait > 0) anim.setStartOffset(wait);
        v.startAnimation(anim);

    }

    /**
     * A custom `Animation` that moves a `ProgressBar` linearly from `from` to `to` as the
     * animation's interpolated time advances.
     */
    public static class ProgressBarAnimation extends Animation {

        public final ProgressBar progressBar;
        public final float from;
        public final float  to;

        public ProgressBarAnimation(ProgressBar progressBar, float from, float to) {
            super();

            this.progressBar = progressBar;
            this.from = from;
            this.to = to;

        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Example: from 45 to 100 at time 0.5 gives 72.5, which the cast truncates to 72.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }

}
