// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import j2.k_2;

public class tw {
    public Object m;
    public k_2 r;
}
