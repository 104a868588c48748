/*
 * Completes the persistent-item path: once the acknowledge succeeds, the manager stores the SKU
 * flag and notifies the UI. A failed acknowledge grants nothing.
 */
package app.game;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PersistentPurchaseListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager bm = this.manager;
        Purchase purchase = this.purchase;
        if (billingResult.getResponseCode() == 0) {
            bm.grantPersistentItem(purchase);
        }
    }

    public PersistentPurchaseListener(BillingManager manager, Purchase purchase) {
        super();
        this.manager = manager;
        this.purchase = purchase;
    }
}
