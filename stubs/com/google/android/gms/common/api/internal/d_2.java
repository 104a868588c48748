// Stand-in for Play services' GoogleApiManager connection entry (d_2): client (n), retry count (x), manager (y), failure hand-off m().
package com.google.android.gms.common.api.internal;

import api.Api;
import t2.ConnectionResult;

public class d_2<O> {
    public Api.Client n;
    public int x;
    public b_2 y;

    // Handles a failed connection; the real manager resolves or reports it. Nothing to do here.
    public void m(ConnectionResult result, Exception exception) {
    }
}
