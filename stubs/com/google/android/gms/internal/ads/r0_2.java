// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.internal.ads;

public class r0_2 {
    public final Object a = new Object();
    public int g;
}
