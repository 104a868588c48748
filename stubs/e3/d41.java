// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.List;

public class d41 {
    public List<String> b(j11 a, c11 b, boolean c, String d, String e, List<String> f) {
        return null;
    }
}
