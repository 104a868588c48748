// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import java.util.List;

public class c11 {
    public List<String> d;
}
