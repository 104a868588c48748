// Stand-in for Play services' Status: status code (n), message (o) and connection result (q).
package com.google.android.gms.common.api;

import t2.ConnectionResult;

public class Status {
    public int n;
    public String o;
    public ConnectionResult q;

    public Status(int n, String o, ConnectionResult q) {
        this.n = n;
        this.o = o;
        this.q = q;
    }
}
