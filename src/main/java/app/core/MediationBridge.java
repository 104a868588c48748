/*
 * Packs many unrelated callback and helper roles into one class: each constructor records a type
 * code and fills two untyped slots, first and second, and the interface methods cast those slots
 * to whatever their role expects. The switch-based callbacks d_6, l, n, o, u and zza_4 choose a
 * branch by type, while most other methods ignore type and assume the slots match one particular
 * constructor, so each method must only be called on an instance built for it. The int constructor
 * builds either a function registry used by evaluate or, for 28, two ordered callback maps used by
 * runCallbacks.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.z1_2;

import e3.as1;
import e3.bc0;
import e3.bd0;
import e3.bx;
import e3.c11;
import e3.co;
import e3.d41;
import e3.dj0;
import e3.dt0;
import e3.dv;
import e3.e31;
import e3.e61;
import e3.ea1;
import e3.ej0;
import e3.et;
import e3.et1;
import e3.f30;
import e3.f31;
import e3.f4_2;
import e3.g30;
import e3.gc0;
import e3.ge0;
import e3.gw;
import e3.ho;
import e3.hw1;
import e3.id0;
import e3.j01;
import e3.j11;
import e3.j31;
import e3.j7;
import e3.kq1;
import e3.kt0;
import e3.ky;
import e3.l50;
import e3.nc0;
import e3.ne;
import e3.oe;
import e3.oy1;
import e3.p11;
import e3.q3_2;
import e3.qw;
import e3.r11;
import e3.r60;
import e3.rs0;
import e3.rs1;
import e3.sx;
import e3.t20;
import e3.t3_2;
import e3.tk;
import e3.to;
import e3.tw;
import e3.uw;
import e3.v11;
import e3.v2_2;
import e3.vk0;
import e3.w2_2;
import e3.w4_2;
import e3.x6;
import e3.z20;
import e3.zr1;

import j3.i7;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import n3.x3_2;

public final class MediationBridge implements t20, x6, f30, com.google.android.gms.ads.mediation.b_2, ea1, f4_2, r60,
        ky, ej0, e31, j3.z_2 {
    // Selects which behaviour the callbacks use for the stored values
    public final int type;

    /**
     * Primary slot whose runtime class depends on the constructor that ran, for example a HashMap
     * registry for the int constructor, a TextView for type 0, a Handler for type 2, and a Handler
     * or null for type 23.
     */
    public Object first;

    /**
     * Secondary slot; the TextView constructor never assigns it, so there it stays null until
     * something sets it, which getTextClassifier checks for.
     */
    public Object second;

    /**
     * Any value other than 28 builds the function registry: first maps name strings to the j3.t_2
     * group that declared them, and second holds the j3.c0_2 that evaluate falls back to for
     * unregistered names.
     */
    public MediationBridge(int i) {
        this.type = i;
        if (i != 28) {
            this.first = new HashMap<>();
            this.second = new j3.c0_2();
            // Order matters because registerFunctions overwrites existing keys, so if two groups
            // declare the same code, the group registered later here receives calls for it.
            registerFunctions(new j3.s_2());
            registerFunctions(new j3.u_2());
            registerFunctions(new j3.v_2());
            registerFunctions(new j3.x_2());
            registerFunctions(new j3.a0_2());
            registerFunctions(new j3.b0_2());
            registerFunctions(new j3.d0_2());
            return;
        }
        // TreeMap keeps the Integer keys sorted, which is what gives runCallbacks its ascending
        // run order.
        this.first = new TreeMap<>();
        this.second = new TreeMap<>();
    }

    /**
     * Like a, b, f, g, i, j and zzf, forwards to whichever ky activeDelegate picks at the moment
     * of the call, so consecutive calls may reach different delegates if the flag changes.
     */
    @Override
    public void J(c3.a_2 handle) {
        activeDelegate().J(handle);
    }

    @Override
    public boolean a(Context context) {
        return activeDelegate().a(context);
    }

    @Override
    public String b(Context context) {
        return activeDelegate().b(context);
    }

    /**
     * Expects the type 19 layout, with a kt0 in first and an rs0 in second. Sets the enabled flag
     * on the v11 adapter, then compares the loader's o value with the q0 setting to choose between
     * g() and U3 with the wrapped context; adapter failures arrive as p11 and leave as dj0 after a
     * log line.
     */
    @Override
    public void c(boolean enabled, Context context, ge0 callback) throws dj0 {
        kt0 loader = (kt0) this.first;
        rs0 adapterHolder = (rs0) this.second;
        Objects.requireNonNull(loader);
        try {
            ((v11) adapterHolder.b).b(enabled);
            int currentValue = ((z20) loader.d).o;
            co<Integer> threshold = ho.q0;
            // Strict less-than: with a setting of 5, an o of 4 calls g(), while 5 or more calls
            // U3, so the boundary value takes the context path.
            if (currentValue < tk.d.c.a(threshold).intValue()) {
                v11 adapter = (v11) adapterHolder.b;
                Objects.requireNonNull(adapter);
                try {
                    adapter.a.g();
                } catch (Throwable e) {
                    throw new p11(e);
                }
            } else {
                v11 adapter = (v11) adapterHolder.b;
                Objects.requireNonNull(adapter);
                try {
                    adapter.a.U3(new c3.b_2<>(context));
                } catch (Throwable e) {
                    throw new p11(e);
                }
            }
            return;
        } catch (p11 e) {
            // The dj0 carries the original cause rather than the p11 wrapper itself.
            h2.r0_2.h("Cannot show interstitial.");
            throw new dj0(e.getCause());
        }
    }

    /**
     * For type 5 the id0 target receives s with the stored bd0 and oy1; the default branch,
     * reached by type 12, calls h with the stored bd0 and q3_2.
     */
    @Override
    public void d_6(Object target) {
        switch (this.type) {
            case 3:
                {
                    id0 listener = (id0) target;
                    return;
                }
            case 4:
                {
                    id0 listener = (id0) target;
                    return;
                }
            case 5:
                {
                    bd0 source = (bd0) this.first;
                    oy1 info = (oy1) this.second;
                    ((id0) target).s(source, info);
                    int code = info.a;
                    return;
                }
            case 9:
                {
                    id0 listener = (id0) target;
                    return;
                }
            case 10:
                {
                    id0 listener = (id0) target;
                    return;
                }
            default:
                {
                    bd0 source = (bd0) this.first;
                    q3_2 info = (q3_2) this.second;
                    ((id0) target).h(source, info);
                    return;
                }
        }
    }

    /**
     * Expects the type 27 layout: calls m on the stored scope with the stored name and the given
     * value, then returns that same scope object rather than a new one.
     */
    @Override
    public l1.g_2 e(j3.n_2 value) {
        ((l1.g_2) this.first).m((String) this.second, value);
        return (l1.g_2) this.first;
    }

    /**
     * The third and fourth arguments are replaced with "" and "javascript" before delegating, so
     * whatever the caller passes there never reaches the delegate.
     */
    @Override
    public c3.a_2 f(String version, WebView view, String ignoredData, String ignoredType, String owner,
            com.google.android.gms.internal.ads.z0_2 creativeType, com.google.android.gms.internal.ads.y0_2 impressionType,
            String partner) {
        return activeDelegate().f(version, view, "", "javascript", owner, creativeType, impressionType, partner);
    }

    /**
     * Same substitution as f, with the second owner passed through unchanged.
     */
    @Override
    public c3.a_2 g(String version, WebView view, String ignoredData, String ignoredType, String owner,
            String secondOwner, com.google.android.gms.internal.ads.z0_2 creativeType,
            com.google.android.gms.internal.ads.y0_2 impressionType, String partner) {
        return activeDelegate().g(version, view, "", "javascript", owner, secondOwner, creativeType, impressionType,
                partner);
    }

    /**
     * Expects the type 16 layout. Builds a fresh message map with messageType htmlLoaded and the
     * id value read from the stored map, then sends it under the sendMessageToNativeJs name
     * through the vk0's b.
     */
    @Override
    public void h(boolean loaded) {
        vk0 vk0 = (vk0) this.first;
        Map map = (Map) this.second;
        Objects.requireNonNull(vk0);
        HashMap hashMap = new HashMap<>();
        hashMap.put("messageType", "htmlLoaded");
        hashMap.put("id", (String) map.get("id"));
        vk0.b.d("sendMessageToNativeJs", hashMap);
    }

    @Override
    public void i(c3.a_2 handle, View view) {
        activeDelegate().i(handle, view);
    }

    @Override
    public void j(c3.a_2 handle, View view) {
        activeDelegate().j(handle, view);
    }

    /**
     * Success callback split by type: 11 forwards the result to the stored g30; 14 reports the
     * string result through the stored h2_2; 15 hands the gc0 to the stored ea1 after nc0.a; 17
     * calls J0 on the result with the stored name and et; and the default, reached by type 21,
     * calls G on the j31's c with the stored f31.
     */
    @Override
    public void l(Object result) {
        switch (this.type) {
            case 11:
                ((g30) this.first).d_6(result);
                return;
            case 14:
                {
                    String value = (String) result;
                    h2_2 adapter = (h2_2) this.second;
                    r11 reporter = adapter.t;
                    d41 builder = adapter.s;
                    j11 request = adapter.q;
                    c11 config = adapter.r;
                    // The report is built from the adapter's q, r and s with false, the stored
                    // string, the result and r's d; u sends the same report with null in place of
                    // the result, so only that argument tells success from failure.
                    reporter.a(builder.b(request, config, false, (String) this.first, value, config.d));
                    return;
                }
            case 15:
                {
                    gc0 response = (gc0) result;
                    // nc0.a runs before the ea1 is told, and u keeps the same order, so on both
                    // outcomes the stored nc0 is handled first.
                    nc0.a((nc0) this.second);
                    ((ea1) this.first).l(response);
                    return;
                }
            case 17:
                ((a2_2) result).J0((String) this.first, (et) this.second);
                return;
            default:
                ((j31) ((bc0) this.second).r).c.G((f31) this.first);
                return;
        }
    }

    /**
     * Only a j3.o_2 counts as a call; any other value comes back unchanged. The call's name looks
     * up the group registered for it in first, falling back to the j3.c0_2 in second, and that
     * object's a receives the name, scope and argument list. Needs the layout from the int
     * constructor with a value other than 28.
     */
    public j3.n_2 evaluate(l1.g_2 scope, j3.n_2 value) {
        d.j_2.k(scope);
        if (value instanceof j3.o_2) {
            j3.o_2 call = (j3.o_2) value;
            ArrayList<j3.n_2> arguments = call.n;
            String name = call.m;
            // Example: after registerFunctions saw a group declaring code 7, a call named "7" goes
            // to that group, while a call named "8" with no registration goes to the fallback.
            return (((Map) this.first).containsKey(name) ? (j3.t_2) ((Map) this.first).get(name)
                    : (j3.c0_2) this.second).a(name, scope, arguments);
        }
        return value;
    }

    /**
     * Type 7 stores the ad into the tw's r field before calling i() on the gw in first, and
     * returns a qw over that gw. The default, reached by type 8, reports the outcome to the bx in
     * first and returns an sx over the gw in second, or null when the ad is null.
     */
    @Override
    public Object n(Object result) {
        switch (this.type) {
            case 7:
                {
                    j2.k_2 ad = (j2.k_2) result;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ((tw) this.second).r = ad;
                        ((gw) this.first).i();
                    } catch (RemoteException e) {
                        // A RemoteException is only logged, so the qw is still returned.
                        h2.r0_2.g("", e);
                    }
                    return new qw((gw) this.first);
                }
            default:
                {
                    j2.j_2 ad = (j2.j_2) result;
                    sx sx = null;
                    // A null ad is logged, reported through q as a failure, and leads to a null
                    // return instead of an sx.
                    if (ad == null) {
                        h2.r0_2.i("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ((bx) this.first).q("Adapter returned null.");
                        } catch (RemoteException e) {
                            h2.r0_2.g("", e);
                        }
                    } else {
                        // A non-null ad is wrapped in uw and passed to s2 before the sx is
                        // created.
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ((bx) this.first).s2(new uw(ad));
                        } catch (RemoteException e) {
                            h2.r0_2.g("", e);
                        }
                        sx = new sx((gw) this.second);
                    }
                    return sx;
                }
        }
    }

    /**
     * Type 7 logs the adapter class name with the error code, message and domain, then reports to
     * the gw in first three times: the converted error via B3, code and message via Q3, and the
     * code alone via i0. Other types pass the converted error to the bx's y. A RemoteException
     * from any of these is logged, not rethrown.
     */
    @Override
    public void o(a2.a_2 error) {
        switch (this.type) {
            case 7:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // getCanonicalName can return null for anonymous or local classes, and
                    // String.valueOf and append then print it as "null".
                    String canonicalName = ((tw) this.second).m.getClass().getCanonicalName();
                    int code = error.a;
                    String message = error.b;
                    String domain = error.c;
                    // Presizes the builder: the fixed text is 43 + 17 + 16 = 76 characters, and 11
                    // more covers the longest int, such as -2147483648, giving 87; String.valueOf
                    // counts a null field as the four characters of "null".
                    int capacity = String.valueOf(canonicalName).length() + 87 + String.valueOf(message).length()
                            + String.valueOf(domain).length();
                    h2.r0_2.d(new StringBuilder(capacity).append(canonicalName)
                            .append("failed to loaded mediation ad: ErrorCode = ").append(code)
                            .append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(domain)
                            .toString());
                    ((gw) this.first).B3(error.a());
                    ((gw) this.first).Q3(error.a, error.b);
                    ((gw) this.first).i0(error.a);
                } catch (RemoteException e) {
                    h2.r0_2.g("", e);
                }
                return;
            default:
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    ((bx) this.first).y(error.a());
                } catch (RemoteException e) {
                    h2.r0_2.g("", e);
                }
                return;
        }
    }

    /**
     * Expects the type 1 layout: passes the stored context and string plus the argument to the
     * static l helper.
     */
    @Override
    public void q(String str) {
        com.google.android.gms.ads.internal.util.g_2 util = f2.n_2.B.c;
        com.google.android.gms.ads.internal.util.g_2.l((Context) this.first, (String) this.second, str);
    }

    /**
     * Failure counterpart to l with the same type split: 11 calls zza_4 on the f30 in second; 14
     * sends the same report as l with null in place of the value; 15 runs nc0.a and then forwards
     * the throwable to the ea1; 17 returns without action; and the default calls A on the same
     * target as l with the throwable.
     */
    @Override
    public void u(Throwable th) {
        switch (this.type) {
            case 11:
                ((f30) this.second).zza_4();
                return;
            case 14:
                {
                    h2_2 adapter = (h2_2) this.second;
                    r11 reporter = adapter.t;
                    d41 builder = adapter.s;
                    j11 request = adapter.q;
                    c11 config = adapter.r;
                    reporter.a(builder.b(request, config, false, (String) this.first, null, config.d));
                    return;
                }
            case 15:
                nc0.a((nc0) this.second);
                ((ea1) this.first).u(th);
                return;
            case 17:
                return;
            default:
                ((j31) ((bc0) this.second).r).c.A((f31) this.first, th);
                return;
        }
    }

    /**
     * Expects the type 28 layout. Each callback in first runs in ascending key order on the same
     * wrapped event, and one that returns 2, or the -1 of runFunctionStatus, has its changes to
     * the event's c undone by restoring the snapshot. Every callback in second then runs in key
     * order with no rollback.
     */
    public void runCallbacks(l1.g_2 scope, androidx.fragment.app.c0_2 event) {
        i7 wrapped = new i7(event);
        for (Integer key : (Set<Integer>) ((TreeMap) this.first).keySet()) {
            // A fresh clone before each callback means a rollback discards only that callback's
            // changes and keeps those of earlier callbacks.
            j3.b_2 snapshot = ((j3.b_2) event.c).clone();
            int status = runFunctionStatus(scope, (j3.m_2) ((TreeMap) this.first).get(key), wrapped);
            // Example: statuses 0, 2 and -1 for three callbacks keep the first callback's changes
            // and roll back the second's and third's.
            if (status != 2 && status != -1) {
                continue;
            }
            // Restore the state captured before this callback ran
            event.c = snapshot;
        }
        for (Integer key : (Set<Integer>) ((TreeMap) this.second).keySet()) {
            runFunctionStatus(scope, (j3.m_2) ((TreeMap) this.second).get(key), wrapped);
        }
    }

    /**
     * Type 6 marks the engine holder with g = 1 and calls s on the dv in first; the default,
     * reached by type 20, passes the stored listener to a2 on the dt0's b.
     */
    @Override
    public void zza_4() {
        switch (this.type) {
            case 6:
                // Both the write of g and the s() call happen while holding the holder's a lock.
                synchronized (((com.google.android.gms.internal.ads.r0_2) this.second).a) {
                    ((com.google.android.gms.internal.ads.r0_2) this.second).g = 1;
                    h2.r0_2.a("Failed loading new engine. Marking new engine destroyable.");
                    ((dv) this.first).s();
                    return;
                }
            default:
                {
                    dt0 dt0 = (dt0) this.first;
                    com.google.android.gms.internal.ads.j0_2 listener = (com.google.android.gms.internal.ads.j0_2) this.second;
                    ((to) dt0.b).a2(listener);
                    return;
                }
        }
    }

    /**
     * Reads the d3 flag on every call: true selects first and false selects second. Only the type
     * 18 constructor stores two ky delegates, so the delegating methods depend on that layout.
     */
    public ky activeDelegate() {
        co flag = ho.d3;
        return (ky) (((Boolean) tk.d.c.a(flag)).booleanValue() ? this.first : this.second);
    }

    /**
     * second is left null, so getTextClassifier falls back to the system classifier until
     * something assigns one.
     */
    public MediationBridge(TextView textView) {
        this.type = 0;
        this.first = textView;
    }

    public void createCaptionTracks(rs1 extractor, hw1 idGenerator) {
        // The array was sized from the format list in the List constructor, so every index has a
        // format; formats added to the list later get no track.
        for (int i = 0; i < ((et1[]) this.second).length; i++) {
            idGenerator.a();
            et1 output = extractor.q(idGenerator.b(), 3);
            w2_2 format = (w2_2) ((List) this.first).get(i);
            String mimeType = format.k;
            // Only the two CEA caption mime types pass this check; the message uses
            // String.valueOf, so a null type prints as "null" and only an empty type gets the bare
            // message.
            boolean valid = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mime = String.valueOf(mimeType);
            com.google.android.gms.internal.ads.c_2.c(valid,
                    mime.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mime)
                    : new String("Invalid closed caption mime type provided: "));
            String id = format.a;
            // A format without its own id takes the generator's c() value.
            if (id == null) {
                id = idGenerator.c();
            }
            // The new format copies the id, mime type and the d, c, C and m fields of the source
            // format; every other field stays as a new v2_2 sets it.
            v2_2 builder = new v2_2();
            builder.a = id;
            builder.j = mimeType;
            builder.d = format.d;
            builder.c = format.c;
            builder.B = format.C;
            builder.l = format.m;
            // Hands the new format to the track through d, then stores the track at index i,
            // replacing the null left by the constructor.
            output.d(new w2_2(builder));
            ((et1[]) this.second)[i] = output;
        }
    }

    /**
     * The h2_2 goes into second and the string into first, the reverse of parameter order, which
     * is what l and u read for type 14.
     */
    public MediationBridge(h2_2 h2_2, String str) {
        this.type = 14;
        this.second = h2_2;
        this.first = str;
    }

    public MediationBridge(l1.g_2 scope, String str) {
        this.type = 27;
        this.first = scope;
        this.second = str;
    }

    /**
     * Expects the type 13 layout: takes a fresh w4_2 from the stored f4_2 and returns an l50 built
     * from a kq1 over the stored bytes, their length and that w4_2.
     */
    @Override
    public w4_2 zza_2() {
        f4_2 source = (f4_2) this.first;
        byte[] data = (byte[]) this.second;
        int flag = z1_2.H;
        w4_2 inner = source.zza_2();
        kq1 reader = new kq1(data);
        return new l50(reader, data.length, inner);
    }

    public MediationBridge(vk0 vk0, Map map) {
        this.type = 16;
        this.first = vk0;
        this.second = map;
    }

    public MediationBridge(kt0 kt0, rs0 rs0) {
        this.type = 19;
        this.first = kt0;
        this.second = rs0;
    }

    public MediationBridge(dt0 dt0, com.google.android.gms.internal.ads.j0_2 listener) {
        this.type = 20;
        this.first = dt0;
        this.second = listener;
    }

    /**
     * The gw lands in first and the tw in second, the reverse of parameter order, as n and o
     * expect for type 7.
     */
    public MediationBridge(tw twVar, gw gwVar) {
        this.type = 7;
        this.second = twVar;
        this.first = gwVar;
    }

    /**
     * Uses the track array filled by createCaptionTracks; before that runs, every entry is still
     * null.
     */
    public void feedSamples(long timeUs, j7 buffer) {
        x0.b_2.c(timeUs, buffer, (et1[]) this.second);
    }

    /**
     * The handler must be non-null because postViewportChange posts to it without a check.
     */
    public MediationBridge(Handler handler, oe oe) {
        this.type = 2;
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = oe;
    }

    public MediationBridge(bd0 bd0, String str) {
        this.type = 3;
        this.first = bd0;
        this.second = str;
    }

    /**
     * bc0 goes in second and f31 in first, as the default branches of l and u read them.
     */
    public MediationBridge(bc0 bc0, f31 f31) {
        this.type = 21;
        this.second = bc0;
        this.first = f31;
    }

    public MediationBridge(UUID uuid, byte[] bArr) {
        this.type = 24;
        this.first = uuid;
        this.second = bArr;
    }

    /**
     * Passes value as the single argument; a j3.g_2 result is turned into a status by d.j_2.g of
     * its g() value, and any other result gives -1.
     */
    public static final int runFunctionStatus(l1.g_2 scope, j3.m_2 process, j3.n_2 value) {
        j3.n_2 result = process.a(scope, Collections.singletonList(value));
        if (result instanceof j3.g_2) {
            return d.j_2.g(result.g());
        }
        return -1;
    }

    public MediationBridge(bd0 bd0, e61 e61) {
        this.type = 9;
        this.first = bd0;
        this.second = e61;
    }

    public MediationBridge(bd0 bd0, oy1 oy1) {
        this.type = 5;
        this.first = bd0;
        this.second = oy1;
    }

    public MediationBridge(bd0 bd0, Exception exc) {
        this.type = 4;
        this.first = bd0;
        this.second = exc;
    }

    public MediationBridge(bd0 bd0, t3_2 t3_2) {
        this.type = 10;
        this.first = bd0;
        this.second = t3_2;
    }

    public MediationBridge(bd0 bd0, q3_2 q3_2) {
        this.type = 12;
        this.first = bd0;
        this.second = q3_2;
    }

    /**
     * Each declared entry is keyed by the decimal string of its int m, so 15 becomes "15"; a key
     * already present is overwritten and points at this group afterwards.
     */
    public void registerFunctions(j3.t_2 functions) {
        for (j3.e0_2 entry : functions.a) {
            String key = Integer.valueOf(entry.m).toString();
            ((Map) this.first).put(key, functions);
        }
    }

    public MediationBridge(g30 g30, f30 f30) {
        this.type = 11;
        this.first = g30;
        this.second = f30;
    }

    /**
     * When the d3 flag is true, activeDelegate uses the first argument; otherwise it uses the
     * second.
     */
    public MediationBridge(ky kyVar, ky kyVar2) {
        this.type = 18;
        this.first = kyVar;
        this.second = kyVar2;
    }

    public MediationBridge(List list) {
        this.type = 25;
        this.first = list;
        this.second = new et1[list.size()];
    }

    public MediationBridge(x3_2 x3_2, String str) {
        this.type = 29;
        this.second = x3_2;
        this.first = str;
    }

    public MediationBridge(f4_2 f4_2, byte[] bArr) {
        this.type = 13;
        this.first = f4_2;
        this.second = bArr;
    }

    /**
     * The r0_2 goes into second and the dv into first, as zza_4 expects for type 6.
     */
    public MediationBridge(com.google.android.gms.internal.ads.r0_2 engineHolder, dv dv) {
        this.type = 6;
        this.second = engineHolder;
        this.first = dv;
    }

    public MediationBridge(j01 j01) {
        this.type = 22;
        this.second = j01;
    }

    public MediationBridge(String str, et etVar) {
        this.type = 17;
        this.first = str;
        this.second = etVar;
    }

    /**
     * Prefers a classifier stored in second; otherwise asks the TextView's context for the
     * TextClassificationManager service and uses its classifier, and returns TextClassifier.NO_OP
     * when that service is unavailable.
     */
    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = (TextClassifier) this.second;
        if (textClassifier != null) {
            return textClassifier;
        }
        TextClassificationManager textClassificationManager = ((TextView) this.first).getContext()
                .getSystemService(TextClassificationManager.class);
        if (textClassificationManager != null) {
            return textClassificationManager.getTextClassifier();
        }
        return TextClassifier.NO_OP;
    }

    /**
     * Expects the type 2 layout; the ne runnable runs later on the handler's thread, not on the
     * caller's.
     */
    public void postViewportChange(int width, int height, int rotation, float pixelRatio) {
        ((Handler) this.first).post(new ne(this, width, height, rotation, pixelRatio));
    }

    @Override
    public void zzf(c3.a_2 handle) {
        activeDelegate().zzf(handle);
    }

    /**
     * Posting is skipped when the handler slot is null; elapsedRealtime is read here, so the
     * runnable receives the time of posting rather than of running.
     */
    public void postEvent(Object event) {
        if (((Handler) this.first) != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) this.first).post(new zr1(this, event, elapsedRealtime));
        }
    }

    public MediationBridge(bx bxVar, gw gwVar) {
        this.type = 8;
        this.first = bxVar;
        this.second = gwVar;
    }

    public MediationBridge(Handler handler, as1 as1) {
        this.type = 23;
        // Without an as1 the handler is dropped, so postEvent has nowhere to post and skips every
        // event.
        this.first = as1 == null ? null : handler;
        this.second = as1;
    }

    /**
     * nc0 goes in second and ea1 in first, the layout l and u read for type 15.
     */
    public MediationBridge(nc0 nc0, ea1 ea1) {
        this.type = 15;
        this.second = nc0;
        this.first = ea1;
    }

    public MediationBridge(Context context, String str) {
        this.type = 1;
        this.first = context;
        this.second = str;
    }
}
