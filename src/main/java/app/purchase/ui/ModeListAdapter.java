/*
 * Supplies rows for the mode menu, each with an icon, the mode name and a rounded background in
 * the mode's color. The constructor builds a fixed list of mode items, all enabled except possibly
 * the custom one, whose icon and enabled state come from isCustomEnabled; it also keeps a direct
 * reference to that item. getView reads each item's name and color from ResourceHelper and paints
 * disabled items in a shared disabled color. Views and the last applied icon and color are cached
 * on each row as tags, so reused rows skip unchanged work.
 */
package app.purchase.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.List;

import app.game.ResourceHelper;
import modes.Modifier;

public class ModeListAdapter extends BaseAdapter
{
    public final LayoutInflater inflater;
    public final List<ModeListItem> items = new ArrayList<>();
    /**
     * Same object as the last list entry, so changes made through this field show in that row on
     * its next bind.
     */
    public final ModeListItem customItem;      //!< The custom mode item.
    
    public final ResourceHelper resources = ResourceHelper.INSTANCE;
    
    public static class ModeListItem
    {
        public final int iconRes;
        public final Modifier mode;
        public boolean enabled;
    
        public ModeListItem(int iconRes, Modifier mode, boolean enabled)
        {
            this.iconRes = iconRes;
            this.mode = mode;
            this.enabled = enabled;
        }
    }
    
    public ModeListAdapter(Context context, boolean isCustomEnabled)
    {
        inflater = LayoutInflater.from(context);
    
        items.add(new ModeListItem(R.drawable.mode_classic_icon, Modifier.CLASSIC, true));
        // Uses the same icon as the classic item.
        items.add(new ModeListItem(R.drawable.mode_classic_icon, Modifier.BOT, true));
        items.add(new ModeListItem(R.drawable.mode_enemies_icon, Modifier.ENEMIES, true));
        items.add(new ModeListItem(R.drawable.mode_dark_icon, Modifier.DARK, true));
        items.add(new ModeListItem(R.drawable.mode_portals_icon, Modifier.PORTALS, true));
        items.add(new ModeListItem(R.drawable.mode_traps_icon, Modifier.TRAPS, true));
        items.add(new ModeListItem(R.drawable.mode_max_moves_icon, Modifier.MAX_MOVES, true));
        items.add(new ModeListItem(R.drawable.mode_time_limit_icon, Modifier.TIME_LIMIT, true));
        
        // When custom modes are locked, the row shows the lock drawable and is marked disabled,
        // which gives it the disabled color.
        customItem = new ModeListItem(isCustomEnabled ? R.drawable.mode_custom_icon : R.drawable.lock, Modifier.CUSTOM, isCustomEnabled);
        items.add(customItem);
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
        // Ids come from icon resources, so the classic and bot items, which share one icon, report
        // the same id.
        return items.get(i).iconRes;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        if (null == convertView) {
            row = inflater.inflate(R.layout.mode_item, parent, false);
            
            row.setTag(R.id.modeName, row.findViewById(R.id.modeName));
            row.setTag(R.id.modeIcon, row.findViewById(R.id.modeIcon));
            
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(resources.getDimension(R.dimen.rectCornerRadius));
            row.setBackground(bg);
            row.setTag(R.integer.bg_tag, bg);
            
            // Store attribute 'known values' to set them only in case of change (this is slightly costly)
            row.setTag(R.integer.image_tag, 0);
            row.setTag(R.integer.color_tag, 0);
        } else {
            row = convertView;
        }
        
        TextView modeName = (TextView) row.getTag(R.id.modeName);
        ImageView modeIcon = (ImageView) row.getTag(R.id.modeIcon);
        GradientDrawable bg = (GradientDrawable) row.getTag(R.integer.bg_tag);
        
        ModeListItem item = items.get(position);
        
        // Text
        modeName.setText(resources.getModeName(item.mode));
        
        // Image
        if (item.iconRes != (int) row.getTag(R.integer.image_tag)) {
            modeIcon.setImageResource(item.iconRes);
            row.setTag(R.integer.image_tag, item.iconRes);
        }
        
        // Color
        final int color;
        // enabled is public and read only here, so changing it takes effect when the row is next
        // bound.
        if (item.enabled) {
            color = resources.getModeColor(item.mode);
        } else {
            color = resources.getColor(R.color.modeDisabled);
        }
        
        if (color != (int) row.getTag(R.integer.color_tag)) {
            bg.setColor(color);
            row.setTag(R.integer.color_tag, color);
        }
        
        return row;
    }
}
