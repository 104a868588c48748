// Stand-in for Play services' Preconditions (d_2): c() checks that the caller runs on the handler's thread.
package com.google.android.gms.common.internal;

import android.os.Handler;
import android.os.Looper;

public class d_2 {
    public static void c(Handler handler) {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }
}
