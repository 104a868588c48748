/*
 * Connection client for the service named by the IClientTelemetryService descriptor, started with
 * the telemetry START action. Its overrides supply the feature list, a Bundle with the optional
 * api name, a fixed integer and the two service strings. They also turn the returned IBinder into
 * a TelemetryServiceProxy.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import catalog.TelemetryFeatures;

import features.Feature;

import java.util.Objects;

import logging.TelemetryOptions;

import signin.ConnectionListener;
import signin.FailureListener;

public final class TelemetryClient extends com.google.android.gms.common.internal.c_2 {
    public final TelemetryOptions apiOptions;

    public TelemetryClient(Context context, Looper looper, com.google.android.gms.common.internal.b_2 clientSettings, TelemetryOptions options, ConnectionListener connectionListener, FailureListener failureListener) {
        // The options are kept for building the Bundle. The connection and failure listeners go to
        // the superclass.
        super(context, looper, 270, clientSettings, connectionListener, failureListener);
        this.apiOptions = options;
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final Feature[] r() {
        return TelemetryFeatures.ALL;
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final Bundle s() {
        TelemetryOptions options = this.apiOptions;
        // Throws if the client was built without options.
        Objects.requireNonNull(options);
        Bundle bundle = new Bundle();
        String apiName = options.apiName;
        // The "api" key is added only when apiName is set. Otherwise the Bundle goes out empty.
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final int g() {
        return 203390000;
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final String v() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final String w() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final boolean x() {
        return true;
    }

    @Override // com.google.android.gms.common.internal.c_2
    public final IInterface o(IBinder iBinder) {
        TelemetryServiceProxy proxy;
        // A null binder gives a null interface.
        if (iBinder == null) {
            proxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            // A local interface that is already a TelemetryServiceProxy is reused. Anything else
            // gets a new proxy that wraps the binder.
            proxy = queryLocalInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder);
        }
        return proxy;
    }
}
