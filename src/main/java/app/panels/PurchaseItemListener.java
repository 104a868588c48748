/*
 * Handles taps on the purchase list. It plays the click sound and looks up the tapped
 * `SkuDetails`. When an analytics instance exists, it logs a "purchase_click" event carrying the
 * SKU id. It then either shows an already-purchased message or starts the billing flow once
 * `BillingManager` is connected.
 */
package app.panels;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.billingclient.api.SkuDetails;

import app.game.AnalyticsLogger;
import app.game.BillingManager;
import app.game.GameSettings;
import hai.lior.mazeme.R;

public final class PurchaseItemListener implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public final PurchasePanel purchasePanel;

    public PurchaseItemListener(PurchasePanel purchasePanel, Activity activity) {
        this.purchasePanel = purchasePanel;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View it, int index, long id) {
        PurchasePanel pp = purchasePanel;
        Activity act = activity;
        pp.soundPlayer.playSound(R.raw.button_click);
        // index maps straight into adapter.skuDetails, which refreshOffers fills with the filtered,
        // sorted list the ListView shows.
        SkuDetails sku = pp.adapter.skuDetails.get(index);
        String skuVal = sku.getSku();
        AnalyticsLogger logger = AnalyticsLogger.INSTANCE;
        // When `firebaseAnalytics` is null the event is skipped, and the purchase path still
        // continues.
        if (logger.firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sku", skuVal);
            logger.firebaseAnalytics.logEvent("purchase_click", bundle);
        }
        // Owned items are recorded in `GameSettings` as flags keyed by their SKU id.
        if (GameSettings.INSTANCE.isFlagSet(skuVal)) {
            // The duration argument 1 is `Toast.LENGTH_LONG`.
            Toast.makeText(act, pp.resourceHelper.getString(R.string.item_already_purchased_message), 1).show();
        } else {
            BillingManager billing = BillingManager.INSTANCE;
            // The launch is wrapped in a lambda so `BillingManager` can run it once its connection
            // is ready; the lambda captures the chosen SKU and the activity.
            billing.executeWhenConnected(() -> billing.launchBillingFlow(sku, act));
        }
    }

}
