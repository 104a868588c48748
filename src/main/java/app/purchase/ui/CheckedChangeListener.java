package app.purchase.ui;

import android.widget.CompoundButton;

import app.game.AnalyticsLogger;

/**
 * Gets notified when one of the items in {@link CustomModesAdapter} is checked.
 */

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
    public final CustomModesAdapter adapter;
    public final CustomModesAdapter.CustomModeItem item;
    
    public CheckedChangeListener(CustomModesAdapter adapter, CustomModesAdapter.CustomModeItem item)
    {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Only react to changes made by the user, not to programmatic updates.
        if (buttonView.isPressed()) {
            AnalyticsLogger.INSTANCE.logButtonClickWithExtra(item.mode.name(),
                    "CustomModesAdapter",
                    isChecked ? "enabled" : "disabled"
            );
            // Updating the item keeps later rebinds, which call setChecked from item.enabled,
            // showing the user's choice.
            item.enabled = isChecked;
            // Stored as 1 or 0 under the enum constant name plus "_cm", so renaming a Modifier
            // constant leaves the saved value behind.
            adapter.settings.putIntPref(item.mode.name() + "_cm", isChecked ? 1 : 0);
        }
    }
}
