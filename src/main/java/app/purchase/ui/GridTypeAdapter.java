/*
 * Supplies rows for picking a maze grid shape, each with a label, an outlined or filled icon and a
 * rounded background that is highlighted when selected. The constructor reads the saved shape name
 * under the "gt" preference key and marks the matching one of three items as selected. getView
 * draws each item from its selected flag, and getSelectedType reports the shape of the selected
 * item. The selected flags are public, so code that changes them must let the list rebind before
 * the icons and highlight change. Each inflated row caches its views and background drawable as
 * tags, along with the last applied image and color resource ids.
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

import app.game.GameSettings;
import app.game.ResourceHelper;
import grid.Shape;

/**
 * Adapter for the grid type list.
 * Each item represents a grid shape.
 */

public class GridTypeAdapter extends BaseAdapter
{
    public final LayoutInflater inflater;
    public final List<GridTypeItem> items = new ArrayList<>();
    
    public final ResourceHelper resources;
    
    public static class GridTypeItem
    {
        public final int iconRes;
        public final int selectedIconRes;
        public final Shape gridType;
        public boolean selected;
    
        public GridTypeItem(int iconRes, int selectedIconRes, Shape gridType, boolean selected)
        {
            this.iconRes = iconRes;
            this.selectedIconRes = selectedIconRes;
            this.gridType = gridType;
            this.selected = selected;
        }
    }
    
    public GridTypeAdapter(Context context)
    {
        inflater = LayoutInflater.from(context);
        resources = ResourceHelper.INSTANCE;
        
        // Shape.valueOf throws IllegalArgumentException for a stored name that matches no
        // constant; with nothing stored, the default "RECT" selects the rectangle item. A stored
        // "HEX", for example, marks only the hexagon item as selected.
        Shape selected = Shape.valueOf(GameSettings.INSTANCE.preferences.getString("gt", "RECT"));
        
        items.add(new GridTypeItem(R.drawable.grid_rect_icon, R.drawable.grid_rect_filled_icon, Shape.RECT, Shape.RECT == selected));
        items.add(new GridTypeItem(R.drawable.grid_hex_icon, R.drawable.grid_hex_filled_icon, Shape.HEX, Shape.HEX == selected));
        items.add(new GridTypeItem(R.drawable.grid_tri_icon, R.drawable.grid_tri_filled_icon, Shape.TRIANGLE, Shape.TRIANGLE == selected));
    }
    
    @Override
    public int getCount()
    {
        return items.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The id is the unselected icon resource, which stays fixed when the selection changes.
        return items.get(position).iconRes;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row;
        if (null == convertView) {
            row = inflater.inflate(R.layout.grid_type_item, parent, false);

            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(resources.getDimension(R.dimen.rectCornerRadius));
            row.setBackground(bg);
            row.setTag(R.integer.bg_tag, bg);
            
            row.setTag(R.id.icon, row.findViewById(R.id.icon));
            row.setTag(R.id.text, row.findViewById(R.id.text));
    
            // Store attribute 'known values' to set them only in case of change (this is slightly costly)
            row.setTag(R.integer.color_tag, 0);
            // Both tags start at 0, which no resource id equals, so the first bind always applies
            // the icon and the background color.
            row.setTag(R.integer.image_tag, 0);
        } else {
            row = convertView;
        }
    
        ImageView icon = (ImageView) row.getTag(R.id.icon);
        TextView text = (TextView) row.getTag(R.id.text);

        GridTypeItem item = items.get(position);
    
        // Text
        final String name;
        // Any other shape gets an empty label.
        switch (item.gridType) {
            case RECT:
                name = resources.getString(R.string.grid_type_rect);
                break;
            case HEX:
                name = resources.getString(R.string.grid_type_hex);
                break;
            case TRIANGLE:
                name = resources.getString(R.string.grid_type_tri);
                break;
            default:
                name = "";
                break;
        }
        text.setText(name);
    
        // Image
        final int imageRes;
        final int colorRes;
        // Selection picks both the filled icon and the highlight color; unselected rows get the
        // outline icon and a transparent background.
        if (item.selected) {
            imageRes = item.selectedIconRes;
            colorRes = R.color.menuItemBgSelected;
        } else {
            imageRes = item.iconRes;
            colorRes = R.color.transparent;
        }
        
        if (imageRes != (int) row.getTag(R.integer.image_tag)) {
            icon.setImageResource(imageRes);
            row.setTag(R.integer.image_tag, imageRes);
        }
        
        // Color
        if (colorRes != (int) row.getTag(R.integer.color_tag)) {
            // The color tag holds the color resource id, not the resolved color, so the cache
            // compares resource ids and getColor runs only when the id changes.
            GradientDrawable bg = (GradientDrawable) row.getTag(R.integer.bg_tag);
            bg.setColor(resources.getColor(colorRes));
            
            row.setTag(R.integer.color_tag, colorRes);
        }
        
        return row;
    }
    
    /**
     * Returns the selected grid shape.
     *
     * @return the type.
     */
    public Shape getSelectedType()
    {
        // RECT is returned when no item is selected.
        Shape selectedType = Shape.RECT;
        
        // Every item is checked without stopping early, so if several are selected, the last one
        // in list order wins.
        for (GridTypeItem item : items) {
            if (item.selected) {
                selectedType = item.gridType;
            }
        }
        
        return selectedType;
    }
}
