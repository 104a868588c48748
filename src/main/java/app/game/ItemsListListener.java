/*
 * Receives the SKU details query result. On success with a non-null list, it stores the list on
 * the manager and posts PanelEvent.ITEMS_LIST to the listener activity on the UI thread. On
 * failure, the previous list is kept and no event is sent.
 */
package app.game;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.events.PanelEvent;
import app.ui.BaseActivity;

public class ItemsListListener implements SkuDetailsResponseListener {
    public final BillingManager manager;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        BillingManager bm = this.manager;
        if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
            bm.skuDetailsList = skuDetailsList;
            if (bm.listener != null) {
                BaseActivity listener = (BaseActivity) bm.listener;
                PanelEvent event = PanelEvent.ITEMS_LIST;
                listener.runOnUiThread(() -> listener.onScreenStateChanged(event));
            }
        }
    }

    public ItemsListListener(BillingManager manager) {
        super();
        this.manager = manager;
    }
}
