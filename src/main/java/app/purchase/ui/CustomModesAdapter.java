package app.purchase.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.List;

import androidx.core.widget.TintableCompoundButton;

import app.game.GameSettings;
import app.game.ResourceHelper;
import modes.Modifier;

/**
 * Adapter for the dialog's enabled modes.
 */

public class CustomModesAdapter extends BaseAdapter
{
    public final GameSettings settings = GameSettings.INSTANCE;         //!< Player settings.
    public final LayoutInflater inflater;
    public final List<CustomModeItem> items = new ArrayList<>();    //!< Dialog items.
    
    public final ResourceHelper resources = ResourceHelper.INSTANCE;
    
    public static class CustomModeItem
    {
        /**
         * Returned by getItemId, so values must stay unique when items are added.
         */
        public final int order;        //!< Used as id.
        public final Modifier mode;    //!< The mode.
        public boolean enabled;        //!< Enabled state of the mode.
    
        public CustomModeItem(Modifier mode, boolean enabled, int order)
        {
            this.order = order;
            this.mode = mode;
            this.enabled = enabled;
        }
    }
    
    /**
     * Constructs a new adapter.
     * Values of all custom modes are populated here (taken from player preferences).
     *
     * @param context the app's context.
     */
    public CustomModesAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
        
        // Initial checked state comes from isCustomModeEnabled for each mode; list order here is
        // display order.
        items.add(new CustomModeItem(Modifier.ENEMIES, settings.isCustomModeEnabled(Modifier.ENEMIES), 10));
        items.add(new CustomModeItem(Modifier.DARK, settings.isCustomModeEnabled(Modifier.DARK), 20));
        items.add(new CustomModeItem(Modifier.PORTALS, settings.isCustomModeEnabled(Modifier.PORTALS), 30));
        items.add(new CustomModeItem(Modifier.TRAPS, settings.isCustomModeEnabled(Modifier.TRAPS), 40));
        items.add(new CustomModeItem(Modifier.MAX_MOVES, settings.isCustomModeEnabled(Modifier.MAX_MOVES), 50));
        items.add(new CustomModeItem(Modifier.TIME_LIMIT, settings.isCustomModeEnabled(Modifier.TIME_LIMIT), 60));
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        return items.get(i).order;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        if (null == convertView) {
            row = inflater.inflate(R.layout.mode_checkbox_item, parent, false);
    
            row.setTag(R.id.modeCheckbox, row.findViewById(R.id.modeCheckbox));
            
            // Store attribute 'known values' to set them only in case of change (this is slightly costly)
            row.setTag(R.integer.color_tag, 0);
        } else {
            row = convertView;
        }
    
        CheckBox checkBox = (CheckBox) row.getTag(R.id.modeCheckbox);
        
        CustomModeItem item = items.get(position);
    
        // Color
        final int color = resources.getModeColor(item.mode);
        if (color != (int) row.getTag(R.integer.color_tag)) {
            ColorStateList colorState = ColorStateList.valueOf(color);
            // setButtonTintList exists only from API 21. Below that, only a TintableCompoundButton checkbox gets
            // tinted; any other keeps its default look, and the tag below is still updated, so the
            // tint is not retried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                checkBox.setButtonTintList(colorState);
            } else if (checkBox instanceof TintableCompoundButton) {
                ((TintableCompoundButton) checkBox).setSupportButtonTintList(colorState);
            }
            
            row.setTag(R.integer.color_tag, color);
        }
    
        // Text
        checkBox.setText(resources.getModeName(item.mode));
    
        // Checked
        checkBox.setChecked(item.enabled);
        // A new listener replaces the one left from the row's previous item. setChecked above
        // still reaches that old listener, which ignores it because the button is not pressed.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this,item));
        
        return row;
    }
}
