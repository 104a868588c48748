// Stand-in for the Play Billing client's internal BillingResult subclass (s1.e_2).
package s1;

import com.android.billingclient.api.BillingResult;

public class e_2 extends BillingResult {
    public e_2(int responseCode) {
        super(responseCode);
    }
}
