package app.billing;

import java.util.Arrays;
import java.util.List;

/**
 * The store's SKUs: hint packs and the ad reward are consumable, the persist.* items are owned for good and listed first.
 */
public final class SkuFilter {
    private static final List<String> SKUS = Arrays.asList(
            "consume.5_hints",
            "consume.20_hints",
            "consume.100_hints",
            "reward.1_hint",
            "persist.no_ads",
            "persist.unlock_custom",
            "persist.no_ads_and_unlock_custom");

    private SkuFilter() {
    }

    public static List<String> getSkuList() {
        return SKUS;
    }

    public static boolean isConsumable(String sku) {
        return sku.startsWith("consume.") || sku.startsWith("reward.");
    }

    public static boolean isPriority(String sku) {
        return sku.startsWith("persist.");
    }
}
