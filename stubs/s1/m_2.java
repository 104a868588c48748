// Stand-in for the Play Billing client's internal table of fixed results (s1.m_2).
package s1;

public final class m_2 {
    // SERVICE_DISCONNECTED: the client is not connected.
    public static final e_2 l = new e_2(-1);
    // DEVELOPER_ERROR: bad request parameters.
    public static final e_2 f = new e_2(5);

    private m_2() {
    }
}
