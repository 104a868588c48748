// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.ads.mediation;

public interface b_2 {
    Object n(Object result);
    void o(a2.a_2 error);
}
