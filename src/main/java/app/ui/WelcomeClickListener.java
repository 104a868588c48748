/*
 * Serves two more welcome-screen buttons, chosen by index. Index 0 opens the settings panel as
 * panel 5, and any other index opens the purchase panel as panel 6. Both branches play a click and
 * log the button name with the activity's log tag.
 */
package app.ui;

import android.view.View;

import app.panels.PurchasePanel;
import app.panels.SettingsPanel;
import hai.lior.mazeme.R;
import hai.lior.mazeme.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. Only 0 is told apart from every other value.
     */
    public final int index;
    public final WelcomeActivity activity;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                WelcomeActivity activity = this.activity;
                activity.soundPlayer.playSound(R.raw.button_click);
                activity.openPanel(new SettingsPanel(activity), 5);
                activity.analytics.logButtonClick("settings", activity.logTag);
                return;

            default:
                WelcomeActivity activity2 = this.activity;
                activity2.soundPlayer.playSound(R.raw.button_click);
                activity2.openPanel(new PurchasePanel(activity2), 6);
                activity2.analytics.logButtonClick("cart", activity2.logTag);
        }
    }

    public WelcomeClickListener(WelcomeActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }
}
