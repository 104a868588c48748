// Stand-in for Play services' RootTelemetryConfiguration: version (m), enabled (n), timing (o), batch period (p), max invocations (q).
package w2;

public class RootTelemetryConfiguration {
    public int m;
    public boolean n;
    public boolean o;
    public int p;
    public int q;

    public RootTelemetryConfiguration(int m, boolean n, boolean o, int p, int q) {
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
