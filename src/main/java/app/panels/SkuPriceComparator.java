/*
 * Orders `SkuDetails` for the shop list: SKUs that `SkuFilter.isPriority` accepts come before the
 * rest, and ties are broken by the value stored under "price_amount_micros", ascending. The single
 * stateless `INSTANCE` is shared.
 */
package app.panels;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

import app.billing.SkuFilter;

public final class SkuPriceComparator implements Comparator {
    public static final SkuPriceComparator INSTANCE = new SkuPriceComparator();

    @Override
    public final int compare(Object obj1, Object obj2) {
        SkuDetails arg1 = (SkuDetails) obj1;
        SkuDetails arg2 = (SkuDetails) obj2;

        boolean p1 = SkuFilter.isPriority(arg1.getSku());
        boolean p2 = SkuFilter.isPriority(arg2.getSku());
        if (p1 && !p2)
            return -1;
        if (p2 && !p1)
            return 1;

        // Two items that are both priority or both non-priority fall through to price. Equal
        // prices return 0, and because `Collections.sort` is stable they keep their input order.
        return Long.compare(arg1.b.optLong("price_amount_micros"), arg2.b.optLong("price_amount_micros"));
    }

}
