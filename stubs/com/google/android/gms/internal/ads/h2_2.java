// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.internal.ads;

public class h2_2 {
    public e3.j11 q;
    public e3.c11 r;
    public e3.d41 s;
    public e3.r11 t;
}
