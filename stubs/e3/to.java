// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package e3;

import com.google.android.gms.internal.ads.j0_2;

public class to {
    public void a2(j0_2 a) {
    }
}
