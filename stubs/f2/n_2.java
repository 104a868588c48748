// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package f2;

public class n_2 {
    public static n_2 B = new n_2();
    public com.google.android.gms.ads.internal.util.g_2 c;
}
