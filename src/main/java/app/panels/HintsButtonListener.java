/*
 * One click listener class serves the three HintsPanel controls, with `kind` choosing decline (0),
 * approve (1) or the reward offer (any other value). Each branch first logs the click with the
 * hint counts captured when the listener was built. Decline closes the panel, approve asks the
 * panel owner for a hint, and reward runs the reward handler and starts a cooldown.
 */
package app.panels;

import android.view.View;

import app.game.AnalyticsLogger;
import app.game.GameSettings;
import app.game.MainThreadTaskHelper;

public final class HintsButtonListener implements View.OnClickListener {
    public final int kind;
    public final HintsPanel panel;
    /**
     * These counts are snapshots taken when the listener is built; `bindHints` creates new
     * listeners on every call, so each rebind refreshes them.
     */
    public final int hintsAmount;
    public final int hintsUsed;
    public final int hintsMax;

    public HintsButtonListener(HintsPanel panel, int hintsAmount, int hintsUsed, int hintsMax, int kind) {
        this.kind = kind;
        this.panel = panel;
        this.hintsAmount = hintsAmount;
        this.hintsUsed = hintsUsed;
        this.hintsMax = hintsMax;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                BasePanel pe = panel;
                AnalyticsLogger.INSTANCE.logButtonClickWithHints("decline", pe.tag, hintsAmount, hintsUsed, hintsMax);
                pe.panelListener.onClose();
                break;
            case 1:
                HintsPanel hs1 = panel;
                AnalyticsLogger.INSTANCE.logButtonClickWithHints("approve", hs1.tag, hintsAmount, hintsUsed, hintsMax);
                // `canHint` is checked again at click time because the approve button stays
                // clickable even when it shows the disabled background.
                if (hs1.hintsData.canHint()) {
                    hs1.panelListener.onApproveHint();
                    break;
                }
                break;
            default:
                HintsPanel hs2 = panel;
                AnalyticsLogger.INSTANCE.logButtonClickWithHints("reward", hs2.tag, hintsAmount, hintsUsed, hintsMax);
                hs2.rewardHandler.onAction();
                // start the reward cooldown and store the reset counter
                MainThreadTaskHelper helper = MainThreadTaskHelper.INSTANCE;
                helper.rewardCooldown = true;
                helper.levelsSinceReward = 0;
                helper.handler.postDelayed(helper.endCooldownTask, 300000L);
                GameSettings settings = GameSettings.INSTANCE;
                settings.editor.putInt("hrcc", helper.levelsSinceReward);
                settings.editor.apply();
                break;
        }
    }

}
