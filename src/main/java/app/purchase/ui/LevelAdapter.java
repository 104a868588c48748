/*
 * Builds the rows of a level picker for one game mode, one row per level, numbered from 1. Each
 * row takes one of three looks by comparing its level with unlockedLevel. The next level to play
 * shows its number on white, later levels show a lock, and earlier levels show their number in
 * white on the mode color, with up to three stars read from the saved level record. Rows are
 * inflated once, and their children and background drawable are stored as tags. The last applied
 * background and label colors are tagged as well, so reused rows skip unchanged color updates.
 */
package app.purchase.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import records.LevelRecord;

import hai.lior.mazeme.R;

import app.game.GameSettings;
import app.game.ResourceHelper;
import modes.Modifier;

/**
 * Adapter to populate the levels list.
 */

public class LevelAdapter extends BaseAdapter
{
    public final Modifier mode;
    public final LayoutInflater inflater;
    /**
     * Fixed row count given at construction; getView is asked for positions 0 to count - 1.
     */
    public final int count;
    /**
     * Resolved once here from the mode, since every completed row uses the same background color.
     */
    public final int modeColor;
    /**
     * Mutable so the caller can raise it; rows already drawn only change when the list rebinds
     * them.
     */
    public int unlockedLevel;
    
    public final ResourceHelper resources;
    
    /**
     * Creates a new adapter.
     *
     * @param context       current activity context.
     * @param count         total levels to be included in the list.
     * @param unlockedLevel the last unlocked level.
     * @param mode            which mode to display.
     */
    public LevelAdapter(Context context, int count, int unlockedLevel, Modifier mode)
    {
        this.resources = ResourceHelper.INSTANCE;
        this.count = count;
        this.unlockedLevel = unlockedLevel;
        this.mode = mode;
        this.modeColor = resources.getModeColor(mode);
        inflater = LayoutInflater.from(context);
    }
    
    @Override
    public int getCount()
    {
        return count;
    }
    
    @Override
    public Object getItem(int i)
    {
        // Rows carry no item object or id; getView works from the position alone.
        return null;
    }
    
    @Override
    public long getItemId(int i)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Positions start at 0 while levels start at 1, so position 0 is level 1.
        int level = position + 1;
        View row;
        if (null == convertView) {
            row = inflater.inflate(R.layout.levels_item, parent, false);
    
            row.setTag(R.id.levelLabel, row.findViewById(R.id.levelLabel));
            row.setTag(R.id.levelLock, row.findViewById(R.id.levelLock));
            row.setTag(R.id.starsContainer, row.findViewById(R.id.starsContainer));
            row.setTag(R.id.star1, row.findViewById(R.id.star1));
            row.setTag(R.id.star2, row.findViewById(R.id.star2));
            row.setTag(R.id.star3, row.findViewById(R.id.star3));
    
            FrameLayout backgroundFrame = row.findViewById(R.id.backgroundFrame);
    
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(resources.getDimension(R.dimen.rectCornerRadius));
            // The drawable goes on the inner background frame rather than the row, but it is
            // tagged on the row so later binds can recolor it.
            backgroundFrame.setBackground(bg);
            row.setTag(R.integer.bg_tag, bg);
    
            // Store attribute 'known values' to set them only in case of change (this is slightly costly)
            row.setTag(R.integer.color_tag, 0);
            // Both color tags start at 0, and neither white nor black equals 0, so the first bind
            // always sets both colors.
            row.setTag(R.integer.color2_tag, 0);
        } else {
            row = convertView;
        }
        
        TextView levelProgress = (TextView) row.getTag(R.id.levelLabel);
        ImageView lockIcon = (ImageView) row.getTag(R.id.levelLock);
        LinearLayout starsContainer = (LinearLayout) row.getTag(R.id.starsContainer);

        int bgColor;
        int labelColor;
        
        // With unlockedLevel 4, levels 1 to 4 take the last branch, level 5 takes this one and
        // level 6 and up are locked; with unlockedLevel 0, only level 1 is playable and all others
        // are locked.
        if (level == this.unlockedLevel + 1) {
            labelColor = Color.BLACK;
            bgColor = Color.WHITE;
            // This level is next to unlock, display its level label.
            levelProgress.setText(String.valueOf(level));
            levelProgress.setVisibility(View.VISIBLE);
            starsContainer.setVisibility(View.GONE);
            lockIcon.setVisibility(View.GONE);
        } else if (level > this.unlockedLevel + 1) {
    
            labelColor = Color.BLACK;
            bgColor = Color.WHITE;
            // This level is still locked, show the lock.
            levelProgress.setVisibility(View.GONE);
            starsContainer.setVisibility(View.GONE);
            lockIcon.setVisibility(View.VISIBLE);
        } else {
            labelColor = Color.WHITE;
            
            // Stays 0 when no record exists for this mode and level, which hides all three stars.
            int stars = 0;
            bgColor = modeColor;
            levelProgress.setText(String.valueOf(level));
            levelProgress.setVisibility(View.VISIBLE);
            starsContainer.setVisibility(View.VISIBLE);
            lockIcon.setVisibility(View.GONE);
            
            ImageView star1 = (ImageView) row.getTag(R.id.star1);
            ImageView star2 = (ImageView) row.getTag(R.id.star2);
            ImageView star3 = (ImageView) row.getTag(R.id.star3);

            GameSettings preferences = GameSettings.INSTANCE;
            // This database lookup runs on every bind of a completed row, including reused rows.
            LevelRecord old = preferences.dbHelper.findLevel(mode, level);
            if (null != old) {
                stars = old.stars;
            }
            
            // Stars fill from the left, so a count of 2 shows star1 and star2 and hides star3;
            // INVISIBLE rather than GONE keeps each star's space so rows stay aligned.
            if (stars > 0) {
                star1.setVisibility(View.VISIBLE);
            } else {
                star1.setVisibility(View.INVISIBLE);
            }
            if (stars > 1) {
                star2.setVisibility(View.VISIBLE);
            } else {
                star2.setVisibility(View.INVISIBLE);
            }
            if (stars > 2) {
                star3.setVisibility(View.VISIBLE);
            } else {
                star3.setVisibility(View.INVISIBLE);
            }
        }
        
        if (bgColor != (int) row.getTag(R.integer.color_tag)) {
            GradientDrawable bg = (GradientDrawable) row.getTag(R.integer.bg_tag);
            bg.setColor(bgColor);
            row.setTag(R.integer.color_tag, bgColor);
        }
        
        // Tracked apart from the background because the label color and the background color
        // change independently between the three row looks.
        if (labelColor != (int) row.getTag(R.integer.color2_tag)) {
            levelProgress.setTextColor(labelColor);
            row.setTag(R.integer.color2_tag, labelColor);
        }

        return row;
    }
}
