package telemetry;

import android.os.IBinder;
import android.os.IInterface;

/** Proxy for a remote telemetry service reached through its binder. */
public class TelemetryServiceProxy implements IInterface {
    public final IBinder remote;

    public TelemetryServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
