// Stand-in for Play services' GmsClient (c_2): the service client base whose hooks TelemetryClient overrides.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.Feature;
import signin.ConnectionListener;
import signin.FailureListener;

public abstract class c_2 extends a_2<IInterface> {
    /**
     * Keeps only the service id in q and drops the other arguments, unlike Play services'
     * GmsClient, which keeps them for connecting.
     */
    public c_2(Context context, Looper looper, int serviceId, b_2 settings, ConnectionListener connectionListener, FailureListener failureListener) {
        this.q = serviceId;
    }

    public abstract Feature[] r();

    public abstract Bundle s();

    public abstract int g();

    public abstract String v();

    public abstract String w();

    public abstract boolean x();

    public abstract IInterface o(IBinder binder);
}
