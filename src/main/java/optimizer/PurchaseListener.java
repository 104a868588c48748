/*
 * Callback for a consume request. When the billing result's response code is 0, the billing
 * library's OK code, it passes the purchase to BillingManager.grantHints, and any other code is
 * ignored. The manager and the purchase are stored as Object and cast back on each response.
 */
package optimizer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import app.game.BillingManager;

import java.util.Objects;

public final class PurchaseListener implements ConsumeResponseListener {
    public final Object handler;
    public final Object purchase;

    @Override // ConsumeResponseListener
    public final void onConsumeResponse(BillingResult result, String str) {
        BillingManager billingManager = (BillingManager) this.handler;
        Purchase purchase = (Purchase) this.purchase;
        BillingManager billingManager2 = BillingManager.INSTANCE;
        // Throws at once if the listener was built without a manager.
        Objects.requireNonNull(billingManager);
        if (result.getResponseCode() == 0) {
            billingManager.grantHints(purchase);
        }
    }

    public PurchaseListener(BillingManager billingManager, Purchase purchase) {
        this.handler = billingManager;
        this.purchase = purchase;
    }
}
