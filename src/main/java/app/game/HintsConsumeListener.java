/*
 * Final step of the consumable purchase chain: when consumption succeeds, the manager adds the
 * purchased hints. If consumption fails, no hints are granted.
 */
package app.game;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

public class HintsConsumeListener implements ConsumeResponseListener {
    public final BillingManager manager;
    public final Purchase purchase;

    @Override
    public void onConsumeResponse(BillingResult billingResult, String outToken) {
        BillingManager bm = this.manager;
        Purchase purchase = this.purchase;
        if (billingResult.getResponseCode() == 0) {
            bm.grantHints(purchase);
        }
    }

    public HintsConsumeListener(BillingManager manager, Purchase purchase) {
        super();
        this.manager = manager;
        this.purchase = purchase;
    }
}
