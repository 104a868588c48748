// Stand-in for the Play Billing client's internal logger (k3.a_2).
package k3;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
