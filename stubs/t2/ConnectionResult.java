// Stand-in for Play services' ConnectionResult: status code n, 0 meaning success.
package t2;

public class ConnectionResult {
    public final int n;

    public ConnectionResult(int n) {
        this.n = n;
    }

    public boolean isSuccess() {
        return n == 0;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + n + "}";
    }
}
