// Stand-in for the Play Billing client's internal SKU query timeout task (s1.j_2): answers SERVICE_TIMEOUT (-3) with no list.
package s1;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class j_2 implements Runnable {
    public final SkuDetailsResponseListener listener;

    public j_2(SkuDetailsResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsResponse(new e_2(-3), null);
    }
}
