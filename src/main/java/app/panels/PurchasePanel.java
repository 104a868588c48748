/*
 * Shop panel listing the purchasable items that `BillingManager` holds. `refreshOffers` drops SKUs
 * whose id contains "reward.", sorts the rest with `SkuPriceComparator` and hands the list to the
 * adapter, which `PurchaseItemListener` later indexes by tap position. The constructor and the
 * `inflateLayout` override each create a new adapter, bind it to the list view, fill the hint
 * count and offers, and attach the item listener.
 */
package app.panels;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import app.events.PanelEvent;
import app.game.BillingManager;
import app.game.GameSettings;
import app.purchase.ui.PurchaseItemAdapter;
import hai.lior.mazeme.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchasePanel extends BasePanel {

    /**
     * `refreshOffers` replaces the adapter's `skuDetails` list as a whole, keeping its positions
     * equal to the `ListView` rows.
     */
    public PurchaseItemAdapter adapter;

    public PurchasePanel(Activity activity) {

        super(activity);

        tag = "PurchasePanel";
        marginViewId = R.id.margedContainer;
        layoutId = R.layout.purchase_panel;

        // sets up basic layout
        super.inflateLayout(activity);

        // The adapter must exist before `refreshOffers`, which writes its list and notifies it.
        adapter = new PurchaseItemAdapter(activity);

        ListView lv = (ListView) findViewById(R.id.purchaseList);
        lv.setAdapter(adapter);

        updateHintsCount();
        refreshOffers();

        // item click
        lv.setOnItemClickListener(new PurchaseItemListener(this, activity));

    }

    public final void refreshOffers() {

        List<SkuDetails> allSkuList = BillingManager.INSTANCE.skuDetailsList;
        List<SkuDetails> skuList = new ArrayList<>();
        // A new list is built, so `BillingManager`'s own list is never reordered or trimmed;
        // reward SKUs never reach the shop.
        for (SkuDetails sku : allSkuList) {
            if (!sku.getSku().contains("reward."))
                skuList.add(sku);
        }

        // Priority SKUs come first, then all items in ascending price order.
        Collections.sort(skuList, SkuPriceComparator.INSTANCE);

        adapter.skuDetails = skuList;
        adapter.notifyDataSetChanged();

        // The no-offers message appears only when `BillingManager` holds no SKUs at all.
        if (allSkuList.size() > 0) {
            findViewById(R.id.noOffersMessage).setVisibility(View.GONE);
        }
        else {
            findViewById(R.id.noOffersMessage).setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void inflateLayout (Activity activity) {

        super.inflateLayout(activity);

        // Each inflation produces a new `ListView`, which gets its own adapter and listener here.
        adapter = new PurchaseItemAdapter(activity);

        ListView lv = (ListView) findViewById(R.id.purchaseList);
        lv.setAdapter(adapter);

        updateHintsCount();
        refreshOffers();

        // item click
        lv.setOnItemClickListener(new PurchaseItemListener(this, activity));


    }

    @Override
    public void onEvent (PanelEvent event) {

        // A new offer list or a persistent item reloads the offers; a consumed item updates only the
        // hint count.
        switch (event) {

            case ITEMS_LIST:
            case PERSISTENT_ITEM:
                refreshOffers();
                break;
            case CONSUMED_ITEM:
                updateHintsCount();
                break;

        }

    }

    /**
     * Shows the hint total currently stored in `GameSettings`.
     */
    public final void updateHintsCount() {

        TextView hintsCount = (TextView) findViewById(R.id.hintsCount);
        hintsCount.setText("" + GameSettings.INSTANCE.getHintCount());

    }


}
