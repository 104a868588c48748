// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.List;

public class v2_2 {
    public String a;
    public String j;
    public int d;
    public String c;
    public int B;
    public List<byte[]> l;
}
