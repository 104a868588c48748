/*
 * Panel that offers the daily reward. The decline button gets an ActionClickListener, and the
 * approve button gets a PanelClickListener that holds the reward handler. Confetti starts after
 * the first layout.
 */
package app.panels;

import android.app.Activity;
import android.view.View;

import app.ui.ActionClickListener;

import hai.lior.mazeme.R;

public class DailyRewardPanel extends BasePanel {
    public static final int NO_FLAGS = 0;

    public DailyRewardPanel(Activity context, RewardHandler rewardHandler) {
        super(context);
        this.tag = "DailyRewardPanel";
        this.layoutId = R.layout.daily_reward_panel;
        // layoutId is set first because the inflation reads it.
        inflateLayout(context);
        findViewById(R.id.declineBtn).setOnClickListener(new ActionClickListener(this));
        // Approving runs the handler and then returns to the menu, as PanelClickListener's type 0
        // does.
        findViewById(R.id.approveBtn).setOnClickListener(new PanelClickListener(this, rewardHandler));
        View view = this.contentView;
        // contentView is the panel, so the confetti listener goes on the panel's own view tree.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new DailyRewardConfettiListener(this, view));
    }
}
