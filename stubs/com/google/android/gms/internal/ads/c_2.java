// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.internal.ads;

public class c_2 {
    public static void c(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }
}
