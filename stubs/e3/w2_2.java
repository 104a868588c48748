// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.List;

public class w2_2 {
    public String a;
    public String k;
    public int d;
    public String c;
    public int C;
    public List<byte[]> m;

    public w2_2(v2_2 b) {
        a = b.a;
        k = b.j;
        d = b.d;
        c = b.c;
        C = b.B;
        m = b.l;
    }
}
