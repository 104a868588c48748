/*
 * Supplies list rows for choosing a bot, each with an icon, a name and a rounded colored
 * background. The constructor fills a fixed list of three entries, each pairing a drawable with a
 * numeric bot type. getView inflates or reuses a row, then maps the bot type through
 * ModeMapper.ordinal to pick both the label and the color. Child views and the background drawable
 * are created once per inflated row and stored as view tags. The last applied icon and color are
 * tagged too, so a reused row only updates what changed.
 */
package app.purchase.ui;

import android.content.Context;
import android.graphics.Color;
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
import bots.ModeMapper;

/**
 * Custom adapter to display bot mode items.
 */

public class BotModeAdapter extends BaseAdapter
{
    public final LayoutInflater inflater;
    /**
     * Display order is insertion order; the position passed to getItem and getView indexes
     * straight into this list.
     */
    public final List<BotEntry> entries = new ArrayList<>();
    
    public final ResourceHelper resources = ResourceHelper.INSTANCE;
    
    public BotModeAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
        
        // Each entry pairs an icon with the bot type number later passed to ModeMapper.ordinal;
        // the name and color come from that ordinal, not from the icon.
        entries.add(new BotEntry(R.drawable.bot_tremaux, 2));
        entries.add(new BotEntry(R.drawable.bot_recursive, 3));
        entries.add(new BotEntry(R.drawable.bot_direct, 1));
    }
    
    @Override
    public int getCount()
    {
        return entries.size();
    }
    
    @Override
    public Object getItem(int i)
    {
        return entries.get(i);
    }
    
    @Override
    public long getItemId(int i)
    {
        // The icon resource id serves as the item id; the three entries use different drawables,
        // so their ids differ.
        return entries.get(i).iconRes;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        if (null == convertView) {
            row = inflater.inflate(R.layout.mode_item, parent, false);
    
            // Keyed setTag needs a resource id as its key, so the view ids double as keys; caching
            // the children here avoids a findViewById on every rebind.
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
        
        BotEntry entry = entries.get(position);
        
        // Text
        final String name;
        // Name and color both switch on the same ordinal, so cases 0, 1 and 2 must stay paired
        // between the two blocks; any other ordinal gives an empty name.
        switch (ModeMapper.ordinal(entry.botType)) {
            case 0:
                name = resources.getString(R.string.bot_direct_name);
                break;
            case 1:
                name = resources.getString(R.string.bot_tremaux_name);
                break;
            case 2:
                name = resources.getString(R.string.bot_recursive_name);
                break;
            default:
                name = "";
                break;
        }
        modeName.setText(name);
        
        // Image
        if (entry.iconRes != (int) row.getTag(R.integer.image_tag)) {
            modeIcon.setImageResource(entry.iconRes);
            row.setTag(R.integer.image_tag, entry.iconRes);
        }
        
        // Color
        final int color;
        // Any ordinal outside 0 to 2 falls back to a black background.
        switch (ModeMapper.ordinal(entry.botType)) {
            case 0:
                color = resources.getColor(R.color.directBot);
                break;
            case 1:
                color = resources.getColor(R.color.tremauxBot);
                break;
            case 2:
                color = resources.getColor(R.color.recursiveBot);
                break;
            default:
                color = Color.BLACK;
                break;
        }
        // Compares resolved color values, so a reused row that already holds this color leaves its
        // background drawable untouched.
        if (color != (int) row.getTag(R.integer.color_tag)) {
            bg.setColor(color);
            row.setTag(R.integer.color_tag, color);
        }
        
        return row;
    }
    
    /**
     * Represents an item in the list.
     */
    public static class BotEntry
    {
        public final int iconRes;
        /**
         * Raw type number handed to ModeMapper.ordinal; it is not itself the value the switches
         * test.
         */
        public final int botType;
        
        /**
         * Constructs new list item.
         *
         * @param iconRes  resource id for the item's icon.
         * @param botType  the bot type.
         */
        public BotEntry(int iconRes, int botType)
        {
            this.iconRes = iconRes;
            this.botType = botType;
        }
    }
}
