// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import j2.j_2;

public class uw {
    public uw(j_2 a) {
    }
}
