package optimizer;

import billing.ConsumeCallback;
import billing.StoreResult;
import com.android.billingclient.api.Purchase;
import app.game.BillingManager;

import java.util.Objects;

import collect.Predicate;

public final class PurchaseListener implements ConsumeCallback, Predicate {
    public final Object handler;
    public final Object purchase;

    /**
     * Both fields are typed Object and cast here, so the constructor must be given a
     * BillingManager and a Purchase.
     */
    @Override // billing.ConsumeCallback
    public final void onConsumed(StoreResult result, String str) {
        BillingManager billingManager = (BillingManager) this.handler;
        Purchase purchase = (Purchase) this.purchase;
        BillingManager billingManager2 = BillingManager.INSTANCE;
        Objects.requireNonNull(billingManager);
        // Hints are granted only when the result code is 0.
        if (result.code == 0) {
            billingManager.grantHints(purchase);
        }
    }

    public PurchaseListener(BillingManager billingManager, Purchase purchase) {
        this.handler = billingManager;
        this.purchase = purchase;
    }
}
