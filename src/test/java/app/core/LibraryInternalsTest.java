/*
 * Robolectric tests that call library-level helpers directly and check what they return or report.
 * They cover heartbeat codes kept in shared preferences, telemetry config selection and failure
 * reports, the routing of sign-in connection results, permission and app-op checks with ad size
 * conversion, and the SKU query through BillingManager. FakeClient and Entry record what they are
 * handed, and register puts an Entry into a b_2 manager's map under a key. The managers are built
 * on main-looper Handlers, so the tests idle that looper after each call and before asserting.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.b_2;
import com.google.android.gms.common.api.internal.d_2;
import com.google.android.gms.common.internal.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import account.AccountAccessor;
import api.Api;
import api.ApiException;
import app.billing.SkuFilter;
import app.game.BillingManager;
import app.heartbeat.HeartBeatComponentFactory;
import app.heartbeat.HeartBeatInfo;
import components.RestrictedComponentContainer;
import feature.Feature;
import signin.ApiKey;
import signin.SignInCallbacks;
import signin.TelemetryMessage;
import signin.TelemetryReporter;
import t2.ConnectionResult;
import util.permission.PermissionUtils;
import w2.ConnectionTelemetryConfiguration;
import w2.IAccountAccessor;
import w2.RootTelemetryConfigManager;

/** The logic the library-internal files hold, run through the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {

    /** A connected service client: records the service fetches and disconnects. */
    static final class FakeClient extends a_2<Object> implements Api.Client {
        /**
         * signIn is what requiresSignIn answers; brokerFails makes getRemoteService throw a
         * SecurityException instead of recording the fetch.
         */
        boolean signIn, brokerFails;
        /**
         * Each successful getRemoteService call adds its accessor here, or the string "none" when
         * the accessor is null.
         */
        final List<Object> fetched = new ArrayList<>();
        String disconnected;
        public void connect(a_2.e_2 callbacks) {}
        public void disconnect(String reason) { disconnected = reason; }
        public Set<Scope> getScopes() { return Collections.emptySet(); }
        public void getRemoteService(AccountAccessor accessor, Set<Scope> set) {
            if (brokerFails) throw new SecurityException("broker");
            fetched.add(accessor == null ? "none" : accessor);
        }
        public boolean isConnected() { return true; }
        public String getAttributionTag() { return null; }
        public Feature[] getAvailableFeatures() { return new Feature[0]; }
        public String getEndpointPackageName() { return "x"; }
        public int getMinApkVersion() { return 0; }
        public boolean providesSignIn() { return false; }
        public boolean requiresAccount() { return false; }
        public boolean requiresSignIn() { return signIn; }
        public void setConnectionCallbacks(a_2.c_2 callbacks) {}
    }

    /** A registered connection: records the results handed to it. */
    static final class Entry extends d_2<Object> {
        /**
         * Each call of m appends result.n, so the list can be compared with the numbers the
         * results were built with, such as 10 and 4.
         */
        final List<Integer> failures = new ArrayList<>();
        @Override public void m(ConnectionResult result, Exception e) { failures.add(result.n); }
    }

    /**
     * Sets the entry's n to the client and y to the manager, then stores it in manager.v under
     * key; once manager.v is cleared, results for that key no longer reach the entry.
     */
    private static Entry register(b_2 manager, ApiKey<?> key, FakeClient client) {
        Entry entry = new Entry();
        entry.n = client;
        entry.y = manager;
        manager.v.put(key, entry);
        return entry;
    }

    @Test
    public void heartBeatCodeFollowsTheDay() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("FirebaseAppHeartBeat", 0);
        // Clearing the heartbeat file means the first call sees no earlier send; values left by a
        // previous run on the same day would turn the expected 4 into 1.
        prefs.edit().clear().commit();
        RestrictedComponentContainer container = new RestrictedComponentContainer();
        container.instances.put(Context.class, context);
        HeartBeatInfo info = (HeartBeatInfo) HeartBeatComponentFactory.INSTANCE.create(container);

        assertEquals(4, info.getHeartBeatCode("fire-core"));   // first of the day: sdk and global
        assertEquals(2, info.getHeartBeatCode("fire-iid"));    // new sdk, global already sent today
        assertEquals(1, info.getHeartBeatCode("fire-core"));   // both already sent today
        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, two days back, so the stored global time falls on
        // a different day from now whatever the current hour.
        prefs.edit().putLong("fire-global", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L).commit();
        assertEquals(3, info.getHeartBeatCode("fire-core"));   // global last sent another day
    }

    @Test
    public void telemetryFilterAndReport() {
        FakeClient client = new FakeClient();
        ConnectionTelemetryConfiguration config = new ConnectionTelemetryConfiguration();
        // The first block checks findTelemetryConfig alone: it returns this config or null, while
        // config.n, config.p, config.r and entry.x are changed one at a time.
        config.n = true;
        config.q = 3;
        client.v = client;
        client.p = config;
        Entry entry = new Entry();

        // While p is set, only keys listed in it pass: 1 is listed and returns the config, and 5
        // is not listed and returns null.
        config.p = new int[]{1, 2};
        config.r = new int[]{1};                                   // ignored while an allow list exists
        assertSame(config, TelemetryReporter.findTelemetryConfig(entry, client, 1));
        assertNull(TelemetryReporter.findTelemetryConfig(entry, client, 5));
        // With p cleared, r excludes the keys it lists: 5 is refused, and 1, which r lacks,
        // returns the config.
        config.p = null;
        config.r = new int[]{5};
        assertNull(TelemetryReporter.findTelemetryConfig(entry, client, 5));
        assertSame(config, TelemetryReporter.findTelemetryConfig(entry, client, 1));
        // config.q was set to 3 above; an entry.x of 2 still returns the config, and 3 returns
        // null.
        entry.x = 2;
        assertSame(config, TelemetryReporter.findTelemetryConfig(entry, client, 1));
        entry.x = 3;                                               // retry cap reached
        assertNull(TelemetryReporter.findTelemetryConfig(entry, client, 1));
        // x goes back to 0 so that only config.n being false explains the null for key 1.
        config.n = false;
        entry.x = 0;
        assertNull(TelemetryReporter.findTelemetryConfig(entry, client, 1));

        // A failed call is reported to the manager's handler as message 18 with its status codes.
        RootTelemetryConfigManager.getInstance().a = null;
        // The Handler callback adds the message object for what 18 and null for any other message,
        // so a size of 1 with a castable element shows that exactly one message 18 was posted.
        List<Object> sent = new ArrayList<>();
        b_2 manager = new b_2(new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what == 18 ? msg.obj : null)));
        ApiKey<Object> key = new ApiKey<>();
        // 270 is expected back as the invocation's serviceId.
        client.q = 270;
        register(manager, key, client);
        // Method key 7 becomes invocation.methodKey; the task's exception carries Status 8 and
        // ConnectionResult 4, which come back as resultStatusCode and connectionResultStatusCode.
        new TelemetryReporter<Object>(manager, 7, key, 0L).onComplete(new q3.Task<Object>() {
            public boolean i() { return false; }
            public boolean k() { return false; }
            public Exception getException() { return new ApiException(new Status(8, "x", new ConnectionResult(4))); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, sent.size());
        TelemetryMessage message = (TelemetryMessage) sent.get(0);
        assertEquals(7, message.invocation.methodKey);
        assertEquals(8, message.invocation.resultStatusCode);
        assertEquals(4, message.invocation.connectionResultStatusCode);
        assertEquals(270, message.invocation.serviceId);
        assertEquals(5000, message.batchPeriodMillis);
        assertEquals(100, message.maxMethodInvocations);
    }

    @Test
    public void signInResultsAreRouted() {
        b_2 manager = new b_2(new Handler(Looper.getMainLooper()));
        FakeClient client = new FakeClient();
        ApiKey<Object> key = new ApiKey<>();
        Entry entry = register(manager, key, client);
        // The callbacks use the same manager, client and key that register used, so failures reach
        // entry.
        SignInCallbacks callbacks = new SignInCallbacks(manager, client, key);

        callbacks.a(new ConnectionResult(0));                     // no sign-in: fetched without an account
        // Each result is followed by an idle, so anything it posted has run before the asserts.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("none"), client.fetched);
        assertTrue(callbacks.signedIn);

        client.signIn = true;                                       // sign-in: only with an account set
        callbacks.a(new ConnectionResult(0));
        // With requiresSignIn true and no accessor set, this result fetches nothing and reports no
        // failure, as the lists checked below show.
        ShadowLooper.idleMainLooper();
        IAccountAccessor account = new IAccountAccessor() {};
        callbacks.accountAccessor = account;
        callbacks.a(new ConnectionResult(0));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("none", account), client.fetched);
        assertTrue(entry.failures.isEmpty());

        client.signIn = false;                                      // broker failure becomes result 10
        client.brokerFails = true;
        // The throwing fetch ends in disconnect with the broker message and a failure of 10 for
        // the entry, ahead of the plain failure 4 from the next line; the list keeps that order.
        callbacks.a(new ConnectionResult(0));
        callbacks.a(new ConnectionResult(4));
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to get service from broker.", client.disconnected);
        assertEquals(List.of(10, 4), entry.failures);

        // With the entry removed from manager.v, the failure has nowhere to go: it is dropped
        // without an exception and the count stays at 2.
        manager.v.clear();                                          // no entry: dropped
        callbacks.a(new ConnectionResult(4));
        ShadowLooper.idleMainLooper();
        assertEquals(2, entry.failures.size());
    }

    @Test
    public void permissionOpAndSizes() {
        Application app = RuntimeEnvironment.getApplication();
        String perm = Manifest.permission.ACCESS_FINE_LOCATION;
        // A denied permission gives -1 and a granted one gives 0; a granted permission whose app
        // op is set to ignored gives -2, so a granted permission can still fail on its app op.
        shadowOf(app).denyPermissions(perm);
        assertEquals(-1, PermissionUtils.checkPermissionOp(app, perm));
        shadowOf(app).grantPermissions(perm);
        assertEquals(0, PermissionUtils.checkPermissionOp(app, perm));
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_FINE_LOCATION,
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionUtils.checkPermissionOp(app, perm));

        // A fixed 320 x 50 size survives toSizeConfig and toSizeEntry unchanged.
        vendor.SizeEntry fixed = PermissionUtils.toSizeEntry(PermissionUtils.toSizeConfig(app,
                List.of(new vendor.SizeEntry(320, 50, false))));
        assertEquals(320, fixed.width);
        assertEquals(50, fixed.height);
        // A flexible entry comes back flexible with width -3 and height 0, not the 1 x 1 it went
        // in with.
        vendor.SizeEntry fluid = PermissionUtils.toSizeEntry(PermissionUtils.toSizeConfig(app,
                List.of(new vendor.SizeEntry(1, 1, true))));
        assertTrue(fluid.flexible);
        assertEquals(-3, fluid.width);
        assertEquals(0, fluid.height);
    }

    @Test
    public void skuQueryReachesTheBillingManager() {
        BillingManager manager = new BillingManager();
        // A real BillingClient whose listener ignores updates; it is not connected until
        // startConnection is called.
        manager.billingClient = BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener((result, purchases) -> {}).build();
        new TaskRunner(manager).run();                              // not connected: nothing listed
        ShadowLooper.idleMainLooper();
        assertTrue(manager.skuDetailsList.isEmpty());

        // startConnection must come first and be idled through, so that the next TaskRunner run
        // can fill skuDetailsList.
        manager.startConnection();
        ShadowLooper.idleMainLooper();
        new TaskRunner(manager).run();
        ShadowLooper.idleMainLooper();
        List<String> skus = new ArrayList<>();
        for (SkuDetails details : manager.skuDetailsList) skus.add(details.getSku());
        assertEquals(SkuFilter.getSkuList(), skus);
    }
}
