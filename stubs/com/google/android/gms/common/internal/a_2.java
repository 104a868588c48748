// Stand-in for Play services' BaseGmsClient (a_2): service id (q), connection info (v, holding the telemetry config p), h() = connecting.
package com.google.android.gms.common.internal;

import t2.ConnectionResult;
import w2.ConnectionTelemetryConfiguration;

public class a_2<T> {
    public int q;
    public a_2<?> v;
    public ConnectionTelemetryConfiguration p;
    public boolean connecting;

    public boolean h() {
        return connecting;
    }

    public interface c_2 {
        void a(ConnectionResult connectionResult);
    }

    public interface e_2 {
    }
}
