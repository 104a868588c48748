/*
 * Wraps the Play Billing client to connect, acknowledge, consume and grant in-app purchases
 * through one shared instance. Work that needs a connection is queued in pendingTasks and run in
 * order once setup succeeds. onPurchasesUpdated routes each completed purchase by its first SKU. A
 * consumable goes through acknowledge, then consume, then grantHints. A persistent item goes
 * through acknowledge, then grantPersistentItem. Grants change GameSettings through the listener
 * activity and then post a PanelEvent to it on the UI thread.
 */
package app.game;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import app.events.PanelEvent;
import common.PanelListener;
import optimizer.PurchaseListener;
import app.billing.SkuFilter;
import app.ui.BaseActivity;

public class BillingManager {
    public BillingClient billingClient = null;
    /**
     * Set only after setup returns code 0; executeWhenConnected uses it to decide whether to run a
     * task now.
     */
    public boolean connected = false;
    /**
     * Guards startConnection against overlapping setup attempts; it is cleared when setup
     * finishes, whatever the result.
     */
    public boolean connecting = false;
    /**
     * Replaced by ItemsListListener with the latest successful SKU details query.
     */
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    /**
     * Must be a BaseActivity at runtime, because every use casts it to one to reach progressStore
     * and runOnUiThread.
     */
    public PanelListener listener;
    /**
     * Tasks waiting for a successful connection, run first-in first-out once setup succeeds.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();

    /**
     * Throws before contacting the billing client if the purchase has no token; the result arrives
     * later through the given listener.
     */
    public final void acknowledgePurchase(Purchase purchase, AcknowledgePurchaseResponseListener listener) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.acknowledgePurchase(params, listener);
    }

    public final void grantHints(Purchase purchase) {
        if (listener != null) {
            BaseActivity listener = (BaseActivity) this.listener;
            GameSettings progressStore = listener.progressStore;
            int hintsToGive = 0;
            // Each SKU is handled on its own and adds to the running hint total.
            for (String sku : purchase.getSkus()) {
                try {
                    // Strips every non-digit and parses the rest, so "consume.20_hints" gives 20
                    // and "reward.1_hint" gives 1. The switch below is reached only when no digits
                    // remain and parsing fails.
                    hintsToGive = Integer.parseInt(sku.replaceAll("[^0-9]", ""));
                } catch (NumberFormatException ignored) {
                    switch (sku) {
                        case "reward.1_hint":
                            hintsToGive = 1;
                            break;
                        case "consume.20_hints":
                            hintsToGive = 20;
                            break;
                        case "consume.5_hints":
                            hintsToGive = 5;
                            break;
                        case "consume.100_hints":
                            hintsToGive = 100;
                            break;
                        default:
                            break;
                    }
                }
                // Scales by purchase quantity: "consume.5_hints" bought twice adds 10.
                // setHintCount clamps the result at zero.
                progressStore.setHintCount(progressStore.getHintCount() + (hintsToGive * purchase.getQuantity()));
            }
            PanelEvent event = PanelEvent.CONSUMED_ITEM;
            // Posted to the UI thread because billing callbacks may arrive on another thread.
            listener.runOnUiThread(() -> listener.onScreenStateChanged(event));
        }
    }

    public final void grantPersistentItem(Purchase purchase) {
        if (listener != null) {
            BaseActivity listener = (BaseActivity) this.listener;
            GameSettings progressStore = listener.progressStore;

            for (String sku : purchase.getSkus()) {
                // Stores 1 under the SKU name, which is the value GameSettings.isFlagSet checks
                // for keys such as "persist.no_ads".
                progressStore.putIntPref(sku, 1);
            }
            PanelEvent event = PanelEvent.PERSISTENT_ITEM;
            listener.runOnUiThread(() -> listener.onScreenStateChanged(event));
        }
    }

    public final void consumePurchase(Purchase purchase, ConsumeResponseListener listener) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }
        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
        billingClient.consumeAsync(params, listener);
    }

    public final void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Code 0 is the billing OK response. Any other code, or a null list, is ignored.
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending and other non-final states are skipped and granted nothing.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                    continue;
                }
                if (!purchase.isAcknowledged()) {
                    // Only the first SKU decides whether the whole purchase is treated as
                    // consumable or persistent.
                    String sku = purchase.getSkus().get(0);
                    AcknowledgePurchaseResponseListener acknowledgeListener;
                    if (SkuFilter.isConsumable(sku)) {
                        // The item is granted only after both acknowledge and consume succeed,
                        // through the chain ConsumePurchaseListener, then HintsConsumeListener,
                        // then grantHints.
                        acknowledgeListener = new ConsumePurchaseListener(this, purchase);
                    } else {
                        acknowledgeListener = new PersistentPurchaseListener(this, purchase);
                    }
                    acknowledgePurchase(purchase, acknowledgeListener);
                } else {
                    String sku = purchase.getSkus().get(0);
                    if (SkuFilter.isConsumable(sku)) {
                        consumePurchase(purchase, new PurchaseListener(this, purchase));
                    } else {
                        // Already acknowledged, so the persistent flag is granted without another
                        // billing call.
                        grantPersistentItem(purchase);
                    }
                }
            }
        }
    }

    public final void startConnection() {
        if (connecting) {
            return;
        }
        connecting = true;
        BillingClient client = billingClient;
        BillingClientStateListener stateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Reset before checking the result, so a failed setup lets a later call try again
                // while queued tasks stay in the list.
                connecting = false;
                if (billingResult.getResponseCode() == 0) {
                    connected = true;
                    if (listener != null) {
                        BaseActivity listener = (BaseActivity) BillingManager.this.listener;
                        PanelEvent event = PanelEvent.CONNECTED;
                        listener.runOnUiThread(() -> listener.onScreenStateChanged(event));
                    }
                    // Each task runs before it is removed, so the list still holds it while it
                    // runs.
                    while (pendingTasks.size() > 0) {
                        pendingTasks.get(0).run();
                        pendingTasks.remove(0);
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        client.startConnection(stateListener);
    }

    /**
     * Runs the task at once when connected; otherwise starts a connection, which does nothing if
     * one is already starting, and queues the task.
     */
    public final void executeWhenConnected(Runnable task) {
        if (connected) {
            task.run();
            return;
        }
        startConnection();
        pendingTasks.add(task);
    }

    public final void launchBillingFlow(SkuDetails skuDetails, Activity activity) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        billingClient.launchBillingFlow(activity, params);
    }

    public static final BillingManager INSTANCE = new BillingManager();
}
