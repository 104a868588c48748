/*
 * Shows the hint counts and presents one of three states: can use a hint, no hints left, or usage
 * limit reached. `bindHints` reads the remaining, used and limit values from `HintPath`, sets
 * texts and colors, and attaches fresh `HintsButtonListener` objects holding those counts. The
 * reward-ad row appears only when no hints remain, an ad is loaded, no cooldown is running and at
 * least ten levels have passed since the last reward. `onEvent` reruns `bindHints` when items
 * change or an ad loads, so the panel refreshes in place.
 */
package app.panels;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.events.PanelEvent;
import app.game.MainThreadTaskHelper;
import game.sprite.HintPath;
import hai.lior.mazeme.R;

public class HintsPanel extends BasePanel {


    public HintPath hintsData;
    public RewardHandler rewardHandler;
    /**
     * This flag starts from the constructor argument and is switched on by `REWARD_AD_LOADED`; it
     * is one of the conditions for showing the reward row.
     */
    public boolean rewardAdReady = false;

    public HintsPanel(Activity activity, HintPath hintsData, boolean rewardAdReady, RewardHandler rewardHandler) {

        super(activity);
        tag = "HintsPanel";
        layoutId = R.layout.hints_panel;

        this.rewardAdReady = rewardAdReady;
        this.rewardHandler = rewardHandler;

        inflateLayout(activity);

        // `hintsData` must be assigned before `bindHints`, which reads it straight away.
        this.hintsData = hintsData;

        bindHints();

    }

    /**
     * Safe to call repeatedly: it rewrites every text, color and visibility it touches and
     * replaces all three click listeners.
     */
    public final void bindHints() {

        int amount = hintsData.remainingHints();
        int used = hintsData.used;
        int max = hintsData.limit;

        findViewById(R.id.declineBtn).setOnClickListener(new HintsButtonListener(this, amount, used, max, 0));

        TextView amountTxt = (TextView) findViewById(R.id.amountText);
        amountTxt.setText(resourceHelper.getString(R.string.menu_hints_amount) + ": " + amount);
        TextView usedTxt = (TextView) findViewById(R.id.usedText);
        usedTxt.setText(resourceHelper.getString(R.string.menu_hints_used) + ": " + used + "/" + max);

        Button approveBtn = (Button)findViewById(R.id.approveBtn);
        TextView messageTxt = (TextView) findViewById(R.id.messageText);
        TextView subTxt = (TextView) findViewById(R.id.messageSubText);
        LinearLayout adHint = (LinearLayout) findViewById(R.id.rewardHint);
        approveBtn.setOnClickListener(new HintsButtonListener(this, amount, used, max, 1));
        adHint.setOnClickListener(new HintsButtonListener(this, amount, used, max, 2));

        if (hintsData.canHint()) {

            approveBtn.setBackground(resourceHelper.context.getResources().getDrawable(R.drawable.menu_btn2));
            messageTxt.setText(resourceHelper.getString(R.string.menu_hints_message_should_use));
            amountTxt.setTextColor(resourceHelper.getColor(R.color.textColor));
            usedTxt.setTextColor(resourceHelper.getColor(R.color.textColor));
            // The count shows which use this would be. For example, used 2 and max 5 display
            // "(3/5)".
            subTxt.setText(resourceHelper.getString(R.string.menu_hints_usage_explanation) + " (" + (used + 1) + "/" + max + ")");
            subTxt.setVisibility(View.VISIBLE);
            adHint.setVisibility(View.GONE);

        }
        else {

            approveBtn.setBackground(resourceHelper.context.getResources().getDrawable(R.drawable.menu_btn_disabled));
            subTxt.setVisibility(View.GONE);
            // When `canHint` is false, an amount of 0 means the hints have run out; a nonzero
            // amount means hints remain but the usage limit is reached.
            if (amount == 0) {

                messageTxt.setText(resourceHelper.getString(R.string.menu_hints_message_no_hints));
                amountTxt.setTextColor(resourceHelper.getColor(R.color.warnTextColor));

                MainThreadTaskHelper helper = MainThreadTaskHelper.INSTANCE;
                // Example: with an ad loaded, no cooldown and 12 levels since the last reward, the
                // row is shown; with only 9 levels, it stays hidden.
                boolean showHintAd = rewardAdReady && !helper.rewardCooldown && helper.levelsSinceReward >= 10;
                if (showHintAd)
                    adHint.setVisibility(View.VISIBLE);
                else
                    adHint.setVisibility(View.GONE);

            } else {

                adHint.setVisibility(View.GONE);

                messageTxt.setText(resourceHelper.getString(R.string.menu_hints_message_max_used));
                usedTxt.setTextColor(resourceHelper.getColor(R.color.warnTextColor));

            }

        }

    }

    @Override
    public void onEvent(PanelEvent event) {

        // Any other event leaves the panel unchanged.
        switch (event) {
            case CONSUMED_ITEM:
            case PERSISTENT_ITEM:
                bindHints();
                break;
            case REWARD_AD_LOADED:
                rewardAdReady = true;
                bindHints();
                break;
        }

    }
}
