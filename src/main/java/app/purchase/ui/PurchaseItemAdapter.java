/*
 * Binds a list of billing SkuDetails to purchase rows in an adapter view, with one row per entry.
 * getView inflates a row or reuses one, and caches its child views, background drawable and last
 * applied color and image in view tags. It then fills the title, price text, background color and
 * icon from the entry's a() string and GameSettings flags. Later binds skip setColor and
 * setImageResource when the cached value already matches.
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

import com.android.billingclient.api.SkuDetails;

import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.List;

import app.game.GameSettings;
import app.game.ResourceHelper;

public class PurchaseItemAdapter extends BaseAdapter
{
    public final ResourceHelper resources = ResourceHelper.INSTANCE;
    public final LayoutInflater inflater;
    /**
     * getCount, getItem and getView read this list directly on every call. An empty list yields no
     * rows, and a replaced list takes effect on the next query.
     */
    public List<SkuDetails> skuDetails = new ArrayList<>();

    public PurchaseItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return skuDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return skuDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return skuDetails.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.purchase_item, parent, false);
            // Child views, background and last applied image/color are cached in the view's tags
            convertView.setTag(R.id.name, convertView.findViewById(R.id.name));
            convertView.setTag(R.id.price, convertView.findViewById(R.id.price));
            convertView.setTag(R.id.icon, convertView.findViewById(R.id.icon));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(resources.getDimension(R.dimen.rectCornerRadius));
            convertView.setBackground(gradientDrawable);
            convertView.setTag(R.integer.bg_tag, gradientDrawable);
            // Zero seeds the image comparison below, and Android resource ids are nonzero, so the
            // first bind of a new row always sets an icon.
            convertView.setTag(R.integer.image_tag, 0);
            convertView.setTag(R.integer.color_tag, 0);
        }
        TextView name = (TextView) convertView.getTag(R.id.name);
        TextView price = (TextView) convertView.getTag(R.id.price);
        ImageView icon = (ImageView) convertView.getTag(R.id.icon);
        GradientDrawable gradientDrawable = (GradientDrawable) convertView.getTag(R.integer.bg_tag);

        SkuDetails current = skuDetails.get(position);
        String sku = current.a();
        // The a() string is both the GameSettings flag key for purchase state and the value
        // matched below for reward entries and icons.
        boolean purchased = GameSettings.INSTANCE.isFlagSet(sku);
        boolean disabled = sku.contains("reward.");

        // The greedy regex removes everything from the first "(" to the last ")", so "No ads
        // (Maze)" becomes "No ads ".
        name.setText(current.b.optString("title").replaceAll("\\(.*\\)", ""));
        // Purchased entries show a check mark, reward entries show the localized free label, and
        // all others show their store price.
        price.setText(purchased ? "✓" : disabled ? resources.getString(R.string.free) : current.b.optString("price"));

        // Disabled is tested first, so reward entries get modeDisabled; otherwise purchased
        // entries get menuBtn2 and the rest get menuBtn4.
        int bgColor = resources.getColor(disabled ? R.color.modeDisabled : purchased ? R.color.menuBtn2 : disabled ? R.color.menuBtn3 : R.color.menuBtn4);
        // A recycled row keeps its previous color in the tag, so the drawable is recolored only
        // when the color changes.
        if(bgColor != (int) convertView.getTag(R.integer.color_tag)) {
            gradientDrawable.setColor(bgColor);
            convertView.setTag(R.integer.color_tag, bgColor);
        }

        // Keys not matched by the switch keep the hint cart icon.
        int image = R.drawable.cart_hint_icon;
        switch (sku) {
            case "persist.unlock_custom":
                image = R.drawable.cart_unlock_icon;
                break;
            case "persist.no_ads_and_unlock_custom":
                image = R.drawable.cart_no_ads_and_unlock_custom;
                break;
            case "persist.no_ads":
                image = R.drawable.cart_no_ads_icon;
                break;
            case "reward.1_hint":
                image = R.drawable.eye_icon;
                break;
        }
        if (image != (int) convertView.getTag(R.integer.image_tag)) {
            icon.setImageResource(image);
            convertView.setTag(R.integer.image_tag, image);
        }
        return convertView;
    }
}
