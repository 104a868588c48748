// Stand-in for Play services' ConnectionTelemetryConfiguration: enabled (n), timing (o), allow list (p), max retries (q), deny list (r).
package w2;

public class ConnectionTelemetryConfiguration {
    public boolean n;
    public boolean o;
    public int[] p;
    public int q;
    public int[] r;
}
