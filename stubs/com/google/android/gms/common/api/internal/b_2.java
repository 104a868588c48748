// Stand-in for Play services' GoogleApiManager (b_2): its handler (y), the registered connections by key (v) and the telemetry switch e().
package com.google.android.gms.common.api.internal;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import signin.ApiKey;
import w2.RootTelemetryConfigManager;
import w2.RootTelemetryConfiguration;

public class b_2 {
    public final Handler y;
    public final Map<ApiKey<?>, d_2<?>> v = new HashMap<>();
    // Set when telemetry was turned off for this manager.
    public boolean r;

    public b_2(Handler y) {
        this.y = y;
    }

    // Whether telemetry may be sent: not turned off here, and not disabled by the root configuration.
    public boolean e() {
        if (r) {
            return false;
        }
        RootTelemetryConfiguration config = RootTelemetryConfigManager.getInstance().a;
        return config == null || config.n;
    }
}
