/*
 * Robolectric tests of the store: they start real activities, open the purchase panel, and check
 * sort order, owned items, the purchase flow and what each delivered purchase grants.
 * RecordingClient takes the place of the app's BillingClient in BillingManager, forwarding every
 * call and logging acknowledge, consume and flow. deliver feeds purchases straight to the listener
 * the app gave the inner client. GameSettings and BillingManager are singletons, so
 * freshSingletons clears their fields before each test and marks today's daily reward as given so
 * that no reward panel opens. Each step idles the main looper before asserting, so posted UI and
 * billing work has run.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.panels.PurchasePanel;
import app.ui.MainExitCallback;
import hai.lior.mazeme.MainActivity;
import hai.lior.mazeme.R;
import hai.lior.mazeme.WelcomeActivity;

/** The store and the purchase, sort and reward rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /** Hands every call on to the app's billing client and notes the acknowledge, consume and flow calls. */
    static final class RecordingClient extends BillingClient {
        /**
         * The app's own client; every overridden call ends here after any logging.
         */
        final BillingClientImpl inner;
        /**
         * Logged call names in order, so tests can check both which calls happened and their
         * sequence, such as acknowledge before consume.
         */
        final List<String> calls = new ArrayList<>();

        RecordingClient(BillingClientImpl inner) {
            this.inner = inner;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // Forwarded without logging; only acknowledge, consume and flow are checked.
            inner.startConnection(listener);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            calls.add("acknowledge");
            inner.acknowledgePurchase(params, listener);
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            calls.add("consume");
            inner.consumeAsync(params, listener);
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            calls.add("flow");
            return inner.launchBillingFlow(activity, params);
        }

        /** A purchase reaches the app through the purchases-updated listener it gave the client. */
        void deliver(int responseCode, String sku, int purchaseState, boolean acknowledged) throws Exception {
            // The purchase JSON takes its product, state and acknowledged flag from the arguments,
            // with quantity 1; the token "token-" plus the SKU gives each product its own token.
            Purchase purchase = new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-" + sku
                    + "\",\"purchaseState\":" + purchaseState + ",\"quantity\":1,\"acknowledged\":" + acknowledged + "}", "sig");
            // Calling the listener stored on the inner client is how the app learns of a purchase
            // here; no billing flow runs.
            inner.purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(responseCode), Collections.singletonList(purchase));
            ShadowLooper.idleMainLooper();
        }
    }

    private final GameSettings settings = GameSettings.INSTANCE;

    @Before
    public void freshSingletons() {
        // The singletons outlive a test; bind them again to this test's application.
        settings.preferences = null;
        settings.editor = null;
        settings.dbHelper = null;
        settings.cachedStars = -1;
        BillingManager billing = BillingManager.INSTANCE;
        // A null client and both connection flags set to false keep a connection from the last
        // test from being reused; the SKU list, pending tasks and listener are emptied too.
        billing.billingClient = null;
        billing.connected = false;
        billing.connecting = false;
        billing.skuDetailsList = new ArrayList<>();
        billing.pendingTasks.clear();
        billing.listener = null;
        // No daily-reward panel on the main menu today.
        RuntimeEnvironment.getApplication().getSharedPreferences("gamePrefs", 0).edit()
                .putString("drd", new SimpleDateFormat("yyyyMMdd").format(new Date())).commit();
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup drives the activity through create, start and resume; the idle then runs whatever
        // those steps posted.
        T activity = Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecordingClient recordBilling() {
        // Wraps whatever client BillingManager holds now; every test calls this after starting its
        // activity, since freshSingletons left it null before then.
        RecordingClient client = new RecordingClient((BillingClientImpl) BillingManager.INSTANCE.billingClient);
        BillingManager.INSTANCE.billingClient = client;
        return client;
    }

    private static List<String> skus(List<SkuDetails> details) {
        List<String> skus = new ArrayList<>();
        for (SkuDetails d : details) {
            skus.add(d.getSku());
        }
        return skus;
    }

    private static void clickRow(ListView list, int position) {
        // The row view comes from the adapter, so the click carries the same position and id the
        // list would use.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storeListsSortedOffersAndThePurchaseFlowEndsUnpaid() throws Exception {
        WelcomeActivity activity = start(WelcomeActivity.class);
        // Three hints and the unlock_custom flag are set before the panel opens, so the panel
        // shows 3 and treats that item as owned.
        settings.setHintCount(3);
        settings.putIntPref("persist.unlock_custom", 1);
        RecordingClient billing = recordBilling();

        activity.findViewById(R.id.cartBtn).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.purchaseList);
        PurchasePanel panel = (PurchasePanel) activity.currentPanel;
        // Both persist items come before the three consumables; row 1 is persist.unlock_custom,
        // the owned one.
        assertEquals(Arrays.asList("persist.no_ads", "persist.unlock_custom", "persist.no_ads_and_unlock_custom",
                "consume.5_hints", "consume.20_hints", "consume.100_hints"), skus(panel.adapter.skuDetails));
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("3", text(activity, R.id.hintsCount));
        // The owned row shows a check mark in place of a price.
        assertEquals("✓", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.price)).getText().toString());

        // An owned item only says so.
        clickRow(list, 1);
        // The owned row gives a single toast; the calls list checked after the next click shows
        // that it started no flow.
        assertEquals(activity.getString(R.string.item_already_purchased_message), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        // Another starts the flow, which the store answers unpaid: nothing is granted.
        clickRow(list, 3);
        // Row 3 is consume.5_hints; only flow is logged, with no acknowledge or consume.
        assertEquals(Collections.singletonList("flow"), billing.calls);
        // Still one toast: the unpaid answer adds none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(3, settings.getHintCount());
        assertFalse(settings.isFlagSet("consume.5_hints"));
        // The click itself is still logged as a purchase_click analytics event carrying the SKU.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(activity).events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals("purchase_click", last.first);
        assertEquals("consume.5_hints", last.second.getString("sku"));
    }

    @Test
    public void deliveredPurchasesAreAcknowledgedConsumedAndGranted() throws Exception {
        MainActivity main = start(MainActivity.class);
        // Starting from zero hints makes the sums below simple: 0 + 5 = 5, then 5 + 20 = 25.
        settings.setHintCount(0);
        // Custom mode starts disabled, so its enabling at the end comes from the unlock purchase.
        assertFalse(main.modesAdapter.customItem.enabled);
        main.openPanel(new PurchasePanel(main), 6);
        RecordingClient billing = recordBilling();

        // Consumable, not yet acknowledged: acknowledged, then consumed, then granted; the open panel follows.
        billing.deliver(0, "consume.5_hints", 1, false);
        // Order matters: acknowledge is logged before consume.
        assertEquals(Arrays.asList("acknowledge", "consume"), billing.calls);
        assertEquals(5, settings.getHintCount());
        // The open panel's hint count is refreshed to the new total without reopening it.
        assertEquals("5", text(main, R.id.hintsCount));

        // Consumable already acknowledged: consumed and granted.
        billing.calls.clear();
        billing.deliver(0, "consume.20_hints", 1, true);
        assertEquals(Collections.singletonList("consume"), billing.calls);
        assertEquals(25, settings.getHintCount());

        // A pending purchase, and a failed answer, grant nothing.
        billing.calls.clear();
        billing.deliver(0, "consume.100_hints", 4, false);
        billing.deliver(6, "consume.100_hints", 1, false);
        // Neither a purchase in state 4 nor a response code of 6 leads to any acknowledge or
        // consume call, and the total stays at 25.
        assertTrue(billing.calls.isEmpty());
        assertEquals(25, settings.getHintCount());

        // No ads: acknowledged, not consumed; ads are off and the ad padding goes.
        View padded = main.findViewById(R.id.paddedContainer);
        // Padding is checked before the purchase, so its drop to 0 can be put down to no_ads.
        assertTrue(padded.getPaddingBottom() > 0);
        billing.deliver(0, "persist.no_ads", 1, false);
        assertEquals(Collections.singletonList("acknowledge"), billing.calls);
        assertFalse(settings.shouldShowAds());
        assertEquals(0, padded.getPaddingBottom());
        // No-ads leaves the hint total alone.
        assertEquals(25, settings.getHintCount());

        // Unlock (already acknowledged): CUSTOM becomes available on the main menu.
        billing.deliver(0, "persist.unlock_custom", 1, true);
        assertTrue(settings.isCustomUnlocked());
        assertTrue(main.modesAdapter.customItem.enabled);
    }

    @Test
    public void offersSortPriorityFirstThenByPriceWithoutRewards() throws Exception {
        WelcomeActivity activity = start(WelcomeActivity.class);
        BillingManager billing = BillingManager.INSTANCE;
        // An empty SKU list before the panel opens makes the no-offers message show.
        billing.skuDetailsList = new ArrayList<>();
        activity.findViewById(R.id.cartBtn).performClick();
        ShadowLooper.idleMainLooper();
        PurchasePanel panel = (PurchasePanel) activity.currentPanel;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noOffersMessage).getVisibility());

        // The list arrives while the panel is open: it refreshes, store items first whatever their price.
        billing.skuDetailsList = Arrays.asList(offer("consume.big", 900), offer("persist.dear", 5000),
                offer("reward.1_hint", 1), offer("persist.cheap", 2000), offer("consume.small", 100));
        // Called directly with response code 0 and the list just set.
        new ItemsListListener(billing).onSkuDetailsResponse(new BillingResult(0), billing.skuDetailsList);
        ShadowLooper.idleMainLooper();
        // persist items come first even though consume.small at 100 is cheaper than persist.cheap
        // at 2000; within each group price rises (2000 then 5000, and 100 then 900), and
        // reward.1_hint is left out.
        assertEquals(Arrays.asList("persist.cheap", "persist.dear", "consume.small", "consume.big"),
                skus(panel.adapter.skuDetails));
        assertEquals(View.GONE, activity.findViewById(R.id.noOffersMessage).getVisibility());
    }

    /**
     * Builds a SkuDetails from JSON whose price_amount_micros is the value the sort uses; the
     * display price is just x.
     */
    private static SkuDetails offer(String sku, long micros) throws Exception {
        return new SkuDetails("{\"productId\":\"" + sku + "\",\"title\":\"" + sku + "\",\"price\":\"x\",\"price_amount_micros\":" + micros + "}");
    }

    @Test
    public void rewardedAdGrantsOneHintAndTellsTheOpenPanel() {
        MainActivity main = start(MainActivity.class);
        settings.setHintCount(2);
        main.openPanel(new PurchasePanel(main), 6);

        // onAction is the path the test uses to grant a rewarded-ad hint: 2 becomes 3, and the
        // open panel's count follows.
        new MainExitCallback(main).onAction();
        ShadowLooper.idleMainLooper();
        assertEquals(3, settings.getHintCount());
        assertEquals("3", text(main, R.id.hintsCount));
    }
}
