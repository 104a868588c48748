// Stand-in for an obfuscated Google Mobile Ads internal type (compile support for app/core/MediationBridge).
package x0;

public class b_2 {
    public static void c(long a, e3.j7 b, e3.et1[] c) {
    }
}
