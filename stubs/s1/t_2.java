// Stand-in for the Play Billing client's internal SKU details query (s1.t_2): answers from the store's catalogue of seven SKUs.
package s1;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Answers a SKU details query from a fixed catalogue priced in USD, not from the Play Store as the
 * Billing library does; any requested SKU that is not in the catalogue is dropped, and the
 * listener is given OK (0) through client.b().
 */
public final class t_2 implements Callable<Object> {
    // The store's offers: sku, title (with the app name in brackets, as the store gives it), price, price in micros.
    private static final Object[][] CATALOGUE = {
            {"consume.5_hints", "5 Hints (Maze)", "$0.99", 990000L},
            {"consume.20_hints", "20 Hints (Maze)", "$2.49", 2490000L},
            {"consume.100_hints", "100 Hints (Maze)", "$7.99", 7990000L},
            {"reward.1_hint", "1 Hint (Maze)", "$0.49", 490000L},
            {"persist.no_ads", "No Ads (Maze)", "$1.99", 1990000L},
            {"persist.unlock_custom", "Unlock Custom Mode (Maze)", "$2.99", 2990000L},
            {"persist.no_ads_and_unlock_custom", "No Ads + Custom Mode (Maze)", "$3.99", 3990000L},
    };

    public final BillingClientImpl client;
    public final String skuType;
    public final List<?> skus;
    public final SkuDetailsResponseListener listener;

    public t_2(BillingClientImpl client, String skuType, List<?> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Object call() throws JSONException {
        List<SkuDetails> found = new ArrayList<>();
        for (Object entry : skus) {
            String sku = ((o_2) entry).sku;
            for (Object[] offer : CATALOGUE) {
                if (offer[0].equals(sku)) {
                    JSONObject json = new JSONObject();
                    json.put("productId", offer[0]);
                    json.put("type", skuType);
                    json.put("title", offer[1]);
                    json.put("price", offer[2]);
                    json.put("price_amount_micros", offer[3]);
                    json.put("price_currency_code", "USD");
                    found.add(new SkuDetails(json.toString()));
                }
            }
        }
        client.b().post(() -> listener.onSkuDetailsResponse(new e_2(0), found));
        return null;
    }
}
