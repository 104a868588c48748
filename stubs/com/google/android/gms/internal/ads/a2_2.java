// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.internal.ads;

public class a2_2 {
    public void J0(String a, e3.et b) {
    }
}
