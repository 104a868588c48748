// Stand-in for androidx.core's TraceCompat flag holder (d0.g_2): a, the trace flag (always read, never acted on).
package d0;

public class g_2 {
    public static int a;
}
