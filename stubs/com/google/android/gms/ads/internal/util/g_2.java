// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class g_2 {
    public static void l(Context a, String b, String c) {
    }
}
